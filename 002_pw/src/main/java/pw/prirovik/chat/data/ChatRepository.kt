/*
 * Keeps the local Room store and the server in step for chats, contacts, rooms, reactions, pins,
 * files and call signals. Construction starts three long-lived jobs: routing incoming WebSocket
 * frames to the handle* methods, running offline recovery on each connection-state change, and
 * sweeping the cache. Keys form a chain: the user DEK from secure storage opens each
 * conversation's epoch keys, and an epoch key opens the per-message keys that seal content and
 * files. Sending stores an optimistic row first, then posts it (after uploading its files when it
 * has any); the server's answer replaces that row through saveNetworkMessage, the same path
 * incoming messages take.
 */
package pw.prirovik.chat.data

/*
 * Wire contract (host pool.chatservice.example, bearer client; ids u_<userId>/r_<roomId> stay local):
 *  GET  /get-contacts                                   -> [Contact] (content under msgDEK, wrappedDEKs under the user DEK)
 *  GET  /get-contact?user_id=|room_id=|username=        -> Contact, 404 when none
 *  GET  /get-messages, /get-pinned-messages             (as FetchMessages.kt / PinSyncAction.kt send them)
 *  GET  /get-message-window?room_id=|user_id=&message_id=&limit= -> MessagesResponse around that message
 *  POST /send-message        NetworkMessage (client id, epoch, msgDEK, content, ogMsgDEK, ogContent, attachments)
 *                            -> the stored NetworkMessage, shortContact = author of replyTo/forward; relayed as "message"
 *  POST /upload-attachment?message_id=&id=&category=&mime=&width=&height=&duration=&sort_order=&og_name=[&small=true]
 *                            body: the encrypted stream (Crypto.StreamEncryptor) -> NetworkAttachment; 413 = quota
 *  POST /edit-message        NetworkMessage (id, content, editedAt)          relayed as "message"
 *  POST /delete-messages     DeleteMessagesRequest                            relayed as "messages-deleted"
 *  POST /react               ReactionRequest; POST /remove-reaction RemoveReactionRequest
 *                            relayed as "reaction" / "removed-reaction" (ReactionRequest with userId)
 *  POST /pin-message         PinMessageRequest -> NetworkPinnedMessage       relayed as "message-pinned"
 *  POST /unpin-message       UnpinMessageRequest                              relayed as "message-unpinned" (UnpinBc)
 *  POST /mark-read           UpdateToReadRequest (empty ids = all)            relayed as "messages-got-read"
 *  GET  /get-media-counts?room_id=|user_id=  -> [CategoryCountResponse]
 *  GET  /get-room-members?room_id=           -> [ShortContact]
 *  POST /update-membership   MembershipRequest -> MembershipUpdateResponse    relayed as "membership-updated"
 *  POST /unblock-user        IdRequest; POST /remove-contact IdAndTypeRequest -> 2xx
 *  POST /save-note NoteRequest; POST /set-notifications NotificationsUpdatedData -> 2xx  relayed as "note-updated" / "notifications-updated"
 *  POST /block-contact IdAndTypeRequest -> 2xx  relayed as "contact-blocked" (to both users)
 *  POST /clear-history IdAndTypeRequest -> 2xx  (for the caller only) relayed as "messages-cleared"
 *  POST /create-room  form name, type (group|channel), [image] -> Contact     relayed as "append-contact"
 *  POST /update-room  form roomId, name, username, about, status (RoomType code), emojiList, [image] -> Contact
 *                            relayed as "append-contact" to every member; 409 = username taken
 *  POST /delete-room IdRequest -> 2xx (owner)                                  relayed as "contact-removed"
 *  POST /room-action RoomActionRequest (action: lower-cased MemberBulkAction); POST /invite-to-room RoomUsersRequest
 *                            -> 2xx; each user concerned gets "append-contact" (the key came or went),
 *                            "membership-updated" (a new level) or "contact-removed"
 *  GET  /my-uploads -> MyUploadsResponse;  POST /delete-uploads DeleteUploadsRequest -> 2xx
 *  GET  /turn-credentials -> TurnCredentials
 *  Files: https://<host>/static/uploads/<getCategoryDir>/<dir>/<name> and .../<dir>/small/<name>
 * WebSocket frames are WSMsg {type, data: JSON string}. Client -> server: "heartbeat" {status},
 *  "subscribe-presence" SubscribeData, "search" {query} (answered by "search-results"), and each call
 *  signal under its own type with a CallSignal as data (to every device of targetUserId, or to
 *  targetDeviceId; to one's other devices when addressed to oneself).
 *  Server -> client: the types WsMessageCollector routes, with the data named at each handler below.
 */

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.Serializable
import okio.FileSystem
import okio.Path.Companion.toPath
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallSignal
import pw.prirovik.chat.calls.TurnCredentials
import pw.prirovik.chat.data.fetchMessages as fetchMessagesInto
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.crypto.create32byteB64Key
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.crypto.encodeBase64Url
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.network.appJson
import pw.prirovik.core.network.mediaUploadManager
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.ActiveChatTracker
import pw.prirovik.core.utils.CacheSweeper
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.core.utils.generateUUID
import pw.prirovik.core.utils.getCacheDir
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.getLocalizedStrings

/**
 * Chats, contacts and rooms: the local Room store kept in step with the server over HTTP and the
 * WebSocket. Locally a message holds its text in plain form and its msgDEK/ogMsgDEK wrapped under
 * the conversation's epoch key, as the server sends them; the epoch keys come wrapped under the
 * user DEK ("userdek") in Contact.wrappedDEKs.
 */
class ChatRepository {
    /**
     * SupervisorJob keeps one failing child, such as a failed collector, from cancelling the
     * others on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * These getters ask their provider on every access, so they always use whatever instance the
     * provider holds at call time.
     */
    val client get() = HttpClientProvider.instance
    val messageDao: MessageDao get() = AppDatabaseProvider.instance.messageDao()
    val contactDao: ContactDao get() = AppDatabaseProvider.instance.contactDao()
    /**
     * Lets at most four coroutines hold a permit at the same time.
     */
    internal val thumbnailSemaphore = Semaphore(4)
    /**
     * Keyed by message id: processPendingUpload removes the message's entry when its uploads stop.
     */
    val uploadProgressFlow = MutableStateFlow<Map<String, Float>>(emptyMap())
    val downloadProgressFlow = MutableStateFlow<Map<String, Float>>(emptyMap())
    val connectionState get() = WebSocketManager.connectionState
    /**
     * The one-slot buffer lets tryEmit in upload succeed without suspending. With no collector
     * subscribed, the event is simply lost. While a slow collector still holds one event, a second
     * tryEmit returns false and is dropped.
     */
    private val quotaExceeded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Remote user/room search answers ("search-results"), one list per answer. */
    val searchResults: Flow<List<ShortContact>> =
        SearchResultsContactsFlow(SearchResultsFilterFlow(WebSocketManager.incoming), this)

    init {
        // Each incoming frame goes to a WsMessageCollector bound to this repository, which calls
        // the handle* methods below.
        scope.launch { WebSocketManager.incoming.collect(WsMessageCollector(this@ChatRepository)) }
        val recovery = OfflineQueueRecovery(this)
        // collectLatest cancels a recovery run still in progress when the connection state changes
        // again, so only the newest state is acted on.
        scope.launch { WebSocketManager.connectionState.collectLatest { recovery(it) } }
        scope.launch { CacheSweeper.sweep(messageDao) }
    }

    fun getQuotaExceededEvent(): Flow<Unit> = quotaExceeded

