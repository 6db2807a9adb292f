/*
 * Defines one contact row that Room stores in the contacts table under the string id and that
 * kotlinx.serialization can encode; it joins profile details, a preview of the latest message with
 * its unread count, and per-contact flags.
 */
package pw.prirovik.chat.model

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Immutable lets Compose treat instances as unchanging, so edits need copy(); emojiList and draft
 * have defaults, so callers and decoded input may omit them.
 */
@Serializable
@Immutable
@Entity(tableName = "contacts")
data class Contact(
    @PrimaryKey val id: String,
    val userId: Int,
    val roomId: Int,
    val botId: Int,

    val name: String, val username: String,
    val about: String, val image: String,
    val note: String,

    val senderId: Int, val messageId: String?,
    val content: String, val msgDEK: String,
    val category: AttachmentCategory, val time: Instant,
    val status: MessageStatus, val unread: Int,

    val relation: Short, val phone: String,
    val email: String, val alarms: Boolean,
    val online: Boolean, val calls: Boolean,
    val rooms: Boolean, val social: Boolean,
    val presence: Presence, val lastOnline: Instant,
    val emojiList: String = "",

    val wrappedDEKs: Map<Int, String>,
    val draft: String = ""
)
