/*
 * Tracks at most one voice or video call at a time as a process-wide singleton, exposing each flag
 * as a read-only StateFlow over a mutable flow that the other call code in this package also
 * writes. Public methods change state at once on the caller's thread, then launch the slower work
 * on an IO scope. An outgoing call runs prepareOutgoingCall and then startCall. An incoming call
 * runs prepareForIncomingCall and then acceptCall, and either kind finishes in endCall, which
 * resets the media flags and passes the old WebRtcClient on for disposal. initWebRtcClient builds
 * the client lazily, replays the current toggles into it and records the signals it produces.
 */
package pw.prirovik.chat.calls

import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.getLocalizedStrings

object CallManager {
    internal val scope = CoroutineScope(Dispatchers.IO)
    internal val callStateMutex = Mutex()

    /**
     * ENDED is the idle state: both prepare methods proceed only from it, and endCall returns
     * early when already in it.
     */
    internal val _callState = MutableStateFlow(CallState.ENDED)
    val callState = _callState.asStateFlow()
    internal val _targetContact = MutableStateFlow<Contact?>(null)
    val targetContact = _targetContact.asStateFlow()

    internal val _isInitiator = MutableStateFlow(false)
    val isInitiator = _isInitiator.asStateFlow()
    internal val _isVideoEnabled = MutableStateFlow(false)
    val isVideoEnabled = _isVideoEnabled.asStateFlow()
    internal val _isRemoteVideoEnabled = MutableStateFlow(false)
    val isRemoteVideoEnabled = _isRemoteVideoEnabled.asStateFlow()
    private val _isMicMuted = MutableStateFlow(false)
    val isMicMuted = _isMicMuted.asStateFlow()
    private val _isSpeakerOn = MutableStateFlow(false)
    val isSpeakerOn = _isSpeakerOn.asStateFlow()
    internal val _isRingingMuted = MutableStateFlow(false)
    val isRingingMuted = _isRingingMuted.asStateFlow()
    private val _autoAccept = MutableStateFlow(false)
    val autoAccept = _autoAccept.asStateFlow()
    
    internal val _localVideoTrack = MutableStateFlow<NativeVideoTrack?>(null)
    val localVideoTrack = _localVideoTrack.asStateFlow()
    internal val _remoteVideoTrack = MutableStateFlow<NativeVideoTrack?>(null)
    val remoteVideoTrack = _remoteVideoTrack.asStateFlow()

    /**
     * Non-null only from initWebRtcClient until endCall, so toggles made before or after that
     * window change only the flags.
     */
    internal var webRtcClient: WebRtcClient? = null
    internal var currentTargetUserId: Int? = null
    internal var myUserId: Int = 0
    internal var myDeviceId: String = ""
    
    /**
     * The single remote device this call is locked to; it becomes targetDeviceId on outgoing
     * signals (empty string when null) and selects which buffered candidates are replayed.
     */
    internal var activeRemoteDeviceId: String? = null
    
    internal var incomingOffer: CallSignal? = null
    /**
     * Candidates that arrive before a client exists, keyed by sender device id; initWebRtcClient
     * replays one device's list and then drops them all.
     */
    internal val incomingCandidates = mutableMapOf<String, MutableList<CallSignal>>()
    
    internal var outgoingOffer: CallSignal? = null
    internal var outgoingAnswer: CallSignal? = null
    internal val outgoingCandidates = mutableListOf<CallSignal>()
    
    internal var incomingTimeoutJob: Job? = null

    internal var hasProcessedOffer = false

    internal val _isScreenSharing = MutableStateFlow(false)
    val isScreenSharing = _isScreenSharing.asStateFlow()

    internal val _isRemoteScreenSharing = MutableStateFlow(false)
    val isRemoteScreenSharing = _isRemoteScreenSharing.asStateFlow()

    /**
     * Epoch milliseconds of the last endCall, taken before any state is reset.
     */
    internal var lastCallEndTime: Long = 0L

    private val _videoQuality = MutableStateFlow(VideoQuality.P480)
    val videoQuality = _videoQuality.asStateFlow()

    /**
     * The quality is stored even with no live client, and endCall sets it back to P480.
     */
    fun setVideoQuality(quality: VideoQuality) {
        _videoQuality.value = quality
        webRtcClient?.changeVideoQuality(quality)
    }

    internal suspend fun getStrings(): AppStrings {
        // firstOrNull yields null when the preference flow emits nothing or emits null, and both
        // cases fall back to "ru".
        val langCode = appPreferences.getString("lang").firstOrNull() ?: "ru"
        return getLocalizedStrings(langCode)
    }

    fun muteRinging() {
        _isRingingMuted.value = true
        CallSoundManager.stopRinging()
    }