    /**
     * Falls back to "en" when no language preference is stored.
     */
    suspend fun getCurrentStrings(): AppStrings =
        getLocalizedStrings(appPreferences.getString("lang").firstOrNull() ?: "en")

    /**
     * 0 when no user id is stored. contactIdOf then treats every message as sent by someone else.
     */
    private suspend fun myId(): Int = appPreferences.getInt("userID").firstOrNull() ?: 0
    /**
     * A blank stored key counts as none; every method that needs it returns early or fails on
     * null.
     */
    private suspend fun userDek(): String? = getSecureStorage().get("userdek")?.takeIf { it.isNotBlank() }

    /**
     * An unknown category code falls back to TEXT. The directory is the enum name in lower case,
     * used in file URLs.
     */
    fun getCategoryDir(category: Short): String =
        (AttachmentCategory.entries.find { it.code == category } ?: AttachmentCategory.TEXT).name.lowercase()

    // --- Keys ---

    fun decryptConversationKey(contact: Contact, userMasterKey: String, epoch: Int): ByteArray? = try {
        // wrappedDEKs maps epoch to a base64url key wrapped under the user DEK. A missing epoch or
        // undecodable text gives null quietly; a failed decryption is logged and also gives null.
        contact.wrappedDEKs[epoch]?.let { decodeBase64Url(it) }?.let { Crypto.xChaDecrypt(userMasterKey, it) }
    } catch (e: Exception) {
        DevLogger.log("CRYPTO", "Epoch $epoch of ${contact.id}: ${e.message}")
        null
    }

    /** The newest epoch of a conversation and its key, base64url; null without one. */
    private suspend fun latestEpochKey(contact: Contact): Pair<Int, String>? {
        val dek = userDek() ?: return null
        // The newest epoch is the largest key in wrappedDEKs, not the last one inserted.
        val epoch = contact.wrappedDEKs.keys.maxOrNull() ?: return null
        return decryptConversationKey(contact, dek, epoch)?.let { epoch to encodeBase64Url(it) }
    }

    /**
     * Returns the opened key as base64url. Bad base64 throws, so callers outside a try let the
     * exception escape.
     */
    private fun unwrapKey(epochKeyB64: String, wrapped: String): String =
        encodeBase64Url(Crypto.xChaDecrypt(epochKeyB64, decodeBase64Url(wrapped) ?: throw Crypto.CryptoException("Invalid key")))

    private fun wrapKey(epochKeyB64: String, rawKeyB64: String): String =
        encodeBase64Url(Crypto.xChaEncrypt(epochKeyB64, decodeBase64Url(rawKeyB64)!!))

    /**
     * Empty text stays an empty string instead of being encrypted, which matches open() below
     * returning "" for blank data.
     */
    private fun seal(keyB64: String, text: String): String =
        if (text.isEmpty()) "" else encodeBase64Url(Crypto.xChaEncrypt(keyB64, text.encodeToByteArray()))

    /** Opens content and ogContent; ogContent is under ogMsgDEK when the message carries one. */
    fun decryptMessage(rawMsg: NetworkMessage, epochKeyB64: String, strings: AppStrings): Message {
        // Failures turn into placeholder text instead of exceptions, so an undecryptable message
        // is still stored and shown. A bad key gives errorBadKey; bad base64 or a failed
        // decryption gives errorBadContent.
        fun open(wrapped: String, data: String): String {
            if (data.isBlank()) return ""
            val key = try { unwrapKey(epochKeyB64, wrapped) } catch (e: Exception) { return strings.errorBadKey }
            return try {
                Crypto.xChaDecrypt(key, decodeBase64Url(data) ?: return strings.errorBadContent).decodeToString()
            } catch (e: Exception) {
                strings.errorBadContent
            }
        }
        return Message(
            id = rawMsg.id, senderId = rawMsg.senderId, receiverId = rawMsg.receiverId, roomId = rawMsg.roomId,
            replyTo = rawMsg.replyTo, forward = rawMsg.forward, createdAt = rawMsg.createdAt, updatedAt = rawMsg.updatedAt,
            status = rawMsg.status, multimedia = rawMsg.multimedia, post = rawMsg.post, senderSee = rawMsg.senderSee,
            receiverSee = rawMsg.receiverSee, msgDEK = rawMsg.msgDEK, content = open(rawMsg.msgDEK, rawMsg.content),
            ogMsgDEK = rawMsg.ogMsgDEK, editedAt = rawMsg.editedAt,
            ogContent = open(rawMsg.ogMsgDEK.ifBlank { rawMsg.msgDEK }, rawMsg.ogContent), epoch = rawMsg.epoch,
        )
    }

    /** The key the files of a message are encrypted under: a forward's own ogMsgDEK, else its msgDEK. */
    internal fun attachmentKeyOf(forward: String?, msgDEK: String, ogMsgDEK: String): String =
        if (forward != null && ogMsgDEK.isNotBlank()) ogMsgDEK else msgDEK

    /**
     * A room id wins. In a direct chat the id names the other side: with myId 5, a message from 5
     * to 9 and one from 9 to 5 both give "u_9".
     */
    private fun contactIdOf(senderId: Int, receiverId: Int, roomId: Int, myId: Int): String =
        if (roomId > 0) "r_$roomId" else "u_${if (senderId == myId) receiverId else senderId}"

    private fun typeOf(contact: Contact) = if (contact.roomId > 0) "room" else "user"
    private fun idOf(contact: Contact) = if (contact.roomId > 0) contact.roomId else contact.userId

    // --- Contacts ---

    fun getContactsFlow(): Flow<List<Contact>> = contactDao.getAllContacts()
    fun getContactByIdFlow(id: String): Flow<Contact?> = contactDao.getContactByIdFlow(id)

    /** The last-message preview comes under its msgDEK; the newest epoch that opens it is used. */
    private fun withPreview(c: Contact, dek: String?, strings: AppStrings): Contact {
        // The contact does not say which epoch the preview uses, so epochs are tried newest first
        // and the first that opens wins. Any exception, including bad base64 in content, moves on
        // to the next epoch. If none opens, the preview becomes errorDecryptingContent.
        if (c.content.isBlank() || c.msgDEK.isBlank() || dek == null) return c
        for (epoch in c.wrappedDEKs.keys.sortedDescending()) {
            val key = decryptConversationKey(c, dek, epoch)?.let { encodeBase64Url(it) } ?: continue
            try {
                return c.copy(content = Crypto.xChaDecrypt(unwrapKey(key, c.msgDEK), decodeBase64Url(c.content)!!).decodeToString())
            } catch (_: Exception) {
            }
        }
        return c.copy(content = strings.errorDecryptingContent)
    }

    /** Saves server contacts, keeping each one's local draft and note edits. */
    private suspend fun saveContacts(contacts: List<Contact>) {
        val dek = userDek()
        val strings = getCurrentStrings()
        // Only draft is carried over from the local row, and only when it is non-null, so an empty
        // local draft still wins. Every other field, note included, comes from the server copy.
        val local = contactDao.getContactsByIds(contacts.map { it.id }).associateBy { it.id }
        contactDao.insertAll(contacts.map { withPreview(it, dek, strings).copy(draft = local[it.id]?.draft ?: it.draft) })
    }

    suspend fun refreshContacts() {
        try {
            val response = client.get("/get-contacts")
            // A non-2xx status is thrown so that it reaches the same snackbar as a network error.
            // last_sync_ts is written only after the contacts are saved.
            if (!response.status.isSuccess()) throw Exception("get-contacts returned ${response.status.value}")
            saveContacts(response.body<List<Contact>>())
            appPreferences.setLong("last_sync_ts", Clock.System.now().toEpochMilliseconds())
        } catch (e: Exception) {
            SnackbarManager.show(getCurrentStrings().errorFetchingContacts + ": " + (e.message ?: ""))
        }
    }

