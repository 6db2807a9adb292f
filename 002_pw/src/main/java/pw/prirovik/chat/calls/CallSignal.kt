package pw.prirovik.chat.calls

import kotlinx.serialization.Serializable

/**
 * A call-signalling message; its `type` is also the WebSocket message type it travels under, and
 * the whole object is that message's data. The call sites name some fields in other ways: the
 * secondary constructor and the copy extension below map those names onto these fields.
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
) {
    constructor(
        type: String? = null, signalType: String? = null, targetUserId: Int,
        callerId: Int? = null, senderUserId: Int? = null, senderDeviceId: String?, targetDeviceId: String? = null,
        sdp: String? = null, videoActive: Boolean? = null, screenSharing: Boolean? = null,
    ) : this(type ?: signalType.orEmpty(), targetUserId, callerId ?: senderUserId ?: 0, senderDeviceId, targetDeviceId,
        sdp, videoEnabled = videoActive, screenShareEnabled = screenSharing)
}

fun CallSignal.copy(senderDeviceId: String?, receiverDeviceId: String?, isVideo: Boolean?, screenShare: Boolean?) =
    copy(senderDeviceId = senderDeviceId, targetDeviceId = receiverDeviceId, videoEnabled = isVideo, screenShareEnabled = screenShare)
