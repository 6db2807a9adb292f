/*
 * Lets call screens observe the call and media state held by CallManager, and sends user actions
 * back to it. Each StateFlow is read from CallManager once, when the view model is built, so
 * screens watch the shared call rather than state of their own. Every action is forwarded
 * directly, except toggleVideo, which adds a screen-sharing guard.
 */
package pw.prirovik.chat.calls

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import pw.prirovik.chat.model.Contact

/**
 * View model facade for call screens.
 * Responsibility: exposes call state to UI composables.
 * Facade for CallManager.
 */
class CallViewModel : ViewModel() {
    val callState: StateFlow<CallState> = CallManager.callState
    val targetContact: StateFlow<Contact?> = CallManager.targetContact
    val isInitiator: StateFlow<Boolean> = CallManager.isInitiator
    val localVideoTrack: StateFlow<NativeVideoTrack?> = CallManager.localVideoTrack
    val remoteVideoTrack: StateFlow<NativeVideoTrack?> = CallManager.remoteVideoTrack
    val isVideoEnabled: StateFlow<Boolean> = CallManager.isVideoEnabled
    val isRemoteVideoEnabled: StateFlow<Boolean> = CallManager.isRemoteVideoEnabled
    val isMicMuted: StateFlow<Boolean> = CallManager.isMicMuted
    val isSpeakerOn: StateFlow<Boolean> = CallManager.isSpeakerOn
    val isScreenSharing: StateFlow<Boolean> = CallManager.isScreenSharing
    val isRemoteScreenSharing: StateFlow<Boolean> = CallManager.isRemoteScreenSharing

    val videoQuality: StateFlow<VideoQuality> = CallManager.videoQuality

    fun setVideoQuality(quality: VideoQuality) = CallManager.setVideoQuality(quality)
    val isRingingMuted: StateFlow<Boolean> = CallManager.isRingingMuted

    fun muteRinging() = CallManager.muteRinging()
    fun acceptCall() = CallManager.acceptCall()
    fun endCall() = CallManager.endCall()
    fun toggleVideo() {
        // Returns without calling CallManager while either side is sharing its screen, so the
        // camera cannot be toggled during a share.
        if (isScreenSharing.value || isRemoteScreenSharing.value) return
        CallManager.toggleVideo()
    }
    fun toggleMic() = CallManager.toggleMic()
    fun toggleSpeaker() = CallManager.toggleSpeaker()
    fun toggleScreenShare() = CallManager.toggleScreenShare()
    fun switchCamera() = CallManager.switchCamera()
}