    /** Run before each chat fetch: the contact's row (keys, relation, preview). */
    suspend fun syncContactInfo(contact: Contact) {
        // When the fetch fails the stored row is left as it is.
        fetchContact { if (contact.roomId > 0) parameter("room_id", contact.roomId) else parameter("user_id", contact.userId) }
            ?.let { saveContacts(listOf(it)) }
    }

    private suspend fun fetchContact(params: io.ktor.client.request.HttpRequestBuilder.() -> Unit): Contact? = try {
        // Any non-2xx status, including 404, yields null just as an exception does.
        val response = client.get("/get-contact", params)
        if (response.status.isSuccess()) response.body<Contact>() else null
    } catch (e: Exception) {
        DevLogger.log("CONTACTS", "get-contact failed: ${e.message}")
        null
    }

    /** The stored contact, else the server's view of that user or room (not stored). */
    suspend fun findContact(sc: ShortContact): Contact? {
        val id = if (sc.roomId > 0) "r_${sc.roomId}" else "u_${sc.userId}"
        contactDao.getContactById(id)?.let { return it }
        // The server copy gets its preview decrypted but is not inserted; sendMessage stores it
        // when the first message goes out.
        return fetchContact { if (sc.roomId > 0) parameter("room_id", sc.roomId) else parameter("user_id", sc.userId) }
            ?.let { withPreview(it, userDek(), getCurrentStrings()) }
    }

    suspend fun resolveContactByUsername(username: String): Contact? =
        fetchContact { parameter("username", username) }?.let { contactDao.getContactById(it.id) ?: it }

    suspend fun searchLocalContacts(query: String): List<ShortContact> =
        contactDao.searchLocalContacts(query).map {
            ShortContact(it.id, it.userId, it.roomId, it.username, it.name, image = it.image, note = it.note)
        }

    /**
     * Nothing is returned; answers arrive later through searchResults.
     */
    fun searchRemote(query: String) = WebSocketManager.send("search", appJson.encodeToString(SearchData(query)))

    fun subscribeToPresence(userIds: List<Int>) =
        WebSocketManager.send("subscribe-presence", appJson.encodeToString(SubscribeData(userIds)))

    fun updateDraftAsync(contactId: String, draft: String) {
        // Fire-and-forget on the repository scope; the caller does not wait for the write.
        scope.launch { contactDao.updateDraft(contactId, draft) }
    }

    private suspend fun post(path: String, body: Any): HttpResponse = client.post(path) { setBody(body) }

    /**
     * False covers both a non-2xx status and an exception; only the exception is logged.
     */
    private suspend fun postOk(path: String, body: Any): Boolean = try {
        post(path, body).status.isSuccess()
    } catch (e: Exception) {
        DevLogger.log("CHAT", "$path failed: ${e.message}")
        false
    }

    /**
     * A full contact refresh follows, since unblocking changes the relation the server reports.
     */
    suspend fun unblockUser(userId: Int): Boolean = postOk("/unblock-user", IdRequest(userId)).also { if (it) refreshContacts() }

    suspend fun removeContact(id: Int, type: String): Boolean = postOk("/remove-contact", IdAndTypeRequest(id, type)).also {
        if (it) contactDao.deleteContact(if (type == "room") "r_$id" else "u_$id")
    }

    suspend fun getRoomMembers(roomId: Int): List<ShortContact> = try {
        // Ids are rewritten to the "u_<userId>" form so these entries match stored contact ids.
        client.get("/get-room-members") { parameter("room_id", roomId) }.body<List<ShortContact>>()
            .map { it.copy(id = "u_${it.userId}") }
    } catch (e: Exception) {
        DevLogger.log("ROOMS", "get-room-members failed: ${e.message}")
        emptyList()
    }

    suspend fun updateRoomMembership(roomId: Int, action: String, userIds: List<Int> = emptyList()): Boolean = try {
        val response = post("/update-membership", MembershipRequest(roomId, action, userIds))
        // The relation is applied only on success, and the status is read twice so the success
        // result is still returned.
        if (response.status.isSuccess()) applyRelation(response.body<MembershipUpdateResponse>())
        response.status.isSuccess()
    } catch (e: Exception) {
        DevLogger.log("ROOMS", "update-membership failed: ${e.message}")
        false
    }

    suspend fun saveNote(id: Int, type: String, note: String): Boolean =
        postOk("/save-note", NoteRequest(id, type, note)).also { if (it) updateContact(chatId(id, type)) { c -> c.copy(note = note) } }

    suspend fun setNotifications(id: Int, type: String, alarms: Boolean): Boolean =
        postOk("/set-notifications", NotificationsUpdatedData(id, type, alarms))
            .also { if (it) updateContact(chatId(id, type)) { c -> c.copy(alarms = alarms) } }

    suspend fun blockContact(id: Int, type: String): Boolean =
        postOk("/block-contact", IdAndTypeRequest(id, type)).also { if (it) refreshContacts() }

    suspend fun clearHistory(id: Int, type: String): Boolean =
        postOk("/clear-history", IdAndTypeRequest(id, type)).also { if (it) dropHistory(id, type) }

    suspend fun deleteRoom(roomId: Int): Boolean =
        postOk("/delete-room", IdRequest(roomId)).also { if (it) contactDao.deleteContact("r_$roomId") }

    suspend fun createRoom(name: String, type: String, imageBytes: ByteArray?): Boolean =
        postRoomForm("/create-room", imageBytes) {
            append("name", name)
            append("type", type)
        }

    suspend fun updateRoom(
        roomId: Int, name: String, username: String, about: String, status: Int, imageBytes: ByteArray?, emojiList: String,
    ): Boolean = postRoomForm("/update-room", imageBytes) {
        append("roomId", roomId.toString())
        append("name", name)
        append("username", username)
        append("about", about)
        append("status", status.toString())
        append("emojiList", emojiList)
    }

    /** A room form with its optional picture; the room the server answers with is stored. */
    private suspend fun postRoomForm(path: String, imageBytes: ByteArray?, fields: FormBuilder.() -> Unit): Boolean = try {
        val response = client.post(path) {
            setBody(MultiPartFormDataContent(formData {
                fields()
                imageBytes?.let {
                    append("image", it, Headers.build {
                        append(HttpHeaders.ContentType, "image/jpeg")
                        append(HttpHeaders.ContentDisposition, "filename=\"room.jpg\"")
                    })
                }
            }))
        }
        if (response.status.isSuccess()) saveContacts(listOf(response.body<Contact>()))
        else if (response.status == HttpStatusCode.Conflict) SnackbarManager.show(getCurrentStrings().settingsErrors("username-exists"))
        response.status.isSuccess()
    } catch (e: Exception) {
        DevLogger.log("ROOMS", "$path failed: ${e.message}")
        false
    }

    suspend fun roomAction(roomId: Int, userIds: List<Int>, action: String): Boolean =
        postOk("/room-action", RoomActionRequest(roomId, userIds, action))

    suspend fun inviteToRoom(roomId: Int, userIds: List<Int>): Boolean =
        postOk("/invite-to-room", RoomUsersRequest(roomId, userIds))

    private fun chatId(id: Int, type: String) = if (type == "room") "r_$id" else "u_$id"

    private suspend fun applyRelation(update: MembershipUpdateResponse) {
        val contact = contactDao.getContactById("r_${update.roomId}")
        // A room not stored yet is fetched through a full refresh instead of being created from
        // the bare relation.
        if (contact == null) refreshContacts() else contactDao.insertAll(listOf(contact.copy(relation = update.relation.toShort())))
    }

