/*
 * Sends a video-toggled signal to the current call target, but only when both the target contact
 * and its user id are set.
 */
package pw.prirovik.chat.calls

import pw.prirovik.chat.data.ChatRepositoryProvider

internal suspend fun toggleVideoBody(newState: Boolean) {
    val target = CallManager._targetContact.value
    val targetId = CallManager.currentTargetUserId

    if (target != null && targetId != null) {
        // Video is still reported as on while screen sharing is active.
        val signal = CallSignal(
            type = "video-toggled",
            targetUserId = targetId,
            senderId = CallManager.myUserId,
            senderDeviceId = CallManager.myDeviceId,
            videoEnabled = newState || CallManager._isScreenSharing.value
        )
        ChatRepositoryProvider.instance.sendCallSignal(target, signal)
    }
}
