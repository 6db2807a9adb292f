/*
 * Serializable Room entity for one user's membership in a room; the composite key allows one row
 * per roomId and userId pair.
 */
package pw.prirovik.chat.model

import androidx.room.Entity
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
@Entity(tableName = "room_members", primaryKeys = ["roomId", "userId"])
data class RoomMember(
	val roomId: Int,
	val userId: Int,
	val level: MemberLevel,
	val note: String,
	val alarms: Boolean,
	val updatedAt: Instant,
	val wrappedDEK: String,
)
