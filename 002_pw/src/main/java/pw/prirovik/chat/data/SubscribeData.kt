/*
 * Serializable payload that carries a list of integer user IDs through kotlinx.serialization.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeData(
    val userIDs: List<Int>
)
