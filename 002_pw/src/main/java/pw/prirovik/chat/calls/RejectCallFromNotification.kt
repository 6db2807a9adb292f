/*
 * Rejects an incoming call from a notification, even when no session is live. It initializes the
 * crypto library, connects the WebSocket if needed, and resolves the user and device ids from
 * CallManager or stored preferences. It then sends an "end" CallSignal to the caller and a second
 * one to the user's own contact. Finally it waits and disconnects the socket. A missing user id or
 * caller contact stops it early without sending anything.
 */
package pw.prirovik.chat.calls

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger

suspend fun rejectCallFromNotification(callerId: Int) {
    DevLogger.log("WEBRTC", "Starting cold-boot rejection for caller: $callerId")
    
    try {
        
        AuthRepository.ensureSodiumInitialized()
        
        
        val isConnected = WebSocketManager.connectionState.value is ConnectionState.Connected
        if (!isConnected) {
            WebSocketManager.connect()
            
            // Waits at most 3000 ms for the Connected state. On timeout it yields null, and the
            // code carries on still unconnected.
            withTimeoutOrNull(3000) {
                WebSocketManager.connectionState.firstOrNull { it is ConnectionState.Connected }
            }
        }

        
        // Fixed 500 ms pause, taken even when the socket was already connected.
        delay(500)

        
        var activeMyId = CallManager.myUserId
        // The in-memory id wins, and the stored "userID" is the fallback. A value of 0 or less
        // from both means no user is known.
        if (activeMyId <= 0) {
            activeMyId = appPreferences.getInt("userID").firstOrNull() ?: 0
        }

        if (activeMyId <= 0) {
            DevLogger.log("WEBRTC", "Cold-boot reject failed: Could not resolve myUserId.")
            return
        }

        
        var activeMyDevice = CallManager.myDeviceId
        // A blank device id is not fatal, and an empty string is sent if preferences hold none.
        if (activeMyDevice.isBlank()) {
            activeMyDevice = appPreferences.getString("device_id").firstOrNull() ?: ""
        }

        
        // Contacts are looked up by "u_" plus the id, e.g. caller 42 gives "u_42".
        val sc = ShortContact("u_$callerId", callerId)
        val contact = ChatRepositoryProvider.instance.findContact(sc)
        
        if (contact == null) {
            DevLogger.log("WEBRTC", "Cold-boot reject failed: Could not resolve contact for $callerId.")
            return
        }

        
        DevLogger.log("WEBRTC", "Sending end signal to ${contact.userId}...")
        val endSignal = CallSignal(
            type = "end",
            targetUserId = callerId,
            senderId = activeMyId,
            senderDeviceId = activeMyDevice,
            sdp = ""
        )
        ChatRepositoryProvider.instance.sendCallSignal(contact, endSignal)

        
        // A missing self-contact only skips this second signal and is logged.
        val myContact = ChatRepositoryProvider.instance.findContact(ShortContact("u_$activeMyId", activeMyId))
        if (myContact != null) {
            val selfEndSignal = CallSignal(
                type = "end",
                targetUserId = activeMyId,
                senderId = activeMyId,
                senderDeviceId = activeMyDevice,
                sdp = ""
            )
            ChatRepositoryProvider.instance.sendCallSignal(myContact, selfEndSignal)
        } else {
            DevLogger.log("WEBRTC", "Could not find self-contact for kill switch broadcast.")
        }

        
        // 1000 ms pause between the sends and the disconnect.
        delay(1000)
        
        
        DevLogger.log("WEBRTC", "Cold-boot rejection complete. Disconnecting WS.")
        WebSocketManager.disconnect()
        
    } catch (e: Exception) {
        // Any exception, coroutine cancellation included, is only logged and never reaches the
        // caller.
        DevLogger.log("WEBRTC", "Failed to send cold-boot reject signal: ${e.message}")
    }
}
