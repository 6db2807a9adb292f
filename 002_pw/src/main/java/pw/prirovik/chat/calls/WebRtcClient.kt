/*
 * Runs one peer-to-peer audio/video call on the desktop WebRTC bindings. It builds local capture
 * tracks, negotiates offer/answer SDP, and relays ICE candidates through callbacks supplied by the
 * caller. The initiator calls initialize and then startCall, which creates the peer connection
 * with send-receive transceivers and emits an offer. The callee passes each received CallSignal to
 * handleIncomingSignal, which creates the connection on demand, binds its local tracks to the
 * transceivers the offer produced, and answers. Candidates that arrive before a remote description
 * is applied are queued under a lock, local and remote video are published as StateFlows, and
 * endCall tears everything down once.
 */
package pw.prirovik.chat.calls

import dev.onvoid.webrtc.CreateSessionDescriptionObserver
import dev.onvoid.webrtc.PeerConnectionFactory
import dev.onvoid.webrtc.PeerConnectionObserver
import dev.onvoid.webrtc.RTCAnswerOptions
import dev.onvoid.webrtc.RTCConfiguration
import dev.onvoid.webrtc.RTCDataChannel
import dev.onvoid.webrtc.RTCIceCandidate
import dev.onvoid.webrtc.RTCIceConnectionState
import dev.onvoid.webrtc.RTCIceGatheringState
import dev.onvoid.webrtc.RTCIceServer
import dev.onvoid.webrtc.RTCOfferOptions
import dev.onvoid.webrtc.RTCPeerConnection
import dev.onvoid.webrtc.RTCRtpReceiver
import dev.onvoid.webrtc.RTCRtpTransceiver
import dev.onvoid.webrtc.RTCRtpTransceiverDirection
import dev.onvoid.webrtc.RTCRtpTransceiverInit
import dev.onvoid.webrtc.RTCSdpType
import dev.onvoid.webrtc.RTCSessionDescription
import dev.onvoid.webrtc.RTCSignalingState
import dev.onvoid.webrtc.SetSessionDescriptionObserver
import dev.onvoid.webrtc.media.MediaDevices
import dev.onvoid.webrtc.media.MediaStream
import dev.onvoid.webrtc.media.audio.AudioOptions
import dev.onvoid.webrtc.media.audio.AudioTrack
import dev.onvoid.webrtc.media.audio.AudioTrackSource
import dev.onvoid.webrtc.media.video.VideoCaptureCapability
import dev.onvoid.webrtc.media.video.VideoDesktopSource
import dev.onvoid.webrtc.media.video.VideoDeviceSource
import dev.onvoid.webrtc.media.video.VideoTrack
import dev.onvoid.webrtc.media.video.desktop.ScreenCapturer

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import pw.prirovik.core.utils.DevLogger

/**
 * onSignalReady receives every outgoing offer, answer and candidate signal. onCallEnded fires at
 * most once, from endCall. onIceStateWarning is only ever passed "DISCONNECTED". isInitiator
 * decides whether createPeerConnection adds its own transceivers.
 */
