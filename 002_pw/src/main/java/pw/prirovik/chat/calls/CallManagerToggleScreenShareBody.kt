/*
 * Tells the remote peer that screen sharing changed, then switches screen sharing in the WebRTC
 * client. The signal goes out only when both a target contact and a target user id are known.
 */
package pw.prirovik.chat.calls

import kotlinx.coroutines.delay
import pw.prirovik.chat.data.ChatRepositoryProvider

internal suspend fun toggleScreenShareBody(newState: Boolean) {
    val target = CallManager._targetContact.value
    val targetId = CallManager.currentTargetUserId

    if (target != null && targetId != null) {
        val signal = CallSignal(
            type = "video-toggled",
            targetUserId = targetId,
            senderId = CallManager.myUserId,
            senderDeviceId = CallManager.myDeviceId,
            videoEnabled = newState || CallManager._isVideoEnabled.value,
            screenShareEnabled = newState
        )
        ChatRepositoryProvider.instance.sendCallSignal(target, signal)
    }

    // When sharing is turned on, the client waits one second after the signal before it switches.
    if (newState) {
        delay(1000)
    }
    CallManager.webRtcClient?.toggleScreenShare(newState)
}
