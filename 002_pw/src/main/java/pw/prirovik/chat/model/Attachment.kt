/*
 * Defines a Room table row for a file attached to a chat message, also serializable with
 * kotlinx.serialization. Each row points to a Message through messageId, and deleting that message
 * cascades to its attachments.
 */
package pw.prirovik.chat.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * The index on messageId speeds lookups and cascading deletes by parent message.
 */
@Serializable
@Entity(
    tableName = "attachments",
    indices = [Index("messageId")],
    foreignKeys = [
        ForeignKey(
            entity = Message::class,
            parentColumns = ["id"],
            childColumns = ["messageId"],
            onDelete = ForeignKey.CASCADE,
        )
    ]
)
/**
 * Only messageId is mutable, so a row can be reassigned to another message after it is built.
 */
data class Attachment(
    @PrimaryKey val id: String,
    var messageId: String,
    val category: AttachmentCategory,
    val mime: String,
    val width: Int,
    val height: Int,
    val duration: Int,
    val size: Int,
    val sortOrder: Short,
    val caption: String,
    val ogName: String,
    val name: String,
    val dir: String,
    val url: String = "",
    val thumb: String = "",

    val localPath: String? = null,
    val localThumbPath: String? = null,
)
