// Stand-in for the messenger's own server, which can't be had: call signalling and TURN credentials.
// A call signal travels as a WebSocket frame whose type is the signal's type and whose data is the
// client's CallSignal JSON; it goes to the target user's devices (all of them when no target device
// is named, else that one), never back to the sending device, so a signal addressed to oneself
// (answered-elsewhere, end) reaches one's other devices. No TURN server runs here: the credentials
// follow the TURN REST form (expiry:userId, HMAC-SHA1 of it under a secret) and ICE uses host candidates.
package pw.prirovik.standin

import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

val CALL_SIGNAL_TYPES = listOf(
    "offer", "answer", "candidate", "ping-offer", "request-offer", "end", "busy", "answered-elsewhere", "video-toggled",
)

@Serializable
private data class TurnCredentials(val username: String, val password: String, val ttl: Long)

private const val TURN_TTL_SECONDS = 24 * 3600L
private val turnSecret = Sodium.randomBytes()

fun Route.callRoutes(state: State) {
    CALL_SIGNAL_TYPES.forEach { type ->
        state.devices.handlers[type] = { from, data -> routeCallSignal(state, from, type, data) }
    }

    get("/turn-credentials") {
        val session = call.session(state) ?: return@get
        val username = "${now().epochSeconds + TURN_TTL_SECONDS}:${session.userId}"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(turnSecret, "HmacSHA1")) }
        call.respond(TurnCredentials(username, Base64.getEncoder().encodeToString(mac.doFinal(username.toByteArray())), TURN_TTL_SECONDS))
    }
}

/** The sender is the connected device itself, whatever the signal claims. */
private suspend fun routeCallSignal(state: State, from: Device, type: String, data: String) {
    val signal = try { json.parseToJsonElement(data) as? JsonObject } catch (_: Exception) { null } ?: return
    val targetUserId = signal["targetUserId"]?.jsonPrimitive?.intOrNull ?: return
    val targetDeviceId = signal["targetDeviceId"]?.jsonPrimitive?.content?.takeIf { it.isNotEmpty() && it != "null" }
    val stamped = JsonObject(signal + mapOf(
        "senderId" to JsonPrimitive(from.userId),
        "senderDeviceId" to JsonPrimitive(from.deviceId),
    )).toString()
    state.devices.of(targetUserId)
        .filter { it !== from && (targetDeviceId == null || it.deviceId == targetDeviceId) }
        .forEach { it.send(type, stamped) }
}
