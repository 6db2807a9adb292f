/*
 * Serializable request body that names a single message by its string ID.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class UnpinMessageRequest(
    val messageId: String,
)
