/*
 * Prepares the callee side of a call: loads the IDs, waits for a connected socket, asks the caller
 * again for its offer while the call is still connecting, and then ends a call that is left
 * connecting or ringing.
 */
package pw.prirovik.chat.calls

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger

class PrepareForIncomingCall(private val contact: Contact) {
    suspend fun execute() {
        // Without a stored user ID, no offer is requested and no timeout is armed.
        CallManager.myUserId = appPreferences.getInt("userID").firstOrNull() ?: return
        if (CallManager.myDeviceId.isBlank()) {
            CallManager.myDeviceId = appPreferences.getString("device_id").firstOrNull() ?: ""
        }

        // Suspends until a Connected state appears; if the flow completes first, execution
        // continues anyway.
        WebSocketManager.connectionState.firstOrNull { it is ConnectionState.Connected }
        delay(500)

        // Three attempts three seconds apart; each one sends only if the state is still
        // CONNECTING.
        for (i in 0 until 3) {
            if (CallManager._callState.value == CallState.CONNECTING) {
                DevLogger.log("WEBRTC", "Requesting lost offer from caller (Attempt ${i + 1})...")
                ChatRepositoryProvider.instance.sendCallSignal(
                    contact, CallSignal(
                        "request-offer",
                        contact.userId,
                        CallManager.myUserId,
                        CallManager.myDeviceId
                    )
                )
            }
            delay(3000)
        }

        // The final check comes about 45.5 s after the connection wait: 0.5 + 3×3 + 36.
        delay(36000)
        if (CallManager._callState.value == CallState.CONNECTING || CallManager._callState.value == CallState.RINGING) {
            DevLogger.log("WEBRTC", "Ghost call timeout reached. Auto-ending.")
            CallManager.endCall(true, true)
        }
    }
}
