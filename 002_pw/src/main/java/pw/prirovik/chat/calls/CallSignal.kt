package pw.prirovik.chat.calls

import kotlinx.serialization.Serializable

/**
 * A call-signalling message; its `type` is also the WebSocket message type it travels under, and
 * the whole object is that message's data.
 */
@Serializable
data class CallSignal(
    val type: String = "",
    val targetUserId: Int = 0,
    val senderId: Int = 0,
    val senderDeviceId: String? = null,
    val targetDeviceId: String? = null,
    val sdp: String? = null,
    val sdpType: String? = null,
    val candidate: String? = null,
    val sdpMid: String? = null,
    val sdpMLineIndex: Int? = null,
    val videoEnabled: Boolean? = null,
    val screenShareEnabled: Boolean? = null,
)
