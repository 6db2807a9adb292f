/*
 * A serializable read-receipt payload of message ids; type and id default when absent.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class WsReadReceiptData(
    val messageIds: List<String>,
    val type: String = "",
    val id: Int = 0,
)
