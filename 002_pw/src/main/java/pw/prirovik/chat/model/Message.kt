package pw.prirovik.chat.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Entity chat message
 */
@Serializable
@Entity(
    tableName = "messages",
    indices = [Index("roomId"), Index("senderId"), Index("receiverId"), Index("shortContactId")],
    foreignKeys = [
        ForeignKey(
            entity = ShortContact::class,
            parentColumns = ["id"],
            childColumns = ["shortContactId"],
            onDelete = ForeignKey.Companion.SET_NULL
        )
    ]
)
/**
 * Stored in the messages table. Deleting a ShortContact keeps its messages but sets their
 * shortContactId to null, so that column must stay nullable. Because epoch and shortContactId have
 * defaults, serialized input may leave them out.
 */
data class Message(
    /**
     * Message id
     */
    @PrimaryKey
    val id: String,

    /**
     * Sender id
     */
    val senderId: Int,

    /**
     * Receiver Id
     */
    val receiverId: Int,

    /**
     * Room id
     */
    val roomId: Int,

    /**
     * Reply of message id if is answer to another message
     */
    val replyTo: String?,

    /**
     * Forward object
     */
    val forward: String?,

    /**
     * Date of creation
     */
    val createdAt: Instant,

    /**
     * Date of last modification
     */
    val updatedAt: Instant,

    /**
     * Status of message
     */
    @Serializable(with = MessageStatusSerializer::class)
    val status: MessageStatus,

    /**
     * Multimedia flag (message has attachments)
     */
    val multimedia: Boolean,

    /**
     * If is a post
     */
    val post: Boolean,

    /**
     * [MD]
     * If sender sees message
     */
    val senderSee: Boolean,

    /**
     * [MD]
     * If receiver sees message
     */
    val receiverSee: Boolean,

    /**
     * [MD]
     * encrypted DEK
     */
    val msgDEK: String,

    /**
     * [ME/C]
     * encrypted current (edit)content
     */
    val content: String,

    /**
     * [ME/C]
     * old (already edited) encrypted DEK
     */
    val ogMsgDEK: String,

    /**
     * [ME/C]
     * Date Time of edition
     */
    val editedAt: Instant?,

    /**
     * [ME/C]
     * encrypted OG content
     */
    val ogContent: String,

    /**
     * [ME/C]
     * Epoch
     */
    val epoch: Int = 1,

    /**
     * [ME/C/S]
     * Short contact id
     */
    val shortContactId: String? = null
) {
    /**
     * These body properties are neither serialized nor stored by Room, so they must be filled in
     * after loading. Data class equals, hashCode, toString and copy ignore them, and a copy()
     * starts again from these null or empty defaults.
     */
    @Transient
    @Ignore
    var shortContact: ShortContact? = null

    /**
     * Attachments of message
     */
    @Transient
    @Ignore
    var attachments: List<Attachment> = listOf()

    /**
     * Reactions to message
     */
    @Transient
    @Ignore
    var reactions: List<Reaction> = listOf()


    /**
     * User read ids
     */
    @Transient
    @Ignore
    var usersRead: List<Int> = listOf()

}