    private suspend fun updateContact(id: String, change: (Contact) -> Contact) {
        // A contact that is not stored is left alone; no row is created.
        contactDao.getContactById(id)?.let { contactDao.insertAll(listOf(change(it))) }
    }

    // --- Messages: reading ---

    fun getMessagesFlow(myId: Int, contact: Contact, limit: Int): Flow<List<MessageWithRelations>> =
        if (contact.roomId > 0) messageDao.getMessagesForRoom(contact.roomId, limit)
        else messageDao.getMessagesForUser(myId, contact.userId, limit)

    fun observePinnedMessages(contactId: String): Flow<List<PinnedMessageWithDetails>> =
        messageDao.getPinnedMessagesForContact(contactId)

    suspend fun getAllAttachmentsForChat(contact: Contact, myId: Int): List<Attachment> =
        if (contact.roomId > 0) messageDao.getAttachmentsForRoom(contact.roomId)
        else messageDao.getAttachmentsForUser(myId, contact.userId)

    suspend fun searchMessagesInChat(contact: Contact, myId: Int, query: String): List<String> =
        if (contact.roomId > 0) messageDao.searchMessagesInRoom(contact.roomId, query)
        else messageDao.searchMessagesInUserChat(myId, contact.userId, query)

    /**
     * History from the server into the store (FetchMessages.kt), then, for the newest page, the
     * chat's pins (they refer to stored messages); join the job to wait for both.
     */
    fun fetchMessages(contact: Contact, limit: Int = 50, beforeId: String? = null, category: Short? = null, hasMedia: Boolean = false): Job =
        scope.launch {
            fetchMessagesInto(this@ChatRepository, contact, beforeId, hasMedia, category, limit)
            // Pins are synced only for a plain newest page: no beforeId, no category and no media
            // filter.
            if (beforeId == null && category == null && !hasMedia) PinSyncAction(this@ChatRepository, contact)()
        }

    /** Loads the page around a message; false when the server has no such message. */
    suspend fun fetchMessageWindow(contact: Contact, messageId: String): Boolean = try {
        val response = client.get("/get-message-window") {
            if (contact.roomId > 0) parameter("room_id", contact.roomId) else parameter("user_id", contact.userId)
            parameter("message_id", messageId)
            // The window size is fixed at 50, whatever page size the caller normally uses.
            parameter("limit", 50)
        }
        // True only when the server answered and the requested id is among the messages actually
        // stored.
        response.status.isSuccess() && saveMessages(contact, response.body<MessagesResponse>()).contains(messageId)
    } catch (e: Exception) {
        DevLogger.log("CHAT", "get-message-window failed: ${e.message}")
        false
    }

    /** Decrypts and stores a response; returns the ids stored. */
    private suspend fun saveMessages(contact: Contact, response: MessagesResponse): List<String> = coroutineScope {
        // Without the user DEK nothing is stored and the caller sees an empty list.
        val dek = userDek() ?: return@coroutineScope emptyList()
        val ids = response.messages.map { it.id }
        val existing = if (ids.isEmpty()) emptyList() else messageDao.getAttachmentsByMessageIds(ids)
        // Attachments with dir "optimistic" are local placeholders from sendMessage; their ids are
        // passed on below to saveFetchResult.
        val optimistic = existing.filter { it.dir == "optimistic" }
        // Each distinct epoch is opened once. An epoch that cannot be opened maps to "" instead of
        // being left out, so processPayloads still receives an entry for it.
        val epochKeys = response.messages.map { it.epoch }.distinct().associateWith { epoch ->
            decryptConversationKey(contact, dek, epoch)?.let { encodeBase64Url(it) } ?: ""
        }
        val results = processPayloads(response, myId(), epochKeys, this@ChatRepository, getCurrentStrings(), existing, optimistic)
        // Each result pairs an optional id to delete with an optional payload to store.
        results.mapNotNull { it.first }.forEach { messageDao.deleteMessageById(it) }
        val payloads = results.mapNotNull { it.second }
        val contacts = (payloads.mapNotNull { it.shortContact } +
            response.roomContacts.map { it.copy(id = if (it.roomId > 0) "r_${it.roomId}" else "u_${it.userId}") }).distinctBy { it.id }
        messageDao.saveFetchResult(payloads.map { it.message }, contacts, payloads.flatMap { it.attachments },
            payloads.flatMap { it.reactions }, optimistic.map { it.id })
        val attachments = payloads.flatMap { it.attachments }
        // This is launched inside coroutineScope, so saveMessages, and fetchMessageWindow through
        // it, does not return until the attachment save finishes.
        if (attachments.isNotEmpty()) launch { AttachmentSaveAction(this@ChatRepository, attachments, response, contact, dek)() }
        payloads.map { it.message.id }
    }

    suspend fun getRemoteMediaCounts(contact: Contact): Map<AttachmentCategory, Int> = try {
        client.get("/get-media-counts") {
            if (contact.roomId > 0) parameter("room_id", contact.roomId) else parameter("user_id", contact.userId)
        }.body<List<CategoryCountResponse>>().mapNotNull { c ->
            AttachmentCategory.entries.find { it.code == c.category }?.let { it to c.count }
        }.toMap()
    } catch (e: Exception) {
        emptyMap()
    }

    // --- Messages: sending ---

    /**
     * Stores the message at once (status NONE) and sends it; with attachments the upload queue
     * sends it once the files are up. A reply carries the quoted text as ogContent and its author
     * as the message's short contact.
     */
    suspend fun sendMessage(
        contact: Contact,
        text: String,
        attachments: List<PendingAttachment> = emptyList(),
        replyTo: MessageWithRelations? = null,
        replyAuthor: ShortContact? = null,
    ) {
        // Uses the newest epoch that opens. If none does, the user sees a snackbar and nothing is
        // stored.
        val (epoch, epochKey) = latestEpochKey(contact) ?: run {
            SnackbarManager.show(getCurrentStrings().errorDecryptingKey)
            return
        }
        val now = Clock.System.now()
        val id = generateUUID()
        // Every message gets a fresh random 32-byte key, stored only wrapped under the epoch key.
        // Content stays plain in the store and is sealed only in postMessage.
        val message = Message(
            id = id, senderId = myId(), receiverId = contact.userId, roomId = contact.roomId, replyTo = replyTo?.message?.id,
            forward = null, createdAt = now, updatedAt = now, status = MessageStatus.NONE, multimedia = attachments.isNotEmpty(),
            post = false, senderSee = true, receiverSee = true, msgDEK = wrapKey(epochKey, create32byteB64Key()), content = text,
            ogMsgDEK = "", editedAt = null, ogContent = replyTo?.message?.content.orEmpty(), epoch = epoch,
            shortContactId = replyAuthor?.id,
        )
        // Each placeholder id is "<messageId>_<pendingId>", and toNetwork and upload send the text
        // after the first "_" as the attachment id. sortOrder follows the list order.
        val optimistic = attachments.mapIndexed { i, pa ->
            Attachment(
                id = "${id}_${pa.id}", messageId = id, category = pa.category, mime = pa.mimeType, width = pa.width,
                height = pa.height, duration = pa.duration, size = File(pa.localPath).length().toInt(), sortOrder = i.toShort(),
                caption = "", ogName = pa.name, name = pa.name, dir = "optimistic",
                localPath = pa.localPath, localThumbPath = pa.thumbBytes?.let { saveThumb("opt_thumb_${pa.id}", it) },
            )
        }
        // Message, reply author and placeholders are stored before any network call, so the
        // message shows at once.
        messageDao.saveFetchResult(listOf(message), listOfNotNull(replyAuthor), optimistic, emptyList())
        // A first message opens the chat, so the contact found on the server is kept from here on.
        if (contactDao.getContactById(contact.id) == null) contactDao.insertAll(listOf(contact))
        // With files, the upload manager runs processPendingUpload later; without files the
        // message is posted now.
        if (optimistic.isNotEmpty()) mediaUploadManager.enqueueUpload(id, contact.id) else postMessage(message, contact)
    }

