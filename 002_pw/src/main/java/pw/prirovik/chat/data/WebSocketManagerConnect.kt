/*
 * Keeps one authenticated WebSocket session alive for WebSocketManager, reconnecting in a loop
 * until the scope is cancelled or authentication ends it. Each round reads the stored token and a
 * persisted device id, opens a session and publishes it under WebSocketManager.sessionMutex. It
 * then runs a write pump and a heartbeat as child jobs while listenForMessages blocks on reads.
 * When reading stops, both jobs are cancelled and any failure is sorted: 401 triggers a token
 * refresh, 403 logs out and stops, and other errors back off exponentially. connectionState is set
 * at each step so observers see Disconnected, Connected or Error.
 */
package pw.prirovik.chat.data

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.websocket.CloseReason
import io.ktor.websocket.close

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.generateUUID

// Reconnect loop launched by WebSocketManager.connect
internal suspend fun CoroutineScope.connectLoop() {
    // Backoff used only by the generic error branch; reset to one second after a successful
    // connect or token refresh.
    var retryDelay = 1.seconds

    while (isActive) {
        // Declared outside the try so the finally block can close and unpublish whatever session
        // this round opened, even on cancellation.
        var currentSession: DefaultClientWebSocketSession? = null
        try {
            DevLogger.log("WEBSOCKET", "Attempting WS connection...")
            val authToken = getSecureStorage().get("cmpat")
            var deviceId = appPreferences.getString("device_id").firstOrNull()
            // The device id is generated once and persisted, so later rounds reuse the same value.
            if (deviceId.isNullOrBlank()) {
                deviceId = generateUUID()
                appPreferences.setString("device_id", deviceId)
            }
            // With no token the loop polls every 500 ms without backoff, staying Disconnected
            // until a token is stored.
            if (authToken.isNullOrEmpty()) {
                WebSocketManager._connectionState.value = ConnectionState.Disconnected
                delay(500)
                continue
            }

            currentSession = WebSocketManager.client.webSocketSession("wss://ws.example/ws?client=cmp&deviceId=$deviceId") {
                headers {
                    append(HttpHeaders.Authorization, authToken)
                    append(HttpHeaders.Origin, "https://ws.example")
                }
                timeout {
                    socketTimeoutMillis = 60_000
                    connectTimeoutMillis = 20_000
                }
            }

            // The session is published under the same mutex the finally block uses to clear it.
            WebSocketManager.sessionMutex.withLock {
                WebSocketManager.session = currentSession
            }
            
            WebSocketManager._connectionState.value = ConnectionState.Connected
            retryDelay = 1.seconds 
            DevLogger.log("WEBSOCKET", "WS connected successfully.")
            
            // Write pump failures only log and set an Error state; they do not end this round,
            // which ends only when listenForMessages returns or throws.
            val writePumpJob = launch {
                try {
                    writePumpJob(Ref.ObjectRef<DefaultClientWebSocketSession>().also { it.element = currentSession!! })
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (isActive) {
                        // Exception classes whose simple name contains this word get a fixed
                        // message instead of their own.
                        val msg = if (e::class.simpleName?.contains("Stomach", ignoreCase = true) == true) {
                            "WebSocket internal engine error. Restoring.."
                        } else {
                            e.message ?: "Disconnected"
                        }
                        DevLogger.log("WEBSOCKET", msg)
                        WebSocketManager._connectionState.value = ConnectionState.Error(msg)
                    }
                }
            }
            val heartbeatJob = launch {
                try {
                    WebSocketManager.heartbeat()
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                    // Ignore, read loop will catch the disconnect
                }
            }

            var pumpError: Throwable? = null
            try {
                // Blocks for the life of the connection; a normal return goes through finally and
                // reconnects at once, since only the generic error branch waits.
                WebSocketManager.listenForMessages(currentSession!!)
            } catch (e: Throwable) {
                pumpError = e
            }

            // The child jobs are cancelled before any rethrow, so they stop together with the
            // session they were given.
            heartbeatJob.cancel()
            writePumpJob.cancel()
            
            if (pumpError != null) {
                throw pumpError
            }
        } catch (e: CancellationException) {
            DevLogger.log("WEBSOCKET", "Job cancelled explicitly.")
            throw e
        } catch (e: Exception) {
            val msg = e.message ?: ""
            DevLogger.log("WEBSOCKET", "Error dropped connection: $msg")
            // Status is detected either from text in the exception message or from a
            // ClientRequestException response.
            val isAuthFailure = msg.contains(" 401") || (e is ClientRequestException && e.response.status == HttpStatusCode.Unauthorized)
            if (isAuthFailure) {
                // Try reactive refresh instantly
                val result = AuthRepository.refreshToken()
                // Both Success and the network-timeout case loop again at once without delay; only
                // AuthFail ends the loop here.
                if (result == AuthRepository.RefreshResult.Success) {
                    retryDelay = 1.seconds // Reset delay for instant retry
                } else if (result == AuthRepository.RefreshResult.AuthFail) {
                    DevLogger.log("WEBSOCKET", "WS refresh failed permanently")
                    WebSocketManager._connectionState.value = ConnectionState.Error("WS refresh failed")
                    return
                } else {
                    DevLogger.log("WEBSOCKET", "WS refresh network timeout, will retry")
                    WebSocketManager._connectionState.value = ConnectionState.Error("Network timeout during refresh")
                }
            } else if (msg.contains(" 403") || (e is ClientRequestException && e.response.status == HttpStatusCode.Forbidden)) {
                // A 403 is treated as final: the user is logged out and the loop returns.
                println("Logging out on 403: $msg")
                AuthRepository.logout()
                WebSocketManager._connectionState.value = ConnectionState.Disconnected
                return
            } else {
                WebSocketManager._connectionState.value = ConnectionState.Error("Connection Error")
                delay(retryDelay)
                // Exponential backoff capped at 30 seconds, plus random jitter
                val jitter = kotlin.random.Random.nextLong(0, 1500).milliseconds
                // Example: from 1 s the next delay is 2 s plus up to 1.5 s of jitter, say 2.7 s;
                // then 5.4 s plus jitter. Once doubling passes 30 s it stays 30 s plus jitter, so
                // just under 31.5 s at most.
                retryDelay = minOf(retryDelay * 2, 30.seconds) + jitter
            }
        } finally {
            try {
                // Close errors are ignored so that clearing the shared session below still runs.
                currentSession?.close(CloseReason(CloseReason.Codes.NORMAL, "Reconnecting"))
            } catch (e: Exception) {
                // Ignore close failures
            }
            WebSocketManager.sessionMutex.withLock {
                // Clears the shared reference only if it still points at this round's session,
                // leaving any newer one in place.
                if (WebSocketManager.session === currentSession) {
                    WebSocketManager.session = null
                }
            }
        }
    }
}
