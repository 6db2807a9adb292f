/*
 * Drives ChatWallViewModel through an open chat's jobs against a server started in-process. The
 * tests call it either directly or through the reference wrappers the screen uses. Each test logs
 * in, opens a new view model with open(), acts on it, and polls either the view model's state or
 * the server's tables until the result shows. The job tests depend on order, since later ones
 * reuse messages sent earlier, such as "hello Walt", "a reply" and "notes.zip". Two tests render
 * ChatWallScreen in an off-screen ImageComposeScene, one to count coloured pixels and one to watch
 * ActiveChatTracker.
 */
package pw.prirovik.chat.ui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ImageComposeScene
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.awt.image.BufferedImage
import java.io.File
import java.io.RandomAccessFile
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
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
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.ActiveChatTracker
import pw.prirovik.localization.LocalizationWrapper
import pw.prirovik.standin.Message
import pw.prirovik.standin.Sodium
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.State
import pw.prirovik.standin.json

/**
 * The open chat's jobs through ChatWallViewModel as ChatWallScreen joins it (its reference
 * callbacks and view-model calls), against the stand-in, then the rules they rest on. This process
 * is one device logging in as Wanda, Walt or Will in turn; each test opens the chat afresh.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class ChatWallViewModelTest {
    private lateinit var server: State
    private var wanda = 0
    private var walt = 0
    private var will = 0
    private val repo get() = ChatRepositoryProvider.instance
    private val store = ViewModelStore()
    /**
     * Counter giving each opened view model its own store key, so that opening a second one does
     * not replace the first.
     */
    private var opened = 0

    @BeforeAll
    fun start(): Unit = runBlocking {
        server = startStandInWithEmptyDatabase()
        wanda = server.addUser("wanda")
        walt = server.addUser("walt")
        will = server.addUser("will")
    }

    @AfterEach
    fun closeChats() = store.clear()

    @AfterAll
    fun stop() {
        WebSocketManager.disconnect()
        StandInServer.stop()
    }

    /**
     * Polls every 100 ms until the value is non-null, and fails after 20 seconds.
     */
    private suspend fun <T : Any> await(what: suspend () -> T?): T = withTimeout(20_000) {
        var value = what()
        while (value == null) { delay(100); value = what() }
        value
    }

    /**
     * Turns a condition into await's non-null test: true becomes non-null, false becomes null.
     */
    private suspend fun until(condition: suspend () -> Boolean) { await { condition().takeIf { it } } }

    /** The screen's LaunchedEffect: a view model for the chat, initContact, and its contact and user in place. */
    private suspend fun open(contact: Contact): ChatWallViewModel {
        val vm = ChatWallViewModel()
        store.put("wall${opened++}", vm)
        vm.initContact(contact)
        // The screen collects the message list as state; it is shared only while collected.
        vm.viewModelScope.launch { vm.uiState.collect {} }
        // open() returns only once the contact is set and the user's own id is known.
        await { vm.activeContact.value?.takeIf { vm.myId.value > 0 } }
        return vm
    }

    /**
     * Searches every group of the message map for a message with exactly this text.
     */
    private suspend fun ChatWallViewModel.shown(text: String): MessageWithRelations =
        await { uiState.value.messages.values.flatten().firstOrNull { it.message.content == text } }

    /**
     * A local copy with createdAt moved back the given hours and an optional new sender. The
     * server's copy stays unchanged.
     */
    private fun MessageWithRelations.aged(hours: Int, senderId: Int = message.senderId) =
        copy(message = message.copy(createdAt = Clock.System.now() - hours.hours, senderId = senderId))

    private fun file(bytes: ByteArray) = File.createTempFile("opt_", ".bin").apply { writeBytes(bytes) }

    /**
     * Wraps a file as a pending attachment, by default named after the file.
     */
    private fun pending(file: File, name: String = file.name) =
        PendingAttachment(localPath = file.path, mimeType = "application/zip", name = name, category = AttachmentCategory.ARCHIVES)

    /** Brand-coloured pixels below the top bar of the chat with [other] as [login] sees it, once "hello Walt" shows its reaction. */
    private suspend fun brandPixelsBelowTheTopBar(login: String, other: Int): Int {
        // Clears the store so that the scene creates the only ChatWallViewModel, which the loop
        // below finds with singleOrNull.
        store.clear()
        loginAs(login)
        val contact = contactOf(other)
        // Gives the screen's view model lookup the test's own store.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        val scene = ImageComposeScene(400, 600) {
            LocalizationWrapper {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    ChatWallScreen(contact, false, {}, {}, {}, {}, {})
                }
            }
        }
        // Renders frames until the view model in the store shows "hello Walt" with at least one
        // reaction.
        until {
            scene.render()
            store.keys().mapNotNull { store[it] as? ChatWallViewModel }.singleOrNull()?.uiState?.value?.messages?.values
                ?.flatten()?.any { it.message.content == "hello Walt" && it.reactions.isNotEmpty() } == true
        }
        // Renders a few more frames 100 ms apart before capturing the image that is measured.
        repeat(5) { scene.render(); delay(100) }
        val image = org.jetbrains.skia.Bitmap.makeFromImage(scene.render())
        scene.close()
        // Counts pixels from row 60 down whose red is above 240, green is 70 to 100 and blue is
        // below 20.
        return (0 until image.width).sumOf { x -> (60 until image.height).count { y -> java.awt.Color(image.getColor(x, y)).let {
            it.red > 240 && it.green in 70..100 && it.blue < 20 } } }
    }

    // --- The chat jobs, in the order a conversation goes ---

    @Test @Order(1)
    fun sendTextGoesOutFromTheInputBar(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        // Leading and trailing spaces are trimmed, so "  hello Walt " goes out as "hello Walt".
        SendMessageReference(vm)("  hello Walt ")
        await { server.messages.values.firstOrNull { it.senderId == wanda && it.receiverId == walt } }
        assertEquals("hello Walt", vm.shown("hello Walt").message.content)
    }

    @Test @Order(2)
    fun openingTheChatShowsItsHistory(): Unit = runBlocking {
        loginAs("walt")
        val vm = open(contactOf(wanda))
        // Walt's freshly opened chat loads the message from history, with Wanda as its sender.
        assertEquals(wanda, vm.shown("hello Walt").message.senderId)
    }

    @Test @Order(3)
    fun replyCarriesTheQuotedMessage(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val quoted = vm.shown("hello Walt")
        vm.setReplyingToMessage(quoted)
        SendMessageReference(vm)("a reply")
        // Sending clears the reply state.
        assertNull(vm.replyingToMessage.value)
        // The sent message's replyTo is the quoted message's id, both locally and on the server.
        assertEquals(quoted.message.id, vm.shown("a reply").message.replyTo)
        until { server.messages.values.any { it.replyTo == quoted.message.id } }
    }

    @Test @Order(4)
    fun attachmentIsSentAndTheOtherSideDownloadsIt(): Unit = runBlocking {
        // 70,000 random bytes, so the downloaded copy can be checked byte for byte.
        val bytes = Random.nextBytes(70_000)
        loginAs("wanda")
        val vm = open(contactOf(walt))
        AddPendingAttachmentsReference(vm)(listOf(pending(file(bytes), "notes.zip")))
        await { vm.pendingAttachments.value.singleOrNull() }
        // Empty text with a pending attachment still sends a message.
        SendMessageReference(vm)("")
        // The pending list is empty as soon as the send call returns.
        assertTrue(vm.pendingAttachments.value.isEmpty())
        until { server.messages.values.any { it.senderId == wanda && !it.attachments.isNullOrEmpty() } }
        loginAs("walt")
        val walts = open(contactOf(wanda))
        val withFile = await { walts.uiState.value.messages.values.flatten().firstOrNull { it.attachments.isNotEmpty() } }
        walts.downloadAttachment(withFile.attachments.single(), withFile.message.id)
        // Waits until the downloaded attachment has a local path, then compares its bytes with the
        // original.
        val path = await {
            walts.uiState.value.messages.values.flatten().single { it.message.id == withFile.message.id }.attachments.single().localPath
        }
        assertArrayEquals(bytes, File(path).readBytes())
    }

    @Test @Order(5)
    fun editReplacesTheText(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val msg = vm.shown("a reply")
        vm.setEditingMessage(msg)
        SubmitEditMessageReference(vm)("a reply, edited")
        // Submitting the edit clears the editing state.
        assertNull(vm.editingMessage.value)
        vm.shown("a reply, edited")
        // The server marks the message edited by setting editedAt.
        until { server.messages.getValue(msg.message.id).editedAt != null }
    }

    @Test @Order(6)
    fun reactionFromThePickerIsSentAndRemembered(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val id = vm.shown("hello Walt").message.id
        vm.openEmojiPicker(id)
        vm.onEmojiSelected("🔥")
        // Choosing an emoji closes the picker.
        assertNull(vm.reactingToMessageId.value)
        await { server.messages.getValue(id).reactions?.singleOrNull { it.userId == wanda && it.emoji == "🔥" } }
        // The chosen emoji becomes the first of the recent emojis.
        until { vm.recentEmojis.value.firstOrNull() == "🔥" }
        // The chip is outlined (brand colour) for the viewer's own reaction, not for the sender's.
        assertTrue(brandPixelsBelowTheTopBar("wanda", walt) > 0)
        // Walt sees Wanda's reaction to his message, but no chip of his own, so no brand-coloured
        // pixels show.
        assertEquals(0, brandPixelsBelowTheTopBar("walt", wanda))
    }

    @Test @Order(7)
    fun pinAsksForBothSidesAndAPinnedMessageIsNotDeletable(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val msg = vm.shown("hello Walt")
        vm.requestPinMessage(msg)
        // A pin request only holds the message for confirmation until executePinMessage is called.
        assertEquals(msg, vm.messageToPin.value)
        vm.executePinMessage(msg.message.id, applyToOthers = true)
        await { vm.pinnedMessages.value.firstOrNull { it.pin.messageId == msg.message.id } }
        await { server.pins.firstOrNull { it.messageId == msg.message.id } }

        vm.requestDeleteMessage(msg)
        // A pinned message is not put forward for deletion.
        assertTrue(vm.messagesToDelete.value.isEmpty())
        delay(500)
        // Half a second later the server still shows it to its sender, so no delete went out
        // either.
        assertTrue(server.messages.getValue(msg.message.id).senderSee)
    }

    @Test @Order(8)
    fun forwardGoesToTheChosenContactWithTheComment(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val msg = vm.shown("hello Walt")
        vm.openForwardDialog(msg)
        vm.toggleContactForForward(contactOf(will))
        vm.onForwardCommentChanged("look")
        // Forwards to Will with the comment "look". The server must then hold a message to Will
        // whose forward field is the original id, and the dialog must close.
        vm.submitForward()
        await { server.messages.values.firstOrNull { it.receiverId == will && it.forward == msg.message.id } }
        until { !vm.showForwardDialog.value }
    }

    @Test @Order(9)
    fun searchInTheChatFindsTheMessage(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val id = vm.shown("a reply, edited").message.id
        ToggleSearchModeReference(vm)()
        ChatSearchQueryReference(vm)("edited")
        // Exactly one match, the edited reply, is expected, and it is selected at index 0.
        assertEquals(listOf(id), await { vm.chatSearchResults.value.takeIf { it.isNotEmpty() } })
        assertEquals(0, vm.currentSearchIndex.value)
    }

    @Test @Order(10)
    fun sharedMediaCountsAndListsTheChatsFiles(): Unit = runBlocking {
        loginAs("walt")
        val vm = open(contactOf(wanda))
        OpenSharedMediaDialogReference(vm)()
        // The only archive in this chat so far is notes.zip from test 4, so the server's count for
        // ARCHIVES is 1.
        assertEquals(1, await { vm.remoteMediaCounts.value[AttachmentCategory.ARCHIVES] })
        vm.setSharedMediaCategory(AttachmentCategory.ARCHIVES)
        // The listed file keeps the name it was sent with.
        assertEquals("notes.zip", await { vm.sharedMedia.value[AttachmentCategory.ARCHIVES]?.singleOrNull() }.ogName)
    }

    @Test @Order(11)
    fun seenMessagesAreMarkedRead(): Unit = runBlocking {
        loginAs("walt")
        val vm = open(contactOf(wanda))
        val id = vm.shown("a reply, edited").message.id
        vm.onMessagesVisible(listOf(id))
        // Marking the message visible makes the server's status for it reach 2.
        until { server.messages.getValue(id).status == 2 }
    }

    @Test @Order(12)
    fun deleteForEveryoneRemovesItOnBothSides(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        SendMessageReference(vm)("to delete")
        val msg = vm.shown("to delete")
        await { server.messages[msg.message.id] }
        vm.requestDeleteMessage(msg)
        // Deleting one's own fresh message waits for confirmation.
        assertEquals(listOf(msg), vm.messagesToDelete.value)
        vm.executeDelete(deleteForAll = true)
        // Deleting for everyone clears both senderSee and receiverSee on the server.
        until { server.messages.getValue(msg.message.id).let { !it.senderSee && !it.receiverSee } }
    }

    @Test @Order(13)
    fun openImageViewerShowsTheFullImageOnceDownloaded(): Unit = runBlocking {
        // A 40 by 30 PNG is sent as an image attachment.
        val png = File.createTempFile("pic_", ".png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }
        loginAs("wanda")
        val vm = open(contactOf(walt))
        AddPendingAttachmentsReference(vm)(listOf(PendingAttachment(localPath = png.path, mimeType = "image/png", name = png.name, category = AttachmentCategory.IMAGES)))
        await { vm.pendingAttachments.value.singleOrNull() }
        SendMessageReference(vm)("")
        until { server.messages.values.any { m -> m.attachments.orEmpty().any { it.category == AttachmentCategory.IMAGES.code } } }
        loginAs("walt")
        val walts = open(contactOf(wanda))
        val image = await { walts.uiState.value.messages.values.flatten().flatMap { it.attachments }.firstOrNull { it.category == AttachmentCategory.IMAGES } }
        walts.onImageClicked(image)
        // Clicking the image opens the gallery, whose single image gains a local path once
        // downloaded.
        until { walts.galleryState.value?.images?.single()?.localPath != null }
    }

    @Test @Order(14)
    fun roomMessageFromANewMemberShowsWithItsSenderKnown(): Unit = runBlocking {
        loginAs("wanda")
        // Wanda creates a group room directly through the repository, then connects the socket and
        // opens the room.
        assertTrue(repo.createRoom("Hikers", "group", null))
        val roomId = repo.getContactsFlow().first().single { it.name == "Hikers" }.roomId
        connectSocket()
        val vm = open(repo.findContact(ShortContact("r_$roomId", roomId = roomId))!!)
        // From Wanda's open room she invites Will; his device takes the invitation and writes, over the socket to her.
        assertTrue(repo.inviteToRoom(roomId, listOf(will)))
        // Gives Will a session on the server and posts as him over HTTP with its token, so his
        // acceptance and message reach Wanda only through the server.
        val token = server.newSession(server.users.getValue(will), "will-phone", Sodium.randomBytes()).token
        val http = HttpClient(OkHttp)
        suspend fun asWill(path: String, body: String) = http.post("https://pool.chatservice.example/$path") {
            header("Authorization", token)
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        asWill("update-membership", """{"roomId":$roomId,"action":"accept-join"}""")
        val now = Clock.System.now()
        asWill("send-message", json.encodeToString(Message("hikers-1", will, 0, roomId, createdAt = now, updatedAt = now, status = 1,
            multimedia = false, post = false, senderSee = true, receiverSee = true)))
        // Waits on the state flow itself for Will's message "hikers-1".
        withTimeout(20_000) { vm.uiState.first { s -> s.messages.values.flatten().any { it.message.id == "hikers-1" } } }
        // The sender, who joined after the room was opened, has his profile loaded under his id.
        assertEquals("will", vm.participantProfiles.value[will]?.username)
        // Disconnects the socket that connectSocket() opened above.
        WebSocketManager.disconnect()
    }

    // --- The rules the jobs rest on ---

    @Test @Order(20)
    fun deleteForAllIsOfferedOnlyToModeratorsOrForOwnMessagesUnder48Hours(): Unit = runBlocking {
        loginAs("wanda")
        val walts = contactOf(walt)
        val vm = open(walts)
        SendMessageReference(vm)("old one")
        SendMessageReference(vm)("not mine")
        val old = vm.shown("old one")
        val notMine = vm.shown("not mine")
        // Waits until the server holds the second message before the deletes are tried.
        await { server.messages[notMine.message.id] }

        // Wanda's own message at 47 hours is offered for deletion for everyone, so it waits for
        // confirmation.
        vm.requestDeleteMessage(old.aged(47))
        assertEquals(listOf(old.message.id), vm.messagesToDelete.value.map { it.message.id })
        vm.cancelDelete()
        // Without the right the message goes for me only, at once.
        vm.requestDeleteMessage(old.aged(49))
        // At 49 hours it is past 48, so it is deleted for Wanda alone without confirmation.
        assertTrue(vm.messagesToDelete.value.isEmpty())
        // Treated as Walt's message, it too is deleted for Wanda alone.
        vm.requestDeleteMessage(notMine.aged(1, senderId = walt))
        // The server hides each message from the sender only, and the receiver still sees it.
        until { server.messages.getValue(old.message.id).let { !it.senderSee && it.receiverSee } }
        until { server.messages.getValue(notMine.message.id).let { !it.senderSee && it.receiverSee } }

        // A room contact made locally with the MODERATOR relation, used only to check the offer.
        val room = open(walts.copy(id = "r_9001", userId = 0, roomId = 9001, relation = MemberLevel.MODERATOR.code))
        room.requestDeleteMessage(notMine.aged(100, senderId = walt))
        // A moderator is offered delete for all even for someone else's 100-hour-old message.
        assertEquals(1, room.messagesToDelete.value.size)
    }

    @Test @Order(21)
    fun pendingAttachmentsStopAtTenAnd100Megabytes(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        // Makes a file of the given length without writing its content.
        fun sized(bytes: Long) = File.createTempFile("opt_", ".bin").apply { RandomAccessFile(this, "rw").use { it.setLength(bytes) } }
        // 100 × 1024 × 1024 = 104,857,600 bytes, the largest size accepted.
        val limit = 100L * 1024 * 1024
        val atLimit = pending(sized(limit))
        vm.addPendingAttachments(listOf(pending(sized(limit + 1)), atLimit))
        // The file one byte over the limit is dropped, and the one exactly at it is kept.
        assertEquals(listOf(atLimit.id), await { vm.pendingAttachments.value.takeIf { it.isNotEmpty() } }.map { it.id })
        vm.addPendingAttachments(List(12) { pending(file(byteArrayOf(it.toByte()))) })
        // One file is already pending, and adding twelve more stops the list at ten.
        assertEquals(10, await { vm.pendingAttachments.value.takeIf { it.size > 1 } }.size)
    }

    @Test @Order(22)
    fun longTextIsSplitAtTheLimitWithTheReplyOnTheFirstPart(): Unit = runBlocking {
        loginAs("wanda")
        val vm = open(contactOf(walt))
        val quoted = vm.shown("hello Walt")
        vm.setReplyingToMessage(quoted)
        // 3990 x's, a space and 9000 y's make 13,991 characters. The first 4000 would end inside
        // the y's, so the first part ends at the space with 3990 x's. The y's then split into
        // 4000, 4000 and 1000.
        val head = "x".repeat(3990)
        SendMessageReference(vm)(head + " " + "y".repeat(9000))
        val parts = listOf(vm.shown(head)) + await {
            // Sorts the y parts by creation time to check their order of lengths.
            vm.uiState.value.messages.values.flatten().filter { it.message.content.startsWith("y") }.takeIf { it.size == 3 }
        }.sortedBy { it.message.createdAt }
        assertEquals(listOf(3990, 4000, 4000, 1000), parts.map { it.message.content.length })
        // Only the first part carries the reply.
        assertEquals(listOf(quoted.message.id, null, null, null), parts.map { it.message.replyTo })
    }

    // Incoming messages count unread and notify only for a chat that isn't the active one.
    @Test @Order(23)
    fun leavingTheChatLeavesNoChatActive(): Unit = runBlocking {
        loginAs("wanda")
        val contact = contactOf(walt)
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        // Compose state, so setting it to false recomposes the scene without ChatWallScreen.
        var shown by mutableStateOf(true)
        val scene = ImageComposeScene(400, 600) {
            LocalizationWrapper {
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    if (shown) ChatWallScreen(contact, false, {}, {}, {}, {}, {})
                }
            }
        }
        // While the screen is shown, the tracker holds this contact's id.
        until { scene.render(); ActiveChatTracker.currentChatId.value == contact.id }
        shown = false
        // Once the screen leaves the composition, the tracker goes back to null.
        until { scene.render(); ActiveChatTracker.currentChatId.value == null }
        scene.close()
    }
}
