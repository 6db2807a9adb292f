// Stand-in for the messenger's own server, which can't be had: sign-up, log-in, token refresh and
// log-out, the access-code mail, the push token, and the public-address service the client asks
// at log-in. Field names and status codes are those the client's auth and signup code reads.
package pw.prirovik.standin

import io.ktor.http.HttpStatusCode
import io.ktor.server.plugins.origin
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.host
import io.ktor.server.routing.post
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
private data class RegisterRequest(
    @SerialName("first_name") val firstName: String, val email: String, @SerialName("country_id") val countryId: Int,
    val phone: String, val lang: String, val password: String,
)

@Serializable
private data class RegisterResponse(val id: Int = 0, val err: String = "")

@Serializable
private data class LoginRequest(
    val login: String, val password: String, val auth: String, val refKey: String, val deviceId: String, val os: Short, val version: Int,
)

@Serializable
private data class LoginResponse(
    val id: Int, val level: Int, val username: String, val firstName: String, val lang: String, val image: String,
    val token: String, val expire: Long, val encDEKB64: String,
)

/** Sealed under the session's current device key as the /refresh answer. */
@Serializable
private data class RefreshResponse(val token: String, val ref: String, val expire: Long)

@Serializable
private data class LogoutRequest(val token: String, val deviceId: String)

@Serializable
private data class EmailSendCodeRequest(val email1: String, val email2: String)

@Serializable
private data class ErrorMsgResponse(@Suppress("PropertyName") val error_msg: String)

@Serializable
private data class FcmTokenRequest(val token: String, val deviceId: String)

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

fun Route.authRoutes(state: State) {
    post("/register") {
        val req = call.receive<RegisterRequest>()
        val email = req.email.trim()
        val phone = req.phone.trim()
        val err = synchronized(state) {
            when {
                req.firstName.isBlank() || email.isEmpty() || req.password.isBlank() -> "fill_all"
                !EMAIL.matches(email) -> "invalid_email"
                req.password.length < 6 -> "short_password"
                state.users.values.any { it.profile.email.equals(email, true) || it.profile.email2.equals(email, true) } -> "email_taken"
                phone.isNotEmpty() && state.users.values.any { it.profile.phone == phone } -> "phone_taken"
                else -> null
            }
        }
        if (err != null) return@post call.respond(RegisterResponse(err = err))
        val profile = Profile(firstName = req.firstName.trim(), email = email, phone = phone, countryId = req.countryId, lang = req.lang.ifBlank { "en" })
        val user = User(state.newUserId(), Sodium.hashPassword(req.password), profile)
        state.users[user.id] = user
        call.respond(RegisterResponse(id = user.id))
    }

    post("/login") {
        val req = call.receive<LoginRequest>()
        val refKey = Sodium.unb64(req.refKey)
        if (req.login.isBlank() || req.password.isBlank() || req.deviceId.isBlank() || refKey?.size != 32) {
            return@post call.respond(HttpStatusCode.BadRequest)
        }
        val user = state.userByLogin(req.login)
        if (user == null || !passwordOrCode(user, req.password)) return@post call.respond(HttpStatusCode.Unauthorized)
        val session = state.newSession(user, req.deviceId, refKey)
        val p = user.profile
        call.respond(
            LoginResponse(
                user.id, 0, p.username, p.firstName, p.lang, p.image,
                session.token, session.expire, Sodium.b64(Sodium.seal(refKey, user.dek)),
            )
        )
    }

    // The old token (expired or not) asks for a new token and device key; both take over at /refresh-confirm.
    post("/refresh") {
        val token = call.token()
        val session = state.sessions.firstOrNull { it.token == token } ?: return@post call.respond(HttpStatusCode.Unauthorized)
        val next = Rotation(state.newToken(), Sodium.randomBytes(), state.expiry())
        session.next = next
        val body = json.encodeToString(RefreshResponse(next.token, Sodium.b64(next.ref), next.expire))
        call.respondText(Sodium.b64(Sodium.seal(session.refKey, body.encodeToByteArray())))
    }

    post("/refresh-confirm") {
        val token = call.token()
        val session = state.sessions.firstOrNull { it.next?.token == token || (it.token == token && it.next == null) }
            ?: return@post call.respond(HttpStatusCode.Unauthorized)
        session.next?.takeIf { it.token == token }?.let {
            session.token = it.token
            session.refKey = it.ref
            session.expire = it.expire
            session.next = null
        }
        call.respond(HttpStatusCode.OK)
    }

    post("/logout") {
        val req = call.receive<LogoutRequest>()
        state.sessions.filter { it.token == req.token }.forEach {
            state.sessions.remove(it)
            state.devices.close(it.userId, it.deviceId)
        }
        call.respond(HttpStatusCode.OK)
    }

    post("/logout-all") {
        val session = call.session(state) ?: return@post
        state.sessions.removeIf { it.userId == session.userId }
        state.devices.close(session.userId)
        call.respond(HttpStatusCode.OK)
    }

    // Makes a single-use access code and "mails" it (to this process's output); split in two
    // halves, one per address, when the user keeps two emails with split code on.
    post("/email-send-code") {
        val req = call.receive<EmailSendCodeRequest>()
        val email1 = req.email1.trim()
        val email2 = req.email2.trim()
        suspend fun fail(status: HttpStatusCode, code: String) = call.respond(status, ErrorMsgResponse(code))
        if (email1.isEmpty()) return@post fail(HttpStatusCode.BadRequest, "no-email-provided")
        val user = state.users.values.firstOrNull { it.profile.email.equals(email1, true) || it.profile.email2.equals(email1, true) }
            ?: return@post fail(HttpStatusCode.NotFound, "user-not-found")
        val p = user.profile
        val code = Sodium.randomBytes(8).joinToString("") { ((it.toInt() and 0xff) % 10).toString() }
        if (p.splitCode && p.email2.isNotBlank()) {
            if (email2.isEmpty()) return@post fail(HttpStatusCode.BadRequest, "need-to-write-both-emails")
            if (setOf(email1.lowercase(), email2.lowercase()) != setOf(p.email.lowercase(), p.email2.lowercase())) {
                return@post fail(HttpStatusCode.BadRequest, "one-of-two-emails-is-wrong")
            }
            user.accessCode = code
            mail(p.email, code.take(4))
            mail(p.email2, code.drop(4))
        } else {
            user.accessCode = code
            mail(email1, code)
        }
        call.respond(HttpStatusCode.OK)
    }

    post("/update-fcm") {
        val session = call.session(state) ?: return@post
        session.fcmToken = call.receive<FcmTokenRequest>().token
        call.respond(HttpStatusCode.OK)
    }

    /**
     * Unlike the real api.ipify.org, which answers with the caller's public address, this route
     * answers with the connection's remote address as the in-process server sees it; in a local
     * test that is usually a loopback address.
     */
    host("api.ipify.org") {
        get("/") { call.respondText(call.request.origin.remoteAddress) }
    }
}

private fun passwordOrCode(user: User, password: String): Boolean {
    if (Sodium.checkPassword(user.passwordHash, password)) return true
    synchronized(user) {
        if (user.accessCode == null || user.accessCode != password) return false
        user.accessCode = null
        return true
    }
}

private fun mail(to: String, text: String) = println("[stand-in] mail to $to: your access code is $text")
