package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

/**
 * One WebSocket frame, both ways: a JSON object whose data is itself a JSON-encoded string that
 * each handler decodes by type.
 */
@Serializable
data class WSMsg(
    val type: String,
    val data: String = "",
)