    private fun saveThumb(name: String, bytes: ByteArray): String =
        File(getCacheDir(), name).apply { writeBytes(bytes) }.absolutePath

    /**
     * Encrypts a stored message and posts it; the answer is stored as the server's copy. A network
     * failure leaves status NONE for the offline queue, a refusal marks it FAILED.
     */
    private suspend fun postMessage(message: Message, contact: Contact, attachments: List<NetworkAttachment>? = null): Boolean {
        // With no user DEK or epoch key it returns false before any request and leaves the status
        // untouched.
        val dek = userDek() ?: return false
        val epochKey = decryptConversationKey(contact, dek, message.epoch)?.let { encodeBase64Url(it) } ?: return false
        val response = try {
            val msgKey = unwrapKey(epochKey, message.msgDEK)
            // A blank ogMsgDEK means ogContent is sealed under the message key, matching
            // decryptMessage's fallback.
            val ogKey = if (message.ogMsgDEK.isNotBlank()) unwrapKey(epochKey, message.ogMsgDEK) else msgKey
            // The copy sent always says SENT and visible to both sides, whatever the stored row
            // holds.
            post("/send-message", NetworkMessage(
                id = message.id, senderId = message.senderId, receiverId = message.receiverId, roomId = message.roomId,
                replyTo = message.replyTo, forward = message.forward, createdAt = message.createdAt, updatedAt = message.updatedAt,
                status = MessageStatus.SENT, multimedia = message.multimedia, post = message.post, senderSee = true,
                receiverSee = true, epoch = message.epoch, msgDEK = message.msgDEK, content = seal(msgKey, message.content),
                ogMsgDEK = message.ogMsgDEK, ogContent = seal(ogKey, message.ogContent),
                attachments = attachments,
            ))
        } catch (e: Exception) {
            DevLogger.log("CHAT", "send-message failed: ${e.message}")
            return false
        }
        if (!response.status.isSuccess()) {
            // The failure time is stored as epoch milliseconds along with the FAILED status.
            messageDao.updateMessageStatus(message.id, MessageStatus.FAILED.code, Clock.System.now().toEpochMilliseconds())
            return false
        }
        // The server's copy replaces the local row; through saveNetworkMessage that also replaces
        // the placeholder attachments.
        saveNetworkMessage(response.body(), contact)
        return true
    }

    suspend fun retryMessage(messageId: String, contact: Contact) {
        val message = messageDao.getMessageById(messageId) ?: return
        // The stored row is reset to NONE first, so a retry that fails on the network leaves NONE
        // and not the old FAILED.
        messageDao.updateMessageStatus(messageId, MessageStatus.NONE.code, Clock.System.now().toEpochMilliseconds())
        // Any placeholder still present means the uploads did not finish, so they run again before
        // the post.
        if (messageDao.getAttachmentsByMessageIds(listOf(messageId)).any { it.dir == "optimistic" }) {
            processPendingUpload(messageId, contact.id)
        } else {
            postMessage(message.copy(status = MessageStatus.NONE), contact)
        }
    }

    /** Uploads the files of a stored message (encrypted under its msgDEK), then sends it. */
    suspend fun processPendingUpload(messageId: String, contactId: String) {
        // A missing message, contact, user DEK or epoch key ends the upload silently.
        val message = messageDao.getMessageById(messageId) ?: return
        val contact = contactDao.getContactById(contactId) ?: return
        val dek = userDek() ?: return
        val epochKey = decryptConversationKey(contact, dek, message.epoch)?.let { encodeBase64Url(it) } ?: return
        val fileKey = unwrapKey(epochKey, attachmentKeyOf(message.forward, message.msgDEK, message.ogMsgDEK))
        val uploaded = mutableListOf<NetworkAttachment>()
        // Files already uploaded (not "optimistic") are reused as network records. A retry after a
        // partial failure therefore uploads only the rest, in sortOrder.
        for (att in messageDao.getAttachmentsByMessageIds(listOf(messageId)).sortedBy { it.sortOrder }) {
            if (att.dir != "optimistic") {
                uploaded.add(att.toNetwork())
                continue
            }
            // An attachment without a local path is skipped and left out of the message sent.
            val path = att.localPath ?: continue
            // The first failed upload stops the whole message. upload has already marked it FAILED
            // on a refused request, or left its status as it was on an exception.
            val net = upload(message, att, fileKey, path, small = false) ?: run {
                uploadProgressFlow.value -= messageId
                return
            }
            // The thumbnail goes under the same name; images without one use the image itself.
            val thumbSource = att.localThumbPath ?: path.takeIf { att.category == AttachmentCategory.IMAGES }
            // Videos get a thumbnail only when one was made locally. The outcome of the thumbnail
            // upload is ignored.
            if (thumbSource != null && (att.category == AttachmentCategory.IMAGES || att.category == AttachmentCategory.VIDEO)) {
                upload(message, att.copy(name = net.name), fileKey, thumbSource, small = true)
            }
            uploaded.add(net)
        }
        uploadProgressFlow.value -= messageId
        // Every file is up, so the message goes out with the server's records in place of the
        // placeholders.
        postMessage(message, contact, uploaded)
    }

    private fun Attachment.toNetwork() = NetworkAttachment(
        id.substringAfter("_"), messageId, category.code, mime, width, height, duration, size, sortOrder, caption, ogName, name, dir,
    )

    private suspend fun upload(message: Message, att: Attachment, fileKey: String, localPath: String, small: Boolean): NetworkAttachment? {
        val fs = FileSystem.SYSTEM
        val plainSize = fs.metadata(localPath.toPath()).size ?: 0L
        // The body length must be known in advance: a 24-byte header plus 17 bytes for each chunk,
        // with the chunk count rounded up. A file of two and a half chunks is sent as three, so it
        // weighs 24 + size + 51 bytes; an empty file gives 24.
        val encryptedSize = 24 + plainSize + 17 * ((plainSize + Crypto.CHUNK_SIZE - 1) / Crypto.CHUNK_SIZE)
        return try {
            val response = client.post("/upload-attachment") {
                parameter("message_id", message.id)
                parameter("id", att.id.substringAfter("_"))
                parameter("category", att.category.code)
                parameter("mime", att.mime)
                parameter("width", att.width)
                parameter("height", att.height)
                parameter("duration", att.duration)
                parameter("sort_order", att.sortOrder)
                parameter("og_name", att.ogName)
                if (small) parameter("small", true)
                // No request timeout, so large uploads are not cut off.
                timeout { requestTimeoutMillis = Long.MAX_VALUE }
                // Progress is reported only for the main file, not for the thumbnail.
                if (!small) onUpload(UploadProgressListener(Ref.FloatRef(), this@ChatRepository, message))
                // The body is encrypted as it streams: each readFrom starts a writer coroutine
                // that fills a new channel from the file. contentLength above must equal what that
                // writer produces.
                setBody(object : OutgoingContent.ReadChannelContent() {
                    override val contentLength = encryptedSize
                    override val contentType = ContentType.Application.OctetStream
                    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
                    override fun readFrom(): ByteReadChannel =
                        GlobalScope.writer(Dispatchers.IO) { writePendingUpload(fileKey, fs, localPath, plainSize) }.channel
                })
            }
            when {
                // 413 also emits the quota event. Both refusal branches mark the message FAILED
                // and return null.
                response.status == HttpStatusCode.PayloadTooLarge -> {
                    quotaExceeded.tryEmit(Unit)
                    messageDao.updateMessageStatus(message.id, MessageStatus.FAILED.code, Clock.System.now().toEpochMilliseconds())
                    null
                }
                !response.status.isSuccess() -> {
                    messageDao.updateMessageStatus(message.id, MessageStatus.FAILED.code, Clock.System.now().toEpochMilliseconds())
                    null
                }
                else -> response.body<NetworkAttachment>()
            }
        } catch (e: Exception) {
            // An exception is only logged, so the status stays as it was (NONE after sendMessage
            // or a retry).
            DevLogger.log("UPLOAD", "Upload of ${att.id} failed: ${e.message}")
            null
        }
    }

