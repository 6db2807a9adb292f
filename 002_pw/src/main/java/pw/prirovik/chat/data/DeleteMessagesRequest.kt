/*
 * Carries the ids of messages to delete and a deleteForAll flag, serializable with
 * kotlinx.serialization.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMessagesRequest(
    val messageIds: List<String>,
    val deleteForAll: Boolean
)
