/*
 * Tests ChatRepository and WebSocketManager end to end against StandInServer, with this process
 * switching between three accounts through `loginAs`. The tests run in `@Order` sequence and build
 * on each other: a message sent in one is fetched, forwarded or deleted in a later one. Each check
 * follows one path: act as one user, log in as another, fetch from the server, then read the local
 * store through `messagesWith` or `contactDao`. The server's State is also read, and sometimes
 * patched, directly to see what actually arrived, such as stored upload bytes, read status and
 * visibility flags.
 */
package pw.prirovik.chat.data

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import io.ktor.websocket.Frame
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.TestMethodOrder
import pw.prirovik.chat.addUser
import pw.prirovik.chat.connectSocket
import pw.prirovik.chat.contactOf
import pw.prirovik.chat.loginAs
import pw.prirovik.chat.startStandInWithEmptyDatabase
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.standin.Sodium
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.State

/**
 * The chat jobs through ChatRepository and WebSocketManager against the stand-in. This process is
 * one device: it logs in as Ann or as Bob in turn (each login starts from a wiped store), so what one
 * sends the other reads back from the server, decrypted with its own keys.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class ChatRepositoryTest {
    /**
     * State of the running server. Tests read its `messages`, `uploads` and `users` maps directly,
     * and one test temporarily replaces an upload.
     */
    private lateinit var server: State
    /**
     * User ids, filled in by `start` and 0 before it runs. Contacts for them are looked up as
     * `u_<id>`.
     */
    private var ann = 0
    private var bob = 0
    private var cat = 0
    /**
     * Read through the provider on every use rather than kept in a field.
     */
    private val repo get() = ChatRepositoryProvider.instance
    private val dao get() = repo.messageDao

    @BeforeAll
    fun start() = runBlocking {
        server = startStandInWithEmptyDatabase()
        // All three users exist before any test. Each test logs in as the one it needs.
        ann = server.addUser("ann", "Ann")
        bob = server.addUser("bob", "Bob")
        cat = server.addUser("cat", "Cat")
    }

    /** The socket and the stand-in end with this class, as in the other chat test classes. */
    @AfterAll
    fun stop() {
        WebSocketManager.disconnect()
        StandInServer.stop()
    }

    /**
     * Takes the first emission of the local message flow for the logged-in user's id (from
     * preferences) and this contact, capped at 100. It only sees what is already stored, so the
     * tests fetch first.
     */
    private suspend fun messagesWith(contact: Contact) =
        repo.getMessagesFlow(appPreferences.getInt("userID").first()!!, contact, 100).first()

    @Test @Order(1)
    fun textMessageReachesTheOtherUserDecryptedAndMakesThemContacts() = runBlocking {
        loginAs("ann")
        repo.sendMessage(contactOf(bob), "hello Bob")
        loginAs("bob")
        // Bob never added Ann himself: her contact appears only after the refresh, with the
        // message text as its preview content.
        repo.refreshContacts()
        val annContact = requireNotNull(repo.contactDao.getContactById("u_$ann"))
        assertEquals("hello Bob", annContact.content)
        // `fetchMessages` returns a job, and joining it ensures the messages are stored before
        // they are read.
        repo.fetchMessages(annContact).join()
        assertEquals(listOf("hello Bob"), messagesWith(annContact).map { it.message.content })
    }

    @Test @Order(2)
    fun attachmentIsUploadedEncryptedAndDownloadsToTheSameBytes() = runBlocking {
        val bytes = Random.nextBytes(150_000)
        val file = File.createTempFile("opt_", ".bin").apply { writeBytes(bytes) }
        loginAs("ann")
        repo.sendMessage(contactOf(bob), "", listOf(PendingAttachment(localPath = file.path, mimeType = "application/zip",
            name = "data.zip", category = AttachmentCategory.ARCHIVES)))
        // The upload queue sends it once the file is up.
        withTimeout(15_000) { while (server.messages.values.none { !it.attachments.isNullOrEmpty() }) kotlinx.coroutines.delay(100) }
        // No stored upload equals the plain bytes, so the file was encrypted before upload.
        assertTrue(server.uploads.values.none { it.contentEquals(bytes) })
        loginAs("bob")
        val annContact = contactOf(ann)
        repo.fetchMessages(annContact).join()
        val withFile = messagesWith(annContact).single { it.attachments.isNotEmpty() }
        assertTrue(repo.downloadAttachmentContent(withFile.attachments.single(), withFile.message))
        // A successful download leaves the decrypted file at the attachment's `localPath`, which
        // must match the original bytes exactly.
        val path = dao.getAttachmentsByMessageIds(listOf(withFile.message.id)).single().localPath!!
        assertArrayEquals(bytes, File(path).readBytes())

        // A stream cut after a whole chunk (its size cut to match) lacks the final chunk and is refused.
        val key = server.uploads.keys.single { it.endsWith(withFile.attachments.single().name) }
        val whole = server.uploads.getValue(key)
        // The length the stored stream is truncated to. The attachment copy below reports this
        // same size, so a size mismatch is not what makes the download fail.
        val cut = 24 + Crypto.CHUNK_SIZE + 17
        server.uploads[key] = whole.copyOf(cut)
        assertFalse(repo.downloadAttachmentContent(withFile.attachments.single().copy(size = cut), withFile.message))
        // Puts the whole stream back, so later downloads of this upload see all of it.
        server.uploads[key] = whole
    }

    @Test @Order(3)
    fun forwardedAttachmentOpensForTheNewReaderUnderTheOriginalKey() = runBlocking {
        loginAs("bob")
        val annContact = contactOf(ann)
        repo.fetchMessages(annContact).join()
        val original = messagesWith(annContact).single { it.attachments.isNotEmpty() }
        // Forwards the stored message with its attachment to Cat, adding the text "look".
        repo.forwardMessagesBatch(contactOf(cat), listOf(original), "look")
        loginAs("cat")
        val bobContact = contactOf(bob)
        repo.fetchMessages(bobContact).join()
        // The forwarded copy is found by its `forward` field, which holds the original message's
        // id.
        val forwarded = messagesWith(bobContact).single { it.message.forward == original.message.id }
        assertEquals("look", forwarded.message.content)
        // Cat never received the original message, yet the attachment downloads and decrypts for
        // her.
        assertTrue(repo.downloadAttachmentContent(forwarded.attachments.single(), forwarded.message))
    }

    @Test @Order(4)
    fun reactionEditPinAndReadMarkReachTheOtherSide() = runBlocking {
        loginAs("ann")
        val bobContact = contactOf(bob)
        repo.sendMessage(bobContact, "first")
        val id = messagesWith(bobContact).single { it.message.content == "first" }.message.id
        repo.toggleReaction(id, "👍", 0)
        repo.editMessage(bobContact, id, "first, edited")
        // Pinned for both sides, so the pin must also show up for Bob after he fetches.
        repo.pinMessage(id, pinForBoth = true, global = false)
        loginAs("bob")
        val annContact = contactOf(ann)
        repo.fetchMessages(annContact).join()
        val seen = messagesWith(annContact).single { it.message.id == id }
        assertEquals("first, edited", seen.message.content)
        assertEquals(listOf("👍"), seen.reactions.map { it.emoji })
        assertEquals(listOf(id), repo.observePinnedMessages(annContact.id).first().map { it.pin.messageId })
        // Marking the message read as Bob must change the status stored on the server, checked on
        // the next line.
        repo.markMessagesAsRead(listOf(id), annContact)
        assertEquals(2, server.messages.getValue(id).status)
    }

    @Test @Order(5)
    fun pendingDeletionIsSentOnSyncAndThenDropped() = runBlocking {
        loginAs("ann")
        val bobContact = contactOf(bob)
        repo.fetchMessages(bobContact).join()
        val id = messagesWith(bobContact).first().message.id
        // Reproduces a deletion made while offline: the row is gone locally and only the pending
        // record is left.
        dao.deleteMessageById(id)
        dao.insertPendingDeletion(PendingDeletion(id, deleteForAll = true))
        // Sync sends the queued deletion and then empties the queue. With `deleteForAll` set, both
        // `senderSee` and `receiverSee` end up false on the server.
        repo.syncPendingDeletions()
        assertTrue(dao.getAllPendingDeletions().isEmpty())
        assertTrue(!server.messages.getValue(id).senderSee && !server.messages.getValue(id).receiverSee)
    }

    @Test @Order(6)
    fun offlineQueueIsSentWhenTheSocketConnects() = runBlocking {
        loginAs("ann")
        val bobContact = contactOf(bob)
        // Stores the contact locally before sending, so the message lands in a store that knows
        // Bob.
        repo.contactDao.insertAll(listOf(bobContact))
        repo.sendMessage(bobContact, "sent")
        // The store was wiped at login, so this message is the only one with Bob.
        val sent = messagesWith(bobContact).single().message
        // A message that was stored while offline: status NONE, not on the server.
        val queued = sent.copy(id = "queued-1", content = "queued", status = MessageStatus.NONE)
        // Inserted only locally with status NONE, so just the socket connection below can get it
        // to the server.
        dao.insertMessages(listOf(queued))
        WebSocketManager.connect()
        // The server stores the message before this device stores its answer, so both are waited for.
        withTimeout(20_000) {
            // Polls every 200 ms, for up to 20 s, until the server holds the message and the local
            // row is marked SENT.
            while (server.messages[queued.id] == null || dao.getMessageById(queued.id)!!.status != MessageStatus.SENT) kotlinx.coroutines.delay(200)
        }
        assertEquals(MessageStatus.SENT, dao.getMessageById(queued.id)!!.status)
    }

    @Test @Order(7)
    fun remoteSearchAnswersOverTheSocket() = runBlocking {
        connectSocket()
        // The collector starts before the search and gets 200 ms to subscribe, so the reply is not
        // missed.
        val results = async { withTimeout(10_000) { repo.searchResults.first() } }
        kotlinx.coroutines.delay(200)
        repo.searchRemote("bob")
        // "bob" matches only Bob, whose result id has the form `u_<id>`.
        assertEquals(listOf("u_$bob"), results.await().map { it.id })
    }

    @Test @Order(8)
    fun contactComesOnlineWithTheirDeviceAndGoesOfflineWhenItLeaves() = runBlocking {
        loginAs("ann")
        repo.refreshContacts()
        connectSocket()
        // Subscribing asks the server for Bob's presence; the loop below waits until that first
        // answer has set `lastOnline`.
        repo.subscribeToPresence(listOf(bob))
        // The subscription's first answer (Bob offline) stamps lastOnline; then Bob's device comes online.
        withTimeout(10_000) { while (repo.contactDao.getContactById("u_$bob")!!.lastOnline.epochSeconds == 0L) kotlinx.coroutines.delay(100) }
        // A session for a separate device of Bob's, created straight in the server state, so Bob
        // comes online without this process logging in as him.
        val token = server.newSession(server.users.getValue(bob), "bob-phone", Sodium.randomBytes()).token
        val ws = HttpClient(OkHttp) { install(WebSockets) }
            .webSocketSession("wss://ws.example/ws?deviceId=bob-phone") { header("Authorization", token) }
        // A heartbeat from that device is what marks Bob online here. Like other envelopes, its
        // `data` is a JSON string.
        ws.send(Frame.Text("""{"type":"heartbeat","data":"{\"status\":1}"}"""))
        withTimeout(10_000) { while (!repo.contactDao.getContactById("u_$bob")!!.online) kotlinx.coroutines.delay(100) }
        assertEquals(Presence.ONLINE, repo.contactDao.getContactById("u_$bob")!!.presence)
        ws.cancel()
        // With his only device gone, Bob is offline again.
        withTimeout(10_000) { while (repo.contactDao.getContactById("u_$bob")!!.presence != Presence.OFFLINE) kotlinx.coroutines.delay(100) }
        // Closes this device's socket so the next test connects again from scratch.
        WebSocketManager.disconnect()
    }

    @Test @Order(9)
    fun ownSentMessageBecomesTheChatPreview() = runBlocking {
        loginAs("ann")
        repo.refreshContacts()
        connectSocket()
        val bobContact = contactOf(bob)
        repo.sendMessage(bobContact, "preview")
        val id = messagesWith(bobContact).first { it.message.content == "preview" }.message.id
        // Waits until the contact's `messageId` points at the message Ann just sent, not only at
        // received ones.
        withTimeout(10_000) { while (repo.contactDao.getContactById("u_$bob")!!.messageId != id) kotlinx.coroutines.delay(100) }
        WebSocketManager.disconnect()
    }

    @Test @Order(10)
    fun deletedLastMessageLeavesThePreviewToTheOneBeforeAndAnImageShowsAsItsCategory() = runBlocking {
        loginAs("ann")
        repo.refreshContacts()
        connectSocket()
        val bobContact = contactOf(bob)
        // Reads the contact row fresh from the database on each call, since the preview changes
        // over the test.
        suspend fun preview() = repo.contactDao.getContactById("u_$bob")!!
        repo.sendMessage(bobContact, "kept")
        repo.sendMessage(bobContact, "to be deleted")
        withTimeout(10_000) { while (preview().content != "to be deleted") kotlinx.coroutines.delay(100) }
        // Deletes the current preview message for both sides.
        repo.deleteMessages(listOf(preview().messageId!!), deleteForAll = true)
        // The preview must fall back to "kept", the message before the deleted one.
        withTimeout(10_000) { while (preview().content != "kept") kotlinx.coroutines.delay(100) }

        // A real 40×30 PNG file, sent as an image attachment with empty text.
        val png = File.createTempFile("pic_", ".png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        repo.sendMessage(bobContact, "", listOf(PendingAttachment(localPath = png.path, mimeType = "image/png", name = png.name, category = AttachmentCategory.IMAGES)))
        withTimeout(15_000) { while (preview().category != AttachmentCategory.IMAGES) kotlinx.coroutines.delay(100) }
        WebSocketManager.disconnect()
        // The server's contact list says the same.
        repo.refreshContacts()
        assertEquals(AttachmentCategory.IMAGES, preview().category)
    }

    @Test @Order(11)
    fun clearedRoomHistoryIsGoneForThatMemberWithItsPreviewAndStaysForTheOther() = runBlocking {
        loginAs("ann")
        assertTrue(repo.createRoom("Trail", "group", null))
        // The room id is taken from the local contact named "Trail" that `createRoom` produced.
        val roomId = repo.getContactsFlow().first().single { it.name == "Trail" }.roomId
        assertTrue(repo.inviteToRoom(roomId, listOf(bob)))
        // Room contacts are looked up by id `r_<roomId>` with the room id set.
        suspend fun room() = repo.findContact(ShortContact("r_$roomId", roomId = roomId))!!
        repo.sendMessage(room(), "before the clear")
        val id = messagesWith(room()).single().message.id
        loginAs("bob")
        repo.refreshContacts()
        // Bob joins by accepting the invitation, so he is a member holding the same history.
        assertTrue(repo.updateRoomMembership(roomId, "accept-join"))

        loginAs("ann")
        repo.refreshContacts()
        assertEquals("before the clear", room().content)
        // Clears the room's history for Ann alone.
        assertTrue(repo.clearHistory(roomId, "room"))
        assertEquals(emptyList<Any>(), messagesWith(room()))
        // The preview is reset to empty content with no message id.
        assertEquals("" to null, room().content to room().messageId)
        // Asking for the window around the cleared message finds nothing for Ann.
        assertFalse(repo.fetchMessageWindow(room(), id))
        repo.fetchMessages(room()).join()
        // A fresh fetch from the server does not bring the cleared message back.
        assertEquals(emptyList<Any>(), messagesWith(room()))

        loginAs("bob")
        repo.refreshContacts()
        repo.fetchMessages(room()).join()
        // Bob's history is untouched by Ann's clear.
        assertEquals(listOf("before the clear"), messagesWith(room()).map { it.message.content })
    }
}
