// Stand-in for the messenger's own server, which can't be had: contacts, sending and changing
// messages, attachments, reactions, pins, read marks, presence and user search, as the client's
// ChatRepository calls them (its wire contract is written at the top of ChatRepository.kt).
// Every change is stored here and relayed over the WebSocket to each connected device of the users
// it concerns. Contents and message keys stay opaque; a conversation's key is made here once and
// handed to each side sealed under that user's data key (Contact.wrappedDEKs, epoch 1).
package pw.prirovik.standin

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.request.receiveChannel
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal data class Contact(
    val id: String, val userId: Int, val roomId: Int, val botId: Int = 0, val name: String, val username: String,
    val about: String = "", val image: String, val note: String, val senderId: Int, val messageId: String?,
    val content: String, val msgDEK: String, val category: Short = 0, val time: Instant, val status: Int, val unread: Int,
    val relation: Short, val phone: String = "", val email: String = "", val alarms: Boolean, val online: Boolean,
    val calls: Boolean = true, val rooms: Boolean = true, val social: Boolean = true, val presence: Short, val lastOnline: Instant,
    val emojiList: String = "", val wrappedDEKs: Map<Int, String>, val draft: String = "",
)

@Serializable internal data class IdRequest(val id: Int)
@Serializable internal data class IdAndTypeRequest(val id: Int, val type: String)
@Serializable private data class DeleteMessagesRequest(val messageIds: List<String>, val deleteForAll: Boolean)
@Serializable private data class ReactionRequest(val messageId: String, val emoji: String, val userId: Int? = null)
@Serializable private data class MessageIdRequest(val messageId: String)
@Serializable private data class PinMessageRequest(val messageId: String, val pinForBoth: Boolean, val global: Boolean)
@Serializable private data class UnpinBc(val messageId: String, val roomId: Int)
@Serializable private data class UpdateToReadRequest(val messageIds: List<String>, val type: String, val id: Int)
@Serializable private data class CategoryCount(val category: Short, val count: Int)
@Serializable private data class MessagesWindow(val messages: List<Message>, val roomContacts: List<ShortContact>)
@Serializable internal data class UploadItem(
    val id: String, val fileName: String, val chatName: String, val size: Int, val date: Instant, val category: Short,
    val dir: String, val internalName: String,
)
@Serializable private data class MyUploads(val items: List<UploadItem>, val diskLimit: Int, val diskUsed: Int)
@Serializable private data class DeleteUploadsRequest(val attachmentIds: List<String>)
@Serializable private data class Presence(val id: Int, val status: Short, val ts: Instant)
@Serializable private data class Heartbeat(val status: Short)
@Serializable private data class SubscribeData(val userIDs: List<Int>)
@Serializable private data class SearchData(val query: String)

/** Per-user quota of stored attachment bytes, in KB as /my-uploads reports it. */
private const val DISK_LIMIT_KB = 200 * 1024

/** What the chat and room routes keep beside [State]: relations, conversation keys, notes, mutes, presence, uploads, rooms. */
internal class ChatStore(val state: State) {
    /** userId -> the users it has a chat with. */
    val contacts = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** blocker -> blocked users. */
    val blocked = ConcurrentHashMap<Int, MutableSet<Int>>()
    val convKeys = ConcurrentHashMap<String, ByteArray>()
    val presence = ConcurrentHashMap<Int, Short>()
    val lastOnline = ConcurrentHashMap<Int, Instant>()
    /** watched user -> watchers. */
    val watchers = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** owner -> uploaded files (the full files, not their small copies). */
    val uploadsOf = ConcurrentHashMap<Int, MutableList<UploadItem>>()
    /** "<userId>:<chat id>" (u_N / r_N) -> that user's note on the chat; the muted chats; room history cleared before. */
    val notes = ConcurrentHashMap<String, String>()
    val muted: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val clearedBefore = ConcurrentHashMap<String, Instant>()
    val rooms = ConcurrentHashMap<Int, Room>()

    fun setOf(map: ConcurrentHashMap<Int, MutableSet<Int>>, id: Int): MutableSet<Int> = map.getOrPut(id) { ConcurrentHashMap.newKeySet() }

