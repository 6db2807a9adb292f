/*
 * Holds one emoji reaction by a user on a message as a Room row; deleting the parent Message row
 * also deletes its reactions.
 */
package pw.prirovik.chat.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    tableName = "reactions",
    indices = [Index(value = ["messageId", "userId"], unique = true)],
    foreignKeys = [ForeignKey(
        entity = Message::class,
        parentColumns = ["id"],
        childColumns = ["messageId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class Reaction(
    var messageId: String,
    val userId: Int,
    val emoji: String,
    val roomId: Int,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