    fun prepareOutgoingCall(contact: Contact, video: Boolean = false) {
        // Ignored unless idle, so a second request cannot overwrite the target of a call in
        // progress.
        if (_callState.value != CallState.ENDED) return
        currentTargetUserId = contact.userId
        _targetContact.value = contact
        _isInitiator.value = true
        _isVideoEnabled.value = video
        // startCall reads _targetContact, so this method must run first; CONNECTING also blocks
        // any other prepare call.
        _callState.value = CallState.CONNECTING
    }

    fun startCall() {
        val toUser = _targetContact.value ?: return
        
        // CONNECTING, as set by prepareOutgoingCall, passes this check; only RINGING stops a
        // repeated start.
        if (_callState.value == CallState.RINGING) return
        
        scope.launch {
            startCallBody(toUser)
        }
    }

    fun handleIncomingSignal(signal: CallSignal, contact: Contact) {
        scope.launch { handleIncomingSignalCoroutine(signal, contact) }
    }
    
    fun prepareForIncomingCall(contact: Contact, autoAccept: Boolean = false) {
        if (_callState.value != CallState.ENDED) return
        
        currentTargetUserId = contact.userId
        _targetContact.value = contact
        _isInitiator.value = false
        _callState.value = CallState.CONNECTING
        _autoAccept.value = autoAccept

        incomingTimeoutJob?.cancel()
        // The job is kept so acceptCall and endCall can cancel the incoming timeout; an older job
        // is cancelled first so only one runs.
        incomingTimeoutJob = scope.launch {
            PrepareForIncomingCall(contact).execute()
        }
    }

    fun acceptCall() {
        // Only the callee may accept, and only while RINGING or CONNECTING. For example, the
        // initiator calling this while CONNECTING returns at once.
        if ((_callState.value != CallState.RINGING && _callState.value != CallState.CONNECTING) || _isInitiator.value) return
        
        _autoAccept.value = false
        incomingTimeoutJob?.cancel()
        CallSoundManager.stopRinging()
        _isRingingMuted.value = false
        // CONNECTED is set synchronously, before acceptCallWork starts in the background.
        _callState.value = CallState.CONNECTED
        
        currentTargetUserId?.let {
            NotificationController.cancelCallNotification(it)
        }
        
        scope.launch {
            acceptCallWork()
        }
    }

    fun endCall(notifyRemote: Boolean = true, notifyOtherDevices: Boolean = true) {
        // Repeated calls do nothing, which lets the client's onCallEnded callback and the UI both
        // end the call.
        if (_callState.value == CallState.ENDED) return
        
        lastCallEndTime = Clock.System.now().toEpochMilliseconds()
        
        _callState.value = CallState.ENDED
        _isVideoEnabled.value = false
        _isMicMuted.value = false
        _isSpeakerOn.value = false
        _isRemoteVideoEnabled.value = false
        _isScreenSharing.value = false
        _isRemoteScreenSharing.value = false
        _isRingingMuted.value = false
        hasProcessedOffer = false
        _videoQuality.value = VideoQuality.P480 // Сбрасываем качество при завершении звонка
        CallSoundManager.stopRinging()
        incomingTimeoutJob?.cancel()
        
        CallForegroundManager.stopForegroundService()
        
        currentTargetUserId?.let {
            NotificationController.cancelCallNotification(it)
        }
        
        // Captured before the fields are cleared so endCallWork still knows which contact and user
        // to notify.
        val targetToEnd = _targetContact.value
        val targetIdToEnd = currentTargetUserId
        
        _targetContact.value = null
        currentTargetUserId = null
        activeRemoteDeviceId = null
        _localVideoTrack.value = null
        _remoteVideoTrack.value = null
        
        incomingOffer = null
        incomingCandidates.clear()
        outgoingOffer = null
        outgoingCandidates.clear()
        _autoAccept.value = false
        
        // Taking the client and nulling the field here lets initWebRtcClient build a fresh one for
        // the next call while endCallWork disposes this one.
        val clientToDispose = webRtcClient
        webRtcClient = null
        
        scope.launch {
            endCallWork(targetToEnd, targetIdToEnd, notifyRemote, notifyOtherDevices, clientToDispose)
        }
    }

