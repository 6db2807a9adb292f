// Stand-in for the messenger's own server, which can't be had: its in-memory state (accounts,
// sessions, reports, stored files, messages, pins) and the token check every route uses. JSON
// shapes follow the client's own model classes, field for field.
package pw.prirovik.standin

import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.header
import io.ktor.server.response.respond
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

/** The profile as /user-settings returns it (the client's ProfileSettingsData), held in plain text. */
@Serializable
data class Profile(
    val firstName: String = "", val lastName: String = "", val patronymic: String = "", val about: String = "",
    val email: String = "", val email2: String = "", val phone: String = "", val countryId: Int = 1,
    val lang: String = "en", val social: Boolean = true, val sex: String = "m", val birthdate: String = "",
    val town: String = "", val single: Boolean = true, val username: String = "", val bio: String = "",
    val phonePrivacy: Int = 0, val emailPrivacy: Int = 0, val onlinePrivacy: Int = 0, val callsPrivacy: Int = 0,
    val roomsPrivacy: Int = 0, val splitCode: Boolean = true, val image: String = "",
)

class User(val id: Int, var passwordHash: String, var profile: Profile) {
    /** The user's data key: issued at sign-up, handed to each login sealed under its refKey. */
    val dek: ByteArray = Sodium.randomBytes()
    /** A single-use access code from /email-send-code, accepted once in place of the password. */
    @Volatile var accessCode: String? = null
}

/** A new token and device key from /refresh, waiting for /refresh-confirm. */
class Rotation(val token: String, val ref: ByteArray, val expire: Long)

class Session(val userId: Int, val deviceId: String, @Volatile var token: String, @Volatile var refKey: ByteArray, @Volatile var expire: Long) {
    @Volatile var next: Rotation? = null
    @Volatile var fcmToken = ""
}

@Serializable
data class Report(
    val id: String, val category: String,
    @SerialName("target_id") val targetId: Int,
    @SerialName("target_type") val targetType: Int,
    val description: String, val version: String, val read: Boolean = false,
    @SerialName("created_at") val createdAt: String,
) {
    @Transient var attachments: List<Pair<String, ByteArray>> = emptyList()
}

@Serializable
data class ShortContact(
    val id: String = "", val userId: Int = 0, val roomId: Int = 0, val username: String = "", val name: String = "",
    val firstName: String = "", val lastName: String = "", val image: String = "", val level: Int = 0, val note: String = "",
)

@Serializable
data class Attachment(
    val id: String, val messageId: String, val category: Short, val mime: String, val width: Int, val height: Int,
    val duration: Int, val size: Int, val sortOrder: Short, val caption: String, val ogName: String, val name: String, val dir: String,
)

@Serializable
data class Reaction(val userId: Int, val emoji: String)

/** A message as the client's NetworkMessage reads it; contents and keys stay opaque here. */
@Serializable
data class Message(
    val id: String, val senderId: Int, val receiverId: Int, val roomId: Int,
    val replyTo: String? = null, val forward: String? = null,
    val createdAt: Instant, val updatedAt: Instant, val status: Int,
    val multimedia: Boolean, val post: Boolean, val senderSee: Boolean, val receiverSee: Boolean,
    val epoch: Int = 1, val msgDEK: String = "", val content: String = "", val ogMsgDEK: String = "", val ogContent: String = "",
    val editedAt: Instant? = null, val shortContact: ShortContact? = null,
    val attachments: List<Attachment>? = null, val reactions: List<Reaction>? = null, val usersRead: List<Int>? = null,
)

@Serializable
data class Pin(val id: String, val messageId: String, val userId: Int, val roomId: Int, val global: Boolean = false, val pinnedAt: Instant)

class State(val tokenLifetimeSeconds: Long, val updateVersion: String?) {
    private var lastUserId = 0
    val users = ConcurrentHashMap<Int, User>()
    val sessions = CopyOnWriteArrayList<Session>()
    val reports = ConcurrentHashMap<Int, CopyOnWriteArrayList<Report>>()
    /** Files under /static/uploads/, by their path below it. */
    val uploads = ConcurrentHashMap<String, ByteArray>()
    val messages = ConcurrentHashMap<String, Message>()
    val pins = CopyOnWriteArrayList<Pin>()
    /** roomId → (userId → MemberLevel code). */
    val roomMembers = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Int>>()
    val devices = Devices()
    /** What the chat and room routes keep (ChatRoutes.kt). */
    internal val chat by lazy { ChatStore(this) }

    fun newUserId(): Int = synchronized(this) { ++lastUserId }

    /** Login takes an email, a username or a phone. */
    fun userByLogin(login: String): User? = login.trim().takeIf { it.isNotEmpty() }?.let { l ->
        users.values.firstOrNull {
            it.profile.email.equals(l, true) || it.profile.username.equals(l, true) || it.profile.phone == l
        }
    }

    fun newSession(user: User, deviceId: String, refKey: ByteArray): Session {
        sessions.removeIf { it.userId == user.id && it.deviceId == deviceId }
        return Session(user.id, deviceId, newToken(), refKey, expiry()).also { sessions.add(it) }
    }

    fun newToken(): String = Sodium.b64(Sodium.randomBytes())

    fun expiry(): Long = now().epochSeconds + tokenLifetimeSeconds

    fun shortContact(user: User, level: Int = 0): ShortContact = user.profile.let {
        ShortContact("u_${user.id}", user.id, 0, it.username, "${it.firstName} ${it.lastName}".trim(), it.firstName, it.lastName, it.image, level)
    }
}

fun now(): Instant = Clock.System.now()

/** The token of a call: `Authorization: Bearer <t>` or the bare `Authorization: <t>` some client calls send. */
fun ApplicationCall.token(): String? =
    request.headers[HttpHeaders.Authorization]?.trim()?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

/** The live session of the caller, or null after answering 401 (with the challenge the client's bearer auth refreshes on). */
suspend fun ApplicationCall.session(state: State): Session? {
    val token = token()
    val session = token?.let { t -> state.sessions.firstOrNull { it.token == t } }
    if (session != null && session.expire > now().epochSeconds) return session
    response.header(HttpHeaders.WWWAuthenticate, "Bearer")
    respond(HttpStatusCode.Unauthorized)
    return null
}

suspend fun ApplicationCall.user(state: State): User? = session(state)?.let { state.users[it.userId] }
