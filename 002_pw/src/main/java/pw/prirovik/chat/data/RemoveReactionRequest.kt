/*
 * Serializable payload holding only a message id, with no emoji or user field.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoveReactionRequest(
    val messageId: String
)
