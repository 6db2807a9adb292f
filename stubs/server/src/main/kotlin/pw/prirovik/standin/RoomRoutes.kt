// Stand-in for the messenger's own server, which can't be had: rooms (groups and channels) with
// their members' levels (the client's MemberLevel codes: 1 asked to join, 2 invited, 3 blocked the
// room, 4 banned, 5 silenced, 6 member, 8 moderator, 9 owner), invites, join requests and member
// actions, and each user's notes, mutes, blocks and cleared histories, as the client's
// ChatRepository calls them (wire contract at the top of ChatRepository.kt). Every change is relayed
// to each connected device of the users it concerns, under the types the client's WsMessageCollector
// reads. A room's key (epoch 1) is made here once and handed to each member (level 5 and up) sealed
// under that member's data key (Contact.wrappedDEKs), as direct chats get theirs.
package pw.prirovik.standin

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receive
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable private data class NoteRequest(val id: Int, val type: String, val note: String)
@Serializable private data class NotificationsUpdated(val id: Int, val type: String, val alarms: Boolean)
@Serializable private data class RoomActionRequest(val roomId: Int, val userIds: List<Int>, val action: String)
@Serializable private data class RoomUsersRequest(val roomId: Int, val userIds: List<Int>)
@Serializable private data class MembershipRequest(val roomId: Int, val action: String, val userIds: List<Int> = emptyList())
@Serializable private data class MembershipUpdate(val roomId: Int, val relation: Int)

/** A group or a channel; [type] is the client's RoomType code (1/2 private/public group, 3/4 private/public channel). */
internal class Room(val id: Int, @Volatile var name: String, @Volatile var type: Int) {
    @Volatile var username = ""
    @Volatile var about = ""
    @Volatile var image = ""
    @Volatile var emojiList = ""
    val key: ByteArray = Sodium.randomBytes()
    val channel get() = type >= 3
    val public get() = type == 2 || type == 4
}

/** The room as [me] sees it: relation is my level, and the key comes to those who may read it. */
internal fun ChatStore.roomContact(me: Int, room: Room): Contact {
    val level = level(room.id, me)
    val visible = state.messages.values.filter(chatOf(me, 0, room.id)::sees)
    val last = visible.maxByOrNull { it.createdAt }
    return Contact(
        id = "r_${room.id}", userId = 0, roomId = room.id, name = room.name, username = room.username, about = room.about,
        image = room.image, note = notes["$me:r_${room.id}"].orEmpty(), senderId = last?.senderId ?: 0, messageId = last?.id,
        content = last?.content.orEmpty(), msgDEK = last?.msgDEK.orEmpty(), category = last.category(), time = last?.createdAt ?: Instant.fromEpochSeconds(0),
        status = last?.status ?: 0, unread = visible.count { it.senderId != me && me !in it.usersRead.orEmpty() },
        relation = level.toShort(), alarms = "$me:r_${room.id}" !in muted, online = false, rooms = room.channel,
        social = room.public, presence = 0, lastOnline = Instant.fromEpochSeconds(0), emojiList = room.emojiList,
        wrappedDEKs = if (!mayRead(room.id, me)) emptyMap() else mapOf(1 to Sodium.b64(Sodium.seal(state.users.getValue(me).dek, room.key))),
    )
}

/** A change of [userId]'s level: the whole room when the key comes or goes, else the new level; gone when 0. */
private suspend fun ChatStore.relayLevel(userId: Int, room: Room, old: Int, new: Int) = when {
    new == 0 -> deliver(setOf(userId), "contact-removed", json.encodeToString(IdAndTypeRequest(room.id, "room")))
    (old >= 5) != (new >= 5) -> deliver(setOf(userId), "append-contact", json.encodeToString(roomContact(userId, room)))
    else -> deliver(setOf(userId), "membership-updated", json.encodeToString(MembershipUpdate(room.id, new)))
}

private fun setLevel(levels: MutableMap<Int, Int>, userId: Int, level: Int) {
    if (level == 0) levels.remove(userId) else levels[userId] = level
}

/** The level a room action gives a member at [old]; null for an unknown action. */
private fun levelAfter(action: String, old: Int): Int? = when (action) {
    "promote" -> when (old) { 5, 6 -> 8; 8 -> 9; else -> old }
    "demote" -> when (old) { 9 -> 8; 8 -> 6; else -> old }
    "accept" -> if (old == 1) 6 else old
    "silence" -> if (old in 6..8) 5 else old
    "unsilence" -> if (old == 5) 6 else old
    "remove" -> 0
    "block" -> 4
    else -> null
}

