/*
 * Serializable payload naming one room and a list of user ids, with no action.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class RoomUsersRequest(val roomId: Int, val userIds: List<Int>)