class WebRtcClient(
    private val myUserId: Int,
    private val turnCredentials: TurnCredentials?,
    private val isInitiator: Boolean,
    private val onSignalReady: (CallSignal) -> Unit,
    private val onCallEnded: () -> Unit,
    private val onIceStateWarning: (String) -> Unit
) {
    /**
     * Set by the first endCall and reset by nothing, so later endCall calls return at once and
     * onCallEnded cannot fire twice.
     */
    private val isDisposed = AtomicBoolean(false)

    /**
     * Created in initialize, and every track and the peer connection come from it. Before
     * initialize runs it is null, so the ?. chains that depend on it do nothing.
     */
    private var factory: PeerConnectionFactory? = null
    private var peerConnection: RTCPeerConnection? = null
    /**
     * The peer for this call, set by startCall or taken from the sender of the first incoming
     * signal. It targets every outgoing candidate; candidates gathered while it is null are
     * dropped.
     */
    private var currentTargetUserId: Int? = null
    /**
     * Captured when screen sharing starts, so toggleScreenShare(false) knows whether to restart
     * the camera or fall back to a disabled track.
     */
    private var wasCameraOnBeforeScreenShare = false
    /**
     * Feeds the camera capability and the screen-share frame size and rate; changeVideoQuality
     * overwrites it even when no capture restarts.
     */
    private var currentQuality = pw.prirovik.chat.calls.VideoQuality.P480

    /**
     * Two STUN servers are always offered. init appends one TURN entry when credentials are
     * present.
     */
    private val iceServers = mutableListOf(
        RTCIceServer().apply { urls.add("stun:stun.l.google.com:19302") },
        RTCIceServer().apply { urls.add("stun:stun1.l.google.com:19302") }
    )

    // Candidates received before the remote description is set are queued here.
    private val pendingIceCandidates = mutableListOf<RTCIceCandidate>()

    /**
     * Written under iceCandidateLock in drainCandidates and endCall, and read under it in the
     * candidate branch. Volatile makes the latest value visible to other threads.
     */
    @Volatile
    private var isRemoteDescriptionSet = false

    /**
     * Serialises the queue-or-add decision for incoming candidates against the flag flip and flush
     * in drainCandidates.
     */
    private val iceCandidateLock = Any()

    init {
        // With null credentials only the two STUN servers remain. Otherwise a single relay entry
        // carries three URLs (UDP, TCP, and TLS over TCP), all sharing one username and password.
        turnCredentials?.let { creds ->
            iceServers.add(
                RTCIceServer().apply {
                    urls.add("turn:turn.relay.example:3478?transport=udp")
                    urls.add("turn:turn.relay.example:3478?transport=tcp")
                    urls.add("turns:turn.relay.example:5349?transport=tcp")
                    username = creds.username
                    password = creds.password
                }
            )
        }
    }

    /**
     * Runs after setRemoteDescription succeeds, on both the offer and answer paths. Setting the
     * flag and flushing inside the same lock means a candidate arriving concurrently is either in
     * the queue being flushed or goes straight to addIceCandidate, never left queued. For example,
     * three queued candidates are added in arrival order and the list is emptied.
     */
    private fun drainCandidates() {
        synchronized(iceCandidateLock) {
            isRemoteDescriptionSet = true
            pendingIceCandidates.forEach { peerConnection?.addIceCandidate(it) }
            pendingIceCandidates.clear()
        }
    }

    /**
     * Holds the camera track, a disabled desktop-capture track when no camera exists, or the
     * screen-share track. toggleScreenShare replaces it and endCall clears it.
     */
    private val _localVideoTrack = MutableStateFlow<NativeVideoTrack?>(null)
    val localVideoTrack: StateFlow<NativeVideoTrack?> = _localVideoTrack.asStateFlow()

    /**
     * Written by onAddTrack, onAddStream and extractRemoteTracks. The first two overwrite it;
     * extractRemoteTracks only fills it while it is empty.
     */
    private val _remoteVideoTrack = MutableStateFlow<NativeVideoTrack?>(null)
    val remoteVideoTrack: StateFlow<NativeVideoTrack?> = _remoteVideoTrack.asStateFlow()

    /**
     * Non-null only when a camera was found. changeVideoQuality, toggleVideo and toggleScreenShare
     * branch on which of videoSource and desktopSource is set.
     */
    private var videoSource: VideoDeviceSource? = null
    /**
     * Set when no camera exists or while screen sharing; changeVideoQuality treats any non-null
     * value as the active capture.
     */
    private var desktopSource: VideoDesktopSource? = null
    private var audioSource: AudioTrackSource? = null
    private var localAudioTrack: AudioTrack? = null

    /**
     * Everything later uses the factory, sources and tracks built here. Any Throwable is logged
     * and swallowed, so a failure partway leaves the remaining fields null instead of throwing to
     * the caller.
     */
    fun initialize() {
        try {
            DevLogger.log("WEBRTC-JVM", "Initializing native PeerConnectionFactory...")
            factory = PeerConnectionFactory()
            DevLogger.log("WEBRTC-JVM", "Native factory created successfully.")

            val audioOptions = AudioOptions()
            audioSource = factory?.createAudioSource(audioOptions)
            // toggleMicrophone enables or disables this track; it is attached to a sender in
            // createPeerConnection or bindCalleeTransceivers.
            localAudioTrack = factory?.createAudioTrack("audio_track", audioSource)
            DevLogger.log("WEBRTC-JVM", "Audio initialized.")

            val devices = MediaDevices.getVideoCaptureDevices()
            if (devices.isNotEmpty()) {
                // Takes the first capture device without offering a choice.
                val device = devices[0]
                videoSource = VideoDeviceSource()
                videoSource?.setVideoCaptureDevice(device)
                // Only the capability is set here and capture is not started, so the camera first
                // opens at currentQuality when toggleVideo(true) runs.
                val capability = VideoCaptureCapability(currentQuality.width, currentQuality.height, currentQuality.fps)
                videoSource?.setVideoCaptureCapability(capability)

                val rawLocalVideoTrack = factory?.createVideoTrack("video_track", videoSource)
                // The track exists but starts disabled. The initiator can therefore add a video
                // transceiver while the camera stays off until toggleVideo(true).
                rawLocalVideoTrack?.setEnabled(false)
                _localVideoTrack.value = rawLocalVideoTrack?.let { NativeVideoTrack(it) }
                DevLogger.log("WEBRTC-JVM", "Video initialized. Camera: ${device.name}")
            } else {
                // Without a camera, a desktop-capture source backs the video track so a video
                // track still exists for the transceiver, and it is disabled just like the camera
                // track.
                DevLogger.log("WEBRTC-JVM", "No webcams found. Creating silent dummy track to maintain WebRTC video tunnel.")
                // The capturer is only used to list screens and is disposed right after.
                val screenCapturer = ScreenCapturer()
                val screens = screenCapturer.desktopSources
                screenCapturer.dispose()
                // If a screen exists, the first one is captured at 15 fps with a maximum of
                // 640x480. Otherwise the source is left unconfigured and unstarted.
                val desktopCap = if (screens.isNotEmpty()) {
                    VideoDesktopSource().apply {
                        setFrameRate(15)
                        setMaxFrameSize(640, 480)
                        setSourceId(screens[0].id, false)
                        start()
                    }
                } else {
                    VideoDesktopSource()
                }
                desktopSource = desktopCap
                val rawLocalVideoTrack = factory?.createVideoTrack("video_track", desktopCap)
                rawLocalVideoTrack?.setEnabled(false)
                _localVideoTrack.value = rawLocalVideoTrack?.let { NativeVideoTrack(it) }
            }

        } catch (t: Throwable) {
            DevLogger.log("WEBRTC-JVM", "CRITICAL ERROR during initialization: ${t.stackTraceToString()}")
        }
    }

    /**
     * desktopSource is non-null both for the no-camera placeholder and during screen sharing. In
     * that case the capture restarts with a square maximum frame size set by the larger dimension;
     * for example, 1280x720 at 30 fps gives a maximum of 1280x1280 at 30 fps.
     */
    fun changeVideoQuality(quality: pw.prirovik.chat.calls.VideoQuality) {
        currentQuality = quality
        if (desktopSource != null) {
            try {
                desktopSource?.stop()
                desktopSource?.setFrameRate(quality.fps)
                desktopSource?.setMaxFrameSize(maxOf(quality.width, quality.height), maxOf(quality.width, quality.height))
                desktopSource?.start()
            } catch (t: Throwable) {
                DevLogger.log("WEBRTC-JVM", "Failed to restart desktop capturer: ${t.message}")
            }
        } else {
            // With a camera, only a running one (its track enabled) is stopped and restarted. A
            // stopped camera just stores the new capability, which the next toggleVideo(true)
            // picks up.
            val isCameraOn = _localVideoTrack.value?.track?.isEnabled == true

            if (isCameraOn) {
                try {
                    videoSource?.stop()
                    val capability = VideoCaptureCapability(quality.width, quality.height, quality.fps)
                    videoSource?.setVideoCaptureCapability(capability)
                    videoSource?.start()
                } catch (e: Exception) {
                    DevLogger.log("WEBRTC-JVM", "Failed to restart camera for quality change: ${e.message}")
                }
            } else {
                try {
                    val capability = VideoCaptureCapability(quality.width, quality.height, quality.fps)
                    videoSource?.setVideoCaptureCapability(capability)
                } catch (ignored: Exception) {}
            }
        }
    }

    /**
     * Enabling starts capture and enables the track only when a camera exists, so without one
     * nothing changes. Disabling stops the camera and disables whichever track the flow currently
     * holds.
     */
    fun toggleVideo(enable: Boolean) {
        if (enable) {
            try {
                videoSource?.start()
                if (videoSource != null) _localVideoTrack.value?.track?.setEnabled(true)
            } catch (t: Throwable) {
                DevLogger.log("WEBRTC-JVM", "Camera start crash: ${t.message}")
            }
        } else {
            try {
                videoSource?.stop()
                _localVideoTrack.value?.track?.setEnabled(false)
            } catch (ignored: Throwable) { }
        }
    }

    /**
     * muted = true disables the local audio track while it stays attached to its sender.
     */
    fun toggleMicrophone(muted: Boolean) {
        localAudioTrack?.setEnabled(!muted)
    }

    /**
     * The speaker is toggled by enabling or disabling the remote audio tracks on the receivers.
     * This does nothing before a peer connection exists.
     */
    fun toggleSpeaker(enabled: Boolean) {
        val receivers = peerConnection?.receivers ?: return
        for (receiver in receivers) {
            val track = receiver.track
            if (track != null && track.kind == "audio") {
                track.setEnabled(enabled)
            }
        }
    }

    fun switchCamera() { }

    /**
     * The connection is created first, so on the initiator the transceivers exist before
     * createOffer. The offer is sent without waiting for the setLocalDescription observer. Each
     * library callback hands its work to a new coroutine on Dispatchers.Default.
     */
    fun startCall(targetUserId: Int) {
        currentTargetUserId = targetUserId
        createPeerConnection()

        val options = RTCOfferOptions()
        peerConnection?.createOffer(options, object : CreateSessionDescriptionObserver {
            override fun onSuccess(description: RTCSessionDescription) {
                CoroutineScope(Dispatchers.Default).launch {
                    peerConnection?.setLocalDescription(description, SimpleSetSdpObserver())
                    // sdpType is sent in lowercase (for example OFFER becomes "offer"), and
                    // handleIncomingSignal uppercases it back for RTCSdpType.valueOf.
                    onSignalReady(CallSignal(
                        type = "offer",
                        targetUserId = targetUserId,
                        senderId = myUserId,
                        sdp = description.sdp,
                        sdpType = description.sdpType.name.lowercase()
                    ))
                }
            }
            override fun onFailure(error: String) { DevLogger.log("WEBRTC-JVM", "createOffer FAILED: $error") }
        })
    }

    /**
     * On the callee, applying the offer creates transceivers whose receivers carry tracks of the
     * offered kinds. The first audio and first video transceivers are switched to SEND_RECV and
     * given the local tracks through replaceTrack, so the answer sends media without
     * addTransceiver. If the offer has no video section, videoTransceiver is null and no local
     * video is sent.
     */
    private fun bindCalleeTransceivers() {
        val transceivers = peerConnection?.transceivers ?: emptyArray<RTCRtpTransceiver>()
        val audioTransceiver = transceivers.firstOrNull {
            it.receiver?.track?.kind == "audio"
        }

        val videoTransceiver = transceivers.firstOrNull {
            it.receiver?.track?.kind == "video"
        }

        audioTransceiver?.setDirection(RTCRtpTransceiverDirection.SEND_RECV)
        localAudioTrack?.let { audioTransceiver?.sender?.replaceTrack(it) }

        videoTransceiver?.setDirection(RTCRtpTransceiverDirection.SEND_RECV)
        _localVideoTrack.value?.track?.let { videoTransceiver?.sender?.replaceTrack(it) }
    }

    /**
     * The first signal fixes the peer, and the connection is created lazily. A non-initiator adds
     * no transceivers here because they come from the offer. Signal types other than those matched
     * below are ignored.
     */
    fun handleIncomingSignal(signal: CallSignal) {
        if (currentTargetUserId == null) {
            currentTargetUserId = signal.senderId
        }
        if (peerConnection == null) {
            createPeerConnection()
        }

        when (signal.type) {
            "offer" -> {
                // A missing sdpType defaults to OFFER and a present one is uppercased, so "offer"
                // becomes OFFER. valueOf throws IllegalArgumentException on names that are not
                // enum constants.
                val typeName = signal.sdpType?.uppercase() ?: "OFFER"
                val desc = RTCSessionDescription(RTCSdpType.valueOf(typeName), signal.sdp)
                peerConnection?.setRemoteDescription(desc, object : SetSessionDescriptionObserver {
                    override fun onSuccess() {
                        CoroutineScope(Dispatchers.Default).launch {
                            // Binding has to come before createAnswer so the answer reflects
                            // SEND_RECV and the local tracks. Draining has to come after the
                            // remote description is applied.
                            bindCalleeTransceivers()

                            drainCandidates()
                            // Reads the receivers directly, so remote video is published even
                            // without an onAddTrack callback.
                            extractRemoteTracks()
                            val options = RTCAnswerOptions()
                            peerConnection?.createAnswer(options, object : CreateSessionDescriptionObserver {
                                override fun onSuccess(answerDescription: RTCSessionDescription) {
                                    CoroutineScope(Dispatchers.Default).launch {
                                        peerConnection?.setLocalDescription(answerDescription, SimpleSetSdpObserver())
                                        onSignalReady(CallSignal(
                                            type = "answer",
                                            targetUserId = signal.senderId,
                                            senderId = myUserId,
                                            sdp = answerDescription.sdp,
                                            sdpType = answerDescription.sdpType.name.lowercase()
                                        ))
                                    }
                                }
                                override fun onFailure(error: String) { DevLogger.log("WEBRTC-JVM", "createAnswer FAILED: $error") }
                            })
                        }
                    }
                    override fun onFailure(error: String) { DevLogger.log("WEBRTC-JVM", "setRemoteDescription (offer) FAILED: $error") }
                })
            }
            "answer" -> {
                // Errors thrown while building the description, such as from valueOf, are logged
                // here rather than propagated.
                try {
                    val typeName = signal.sdpType?.uppercase() ?: "ANSWER"
                    val desc = RTCSessionDescription(RTCSdpType.valueOf(typeName), signal.sdp)
                    peerConnection?.setRemoteDescription(desc, object : SetSessionDescriptionObserver {
                        override fun onSuccess() {
                            CoroutineScope(Dispatchers.Default).launch {
                                // Candidates queued while waiting for the answer are flushed now,
                                // and remote video is checked just as on the callee side.
                                drainCandidates()
                                extractRemoteTracks()
                            }
                        }
                        override fun onFailure(error: String) { DevLogger.log("WEBRTC-JVM", "setRemoteDescription (answer) FAILED: $error") }
                    })
                } catch (t: Throwable) {
                    DevLogger.log("WEBRTC-JVM", "CRITICAL ERROR setting Answer SDP: ${t.message}")
                }
            }
            "candidate" -> {
                // A candidate missing its sdp, mid or line index is dropped silently, and the
                // return leaves handleIncomingSignal.
                val sdp = signal.candidate ?: return
                val sdpMid = signal.sdpMid ?: return
                val index = signal.sdpMLineIndex ?: return
                val iceCandidate = RTCIceCandidate(sdpMid, index, sdp)

                // The check and the add or queue run under the same lock as drainCandidates, so
                // the flag cannot flip between them.
                synchronized(iceCandidateLock) {
                    if (isRemoteDescriptionSet) {
                        peerConnection?.addIceCandidate(iceCandidate)
                    } else {
                        pendingIceCandidates.add(iceCandidate)
                    }
                }
            }
            "end" -> endCall()
        }
    }

    /**
     * Locking on this plus the null check makes startCall and a racing handleIncomingSignal build
     * only one connection. If the factory is null, peerConnection stays null and a later call
     * tries again.
     */
    private fun createPeerConnection() {
        synchronized(this) {
            if (peerConnection != null) return

            val config = RTCConfiguration().apply {
                // Copies the shared server list, including any TURN entry, into this connection's
                // configuration.
                this.iceServers.addAll(this@WebRtcClient.iceServers)
            }

            peerConnection = factory?.createPeerConnection(config, object : PeerConnectionObserver {
                // Each locally gathered candidate is forwarded at once as a "candidate" signal;
                // only the receiving side queues.
                override fun onIceCandidate(candidate: RTCIceCandidate) {
                    currentTargetUserId?.let { targetId ->
                        onSignalReady(CallSignal(
                            type = "candidate",
                            targetUserId = targetId,
                            senderId = myUserId,
                            candidate = candidate.sdp,
                            sdpMid = candidate.sdpMid,
                            sdpMLineIndex = candidate.sdpMLineIndex
                        ))
                    }
                }

                // CONNECTED re-scans the receivers for remote video, DISCONNECTED only raises a
                // warning, and FAILED ends the whole call through endCall.
                override fun onIceConnectionChange(state: RTCIceConnectionState) {
                    if (state == RTCIceConnectionState.CONNECTED) {
                        extractRemoteTracks()
                    }
                    if (state == RTCIceConnectionState.DISCONNECTED) {
                        onIceStateWarning("DISCONNECTED")
                    }
                    if (state == RTCIceConnectionState.FAILED) {
                        endCall()
                    }
                }

                // Stream-based callback that publishes the stream's first video track, overwriting
                // any current remote track.
                override fun onAddStream(stream: MediaStream?) {
                    stream?.let {
                        if (it.videoTracks.isNotEmpty()) {
                            _remoteVideoTrack.value = NativeVideoTrack(it.videoTracks[0])
                        }
                    }
                }

                // A receiver's track is typed generically, so as? keeps only real VideoTrack
                // instances. Audio and other kinds are ignored here.
                override fun onAddTrack(receiver: RTCRtpReceiver?, streams: Array<out MediaStream>?) {
                    val track = receiver?.track
                    if (track?.kind == "video") {
                        val videoTrack = track as? VideoTrack
                        if (videoTrack != null) {
                            DevLogger.log("WEBRTC-JVM", "Remote Video Track Received & Cast!")
                            _remoteVideoTrack.value = NativeVideoTrack(videoTrack)
                        }
                    }
                }

                // The remaining observer callbacks do nothing. Track swaps use replaceTrack, which
                // needs no renegotiation.
                override fun onSignalingChange(state: RTCSignalingState?) {}
                override fun onIceConnectionReceivingChange(receiving: Boolean) {}
                override fun onIceGatheringChange(state: RTCIceGatheringState?) {}
                override fun onIceCandidatesRemoved(candidates: Array<out RTCIceCandidate>?) {}
                override fun onRemoveStream(stream: MediaStream?) {}
                override fun onDataChannel(dataChannel: RTCDataChannel?) {}
                override fun onRenegotiationNeeded() {}
                override fun onRemoveTrack(receiver: RTCRtpReceiver?) {}
            })

            // Only the caller adds transceivers, both SEND_RECV and sharing one stream id; the
            // callee gets its transceivers from the offer. A video transceiver is added only when
            // initialize produced a local video track.
            if (isInitiator) {
                val transceiverInit = RTCRtpTransceiverInit().apply {
                    direction = RTCRtpTransceiverDirection.SEND_RECV
                    streamIds = listOf("stream_1")
                }
                localAudioTrack?.let { peerConnection?.addTransceiver(it, transceiverInit) }
                _localVideoTrack.value?.track?.let { peerConnection?.addTransceiver(it, transceiverInit) }
            }
        }
    }

    /**
     * Enabling stops the camera, starts a desktop source on the first screen at currentQuality,
     * and replaces any earlier desktop source, whether placeholder or previous share. It then
     * swaps a new track onto the video sender. If no screen is found, it logs and the existing
     * track stays in place.
     */
    fun toggleScreenShare(enable: Boolean) {
        if (enable) {
            try {
                // Remember the camera state so it can be restored when sharing stops.
                val track = _localVideoTrack.value?.track
                // Saved before videoSource is stopped, because stopping changes nothing on the
                // track and the enabled flag is the only record of whether the camera was on.
                wasCameraOnBeforeScreenShare = track?.isEnabled == true
                videoSource?.stop()

                val screenCapturer = ScreenCapturer()
                val sources = screenCapturer.desktopSources
                screenCapturer.dispose()
                if (sources.isNotEmpty()) {
                    val source = sources[0]
                    val newDesktopSource = VideoDesktopSource().apply {
                        setFrameRate(currentQuality.fps)
                        // A square limit set by the larger dimension, the same rule
                        // changeVideoQuality uses for desktop capture.
                        setMaxFrameSize(maxOf(currentQuality.width, currentQuality.height), maxOf(currentQuality.width, currentQuality.height))
                        setSourceId(source.id, false)
                        start()
                    }
                    desktopSource?.stop()
                    desktopSource?.dispose()
                    desktopSource = newDesktopSource

                    val screenVideoTrack = factory?.createVideoTrack("desktop_track", desktopSource)
                    _localVideoTrack.value = screenVideoTrack?.let { NativeVideoTrack(it) }

                    // The video sender is located by the kind of its current track; if none is
                    // found the swap is skipped.
                    val videoSender = peerConnection?.senders?.find { it.track?.kind == "video" }
                    videoSender?.replaceTrack(screenVideoTrack)
                    // The previous track is disposed only after the sender has switched to the new
                    // one.
                    track?.dispose()
                } else {
                    DevLogger.log("WEBRTC-JVM", "No screens available for capture")
                }
            } catch (t: Throwable) {
                DevLogger.log("WEBRTC-JVM", "Screen share crash: ${t.message}")
            }
        } else {
            // Disabling stops and disposes the share source and then rebuilds a camera track,
            // started if the camera was on and disabled if it was not. The screen track is
            // disposed after the sender has been switched.
            try {
                val oldTrack = _localVideoTrack.value?.track
                desktopSource?.stop()
                desktopSource?.dispose()
                // Without a camera, a fresh, unstarted desktop source takes the place of the share
                // so that a video track can still be created below.
                desktopSource = if (videoSource == null) VideoDesktopSource() else null

                if (wasCameraOnBeforeScreenShare) {
                    videoSource?.start()
                    val camTrack = factory?.createVideoTrack("video_track", videoSource)
                    _localVideoTrack.value = camTrack?.let { NativeVideoTrack(it) }
                    peerConnection?.senders?.find { it.track?.kind == "video" }?.replaceTrack(camTrack)
                } else {
                    // Uses the camera source when one exists and otherwise the placeholder desktop
                    // source; the track is disabled either way.
                    val camTrack = factory?.createVideoTrack("video_track", videoSource ?: desktopSource)
                    camTrack?.setEnabled(false)
                    _localVideoTrack.value = camTrack?.let { NativeVideoTrack(it) }
                    peerConnection?.senders?.find { it.track?.kind == "video" }?.replaceTrack(camTrack)
                }
                oldTrack?.dispose()
            } catch (t: Throwable) {
                DevLogger.log("WEBRTC-JVM", "Screen share disable error: ${t.message}")
            }
        }
    }

    /**
     * ICE failure, an "end" signal or a local call can all reach this, and compareAndSet lets only
     * the first one through. Capture is stopped, then the connection is closed, then tracks and
     * sources are disposed, and the factory goes last because everything else was created from it.
     * Each step has its own try so one failure does not skip the rest.
     */
    fun endCall() {
        if (!isDisposed.compareAndSet(false, true)) return

        try { videoSource?.stop() } catch (ignored: Throwable) {}
        try { desktopSource?.stop() } catch (ignored: Throwable) {}
        try { peerConnection?.close() } catch (ignored: Throwable) {}
        try { _localVideoTrack.value?.track?.dispose() } catch (ignored: Throwable) {}
        try { _remoteVideoTrack.value?.track?.dispose() } catch (ignored: Throwable) {}
        try { localAudioTrack?.dispose() } catch (ignored: Throwable) {}
        try { videoSource?.dispose() } catch (ignored: Throwable) {}
        try { desktopSource?.dispose() } catch (ignored: Throwable) {}
        try { factory?.dispose() } catch (ignored: Throwable) {}

        peerConnection = null
        videoSource = null
        desktopSource = null
        audioSource = null
        localAudioTrack = null
        factory = null
        currentTargetUserId = null
        _localVideoTrack.value = null
        _remoteVideoTrack.value = null
        // Resetting the candidate state under the lock keeps it consistent with any candidate
        // branch running concurrently.
        synchronized(iceCandidateLock) {
            isRemoteDescriptionSet = false
            pendingIceCandidates.clear()
        }

        // Notified only after all fields are cleared. The instance cannot start another call
        // because isDisposed stays true.
        onCallEnded()
    }

    /**
     * Publishes the first remote video track only while none is set, so it never replaces one from
     * onAddTrack or onAddStream. It runs after each remote description is applied and when ICE
     * reaches CONNECTED.
     */
    fun extractRemoteTracks() {
        val receivers = peerConnection?.receivers ?: return
        for (receiver in receivers) {
            val track = receiver.track
            if (track?.kind == "video") {
                val videoTrack = track as? VideoTrack
                if (videoTrack != null && _remoteVideoTrack.value == null) {
                    DevLogger.log("WEBRTC-JVM", "Manually extracted Remote Video Track!")
                    _remoteVideoTrack.value = NativeVideoTrack(videoTrack)
                }
            }
        }
    }
}
