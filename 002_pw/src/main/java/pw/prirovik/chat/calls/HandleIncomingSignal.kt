/*
 * Takes one incoming call signal through a chain of guards, then acts on it. It loads this user's
 * and device's ids from preferences and drops stale offers that arrive within ten seconds of a
 * call ending. It closes the call when another device of the same user answered or ended it,
 * filters out devices other than the pinned remote device, and replies busy to offers from a
 * second user. Signals inside a running call are sent to the WebRTC client by type or buffered per
 * sender device. A fresh offer while idle or connecting sets up ringing instead. All state lives
 * in CallManager, and the candidate lists are read and written under callStateMutex.
 */
package pw.prirovik.chat.calls

import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger

internal suspend fun CallManager.handleIncomingSignalCoroutine(signal: CallSignal, contact: Contact) {
    // With no stored user id the signal is ignored entirely.
    val userId = appPreferences.getInt("userID").firstOrNull() ?: return
    CallManager.myUserId = userId

    // The device id is read from preferences only while the cached value is blank, so later
    // signals reuse it.
    if (CallManager.myDeviceId.isBlank()) {
        CallManager.myDeviceId = appPreferences.getString("device_id").firstOrNull() ?: ""
    }

    // Every device comparison below needs a non-blank local id, so signals are dropped until one
    // is stored.
    if (CallManager.myDeviceId.isBlank()) {
        DevLogger.log("WEBRTC", "CRITICAL: No Device ID found. Dropping incoming signal to prevent split-brain routing.")
        return
    }

    if (signal.type == "offer" || signal.type == "ping-offer") {
        val now = Clock.System.now().toEpochMilliseconds()
        // Example: if the last call ended at 1,000,000 ms, an offer at 1,008,000 gives 8000 <
        // 10000 and is dropped, while one at 1,010,000 passes.
        if (now - CallManager.lastCallEndTime < 10000L) {
            DevLogger.log("WEBRTC", "Dropping delayed offer from ${signal.senderId} (Zombie Ring Cooldown).")
            return
        }
    }
    
    // A matching user id with a different device id means another of this user's own devices. Only
    // "answered-elsewhere" and "end" from it close the call; its other types continue through the
    // checks below.
    if (signal.senderId == CallManager.myUserId && signal.senderDeviceId != CallManager.myDeviceId) {
        if (signal.type == "answered-elsewhere" || signal.type == "end") {
            DevLogger.log("WEBRTC", "Call handled on another device. Closing locally.")
            endCall(false, false)
            return
        }
    }

    // Once a remote device is pinned, every signal from any other device is dropped, offers
    // included, except an offer from another user, which reaches the busy reply below.
    if (CallManager.activeRemoteDeviceId != null && signal.senderDeviceId != CallManager.activeRemoteDeviceId &&
        !(signal.type == "offer" && signal.senderId != CallManager.currentTargetUserId)) {
        DevLogger.log("WEBRTC", "Dropping signal from rogue device: ${signal.senderDeviceId}")
        return
    }

    // Repeated offers from the current peer are ignored once one has been applied, so the session
    // is not renegotiated.
    if (CallManager._callState.value != CallState.ENDED && CallManager.currentTargetUserId == signal.senderId && (signal.type == "offer" || signal.type == "ping-offer")) {
        if (CallManager.hasProcessedOffer) {
            DevLogger.log("WEBRTC", "Ignoring late offer/ping-offer since we already accepted.")
            return
        }
    }

    // While a call is active, every signal from a different user is dropped here. Only an offer
    // gets a reply: a busy signal plus a missed-call chat message.
    if (CallManager._callState.value != CallState.ENDED && CallManager.currentTargetUserId != signal.senderId) {
        if (signal.type == "offer") {
            DevLogger.log("WEBRTC", "Rejecting call from ${signal.senderId} because user is busy.")
            // The reply is built from the sender's user and device ids together with this device's
            // own ids.
            val busySignal = CallSignal(
                "busy",
                signal.senderId,
                CallManager.myUserId,
                CallManager.myDeviceId,
                signal.senderDeviceId
            )
            ChatRepositoryProvider.instance.sendCallSignal(contact, busySignal)
            val r = getStrings()
            ChatRepositoryProvider.instance.sendMessage(contact, r.callMissed)
            return
        }
        return
    }

    // Only a fresh offer while idle or connecting starts ringing; everything else is handled here.
    if (CallManager._callState.value != CallState.ENDED && CallManager._callState.value != CallState.CONNECTING || signal.type != "offer" && signal.type != "ping-offer") {
        when (signal.type) {
            "offer", "ping-offer" -> {
                // This covers being CONNECTED before any offer has been applied. A ping-offer is
                // turned into a plain offer, and the caller and device are pinned.
                if (CallManager._callState.value == CallState.CONNECTED && !CallManager.hasProcessedOffer) {
                    DevLogger.log("WEBRTC", "Applying delayed offer to connected session.")
                    val realOffer = signal.copy(type = "offer")
                    CallManager.currentTargetUserId = signal.senderId
                    CallManager.activeRemoteDeviceId = signal.senderDeviceId
                    
                    if (CallManager.webRtcClient != null) {
                        CallManager.webRtcClient?.handleIncomingSignal(realOffer)
                        CallManager.hasProcessedOffer = true
                        
                        val sId = signal.senderDeviceId ?: ""
                        CallManager.callStateMutex.withLock {
                            // Candidates buffered for this device are applied only after the
                            // offer, because WebRTC needs a remote description before it can add
                            // ICE candidates.
                            CallManager.incomingCandidates[sId]?.forEach { CallManager.webRtcClient?.handleIncomingSignal(it) }
                            CallManager.incomingCandidates.remove(sId)
                        }
                        return
                    }
                    // With no client yet, the offer waits in incomingOffer to be picked up later.
                    DevLogger.log("WEBRTC", "Engine warming up. Queueing offer.")
                    CallManager.incomingOffer = realOffer
                    return
                }

                // An offer that arrives after the answer means the caller lost it, so the cached
                // answer and all local candidates are sent again. In any other state the offer is
                // simply ignored.
                val isActuallyConnected = CallManager._callState.value == CallState.CONNECTED && CallManager.hasProcessedOffer
                
                if (isActuallyConnected) {
                    DevLogger.log("WEBRTC", "Caller missed our answer. Resending cached answer...")
                    CallManager.callStateMutex.withLock {
                        CallManager.outgoingAnswer?.let { ChatRepositoryProvider.instance.sendCallSignal(contact, it) }
                        CallManager.outgoingCandidates.forEach { ChatRepositoryProvider.instance.sendCallSignal(contact, it) }
                    }
                }
                return
            }
            "end", "busy" -> {
                // A remote hang-up or busy reply ends the call locally.
                endCall(false, false)
                return
            }
            "request-offer" -> {
                DevLogger.log("WEBRTC", "Receiver requested offer. Resending payload...")
                // The stored offer is resent as a ping-offer, which the receiving side's guards
                // treat like an offer.
                CallManager.outgoingOffer?.let {
                    ChatRepositoryProvider.instance.sendCallSignal(contact, it.copy(type = "ping-offer"))
                }
                delay(100)
                // The candidates are copied under the lock so the network sends happen after the
                // mutex is released.
                val candidatesToSend = CallManager.callStateMutex.withLock {
                    CallManager.outgoingCandidates.toList()
                }
                candidatesToSend.forEach {
                    ChatRepositoryProvider.instance.sendCallSignal(contact, it)
                }
                return
            }
            "answer" -> {
                // Pinning the answering device makes the filter above drop signals from the
                // caller's other devices. Only that device's buffered candidates are then applied.
                CallManager.activeRemoteDeviceId = signal.senderDeviceId
                CallManager._callState.value = CallState.CONNECTED
                CallSoundManager.stopRinging()
                signal.videoEnabled?.let { CallManager._isRemoteVideoEnabled.value = it }
                signal.screenShareEnabled?.let { CallManager._isRemoteScreenSharing.value = it }
                CallManager.webRtcClient?.handleIncomingSignal(signal)
                val winningDeviceId = signal.senderDeviceId ?: ""
                CallManager.callStateMutex.withLock {
                    CallManager.incomingCandidates[winningDeviceId]?.forEach { CallManager.webRtcClient?.handleIncomingSignal(it) }
                    CallManager.incomingCandidates.remove(winningDeviceId)
                }
                return
            }
            "video-toggled" -> {
                // A missing videoEnabled counts as video off, while a missing screenShareEnabled
                // leaves the screen-share flag unchanged.
                CallManager._isRemoteVideoEnabled.value = signal.videoEnabled == true
                if (signal.videoEnabled == true) {
                    CallManager.webRtcClient?.extractRemoteTracks()
                }
                
                signal.screenShareEnabled?.let { 
                    CallManager._isRemoteScreenSharing.value = it
                    
                    if (it == true && CallManager._isVideoEnabled.value == true) {
                        DevLogger.log("WEBRTC", "Remote user started screen share. Force-closing local camera to prevent layout collision.")
                        CallManager.toggleVideo(true)
                    }
                }

                return
            }
        }

        // The remaining types, such as "candidate", go straight to the client only when it exists
        // and the sender is the pinned device. Otherwise candidates are buffered under the
        // sender's device id, or under "" when it is missing, and anything else is dropped.
        if (CallManager.webRtcClient == null || CallManager.activeRemoteDeviceId != signal.senderDeviceId) {
            // Candidates that arrive before the peer connection is ready are buffered per device.
            if (signal.type == "candidate") {
                val sId = signal.senderDeviceId ?: ""
                CallManager.callStateMutex.withLock {
                    CallManager.incomingCandidates.getOrPut(sId) { mutableListOf() }.add(signal)
                }
                return
            }
        } else {
            CallManager.webRtcClient?.handleIncomingSignal(signal)
            return
        }
        return
    }

    // Ringing setup: the caller and its device become the call's target, so later signals from its
    // other devices are filtered out.
    CallManager.currentTargetUserId = signal.senderId
    CallManager.activeRemoteDeviceId = signal.senderDeviceId
    
    CallManager._targetContact.value = contact
    CallManager._isInitiator.value = false
    CallManager._callState.value = CallState.RINGING
    // Cleared so that the first offer for this call can still be applied by the branches above.
    CallManager.hasProcessedOffer = false

    signal.videoEnabled?.let { CallManager._isRemoteVideoEnabled.value = it }
    signal.screenShareEnabled?.let { CallManager._isRemoteScreenSharing.value = it }

    CallManager.scope.launch { RingTimeout().execute() }

    if (!CallManager._isRingingMuted.value) {
        CallSoundManager.startRinging()
    }

    // The system notification is shown only when the app is in the background.
    if (!NotificationController.isAppInForeground) {
        val r = getStrings()
        val finalCallerName = contact.name.ifBlank { r.unknown }
        NotificationController.showCallNotification(
            finalCallerName,
            signal.senderId,
            contact.image,
            r.callIncoming,
            r.accept,
            r.reject,
            "\uD83D\uDD15"
        )
    }
    // Any earlier timeout is cancelled so that only one 45-second timer ends the call, and only if
    // it is still RINGING when the timer fires.
    CallManager.incomingTimeoutJob?.cancel()
    CallManager.incomingTimeoutJob = CallManager.scope.launch {
        delay(45000)
        if (CallManager._callState.value == CallState.RINGING) {
            DevLogger.log("WEBRTC", "Incoming call timed out.")
            endCall(false, false)
        }
    }

    // The offer is stored with type "offer" even when it arrived as a ping-offer.
    CallManager.incomingOffer = signal.copy(type = "offer")
}