    fun convKey(a: Int, b: Int): ByteArray = convKeys.getOrPut("u_${minOf(a, b)}_${maxOf(a, b)}") { Sodium.randomBytes() }

    fun relation(me: Int, other: Int): Short = when {
        other in setOf(blocked, me) -> 3
        me in setOf(blocked, other) -> 4
        other in setOf(contacts, me) || other == me -> 2
        else -> 0
    }

    /** A room's members proper: silenced and up (MemberLevel 5+); they hold its key. */
    fun members(roomId: Int): Set<Int> = state.roomMembers[roomId].orEmpty().filterValues { it >= 5 }.keys

    fun level(roomId: Int, userId: Int): Int = state.roomMembers[roomId]?.get(userId) ?: 0

    /** A room's content is for its members (silenced and up), and a public room's for anyone it has not banned. */
    fun mayRead(roomId: Int, userId: Int): Boolean =
        level(roomId, userId) >= 5 || (rooms[roomId]?.public == true && level(roomId, userId) != 4)

    fun participants(m: Message): Set<Int> =
        if (m.roomId > 0) members(m.roomId) else setOf(m.senderId, m.receiverId)

    /** [me]'s chat with [other], or in the room [roomId]: what they may read of it since they last cleared it. */
    fun chatOf(me: Int, other: Int, roomId: Int = 0) =
        Chat(me, roomId, other, roomId <= 0 || mayRead(roomId, me), if (roomId > 0) clearedBefore["$me:r_$roomId"] else null)

    fun contactFor(me: Int, other: User): Contact {
        val visible = state.messages.values.filter(chatOf(me, other.id)::sees)
        val last = visible.maxByOrNull { it.createdAt }
        val status = presence[other.id] ?: 3
        val p = other.profile
        return Contact(
            id = "u_${other.id}", userId = other.id, roomId = 0, name = "${p.firstName} ${p.lastName}".trim(), username = p.username,
            about = p.about, image = p.image, note = notes["$me:u_${other.id}"].orEmpty(), senderId = last?.senderId ?: 0, messageId = last?.id,
            content = last?.content.orEmpty(), msgDEK = last?.msgDEK.orEmpty(), category = last.category(),
            time = last?.createdAt ?: Instant.fromEpochSeconds(0), status = last?.status ?: 0, unread = visible.count { it.senderId != me && it.status != 2 },
            relation = relation(me, other.id), alarms = "$me:u_${other.id}" !in muted, online = status == 1.toShort(), presence = status,
            lastOnline = lastOnline[other.id] ?: Instant.fromEpochSeconds(0),
            wrappedDEKs = mapOf(1 to Sodium.b64(Sodium.seal(state.users.getValue(me).dek, convKey(me, other.id)))),
        )
    }

    suspend fun deliver(userIds: Collection<Int>, type: String, data: String) = state.devices.deliver(userIds, type, data)

    /** A new chat between two users: each gets the other as a contact, on every device. */
    suspend fun relate(a: Int, b: Int) {
        if (!(setOf(contacts, a).add(b) or setOf(contacts, b).add(a))) return
        state.users[b]?.let { deliver(listOf(a), "append-contact", json.encodeToString(contactFor(a, it))) }
        state.users[a]?.let { deliver(listOf(b), "append-contact", json.encodeToString(contactFor(b, it))) }
    }

    suspend fun setPresence(userId: Int, status: Short) {
        if (presence.put(userId, status) == status) return
        val ts = now().also { lastOnline[userId] = it }
        deliver(setOf(watchers, userId), "presence", json.encodeToString(Presence(userId, status, ts)))
    }
}

/** A chat's preview category: its last message's first attachment's, else text (0). */
internal fun Message?.category(): Short = this?.attachments?.minByOrNull { it.sortOrder }?.category ?: 0

internal fun Message.hiddenFor(me: Int) = (!senderSee && !receiverSee) || (senderId == me && !senderSee) || (receiverId == me && !receiverSee)

private fun categoryDir(code: Short) = listOf("text", "images", "documents", "archives", "audio", "video").getOrElse(code.toInt()) { "text" }