    suspend fun editMessage(contact: Contact, messageId: String, newText: String) {
        val message = messageDao.getMessageById(messageId) ?: return
        // Without a key it returns before changing anything.
        val epochKey = userDek()?.let { decryptConversationKey(contact, it, message.epoch) }?.let { encodeBase64Url(it) } ?: return
        val now = Clock.System.now()
        // The edit shows at once. If the server refuses it, the line below writes back the
        // original row.
        val edited = message.copy(content = newText, editedAt = now, updatedAt = now)
        messageDao.insertMessages(listOf(edited))
        if (!postOk("/edit-message", NetworkMessage(
            id = messageId, senderId = message.senderId, receiverId = message.receiverId, roomId = message.roomId,
            createdAt = message.createdAt, updatedAt = now, status = message.status, multimedia = message.multimedia,
            post = message.post, senderSee = message.senderSee, receiverSee = message.receiverSee, epoch = message.epoch,
            msgDEK = message.msgDEK, content = seal(unwrapKey(epochKey, message.msgDEK), newText), editedAt = now,
        ))) messageDao.insertMessages(listOf(message))
    }

    /**
     * Each message goes to [contact] as a new message that names the original in `forward`; the
     * original's text and file key travel as ogContent/ogMsgDEK, the key re-wrapped under the
     * target's epoch key, so the same stored files open for the new readers.
     */
    suspend fun forwardMessagesBatch(contact: Contact, messages: List<MessageWithRelations>, comment: String) {
        // One epoch key of the target chat is used for the whole batch.
        val dek = userDek() ?: return
        val (epoch, epochKey) = latestEpochKey(contact) ?: return
        val myId = myId()
        for (original in messages) {
            val src = original.message
            // Each source is opened with the key of its own chat and epoch. A source whose chat is
            // not stored or whose key does not open is skipped without notice.
            val srcContact = contactDao.getContactById(contactIdOf(src.senderId, src.receiverId, src.roomId, myId)) ?: continue
            val srcEpochKey = decryptConversationKey(srcContact, dek, src.epoch)?.let { encodeBase64Url(it) } ?: continue
            val fileKey = unwrapKey(srcEpochKey, attachmentKeyOf(src.forward, src.msgDEK, src.ogMsgDEK))
            // A forward of a forward keeps the author it already names; otherwise the author is
            // the sender, named from the stored contact or left blank.
            val author = original.shortContact?.takeIf { src.forward != null }
                ?: ShortContact("u_${src.senderId}", src.senderId, name = contactDao.getContactById("u_${src.senderId}")?.name.orEmpty())
            val now = Clock.System.now()
            val id = generateUUID()
            // forward always names the first message in a chain, since a forward of a forward
            // passes on its source's forward. The same comment becomes the content of every
            // message in the batch.
            val message = Message(
                id = id, senderId = myId, receiverId = contact.userId, roomId = contact.roomId, replyTo = null,
                forward = src.forward ?: src.id, createdAt = now, updatedAt = now, status = MessageStatus.NONE,
                multimedia = original.attachments.isNotEmpty(), post = false, senderSee = true, receiverSee = true,
                msgDEK = wrapKey(epochKey, create32byteB64Key()), content = comment, ogMsgDEK = wrapKey(epochKey, fileKey),
                editedAt = null, ogContent = if (src.forward != null) src.ogContent else src.content, epoch = epoch,
                shortContactId = author.id,
            )
            // Copies keep their dir and names, so they point at the already-stored files, and are
            // not placeholders. postMessage therefore sends them at once.
            val attachments = original.attachments.map { it.copy(id = "${id}_${it.id.substringAfter("_")}", messageId = id) }
            messageDao.saveFetchResult(listOf(message), listOf(author), attachments, emptyList())
            // Messages go one at a time in order, and a failed post does not stop the rest.
            postMessage(message, contact, attachments.map { it.toNetwork() })
        }
    }

    // --- Messages: changes ---

    /** A message that never reached the server is only removed here. */
    suspend fun deleteFailedMessage(message: MessageWithRelations) = messageDao.deleteMessageById(message.message.id)

    /** Removed here at once; what the server does not take now waits in pending_deletions. */
    suspend fun deleteMessages(messageIds: List<String>, deleteForAll: Boolean) {
        // Rows are removed before the request. A refused or failed request leaves them gone here
        // and queues each id, with its flag, for syncPendingDeletions.
        messageIds.forEach { messageDao.deleteMessageById(it) }
        if (!postOk("/delete-messages", DeleteMessagesRequest(messageIds, deleteForAll))) {
            messageIds.forEach { messageDao.insertPendingDeletion(PendingDeletion(it, deleteForAll)) }
        } else refreshPreviewsOf(messageIds)
    }

    /** A chat whose last message was deleted takes the server's new last message as its preview. */
    private suspend fun refreshPreviewsOf(messageIds: List<String>) =
        contactDao.getAllContacts().first().filter { it.messageId in messageIds }.forEach { syncContactInfo(it) }

    suspend fun syncPendingDeletions() {
        val pending = messageDao.getAllPendingDeletions()
        // One request carries one deleteForAll flag, so ids are grouped by it. Only groups the
        // server accepts leave the queue; the rest wait for the next run.
        for ((forAll, group) in pending.groupBy { it.deleteForAll }) {
            val ids = group.map { it.messageId }
            if (postOk("/delete-messages", DeleteMessagesRequest(ids, forAll))) messageDao.removePendingDeletions(ids)
        }
    }

    /** The same emoji again removes it; another one replaces the user's reaction. */
    suspend fun toggleReaction(messageId: String, emoji: String, roomId: Int) {
        val myId = myId()
        val mine = messageDao.getReactionByUser(messageId, myId)
        // Example: tapping the same emoji again removes it and restores it if the server refuses.
        // Tapping another emoji swaps it; on refusal the new one is removed and the earlier one,
        // if any, returns.
        if (mine?.emoji == emoji) {
            messageDao.deleteReactionsForUserOnMessage(messageId, myId)
            if (!postOk("/remove-reaction", RemoveReactionRequest(messageId))) messageDao.upsertReaction(mine)
        } else {
            messageDao.deleteReactionsForUserOnMessage(messageId, myId)
            messageDao.upsertReaction(Reaction(messageId, myId, emoji, roomId))
            if (!postOk("/react", ReactionRequest(messageId, emoji))) {
                messageDao.deleteReactionsForUserOnMessage(messageId, myId)
                mine?.let { messageDao.upsertReaction(it) }
            }
        }
    }

