/*
 * Room row for a message awaiting deletion; the id key allows one row per message.
 */
package pw.prirovik.chat.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "pending_deletions")
data class PendingDeletion(
    @PrimaryKey val messageId: String,
    val deleteForAll: Boolean,
)
