/*
 * Starts an outgoing call: it loads the local user and device ids, marks the call as ringing,
 * shows the foreground call notification, posts a call message to the contact, builds the WebRTC
 * client from TURN credentials and sends the offer. Any exception ends the call and notifies the
 * remote side and other devices.
 */
package pw.prirovik.chat.calls

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger

internal suspend fun startCallBody(contact: Contact) {
    try {
        // If the user id or device id is missing, the function returns silently before any state
        // changes, so nothing starts.
        CallManager.myUserId = appPreferences.getInt("userID").firstOrNull() ?: return
        CallManager.myDeviceId = appPreferences.getString("device_id").firstOrNull() ?: return

        CallManager._callState.value = CallState.RINGING
        val strings = CallManager.getStrings()
        CallForegroundManager.startForegroundService(strings.ongoingCall, contact.name, strings.callChannelDesc)

        ChatRepositoryProvider.instance.sendMessage(contact, strings.callOutgoing)

        val credentials = ChatRepositoryProvider.instance.getTurnCredentials()
        CallManager.initWebRtcClient(credentials)
        CallSoundManager.startRingback()
        DevLogger.log("WEBRTC", "Initiating call to ${contact.userId}")
        CallManager.webRtcClient?.startCall(contact.userId)

        // While the outgoing call is still ringing, periodically re-send the offer as a silent ping.
        CallManager.scope.launch {
            delay(3000)
            // The first resend comes after three seconds, then one every four seconds (3 s, 7 s,
            // 11 s...) while the call still rings and this side is the initiator. A null stored
            // offer just skips that round.
            while (CallManager._callState.value == CallState.RINGING && CallManager._isInitiator.value) {
                val offer = CallManager.outgoingOffer
                if (offer != null) {
                    DevLogger.log("WEBRTC", "Sending silent ping-offer to catch asleep receivers...")
                    ChatRepositoryProvider.instance.sendCallSignal(contact, offer.copy(type = "ping-offer"))
                }
                delay(4000)
            }
        }
    } catch (t: Throwable) {
        DevLogger.log("WEBRTC", "FATAL CRASH in startCall: ${t.stackTraceToString()}")
        CallManager.endCall(notifyRemote = true, notifyOtherDevices = true)
    }
}
