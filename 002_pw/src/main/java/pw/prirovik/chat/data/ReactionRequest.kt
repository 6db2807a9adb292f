/*
 * Serializable payload pairing a message id with an emoji; userId may be absent from input and
 * then decodes as null.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class ReactionRequest(
    val messageId: String,
    val emoji: String,
    val userId: Int? = null
)
