// Stand-in for the messenger's own server, which can't be had: a chat's stored messages and pins,
// read by the client's fetchMessages and PinSyncAction. Messages reach the store through the chat
// routes (added with the client's ChatRepository); contents and keys stay opaque here.
package pw.prirovik.standin

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
private data class MessagesResponse(val messages: List<Message>, val roomContacts: List<ShortContact>)

/**
 * A chat as the client names it in a query: `room_id` for a room, else `user_id` for a one-to-one chat;
 * nothing of a room [me] may not read, nor of what they cleared of it before [clearedBefore].
 */
class Chat(val me: Int, val roomId: Int, val userId: Int, private val readable: Boolean = true, private val clearedBefore: Instant? = null) {
    fun has(m: Message): Boolean = (clearedBefore == null || m.createdAt > clearedBefore) && if (roomId > 0) readable && m.roomId == roomId else
        m.roomId == 0 && ((m.senderId == me && m.receiverId == userId) || (m.senderId == userId && m.receiverId == me))

    /** What [me] is shown of the chat: its messages not deleted for them. */
    fun sees(m: Message): Boolean = has(m) && !m.hiddenFor(me)
}

/** The caller's chat from the query (an unreadable room reads as empty), or null after answering 401/400. */
suspend fun ApplicationCall.chat(state: State): Chat? {
    val me = session(state)?.userId ?: return null
    val q = request.queryParameters
    val roomId = q["room_id"]?.toIntOrNull() ?: 0
    val chat = state.chat.chatOf(me, q["user_id"]?.toIntOrNull() ?: 0, roomId)
    return if (chat.roomId <= 0 && chat.userId <= 0) null.also { respond(HttpStatusCode.BadRequest) } else chat
}

fun Route.messageRoutes(state: State) {
    get("/get-messages") {
        val chat = call.chat(state) ?: return@get
        val q = call.request.queryParameters
        val limit = (q["limit"]?.toIntOrNull() ?: 50).coerceIn(1, 1000)
        val category = q["media_category"]?.toShortOrNull()
        var list = state.messages.values.filter(chat::has)
        if (category != null) list = list.filter { m -> m.attachments.orEmpty().any { it.category == category } }
        else if (q["has_media"] == "true") list = list.filter { !it.attachments.isNullOrEmpty() }
        val before = q["before_id"]?.let { id -> state.messages[id]?.createdAt ?: return@get call.respond(HttpStatusCode.BadRequest) }
        val updatedAfter = q["updated_after"]?.toLongOrNull()
        val page = when {
            before != null -> list.filter { it.createdAt < before }.sortedByDescending { it.createdAt }.take(limit)
            updatedAfter != null -> list.filter { it.updatedAt.toEpochMilliseconds() > updatedAfter }.sortedBy { it.updatedAt }.take(limit)
            else -> list.sortedByDescending { it.createdAt }.take(limit)
        }.map {
            // Gone for this caller: the client learns of it and drops it; the contents are not sent.
            if (it.hiddenFor(chat.me)) it.copy(msgDEK = "", content = "", ogMsgDEK = "", ogContent = "", attachments = null, reactions = null) else it
        }
        call.respond(MessagesResponse(page, state.roomContacts(chat, page)))
    }

    get("/get-pinned-messages") {
        val chat = call.chat(state) ?: return@get
        call.respond(state.pins.filter { p -> (p.global || p.userId == chat.me) && state.messages[p.messageId]?.let(chat::has) == true })
    }
}

/** A room page's senders with their levels, which the client stores beside the page; none for a one-to-one chat. */
internal fun State.roomContacts(chat: Chat, page: List<Message>): List<ShortContact> {
    val members = roomMembers[chat.roomId].orEmpty()
    return if (chat.roomId <= 0) emptyList() else
        page.map { it.senderId }.distinct().mapNotNull { users[it] }.map { shortContact(it, members[it.id] ?: 0) }
}
