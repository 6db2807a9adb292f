/*
 * Room row that ties a pinned message to a contact, serializable and marked immutable for Compose.
 */
package pw.prirovik.chat.model

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Deleting a Message cascades to its pins; both id columns are indexed, and one message can have
 * several pins under different ids.
 */
@Serializable
@Immutable
@Entity(
    tableName = "pinned_messages",
    indices = [Index("contactId"), Index("messageId")],
    foreignKeys = [ForeignKey(
        entity = Message::class,
        parentColumns = ["id"],
        childColumns = ["messageId"],
        onDelete = ForeignKey.CASCADE,
    )],
)
data class PinnedMessage(
    @PrimaryKey val id: String,
    val messageId: String,
    val contactId: String,
    val isGlobal: Boolean,
    val pinnedAt: Instant,
)
