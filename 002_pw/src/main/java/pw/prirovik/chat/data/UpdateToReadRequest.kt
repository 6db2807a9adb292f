/*
 * Serializable request that pairs a list of message IDs with a type string and an integer id.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateToReadRequest(
    val messageIds: List<String>,
    val type: String,
    val id: Int
)
