/*
 * Pulls a contact's chat messages from the server page by page, decrypts them in parallel and
 * stores the results locally. fetchMessages reads the user key from secure storage and may start a
 * contact-info sync. It then loops over "/get-messages" requests, running each raw message through
 * decryptPayload and sorting the results into deletions, messages, contacts, attachments and
 * reactions. Each page is persisted through the message DAO. For a plain forward load, the newest
 * server update time minus an overlap is kept in preferences under a per-contact key, so later
 * calls ask only for newer changes. Failures other than cancellation end in a snackbar instead of
 * propagating.
 */
package pw.prirovik.chat.data

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.SnackbarManager

/**
 * Declared on CoroutineScope so the thumbnail jobs started for each page become children of the
 * caller's scope.
 */
suspend fun CoroutineScope.fetchMessages(
    repository: ChatRepository,
    contact: Contact,
    beforeId: String? = null,
    hasMedia: Boolean = false,
    mediaCategory: Short? = null,
    limit: Int,
) {
    // A relation of 0 returns at once, with no request and no user feedback.
    if (contact.relation.toInt() == 0) return
    val strings = repository.getCurrentStrings()

    try {
        val secureStorage = getSecureStorage()
        val userdekB64 = secureStorage.get("userdek")

        // A missing or blank key stops the fetch before any request is made.
        if (userdekB64.isNullOrBlank()) {
            SnackbarManager.show(strings.errorUserDekMissing)
            return
        }

        // Sync Phase: Only run if beforeId is null
        if (beforeId == null) {
            // This runs on repository.scope, not the receiver scope, so it is neither awaited nor
            // tied to this fetch.
            repository.scope.launch { repository.syncContactInfo(contact) }
        }

        // Falls back to 0 when no user ID is stored; it is used for local counting and passed to
        // decryptPayload.
        val myId = appPreferences.getInt("userID").firstOrNull() ?: 0

        val syncKey = "chat_sync_ts_${contact.id}"
        // Only a plain forward load reads the stored timestamp; paging and media-filtered loads
        // start at 0 and so send no updated_after.
        var currentSyncTime = if (beforeId == null && !hasMedia && mediaCategory == null) {
            appPreferences.getLong(syncKey).firstOrNull() ?: 0L
        } else {
            0L
        }

        // If a sync timestamp exists but no messages are stored locally,
        // reset to 0 to download the full history.
        if (currentSyncTime > 0 && beforeId == null && !hasMedia && mediaCategory == null) {
            val localCount = if (contact.roomId > 0)
                repository.messageDao.countMessagesNewerThanInRoom(contact.roomId, 0L)
            else
                repository.messageDao.countMessagesNewerThanInUserChat(myId, contact.userId, 0L)

            if (localCount == 0) {
                currentSyncTime = 0L
            }
        }

        var hasMore = true
        var loopCount = 0
        var currentLimit = limit

        // At most 15 requests are made per call, even if the server keeps returning full pages.
        while (hasMore && loopCount < 15) {
            loopCount++
            val response = repository.client.get("/get-messages") {
                if (contact.roomId > 0) parameter("room_id", contact.roomId)
                else parameter("user_id", contact.userId)

                parameter("limit", currentLimit)
                // before_id takes precedence, and updated_after is sent only when there is no
                // before_id and the timestamp is above 0.
                if (beforeId != null) {
                    parameter("before_id", beforeId)
                } else if (currentSyncTime > 0) {
                    parameter("updated_after", currentSyncTime)
                }
                // parameter returns Unit, so the elvis branch runs only when mediaCategory is
                // null; a category therefore overrides has_media.
                mediaCategory?.let { parameter("media_category", it) }
                    ?: if (hasMedia) parameter("has_media", "true") else Unit
            }

            // The thrown exception is caught below and shown as a snackbar with the status code
            // and body.
            if (!response.status.isSuccess()) throw Exception("fetchMessages server returned ${response.status.value}:${response.bodyAsText()}")
            val fetchResponse: MessagesResponse = response.body()

            val contactsToSave = mutableListOf<ShortContact>()
            val messagesToInsert = mutableListOf<MessageEntity>()
            val messagesToDelete = mutableListOf<String>()
            val attachmentsToInsert = mutableListOf<Attachment>()
            val reactionsToInsert = mutableListOf<ReactionEntity>()

            val messageIds = fetchResponse.messages.map { it.id }
            // Skips the DAO query when the page holds no messages.
            val existingAttachments = if (messageIds.isNotEmpty()) {
                repository.messageDao.getAttachmentsByMessageIds(messageIds)
            } else {
                emptyList<Attachment>()
            }

            val optimisticAttachments =
                existingAttachments.filter { it.dir == "optimistic" }
            // Attachments marked "optimistic" for these messages are queued for deletion in the
            // same save.
            val attachmentIdsToDelete = optimisticAttachments.map { it.id }.toMutableList()

            // Local cache for decrypted epoch keys shared by this batch
            val epochKeysCache = java.util.concurrent.ConcurrentHashMap<Int, String>()

            // awaitAll keeps the input order and rethrows the first failure, which abandons the
            // whole page.
            val results = fetchResponse.messages.map { rawMsg ->
                async(Dispatchers.Default) {
                    decryptPayload(
                        rawMsg = rawMsg,
                        strings = strings,
                        contact = contact,
                        userMasterKey = userdekB64,
                        existingAtts = existingAttachments,
                        optimisticAts = optimisticAttachments,
                        myId = myId,
                        decryptedEpochKeys = epochKeysCache,
                        repository = repository
                    )
                }
            }.awaitAll()

            // A deletion id takes priority over a mapped message; a pair where both are null is
            // dropped.
            for ((delId, mapped) in results) {
                if (delId != null) {
                    messagesToDelete.add(delId)
                } else if (mapped != null) {
                    messagesToInsert.add(mapped.message)
                    mapped.shortContact?.let { contactsToSave.add(it) }
                    attachmentsToInsert.addAll(mapped.attachments)
                    reactionsToInsert.addAll(mapped.reactions)
                }
            }

            // Give room contacts their local ids for persistence
            for (rc in fetchResponse.roomContacts) {
                // For example, roomId 7 becomes "r_7", and a contact with no room and userId 3
                // becomes "u_3".
                val rcId = if (rc.roomId > 0) "r_${rc.roomId}" else "u_${rc.userId}"
                contactsToSave.add(rc.copy(id = rcId))
            }

            // 1. Cleanups
            for (msgId in messagesToDelete) repository.messageDao.deleteMessageById(msgId)

            // 2. Saves
            val distinctContacts = contactsToSave.distinctBy { it.id }
            // When nothing is inserted, the queued optimistic-attachment deletions are skipped as
            // well.
            if (messagesToInsert.isNotEmpty() || distinctContacts.isNotEmpty()) {
                repository.messageDao.saveFetchResult(
                    messages = messagesToInsert,
                    shortContacts = distinctContacts,
                    attachments = attachmentsToInsert,
                    reactions = reactionsToInsert,
                    attachmentsToDelete = attachmentIdsToDelete
                )
            }

            // 3. Thumbnail Download
            if (attachmentsToInsert.isNotEmpty()) {
                // The thumbnail job is started without waiting for it, so the loop continues while
                // it runs.
                launch {
                    AttachmentSaveAction(
                        repository = repository,
                        attachmentsToSave = attachmentsToInsert,
                        response = fetchResponse,
                        contact = contact,
                        userMasterKey = userdekB64
                    )()
                }
            }

            // A paging request or an empty page ends the loop after this round.
            if (beforeId == null && fetchResponse.messages.isNotEmpty()) {
                if (fetchResponse.messages.size < currentLimit) hasMore = false
                val maxServerTime =
                    fetchResponse.messages.maxOf { it.updatedAt.toEpochMilliseconds() }
                // Safety overlap of 5 seconds
                val safetyOverlap = 5000L
                // For example, a maximum of 1,000,000 ms gives 995,000, so the last 5 seconds are
                // requested again; values of 5000 or less are kept unchanged.
                val newSyncTime = if (maxServerTime > safetyOverlap) maxServerTime - safetyOverlap else maxServerTime

                if (newSyncTime > currentSyncTime) {
                    currentSyncTime = newSyncTime
                    currentLimit = limit
                } else {
                    // When a full page did not move the timestamp forward, the limit doubles (50,
                    // 100, 200) so the next request can reach past messages that share the same
                    // update time.
                    if (hasMore) {
                        currentLimit *= 2
                    }
                }
            } else {
                hasMore = false
            }
        }

        // 4. Update Sync Time
        if (beforeId == null && currentSyncTime > 0 && !hasMedia && mediaCategory == null) {
            appPreferences.setLong(syncKey, currentSyncTime)
        }

    } catch (e: CancellationException) {
        // Rethrown so that the generic handler below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        // Falls back to "Unknown" when the exception has no message.
        SnackbarManager.show(strings.errorFetchingMessages + ": " + (e.message ?: "Unknown"))
    }
}
