// Stand-in for the messenger's own server, which can't be had: the WebSocket at /ws. The token comes
// from the Authorization header (bare or Bearer) and is checked before the upgrade (401 for an
// unknown or expired one, which makes the client refresh); each connected device is kept per user,
// and frames go out as {"type": ..., "data": "<JSON text>"}, the shape the client's WsMessageCollector
// reads. Frames the client sends are handed to the handler registered for their type.
package pw.prirovik.standin

import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.createRouteScopedPlugin
import io.ktor.server.application.install
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.route
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

@Serializable
private data class WsFrame(val type: String, val data: String)

class Device(val userId: Int, val deviceId: String, val socket: DefaultWebSocketServerSession) {
    suspend fun send(type: String, data: String) {
        try { socket.outgoing.send(Frame.Text(json.encodeToString(WsFrame(type, data)))) } catch (_: Exception) { }
    }
}

/** The connected devices of every user, and the handlers for frames that devices send. */
class Devices {
    private val byUser = ConcurrentHashMap<Int, CopyOnWriteArrayList<Device>>()
    val handlers = ConcurrentHashMap<String, suspend (from: Device, data: String) -> Unit>()

    fun of(userId: Int): List<Device> = byUser[userId].orEmpty()

    fun add(device: Device) { byUser.getOrPut(device.userId) { CopyOnWriteArrayList() } += device }

    fun remove(device: Device) { byUser[device.userId]?.remove(device) }

    /** Sends to every connected device of each user, but not to [except] (the sending device). */
    suspend fun deliver(userIds: Collection<Int>, type: String, data: String, except: Device? = null) {
        userIds.toSet().flatMap { of(it) }.filter { it !== except }.forEach { it.send(type, data) }
    }

    /** Ends the connections of a user's device, or of all its devices. */
    suspend fun close(userId: Int, deviceId: String? = null) {
        of(userId).filter { deviceId == null || it.deviceId == deviceId }.forEach {
            remove(it)
            try { it.socket.close(CloseReason(CloseReason.Codes.NORMAL, "Logged out")) } catch (_: Exception) { }
        }
    }
}

fun Route.wsRoutes(state: State) {
    route("/ws") {
        install(createRouteScopedPlugin("WsToken") {
            onCall { call ->
                val session = call.token()?.let { t -> state.sessions.firstOrNull { it.token == t } }
                if (session == null || session.expire <= now().epochSeconds) {
                    call.response.header(HttpHeaders.WWWAuthenticate, "Bearer")
                    call.respond(HttpStatusCode.Unauthorized)
                }
            }
        })
        webSocket {
            val token = call.token()
            val session = state.sessions.firstOrNull { it.token == token } ?: return@webSocket close()
            val device = Device(session.userId, call.request.queryParameters["deviceId"] ?: session.deviceId, this)
            state.devices.add(device)
            try {
                for (frame in incoming) {
                    if (frame !is Frame.Text) continue
                    val msg = try { json.parseToJsonElement(frame.readText()) as? JsonObject } catch (_: Exception) { null } ?: continue
                    val type = msg["type"]?.jsonPrimitive?.content ?: continue
                    val data = msg["data"]?.let { if (it is JsonPrimitive && it.isString) it.content else it.toString() }.orEmpty()
                    state.devices.handlers[type]?.invoke(device, data)
                }
            } finally {
                state.devices.remove(device)
                // With its last device gone the user is offline, as if that device had said so.
                if (state.devices.of(device.userId).isEmpty()) state.devices.handlers["heartbeat"]?.invoke(device, """{"status":3}""")
            }
        }
    }
}
