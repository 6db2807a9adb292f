/*
 * Renders a call in progress or an incoming call from the state flows of a CallViewModel and from
 * CallManager.autoAccept, and turns taps into view-model calls. Three effects drive the flow. On
 * entry, an outgoing call that is still CONNECTING asks for permissions, then either starts
 * through CallManager or ends. A true autoAccept accepts the call. Reaching ENDED calls onFinish.
 * The layout draws, from the bottom up, the full-screen remote video, the caller header, the
 * draggable local preview (its offset kept in two remembered states) and a control row that
 * switches between answer controls and in-call controls.
 */
package pw.prirovik.chat.calls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScreenShare
import androidx.compose.material.icons.automirrored.filled.StopScreenShare
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.math.roundToInt
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.Microphone
import pw.prirovik.theme.images.chat.MicrophoneOff
import pw.prirovik.theme.images.chat.Speaker
import pw.prirovik.theme.images.chat.SpeakerOff
import pw.prirovik.theme.images.chat.Videocamera

private val CallBackground = Color(0xFF202124)
private val ControlIdle = Color(0xFF3C4043)
private val ControlActive = Color(0xFFE8EAED)
private val AcceptGreen = Color(0xFF1E8E3E)
private val EndRed = Color(0xFFD93025)

/**
 * The call in progress: caller, state, the remote video with the local one as a draggable
 * picture-in-picture, and the controls. An outgoing call prepared by CallManager.prepareOutgoingCall
 * is started here; onFinish runs once the call has ended.
 */
