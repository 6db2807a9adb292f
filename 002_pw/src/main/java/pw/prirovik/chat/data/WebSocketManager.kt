package pw.prirovik.chat.data

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Clock
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.network.appJson
import pw.prirovik.core.utils.DevLogger

/**
 * The one real-time connection: connectLoop (WebSocketManagerConnect.kt) keeps it up; frames read
 * here go to [incoming] as [WSMsg]; [send] queues frames for the write pump. The heartbeat tells
 * the server every 30 s whether the user is active (status 1) or idle for 5 min (status 2).
 */
object WebSocketManager {
    /** The client without the bearer plugin: the handshake carries the raw token itself. */
    internal val client: HttpClient get() = HttpClientProvider.authClient
    internal var session: DefaultClientWebSocketSession? = null
    internal val sessionMutex = Mutex()
    internal val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()
    internal var reconnectJob: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val outgoing = Channel<WSMsg>(Channel.UNLIMITED)
    private val _incoming = MutableSharedFlow<WSMsg>(extraBufferCapacity = 256)
    val incoming: SharedFlow<WSMsg> = _incoming
    private const val IDLE_AFTER_MS = 5 * 60_000L
    @Volatile private var lastInteraction = Clock.System.now().toEpochMilliseconds()
    @Volatile private var reportedIdle = false

    fun connect() {
        if (reconnectJob?.isActive == true) return
        reconnectJob = scope.launch { connectLoop() }
    }

    /** Returns at once; the close runs on the manager's scope. */
    fun disconnect() {
        scope.launch { pw.prirovik.chat.data.disconnect() }
    }

    fun send(type: String, data: String) {
        outgoing.trySend(WSMsg(type, data))
    }

    internal suspend fun processOutgoing(session: DefaultClientWebSocketSession) {
        for (msg in outgoing) {
            try {
                session.send(Frame.Text(appJson.encodeToString(msg)))
            } catch (e: Exception) {
                // Kept for the next session, which the reconnect loop opens.
                outgoing.trySend(msg)
                throw e
            }
        }
    }

    internal suspend fun listenForMessages(session: DefaultClientWebSocketSession) {
        for (frame in session.incoming) {
            if (frame !is Frame.Text) continue
            try {
                _incoming.emit(appJson.decodeFromString<WSMsg>(frame.readText()))
            } catch (e: Exception) {
                DevLogger.log("WEBSOCKET", "Bad frame: ${e.message}")
            }
        }
    }

    internal suspend fun heartbeat() {
        while (true) {
            sendPresence()
            delay(30_000)
        }
    }

    fun recordUserInteraction() {
        lastInteraction = Clock.System.now().toEpochMilliseconds()
        if (reportedIdle) sendPresence()
    }

    private fun sendPresence() {
        reportedIdle = Clock.System.now().toEpochMilliseconds() - lastInteraction > IDLE_AFTER_MS
        send("heartbeat", """{"status":${if (reportedIdle) 2 else 1}}""")
    }
}