private suspend fun ApplicationCall.form(): Pair<Map<String, String>, ByteArray?> {
    val form = mutableMapOf<String, String>()
    var image: ByteArray? = null
    receiveMultipart().forEachPart { part ->
        when (part) {
            is PartData.FormItem -> form[part.name ?: ""] = part.value
            is PartData.FileItem -> if (part.name == "image") image = part.provider().toByteArray()
            else -> {}
        }
        part.dispose()
    }
    return form to image
}

/** Stores a room's picture beside the profile pictures, where the client loads it from. */
private fun ChatStore.saveImage(room: Room, bytes: ByteArray) {
    if (room.image.isNotEmpty()) listOf("profiles/", "profiles/small/").forEach { state.uploads.remove(it + room.image) }
    room.image = "r${room.id}_${Sodium.b64(Sodium.randomBytes(9))}.jpg"
    state.uploads["profiles/${room.image}"] = bytes
    state.uploads["profiles/small/${room.image}"] = thumbnail(bytes)
}

fun Route.roomRoutes(state: State) {
    val store = state.chat
    val lastRoomId = AtomicInteger()
    fun chatId(id: Int, type: String) = if (type == "room") "r_$id" else "u_$id"

    post("/save-note") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<NoteRequest>()
        store.notes["$me:${chatId(req.id, req.type)}"] = req.note
        store.deliver(setOf(me), "note-updated", json.encodeToString(req))
        call.respond(HttpStatusCode.OK)
    }

    post("/set-notifications") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<NotificationsUpdated>()
        val key = "$me:${chatId(req.id, req.type)}"
        if (req.alarms) store.muted.remove(key) else store.muted.add(key)
        store.deliver(setOf(me), "notifications-updated", json.encodeToString(req))
        call.respond(HttpStatusCode.OK)
    }

    // A blocked user's messages are refused (ChatRoutes' relation 3/4); a blocked room stops reaching me.
    post("/block-contact") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<IdAndTypeRequest>()
        if (req.type == "room") {
            val levels = state.roomMembers[req.id]?.takeIf { it.containsKey(me) } ?: return@post call.respond(HttpStatusCode.NotFound)
            levels[me] = 3
        } else {
            if (req.id == me || state.users[req.id] == null) return@post call.respond(HttpStatusCode.NotFound)
            store.setOf(store.blocked, me) += req.id
            store.deliver(setOf(req.id), "contact-blocked", json.encodeToString(IdAndTypeRequest(me, "user")))
        }
        store.deliver(setOf(me), "contact-blocked", json.encodeToString(req))
        call.respond(HttpStatusCode.OK)
    }

    // For me only: a direct chat's messages go as deleted for me, a room's history from now back.
    post("/clear-history") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<IdAndTypeRequest>()
        if (req.type == "room") store.clearedBefore["$me:r_${req.id}"] = now()
        else state.messages.values.filter { store.chatOf(me, req.id).has(it) }.forEach {
            state.messages[it.id] = (if (it.senderId == me) it.copy(senderSee = false) else it.copy(receiverSee = false)).copy(updatedAt = now())
        }
        store.deliver(setOf(me), "messages-cleared", json.encodeToString(req))
        call.respond(HttpStatusCode.OK)
    }

    post("/create-room") {
        val me = call.session(state)?.userId ?: return@post
        val (form, image) = call.form()
        val name = form["name"]?.trim().orEmpty()
        if (name.isEmpty()) return@post call.respond(HttpStatusCode.BadRequest)
        val room = Room(lastRoomId.incrementAndGet(), name, if (form["type"] == "channel") 3 else 1)
        image?.let { store.saveImage(room, it) }
        state.roomMembers[room.id] = ConcurrentHashMap(mapOf(me to 9))
        store.rooms[room.id] = room
        store.deliver(setOf(me), "append-contact", json.encodeToString(store.roomContact(me, room)))
        call.respond(store.roomContact(me, room))
    }

    post("/update-room") {
        val me = call.session(state)?.userId ?: return@post
        val (form, image) = call.form()
        val room = form["roomId"]?.toIntOrNull()?.let { store.rooms[it] } ?: return@post call.respond(HttpStatusCode.NotFound)
        if (store.level(room.id, me) < 9) return@post call.respond(HttpStatusCode.Forbidden)
        val username = form["username"]?.trim() ?: room.username
        val taken = username.isNotEmpty() && (store.rooms.values.any { it.id != room.id && it.username.equals(username, true) } ||
            state.users.values.any { it.profile.username.equals(username, true) })
        if (taken) return@post call.respond(HttpStatusCode.Conflict)
        room.name = form["name"]?.trim()?.takeIf { it.isNotEmpty() } ?: room.name
        room.username = username
        room.about = form["about"] ?: room.about
        room.type = form["status"]?.toIntOrNull()?.takeIf { it in 1..4 } ?: room.type
        room.emojiList = form["emojiList"] ?: room.emojiList
        image?.let { store.saveImage(room, it) }
        state.roomMembers[room.id].orEmpty().keys.forEach {
            store.deliver(setOf(it), "append-contact", json.encodeToString(store.roomContact(it, room)))
        }
        call.respond(store.roomContact(me, room))
    }

    post("/delete-room") {
        val me = call.session(state)?.userId ?: return@post
        val id = call.receive<IdRequest>().id
        if (store.level(id, me) < 9) return@post call.respond(HttpStatusCode.Forbidden)
        store.rooms.remove(id)
        val everyone = state.roomMembers.remove(id).orEmpty().keys
        state.messages.values.removeIf { it.roomId == id }
        state.pins.removeIf { it.roomId == id }
        store.deliver(everyone, "contact-removed", json.encodeToString(IdAndTypeRequest(id, "room")))
        call.respond(HttpStatusCode.OK)
    }

    get("/get-room-members") {
        val me = call.session(state)?.userId ?: return@get
        val roomId = call.request.queryParameters["room_id"]?.toIntOrNull() ?: 0
        if (store.level(roomId, me) < 5) return@get call.respond(HttpStatusCode.Forbidden)
        call.respond(state.roomMembers[roomId].orEmpty().mapNotNull { (id, level) -> state.users[id]?.let { state.shortContact(it, level) } })
    }

    // Moderators act on members ranked below them; the owner on anyone but itself, and alone promotes and demotes.
    post("/room-action") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<RoomActionRequest>()
        val room = store.rooms[req.roomId] ?: return@post call.respond(HttpStatusCode.NotFound)
        val levels = state.roomMembers.getValue(room.id)
        val mine = levels[me] ?: 0
        if (levelAfter(req.action, 0) == null) return@post call.respond(HttpStatusCode.BadRequest)
        if (mine < 8 || (req.action in listOf("promote", "demote") && mine < 9)) return@post call.respond(HttpStatusCode.Forbidden)
        for (id in req.userIds) {
            val old = levels[id] ?: continue
            if (id == me || (mine < 9 && old >= mine)) continue
            val new = levelAfter(req.action, old)!!
            if (new == old) continue
            setLevel(levels, id, new)
            store.relayLevel(id, room, old, new)
        }
        call.respond(HttpStatusCode.OK)
    }

    // Members invite; an invited user who had asked to join becomes a member at once.
    post("/invite-to-room") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<RoomUsersRequest>()
        val room = store.rooms[req.roomId] ?: return@post call.respond(HttpStatusCode.NotFound)
        if (store.level(room.id, me) < 6) return@post call.respond(HttpStatusCode.Forbidden)
        val levels = state.roomMembers.getValue(room.id)
        for (id in req.userIds.filter { state.users.containsKey(it) }) {
            val old = levels[id] ?: 0
            val new = when (old) { 0 -> 2; 1 -> 6; else -> continue }
            levels[id] = new
            if (old == 0) store.deliver(setOf(id), "append-contact", json.encodeToString(store.roomContact(id, room)))
            else store.relayLevel(id, room, old, new)
        }
        call.respond(HttpStatusCode.OK)
    }

    // The caller's own membership: ask to join (an invitation is taken at once), take an invitation, or withdraw/decline.
    post("/update-membership") {
        val me = call.session(state)?.userId ?: return@post
        val req = call.receive<MembershipRequest>()
        val room = store.rooms[req.roomId] ?: return@post call.respond(HttpStatusCode.NotFound)
        val levels = state.roomMembers.getOrPut(room.id) { ConcurrentHashMap() }
        val old = levels[me] ?: 0
        val new = when (req.action) {
            "request-join" -> when (old) { 0 -> 1; 2 -> 6; else -> null }
            "accept-join" -> if (old == 2) 6 else null
            "reject-join" -> if (old == 1 || old == 2) 0 else null
            else -> null
        } ?: return@post call.respond(HttpStatusCode.Conflict)
        setLevel(levels, me, new)
        if (new >= 5) store.relayLevel(me, room, old, new)
        else store.deliver(setOf(me), "membership-updated", json.encodeToString(MembershipUpdate(room.id, new)))
        call.respond(MembershipUpdate(room.id, new))
    }
}