    suspend fun pinMessage(messageId: String, pinForBoth: Boolean, global: Boolean) {
        try {
            val response = post("/pin-message", PinMessageRequest(messageId, pinForBoth, global))
            // The answer is reshaped into the broadcast form so that one storePin serves both this
            // path and the "message-pinned" event.
            if (response.status.isSuccess()) storePin(response.body<NetworkPinnedMessage>().let {
                PinnedMessageBroadcast(it.id, it.messageId, it.userId, it.roomId, it.global, it.pinnedAt)
            })
        } catch (e: Exception) {
            DevLogger.log("PIN", "pin-message failed: ${e.message}")
        }
    }

    suspend fun unpinMessage(messageId: String) {
        if (postOk("/unpin-message", UnpinMessageRequest(messageId))) dropPin(messageId)
    }

    private suspend fun storePin(pin: PinnedMessageBroadcast) {
        // A pin for a message not stored here is ignored. The chat id comes from the message, not
        // from the pin.
        val message = messageDao.getMessageById(pin.messageId) ?: return
        val contactId = contactIdOf(message.senderId, message.receiverId, message.roomId, myId())
        messageDao.insertPinnedMessage(PinnedMessage(pin.id, pin.messageId, contactId, pin.global, pin.pinnedAt))
    }

    private suspend fun dropPin(messageId: String) {
        val message = messageDao.getMessageById(messageId) ?: return
        messageDao.deletePinnedMessage(messageId, contactIdOf(message.senderId, message.receiverId, message.roomId, myId()))
    }

    suspend fun markMessagesAsRead(messageIds: List<String>, contact: Contact) {
        // An empty list returns at once; sent to the server, an empty list would mean every
        // message.
        if (messageIds.isEmpty()) return
        messageDao.updateMessageStatuses(messageIds, MessageStatus.READ.code, Clock.System.now().toEpochMilliseconds())
        // The count never goes below 0: 2 unread with 5 ids marked gives 0. The server's answer is
        // not checked.
        updateContact(contact.id) { it.copy(unread = maxOf(0, it.unread - messageIds.size)) }
        postOk("/mark-read", UpdateToReadRequest(messageIds, typeOf(contact), idOf(contact)))
    }

    suspend fun forceClearUnread(contact: Contact) {
        updateContact(contact.id) { it.copy(unread = 0) }
        postOk("/mark-read", UpdateToReadRequest(emptyList(), typeOf(contact), idOf(contact)))
    }

    // --- Files ---

    /** Downloads and decrypts one attachment into the cache, and records its path. */
    suspend fun downloadAttachmentContent(attachment: Attachment, message: Message): Boolean = try {
        // Every failure is thrown so it reaches the single log-and-false path below.
        val dek = userDek() ?: throw Exception("no user key")
        val contact = contactDao.getContactById(contactIdOf(message.senderId, message.receiverId, message.roomId, myId()))
            ?: throw Exception("no contact")
        val epochKey = decryptConversationKey(contact, dek, message.epoch)?.let { encodeBase64Url(it) } ?: throw Exception("no epoch key")
        val fileKey = unwrapKey(epochKey, attachmentKeyOf(message.forward, message.msgDEK, message.ogMsgDEK))
        // When the attachment has no url, one is built from the category directory, the dir and
        // the name.
        val url = attachment.url.ifBlank {
            "https://prirovik.example/static/uploads/${getCategoryDir(attachment.category.code)}/${attachment.dir}/${attachment.name}"
        }
        // File(name).name keeps only the last path part of the attachment name, and the id part
        // keeps cache files of different attachments apart.
        val path = File(getCacheDir(), "file_${attachment.id.substringAfter("_")}_${File(attachment.name).name}").absolutePath
        val ok = client.prepareGet(url).execute { response ->
            downloadAttachmentSuccess(response, url, fileKey, attachment, this, FileSystem.SYSTEM, path.toPath())
        }
        // Only the full-file path changes; the thumbnail path is written back as it was.
        if (ok) messageDao.updateAttachmentPaths(attachment.id, attachment.localThumbPath, path)
        ok
    } catch (e: Exception) {
        DevLogger.log("DOWNLOAD", "Attachment ${attachment.id}: ${e.message}")
        false
    }

    /** Fetches a small encrypted file (a thumbnail) whole and writes it decrypted; null on failure. */
    internal suspend fun fetchAndSaveFile(url: String, msgDEK: String, fileName: String, cacheDir: String, fs: FileSystem): String? {
        val response = client.get(url)
        if (!response.status.isSuccess()) return null
        // The whole body is read into memory, so this suits small files only. Under 24 bytes there
        // is no header to read, and the result is null.
        val bytes = response.readRawBytes()
        if (bytes.size < 24) return null
        val decryptor = Crypto.StreamDecryptor(msgDEK, bytes.copyOfRange(0, 24))
        val path = "$cacheDir/$fileName".toPath()
        fs.write(path) {
            var offset = 24
            while (offset < bytes.size) {
                // Each stored chunk is CHUNK_SIZE + 17 bytes, and only the last may be shorter,
                // mirroring the size formula in upload.
                val end = minOf(offset + Crypto.CHUNK_SIZE + 17, bytes.size)
                write(decryptor.pullChunk(bytes.copyOfRange(offset, end)))
                offset = end
            }
        }
        // A stream that ends before its final chunk was cut short; its file is not kept.
        if (!decryptor.isComplete) {
            fs.delete(path)
            return null
        }
        return path.toString()
    }

    suspend fun getMyUploads(): MyUploadsResponse? = try {
        client.get("/my-uploads").takeIf { it.status.isSuccess() }?.body<MyUploadsResponse>()
    } catch (e: Exception) {
        null
    }

    suspend fun deleteUploads(attachmentIds: List<String>): Boolean = postOk("/delete-uploads", DeleteUploadsRequest(attachmentIds))

    suspend fun vacuumDatabase(): Boolean = coroutineScope { vacuumDatabaseBody() }

    // --- Calls ---

    suspend fun getTurnCredentials(): TurnCredentials = try {
        client.get("/turn-credentials").body()
    } catch (e: Exception) {
        // A failure yields empty credentials rather than an exception.
        TurnCredentials("", "", 0)
    }

    fun sendCallSignal(contact: Contact, signal: CallSignal) = WebSocketManager.send(
        signal.type, appJson.encodeToString(if (signal.targetUserId == 0) signal.copy(targetUserId = contact.userId) else signal),
    )

    /** data: a CallSignal. */
    suspend fun handleIncomingCallSignal(data: String) {
        val signal = appJson.decodeFromString<CallSignal>(data)
        // The caller is looked up as a direct chat, stored or from the server; an unknown caller's
        // signal is dropped.
        val contact = findContact(ShortContact("u_${signal.senderId}", signal.senderId)) ?: return
        CallManager.handleIncomingSignal(signal, contact)
    }

    // --- Incoming WebSocket events ---

    /** Stores one server message as a one-message fetch would, replacing its optimistic files. */
    private suspend fun saveNetworkMessage(raw: NetworkMessage, contact: Contact): Message? {
        val dek = userDek() ?: return null
        val existing = messageDao.getAttachmentsByMessageIds(listOf(raw.id))
        val optimistic = existing.filter { it.dir == "optimistic" }
        // A fresh map is passed for every call, so nothing opened here is reused by the next
        // message.
        val (deletedId, payload) = decryptPayload(raw, myId(), mutableMapOf(), this, getCurrentStrings(), contact, dek, existing, optimistic)
        if (deletedId != null) messageDao.deleteMessageById(deletedId)
        if (payload == null) return null
        messageDao.saveFetchResult(listOf(payload.message), listOfNotNull(payload.shortContact), payload.attachments,
            payload.reactions, optimistic.map { it.id })
        if (payload.attachments.isNotEmpty()) {
            // Launched on the repository scope, so unlike saveMessages the caller does not wait
            // for the files.
            scope.launch { AttachmentSaveAction(this@ChatRepository, payload.attachments, MessagesResponse(listOf(raw)), contact, dek)() }
        }
        return payload.message
    }

