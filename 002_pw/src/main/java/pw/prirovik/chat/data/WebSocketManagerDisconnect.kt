/*
 * Ends the shared WebSocketManager connection by cancelling any reconnect job, then, under
 * sessionMutex, closing the session normally and clearing it.
 */
package pw.prirovik.chat.data

import io.ktor.websocket.CloseReason
import io.ktor.websocket.close
import kotlinx.coroutines.sync.withLock

suspend fun disconnect() {
    // Cancelled before taking the lock, so a pending reconnect is stopped ahead of the teardown.
    WebSocketManager.reconnectJob?.cancel()
    WebSocketManager.sessionMutex.withLock {
        try {
            WebSocketManager.session?.close(CloseReason(CloseReason.Codes.NORMAL, "Client disconnect"))
        } catch (e: Exception) {
            // A failed close still leaves the client disconnected.
        } finally {
            // This runs in finally, so a null or throwing session still ends Disconnected.
            WebSocketManager.session = null
            WebSocketManager._connectionState.value = ConnectionState.Disconnected
        }
    }
}
