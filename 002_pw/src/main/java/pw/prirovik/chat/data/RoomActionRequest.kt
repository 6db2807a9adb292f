/*
 * Serializable payload naming one room, a list of user ids and an action string.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class RoomActionRequest(val roomId: Int, val userIds: List<Int>, val action: String)