    internal fun initWebRtcClient(turnCreds: TurnCredentials) {
        // An existing client is kept along with its settings; a new one is built only after
        // endCall has nulled the field.
        if (webRtcClient != null) return
        // Declared before the constructor call so the onCallEnded lambda can compare against this
        // exact instance.
        var client: WebRtcClient? = null
        client = WebRtcClient(
            myUserId = myUserId,
            turnCredentials = turnCreds,
            isInitiator = _isInitiator.value,
            onSignalReady = { sig ->
                val payloadSig = sig.copy(
                    senderDeviceId = myDeviceId,
                    targetDeviceId = activeRemoteDeviceId ?: "",
                    videoEnabled = _isVideoEnabled.value || _isScreenSharing.value,
                    screenShareEnabled = _isScreenSharing.value
                )
                
                if (payloadSig.type == "offer") outgoingOffer = payloadSig
                if (payloadSig.type == "answer") outgoingAnswer = payloadSig
                if (payloadSig.type == "candidate") outgoingCandidates.add(payloadSig)
                
                scope.launch {
                    // Every signal is stamped with both device ids, and it reports video on during
                    // screen sharing too. Only the latest offer and answer are kept, while
                    // candidates pile up until endCall clears them. Sending happens
                    // asynchronously.
                    SignalToTarget(payloadSig).execute()
                }
            },
            // An ended call's client is disposed 1.5 s later; by then a new call may own webRtcClient.
            onCallEnded = {
                if (webRtcClient === client) endCall()
            },
            onIceStateWarning = { state ->
                if (state == "DISCONNECTED") {
                    DevLogger.log("WEBRTC", "Network degraded. Force-disabling video to save bandwidth.")
                    // forceOff can only switch video off, so a degraded link never turns the
                    // camera on.
                    if (_isVideoEnabled.value) {
                        toggleVideo(forceOff = true)
                    }
                }
            }
        )
        webRtcClient = client
        
        // initialize runs after the field is set, so callbacks fired during it see this client as
        // current.
        webRtcClient?.initialize()
        
        // Replays toggles chosen before the client existed. For example, a mic muted while ringing
        // is muted in the new client too.
        if (_isVideoEnabled.value) webRtcClient?.toggleVideo(true)
        if (_isMicMuted.value) webRtcClient?.toggleMicrophone(true)
        if (_isSpeakerOn.value) webRtcClient?.toggleSpeaker(true)
        if (_isScreenSharing.value) webRtcClient?.toggleScreenShare(true)
        
        activeRemoteDeviceId?.let { lockedDeviceId ->
            incomingCandidates[lockedDeviceId]?.forEach { webRtcClient?.handleIncomingSignal(it) }
        }
        // Cleared for every device, so candidates from devices other than the locked one are
        // dropped.
        incomingCandidates.clear()

        // Two forwarders are launched separately so local and remote tracks reach their flows
        // independently.
        scope.launch { LocalVideoTrackForwarder().execute() }
        scope.launch { RemoteVideoTrackForwarder().execute() }
    }

    fun toggleVideo(forceOff: Boolean = false) {
        val newState = if (forceOff) false else !_isVideoEnabled.value
        // Returns when nothing changes. For example, forceOff while video is already off launches
        // no toggleVideoBody.
        if (_isVideoEnabled.value == newState) return
        
        _isVideoEnabled.value = newState
        webRtcClient?.toggleVideo(newState)

        // Если включаем камеру во время демонстрации экрана - выключаем демонстрацию
        if (newState && _isScreenSharing.value) {
            _isScreenSharing.value = false
            webRtcClient?.toggleScreenShare(false)
        }
        
        scope.launch {
            toggleVideoBody(newState)
        }
    }

    fun toggleMic() {
        // The flag is true when muted, so true is passed to the client to mute.
        val newState = !_isMicMuted.value
        _isMicMuted.value = newState
        webRtcClient?.toggleMicrophone(newState)
    }
    
    fun toggleSpeaker() {
        val newState = !_isSpeakerOn.value
        _isSpeakerOn.value = newState
        webRtcClient?.toggleSpeaker(newState)
    }

    fun toggleScreenShare() {
        val newState = !_isScreenSharing.value
        // Unlike toggleVideo, there is no unchanged check, so each call flips the state and
        // launches toggleScreenShareBody.
        _isScreenSharing.value = newState

        // Если включаем шеринг, выключаем видео
        if (newState && _isVideoEnabled.value) {
            _isVideoEnabled.value = false
            webRtcClient?.toggleVideo(false)
        }

        scope.launch {
            toggleScreenShareBody(newState)
        }
    }

    fun switchCamera() {
        webRtcClient?.switchCamera()
    }

    fun rejectCallFromNotification(callerId: Int) {
        // This ends the active call only when it is with this caller. Any other caller goes to the
        // package-level function, which must be fully qualified because the bare name would
        // resolve to this member.
        if (currentTargetUserId == callerId && _callState.value != CallState.ENDED) {
            endCall()
        } else {
            scope.launch { pw.prirovik.chat.calls.rejectCallFromNotification(callerId) }
        }
    }
}
