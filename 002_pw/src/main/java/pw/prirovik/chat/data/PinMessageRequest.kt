/*
 * Serializable request that names a message by string id, with two boolean pin options.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class PinMessageRequest(
    val messageId: String,
    val pinForBoth: Boolean,
    val global: Boolean,
)