@Composable
fun CallScreen(onFinish: () -> Unit) {
    // The factory lambda runs only when the owner holds no CallViewModel yet, so recompositions
    // and returns to this screen keep the same instance and its flows.
    val viewModel: CallViewModel = viewModel { CallViewModel() }
    val strings = localStrings.current
    val permissionManager = rememberCallPermissionManager()

    val callState by viewModel.callState.collectAsState()
    val contact by viewModel.targetContact.collectAsState()
    val isInitiator by viewModel.isInitiator.collectAsState()
    val localTrack by viewModel.localVideoTrack.collectAsState()
    val remoteTrack by viewModel.remoteVideoTrack.collectAsState()
    val isVideoEnabled by viewModel.isVideoEnabled.collectAsState()
    val isRemoteVideoEnabled by viewModel.isRemoteVideoEnabled.collectAsState()
    val isMicMuted by viewModel.isMicMuted.collectAsState()
    val isSpeakerOn by viewModel.isSpeakerOn.collectAsState()
    val isScreenSharing by viewModel.isScreenSharing.collectAsState()
    val isRemoteScreenSharing by viewModel.isRemoteScreenSharing.collectAsState()
    val videoQuality by viewModel.videoQuality.collectAsState()
    val isRingingMuted by viewModel.isRingingMuted.collectAsState()
    val autoAccept by CallManager.autoAccept.collectAsState()

    KeepScreenOn()

    // Keyed on Unit, so this runs once each time the screen enters composition. It reads
    // isInitiator and callState as they are at that moment, and a later change to either does not
    // run it again. A denied permission ends the call through the view model instead of starting
    // it.
    LaunchedEffect(Unit) {
        if (isInitiator && callState == CallState.CONNECTING) {
            permissionManager.requestPermissions { granted ->
                if (granted) CallManager.startCall() else viewModel.endCall()
            }
        }
    }
    // Keyed on autoAccept, so it runs again each time the flag changes, and it accepts only when
    // the flag is true. A flag that is already true on entry accepts at once.
    LaunchedEffect(autoAccept) { if (autoAccept) viewModel.acceptCall() }
    // Keyed on callState, so onFinish fires when the state changes to ENDED. It also fires if the
    // screen is composed while the state is already ENDED.
    LaunchedEffect(callState) { if (callState == CallState.ENDED) onFinish() }

    // Offsets of the picture-in-picture in pixels, relative to its padded top-end corner. They
    // start at 0 and last only while this screen stays in composition.
    val pipX = remember { mutableStateOf(0f) }
    val pipY = remember { mutableStateOf(0f) }
    // For the callee, both RINGING and CONNECTING show the answer controls. The in-call controls
    // show in every other state, and the initiator always gets them.
    val ringing = !isInitiator && (callState == CallState.RINGING || callState == CallState.CONNECTING)

    Box(Modifier.fillMaxSize().background(CallBackground)) {
        // Copied into a local so the null check below can smart-cast; a delegated state property
        // cannot be smart-cast.
        val remote = remoteTrack
        // Remote video is drawn first so the header and controls sit on top of it. It appears only
        // when a track exists and the peer has camera or screen share on; otherwise the plain
        // background shows.
        if (remote != null && (isRemoteVideoEnabled || isRemoteScreenSharing)) {
            VideoRenderer(remote, Modifier.fillMaxSize(), 0)
        }

        Column(
            Modifier.align(Alignment.TopCenter).padding(top = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A missing or blank name falls back to strings.unknown, so the avatar's first letter
            // and the title both come from the same text.
            val name = contact?.name?.ifBlank { null } ?: strings.unknown
            Box(Modifier.size(96.dp).background(ControlIdle, CircleShape), contentAlignment = Alignment.Center) {
                Text(name.take(1).uppercase(), color = Color.White, fontSize = 40.sp)
            }
            Spacer(Modifier.height(16.dp))
            Text(name, color = Color.White, fontSize = 24.sp)
            Text(
                when (callState) {
                    CallState.CONNECTING -> strings.callStateConnecting
                    CallState.RINGING -> if (isInitiator) strings.callStateRinging else strings.callIncoming
                    CallState.CONNECTED -> strings.callStateConnected
                    CallState.ENDED -> strings.callStateEnded
                    CallState.FAILED -> strings.callStateFailed
                },
                color = Color.White
            )
            // Shown while the peer reports video on but no remote track has arrived yet.
            if (isRemoteVideoEnabled && remote == null) Text(strings.waitingVideo, color = Color.White)
            if (isScreenSharing) Text(strings.youAreSharingScreen, color = Color.White)
            // Same idea for this side: the camera is on but the local track has not appeared yet.
            if (isVideoEnabled && localTrack == null) Text(strings.startingCamera, color = Color.White)
        }

        val local = localTrack
        // The local preview is shown for the camera and also for screen sharing. Because offset
        // comes after padding, a drag moves it away from its padded corner. The pointerInput is
        // keyed on Unit, so one handler is built for the screen's lifetime and works on the same
        // two offset states.
        if (local != null && (isVideoEnabled || isScreenSharing)) {
            VideoRenderer(
                local,
                Modifier.align(Alignment.TopEnd).padding(16.dp)
                    .offset { IntOffset(pipX.value.roundToInt(), pipY.value.roundToInt()) }
                    .size(160.dp, 120.dp)
                    .pointerInput(Unit) { PipDragHandler(pipX, pipY)(this) },
                12
            )
        }

        Row(
            Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Answer controls: accept; a ringing mute that disappears once ringing is muted; and
            // reject, which goes through endCall like hanging up.
            if (ringing) {
                CallControl(Icons.Filled.Call, strings.accept, AcceptGreen) { viewModel.acceptCall() }
                if (!isRingingMuted) CallControl(Icons.Filled.NotificationsOff, "Mute ringing", ControlIdle) { viewModel.muteRinging() }
                CallControl(Icons.Filled.CallEnd, strings.reject, EndRed) { viewModel.endCall() }
            } else {
                // Each toggle uses ControlActive as its container when switched on, and
                // CallControl then swaps the icon colour for contrast.
                CallControl(if (isMicMuted) ChatImages.MicrophoneOff else ChatImages.Microphone, "Mute", if (isMicMuted) ControlActive else ControlIdle) { viewModel.toggleMic() }
                CallControl(if (isSpeakerOn) ChatImages.Speaker else ChatImages.SpeakerOff, "Speaker", if (isSpeakerOn) ControlActive else ControlIdle) { viewModel.toggleSpeaker() }
                CallControl(ChatImages.Videocamera, strings.toggleVideo, if (isVideoEnabled) ControlActive else ControlIdle) { viewModel.toggleVideo() }
                CallControl(if (isScreenSharing) Icons.AutoMirrored.Filled.StopScreenShare else Icons.AutoMirrored.Filled.ScreenShare, "Share screen", if (isScreenSharing) ControlActive else ControlIdle) { viewModel.toggleScreenShare() }
                // Cycles through VideoQuality in declaration order and wraps at the end. With
                // three entries, ordinal 2 gives (2 + 1) % 3 = 0, back to the first.
                TextButton(onClick = {
                    viewModel.setVideoQuality(VideoQuality.entries[(videoQuality.ordinal + 1) % VideoQuality.entries.size])
                }) { Text(videoQuality.label, color = Color.White) }
                CallControl(Icons.Filled.CallEnd, strings.endCall, EndRed) { viewModel.endCall() }
            }
        }
    }
}

/** A round control; its colour tells its state, and the icon's colour keeps contrast with it. */
@Composable
private fun CallControl(icon: ImageVector, label: String, color: Color, onClick: () -> Unit) {
    // The content colour is chosen by comparing the given colour with ControlActive, so any other
    // container colour, including AcceptGreen and EndRed, gets a white icon.
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier.size(56.dp),
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = color,
            contentColor = if (color == ControlActive) CallBackground else Color.White
        )
    ) {
        Icon(icon, contentDescription = label, modifier = Modifier.size(24.dp))
    }
}