/** The caller's visible message by id, or null after answering 404. */
private suspend fun ApplicationCall.message(store: ChatStore, me: Int, id: String): Message? =
    store.state.messages[id]?.takeIf { me in store.participants(it) && !it.hiddenFor(me) }
        ?: null.also { respond(HttpStatusCode.NotFound) }

fun Route.chatRoutes(state: State) {
    val store = state.chat

    get("/get-contacts") {
        val me = call.session(state)?.userId ?: return@get
        val ids = store.setOf(store.contacts, me) + me
        val rooms = store.rooms.values.filter { store.level(it.id, me) > 0 }
        call.respond(ids.mapNotNull { state.users[it] }.map { store.contactFor(me, it) } + rooms.map { store.roomContact(me, it) })
    }

    get("/get-contact") {
        val me = call.session(state)?.userId ?: return@get
        val q = call.request.queryParameters
        val room = q["room_id"]?.toIntOrNull()?.let { store.rooms[it] }
            ?: q["username"]?.let { n -> store.rooms.values.firstOrNull { n.isNotBlank() && it.username.equals(n, true) } }
        if (room != null) return@get call.respond(store.roomContact(me, room))
        val user = q["user_id"]?.toIntOrNull()?.let { state.users[it] }
            ?: q["username"]?.let { n -> state.users.values.firstOrNull { n.isNotBlank() && it.profile.username.equals(n, true) } }
            ?: return@get call.respond(HttpStatusCode.NotFound)
        call.respond(store.contactFor(me, user))
    }

    post("/send-message") {
        val me = call.session(state)?.userId ?: return@post
        val m = call.receive<Message>()
        if (m.senderId != me || (m.roomId == 0 && state.users[m.receiverId] == null)) return@post call.respond(HttpStatusCode.BadRequest)
        if (m.roomId > 0 && store.level(m.roomId, me) < 6) return@post call.respond(HttpStatusCode.Forbidden)
        if (m.roomId == 0 && store.relation(me, m.receiverId) in listOf<Short>(3, 4)) return@post call.respond(HttpStatusCode.Forbidden)
        if (state.messages[m.id]?.let { it.senderId != me } == true) return@post call.respond(HttpStatusCode.Conflict)
        // The quoted or forwarded message's author travels with the message.
        val authorId = (m.forward ?: m.replyTo)?.let { state.messages[it]?.senderId }
        val t = now()
        val stored = m.copy(
            createdAt = t, updatedAt = t, status = 1, senderSee = true, receiverSee = true, reactions = null, usersRead = null,
            shortContact = authorId?.let { state.users[it] }?.let { state.shortContact(it) },
        )
        // A new contact arrives before the message, which then counts once in its unread figure.
        if (m.roomId == 0) store.relate(me, m.receiverId)
        state.messages[stored.id] = stored
        store.deliver(store.participants(stored), "message", json.encodeToString(stored))
        call.respond(stored)
    }

    post("/upload-attachment") {
        val me = call.session(state)?.userId ?: return@post
        val q = call.request.queryParameters
        val messageId = q["message_id"].orEmpty()
        val id = q["id"].orEmpty()
        val ogName = q["og_name"].orEmpty()
        val category = q["category"]?.toShortOrNull() ?: 0
        if (messageId.isBlank() || id.isBlank()) return@post call.respond(HttpStatusCode.BadRequest)
        val name = "${id}_" + ogName.replace(Regex("[^A-Za-z0-9._-]"), "_").ifBlank { "file" }
        val small = q["small"] == "true"
        val bytes = call.receiveChannel().toByteArray()
        val mine = store.uploadsOf.getOrPut(me) { java.util.concurrent.CopyOnWriteArrayList() }
        if (!small && (mine.sumOf { it.size.toLong() } + bytes.size) / 1024 > DISK_LIMIT_KB) {
            return@post call.respond(HttpStatusCode.PayloadTooLarge)
        }
        state.uploads["${categoryDir(category)}/$messageId/${if (small) "small/" else ""}$name"] = bytes
        if (!small) mine += UploadItem("${messageId}_$id", ogName, "", bytes.size, now(), category, messageId, name)
        call.respond(Attachment(
            id, messageId, category, q["mime"].orEmpty(), q["width"]?.toIntOrNull() ?: 0, q["height"]?.toIntOrNull() ?: 0,
            q["duration"]?.toIntOrNull() ?: 0, bytes.size, q["sort_order"]?.toShortOrNull() ?: 0, "", ogName, name, messageId,
        ))
    }

    post("/edit-message") {
        val me = call.session(state)?.userId ?: return@post
        val edit = call.receive<Message>()
        val m = call.message(store, me, edit.id) ?: return@post
        if (m.senderId != me) return@post call.respond(HttpStatusCode.Forbidden)
        val t = now()
        val stored = m.copy(content = edit.content, editedAt = t, updatedAt = t)
        state.messages[m.id] = stored
        store.deliver(store.participants(stored), "message", json.encodeToString(stored))
        call.respond(HttpStatusCode.OK)
    }

    post("/delete-messages") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<DeleteMessagesRequest>()
        val touched = mutableSetOf<Int>(me)
        for (id in req.messageIds) {
            val m = state.messages[id]?.takeIf { me in store.participants(it) } ?: continue
            val forAll = req.deleteForAll && (m.senderId == me || (state.roomMembers[m.roomId]?.get(me) ?: 0) >= 8)
            state.messages[id] = when {
                forAll -> m.copy(senderSee = false, receiverSee = false).also { touched += store.participants(m) }
                m.senderId == me -> m.copy(senderSee = false)
                else -> m.copy(receiverSee = false)
            }.copy(updatedAt = now())
        }
        store.deliver(touched, "messages-deleted", json.encodeToString(req))
        call.respond(HttpStatusCode.OK)
    }

    suspend fun react(call: ApplicationCall, messageId: String, emoji: String?) {
        val me = call.session(state)?.userId ?: return
        val m = call.message(store, me, messageId) ?: return
        val others = m.reactions.orEmpty().filter { it.userId != me }
        state.messages[m.id] = m.copy(reactions = if (emoji == null) others else others + Reaction(me, emoji), updatedAt = now())
        store.deliver(store.participants(m), if (emoji == null) "removed-reaction" else "reaction",
            json.encodeToString(ReactionRequest(m.id, emoji.orEmpty(), me)))
        call.respond(HttpStatusCode.OK)
    }
    post("/react") { call.receive<ReactionRequest>().let { react(call, it.messageId, it.emoji) } }
    post("/remove-reaction") { react(call, call.receive<MessageIdRequest>().messageId, null) }

    post("/pin-message") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<PinMessageRequest>()
        val m = call.message(store, me, req.messageId) ?: return@post
        val pin = Pin(UUID.randomUUID().toString(), m.id, me, m.roomId, req.pinForBoth || req.global, now())
        state.pins.removeIf { it.messageId == m.id && it.userId == me }
        state.pins += pin
        store.deliver(if (pin.global) store.participants(m) else setOf(me), "message-pinned", json.encodeToString(pin))
        call.respond(pin)
    }

    post("/unpin-message") {
        val me = call.session(state)?.userId ?: return@post
        val m = call.message(store, me, call.receive<MessageIdRequest>().messageId) ?: return@post
        val removed = state.pins.filter { it.messageId == m.id && (it.global || it.userId == me) }
        state.pins.removeAll(removed.toSet())
        store.deliver(if (removed.any { it.global }) store.participants(m) else setOf(me), "message-unpinned",
            json.encodeToString(UnpinBc(m.id, m.roomId)))
        call.respond(HttpStatusCode.OK)
    }

    post("/mark-read") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<UpdateToReadRequest>()
        val chat = if (req.type == "room") Chat(me, req.id, 0) else Chat(me, 0, req.id)
        val read = state.messages.values.filter {
            chat.has(it) && it.senderId != me && (req.messageIds.isEmpty() || it.id in req.messageIds)
        }
        read.forEach { state.messages[it.id] = it.copy(status = 2, usersRead = (it.usersRead.orEmpty() + me).distinct()) }
        read.groupBy { it.senderId }.forEach { (sender, msgs) ->
            val receipt = UpdateToReadRequest(msgs.map { it.id }, req.type, if (req.type == "room") req.id else me)
            store.deliver(setOf(sender, me), "messages-got-read", json.encodeToString(receipt))
        }
        call.respond(HttpStatusCode.OK)
    }

    get("/get-message-window") {
        val chat = call.chat(state) ?: return@get
        val q = call.request.queryParameters
        val limit = (q["limit"]?.toIntOrNull() ?: 50).coerceIn(2, 1000)
        val list = state.messages.values.filter(chat::sees).sortedBy { it.createdAt }
        val at = list.indexOfFirst { it.id == q["message_id"] }
        if (at < 0) return@get call.respond(HttpStatusCode.NotFound)
        val page = list.subList(maxOf(0, at - limit / 2), minOf(list.size, at + limit / 2 + 1))
        call.respond(MessagesWindow(page, state.roomContacts(chat, page)))
    }

    get("/get-media-counts") {
        val chat = call.chat(state) ?: return@get
        val counts = state.messages.values.filter(chat::sees)
            .flatMap { it.attachments.orEmpty() }.groupingBy { it.category }.eachCount()
        call.respond(counts.map { CategoryCount(it.key, it.value) })
    }

    post("/unblock-user") {
        val me = call.session(state)?.userId ?: return@post
        val id = call.receive<IdRequest>().id
        store.setOf(store.blocked, me).remove(id)
        store.deliver(setOf(id), "contact-blocked", json.encodeToString(IdAndTypeRequest(me, "user")))
        call.respond(HttpStatusCode.OK)
    }

    post("/remove-contact") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<IdAndTypeRequest>()
        if (req.type == "room") state.roomMembers[req.id]?.remove(me) else store.setOf(store.contacts, me).remove(req.id)
        store.deliver(setOf(me), "contact-removed", json.encodeToString(req))
        call.respond(HttpStatusCode.OK)
    }

    get("/my-uploads") {
        val me = call.session(state)?.userId ?: return@get
        // Each upload names its chat as this user sees it, once its message is stored: the room, or the other user.
        val mine = store.uploadsOf[me].orEmpty().map { item ->
            val name = state.messages[item.dir]?.let { m ->
                if (m.roomId > 0) store.rooms[m.roomId]?.name else state.users[m.receiverId]?.let { store.contactFor(me, it).name }
            }
            item.copy(chatName = name.orEmpty())
        }
        call.respond(MyUploads(mine, DISK_LIMIT_KB, (mine.sumOf { it.size.toLong() } / 1024).toInt()))
    }

    post("/delete-uploads") {
        val me = call.session(state)?.userId ?: return@post
        val ids = call.receive<DeleteUploadsRequest>().attachmentIds.toSet()
        val mine = store.uploadsOf[me] ?: return@post call.respond(HttpStatusCode.OK)
        mine.filter { it.id in ids }.forEach { item ->
            state.uploads.keys.removeIf { it.endsWith("/${item.dir}/${item.internalName}") || it.endsWith("/${item.dir}/small/${item.internalName}") }
            mine.remove(item)
        }
        call.respond(HttpStatusCode.OK)
    }

    state.devices.handlers["heartbeat"] = { from, data ->
        store.setPresence(from.userId, json.decodeFromString<Heartbeat>(data).status)
    }
    state.devices.handlers["subscribe-presence"] = { from, data ->
        json.decodeFromString<SubscribeData>(data).userIDs.forEach { id ->
            store.setOf(store.watchers, id) += from.userId
            val status = if (state.devices.of(id).isEmpty()) 3 else store.presence[id] ?: 1
            from.send("presence", json.encodeToString(Presence(id, status, store.lastOnline[id] ?: now())))
        }
    }
    state.devices.handlers["search"] = { from, data ->
        val q = json.decodeFromString<SearchData>(data).query.trim()
        val found = state.users.values.filter {
            it.id != from.userId && q.length >= 3 && listOf(it.profile.username, it.profile.firstName, it.profile.lastName)
                .any { f -> f.contains(q, ignoreCase = true) }
        }.take(50).map { state.shortContact(it) } + store.rooms.values.filter {
            it.public && q.length >= 3 && (it.name.contains(q, ignoreCase = true) || it.username.contains(q, ignoreCase = true))
        }.take(50).map { ShortContact("r_${it.id}", 0, it.id, it.username, it.name, it.name, image = it.image) }
        from.send("search-results", json.encodeToString(found))
    }
}