    /** data: a NetworkMessage (new or changed). Updates the chat's preview and notifies. */
    suspend fun handleIncomingMessage(data: String) {
        val raw = appJson.decodeFromString<NetworkMessage>(data)
        val myId = myId()
        val contactId = contactIdOf(raw.senderId, raw.receiverId, raw.roomId, myId)
        // A contact fetched here comes with the server's unread count, which already holds this message.
        var fetched = false
        // An unknown chat triggers a full refresh. If it is still unknown afterwards, the message
        // is dropped.
        val contact = contactDao.getContactById(contactId) ?: run {
            refreshContacts()
            fetched = true
            contactDao.getContactById(contactId)
        } ?: return
        // Checked before saving, since saving makes the message exist.
        val isNew = messageDao.getMessageById(raw.id) == null
        // A room member's first message here: the sender is known (short_contacts) before the message shows.
        if (raw.roomId > 0 && contactDao.getCachedRoomMembers(raw.roomId).none { it.userId == raw.senderId }) {
            contactDao.insertShortContacts(getRoomMembers(raw.roomId).filter { it.userId == raw.senderId })
        }
        val message = saveNetworkMessage(raw, contact) ?: return
        val incoming = raw.senderId != myId
        // This device's own message is stored before it is sent; its copy from the server still becomes the chat's preview.
        if ((!isNew && incoming) || raw.editedAt != null) return
        val activeHere = ActiveChatTracker.currentChatId.value == contactId
        updateContact(contactId) {
            it.copy(content = message.content, msgDEK = raw.msgDEK, messageId = raw.id, senderId = raw.senderId,
                category = AttachmentCategory.entries.find { c -> c.code == raw.attachments?.firstOrNull()?.category } ?: AttachmentCategory.TEXT,
                time = raw.createdAt, status = raw.status, unread = if (incoming && !activeHere && !fetched) it.unread + 1 else it.unread)
        }
        // Muted when the global_mute preference is 1 or alarms are off for this chat.
        val muted = (appPreferences.getInt("global_mute").firstOrNull() ?: 0) == 1 || !contact.alarms
        // A message in the open chat still notifies when the app is in the background. The name
        // comes from the contact as it was before the update above.
        if (incoming && !muted && !(activeHere && NotificationController.isAppInForeground)) {
            NotificationController.showNotification(contact.name, message.content.ifBlank { getCurrentStrings().newMessage }, contactId)
        }
    }

    /** data: IdAndTypeRequest naming the chat whose history was cleared. */
    suspend fun handleMessagesCleared(data: String) =
        appJson.decodeFromString<IdAndTypeRequest>(data).let { dropHistory(it.id, it.type) }

    /** The chat's messages go here, and its preview becomes the server's (nothing left after the clear). */
    private suspend fun dropHistory(id: Int, type: String) {
        // For a direct chat only messages between this user and id go; for a room, all of its
        // messages.
        if (type == "room") messageDao.deleteMessagesByRoomId(id) else messageDao.deleteMessagesBetweenUsers(myId(), id)
        // The preview is fetched again only for a stored chat.
        contactDao.getContactById(chatId(id, type))?.let { syncContactInfo(it) }
    }

    /** data: WsReadReceiptData. */
    suspend fun handleMessagesGotRead(data: String) {
        val receipt = appJson.decodeFromString<WsReadReceiptData>(data)
        messageDao.updateMessageStatuses(receipt.messageIds, MessageStatus.READ.code, Clock.System.now().toEpochMilliseconds())
        // Also updates the chats whose latest message is among these ids, so their previews show
        // the read status.
        contactDao.updateStatusForLatestMessages(receipt.messageIds, MessageStatus.READ.code)
    }

    /** data: DeleteMessagesRequest. */
    suspend fun handleMessagesDeleted(data: String) {
        val ids = appJson.decodeFromString<DeleteMessagesRequest>(data).messageIds
        ids.forEach { messageDao.deleteMessageById(it) }
        // Previews are refreshed from the server for chats whose last message was among these.
        refreshPreviewsOf(ids)
    }

    /** data: NotificationsUpdatedData. */
    suspend fun handleNotificationsUpdated(data: String) {
        val update = appJson.decodeFromString<NotificationsUpdatedData>(data)
        updateContact(if (update.type == "room") "r_${update.id}" else "u_${update.id}") { it.copy(alarms = update.alarms) }
    }

    /** data: MembershipUpdateResponse. */
    suspend fun handleMembershipUpdated(data: String) = applyRelation(appJson.decodeFromString(data))

    /** data: a Contact. */
    suspend fun handleAppendContact(data: String) = saveContacts(listOf(appJson.decodeFromString<Contact>(data)))

    /** data: IdAndTypeRequest. */
    suspend fun handleContactRemoved(data: String) {
        val chat = appJson.decodeFromString<IdAndTypeRequest>(data)
        contactDao.deleteContact(if (chat.type == "room") "r_${chat.id}" else "u_${chat.id}")
    }

    /** data: IdAndTypeRequest; the relation is read again from the server. */
    suspend fun handleContactBlocked(@Suppress("UNUSED_PARAMETER") data: String) = refreshContacts()

    /** data: NoteRequest. */
    suspend fun handleNoteUpdated(data: String) {
        val note = appJson.decodeFromString<NoteRequest>(data)
        updateContact(if (note.type == "room") "r_${note.id}" else "u_${note.id}") { it.copy(note = note.note) }
    }

    /** data: ReactionRequest with userId. */
    suspend fun handleIncomingReaction(data: String) {
        val r = appJson.decodeFromString<ReactionRequest>(data)
        val message = messageDao.getMessageById(r.messageId) ?: return
        // Ignored when the message is not stored here or the event has no userId. The user's
        // earlier reaction is removed first, so each user keeps at most one.
        messageDao.deleteReactionsForUserOnMessage(r.messageId, r.userId ?: return)
        messageDao.upsertReaction(Reaction(r.messageId, r.userId, r.emoji, message.roomId))
    }

    /** data: ReactionRequest with userId. */
    suspend fun handleRemovedReaction(data: String) {
        val r = appJson.decodeFromString<ReactionRequest>(data)
        // Unlike an added reaction, this does not check that the message is stored.
        messageDao.deleteReactionsForUserOnMessage(r.messageId, r.userId ?: return)
    }

    /** data: PinnedMessageBroadcast. */
    suspend fun handleMessagePinned(data: String) = storePin(appJson.decodeFromString(data))

    /** data: UnpinBc. */
    suspend fun handleMessageUnpinned(data: String) = dropPin(appJson.decodeFromString<UnpinBc>(data).messageId)

    /** data: PresenceEventData. */
    suspend fun handlePresence(data: String) {
        val p = appJson.decodeFromString<PresenceEventData>(data)
        updateContact("u_${p.id}") {
            // An unknown status code counts as OFFLINE, and online is true only for the ONLINE
            // code. lastOnline is taken from the event.
            it.copy(presence = Presence.entries.find { e -> e.code == p.status } ?: Presence.OFFLINE, lastOnline = p.ts,
                online = p.status == Presence.ONLINE.code)
        }
    }
}

/**
 * Sent by searchRemote as the data of a "search" frame.
 */
@Serializable
internal data class SearchData(val query: String)
