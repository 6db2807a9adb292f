/*
 * Drives ChatViewModel through the chat list's jobs against a server started in-process with an
 * empty database. Each test logs in as a user, opens a fresh view model and polls the local store
 * or the server tables until the expected state appears. The tests must run in @Order sequence,
 * because each one builds on what the earlier ones left. Test 3 relies on the chat made in
 * start(). Test 4 stores the room id, test 5 stores Ivan's room contact, and test 6 uses both.
 */
package pw.prirovik.chat.ui

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.ViewModelStore
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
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
import pw.prirovik.chat.contactOf
import pw.prirovik.chat.startStandInWithEmptyDatabase
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ComplaintReason
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.State

/**
 * The chat list's jobs through ChatViewModel as ChatScreen calls it, against the stand-in. This
 * process is one device that logs in as Vera, Olga or Ivan in turn; Vera and Olga have a chat.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class ChatViewModelTest {
    /**
     * The server's live state, which tests read directly to check what the client sent.
     */
    private lateinit var server: State
    private var vera = 0
    private var olga = 0
    private var ivan = 0
    /**
     * Set by test 4 and read by level() and by tests 5 and 6.
     */
    private var roomId = 0
    /**
     * Ivan's room contact while he still held the room key, kept from test 5 so that test 6 can
     * try sending with it after the ban.
     */
    private lateinit var ivanRoom: Contact
    /**
     * A getter, so each use reads the provider's instance at that moment rather than one captured
     * when the class was built.
     */
    private val repo get() = ChatRepositoryProvider.instance
    private val store = ViewModelStore()

    @BeforeAll
    fun start() = runBlocking {
        // Adds three users to the empty database. Vera then writes to Olga, so that a chat between
        // them exists for the tests.
        server = startStandInWithEmptyDatabase()
        vera = server.addUser("vera", "Vera")
        olga = server.addUser("olga", "Olga")
        ivan = server.addUser("ivan", "Ivan")
        loginAs("vera")
        repo.sendMessage(contactOf(olga), "hi Olga")
    }

    @AfterEach
    fun clearViewModels() = store.clear()

    @AfterAll
    fun stop() {
        WebSocketManager.disconnect()
        StandInServer.stop()
    }

    /** Logs in with a wiped store and the socket up, and opens the chat screen's view model. */
    private suspend fun loginAs(name: String): ChatViewModel {
        // Clears the previous user's view models before switching accounts.
        store.clear()
        pw.prirovik.chat.loginAs(name)
        WebSocketManager.connect()
        // Waits up to 20 seconds for the socket to report Connected, or fails the test with a
        // timeout.
        withTimeout(20.seconds) { WebSocketManager.connectionState.first { it is ConnectionState.Connected } }
        return ChatViewModel().also { store.put(name, it) }
    }

    /**
     * Re-reads every 100 ms until ok accepts the value, and fails after 15 seconds.
     */
    private suspend fun <T> until(read: suspend () -> T, ok: (T) -> Boolean): T =
        withTimeout(15.seconds) { var v = read(); while (!ok(v)) { delay(100); v = read() }; v }

    /** The chat as the list shows it, once the store holds it as [ok] wants (read again from the server meanwhile). */
    private suspend fun contact(id: String, ok: (Contact) -> Boolean = { true }): Contact =
        until({ repo.contactDao.getContactById(id)?.takeIf(ok) ?: run { repo.refreshContacts(); null } }) { it != null }!!

    /**
     * Ivan's or Olga's level in the current room as the server holds it, or 0 when the room or
     * member is absent.
     */
    private fun level(userId: Int) = server.roomMembers[roomId]?.get(userId) ?: 0

    @Test @Order(1)
    fun searchFindsAUserOverTheSocket() = runBlocking {
        val vm = loginAs("ivan")
        vm.onSearchQueryChanged("olg")
        assertEquals(listOf("u_$olga"), until({ vm.searchResults.value }) { it.isNotEmpty() }.map { it.id })
        vm.onSearchQueryChanged("ol")
        // Narrowing the query to "ol" must end in an empty result list rather than keep the
        // earlier match.
        until({ vm.searchResults.value }) { it.isEmpty() }
        // The Unit at the end makes runBlocking return Unit, so the test method's return type is
        // void as JUnit expects.
        Unit
    }

    @Test @Order(2)
    fun noteAndMuteAreKeptByTheServer() = runBlocking {
        var vm = loginAs("vera")
        vm.saveNote(contact("u_$olga"), "school friend")
        vm.toggleNotifications(contact("u_$olga"))
        vm.toggleGlobalMute()
        until({ vm.isGlobalMuted.value }) { it }
        // Waits for the store to show both the note and the muted alarms before logging in again.
        contact("u_$olga") { it.note == "school friend" && !it.alarms }
        // The fresh login wipes the store, so the values read next must come back from the server.
        vm = loginAs("vera")
        val olgaChat = contact("u_$olga")
        assertEquals("school friend", olgaChat.note)
        assertFalse(olgaChat.alarms)
        vm.toggleGlobalMute()
        // Turning global mute off again must bring the preference back to 0.
        until({ appPreferences.getInt("global_mute").first() }) { it == 0 }
        Unit
    }

    @Test @Order(3)
    fun blockedUserCannotWriteUntilUnblocked() = runBlocking {
        val vm = loginAs("vera")
        vm.blockContact(contact("u_$olga"))
        // Keeps the contact with its BLOCKED relation to pass to unblockContact later.
        val blocked = contact("u_$olga") { it.relation == ChatViewModel.BLOCKED }
        vm.onFilterSelected(ChatFilter.BLACKLIST)
        // With the BLACKLIST filter, the list shows exactly Olga.
        until({ vm.contacts.value.map { it.id } }) { it == listOf("u_$olga") }
        loginAs("olga")
        val veraChat = contact("u_$vera")
        repo.sendMessage(veraChat, "are you there?")
        // Olga's message to Vera, who blocked her, ends with status FAILED.
        assertEquals(MessageStatus.FAILED, repo.getMessagesFlow(olga, veraChat, 10).first().single { it.message.content == "are you there?" }.message.status)
        loginAs("vera").unblockContact(blocked)
        contact("u_$olga") { it.relation == ChatViewModel.FRIENDS }
        Unit
    }

    @Test @Order(4)
    fun createdRoomTakesAnInvitedFriendWhoReadsItWithTheRoomKey() = runBlocking {
        var vm = loginAs("vera")
        vm.openCreateRoomDialog("group")
        vm.submitCreateRoom("Book club", byteArrayOf(1, 2, 3))
        // A null createRoomType means the create dialog has closed.
        until({ vm.createRoomType.value }) { it == null }
        // The first contact with a room id is taken as the new room, as the database started
        // empty.
        val room = contact(until({ repo.getContactsFlow().first().firstOrNull { it.roomId > 0 } }) { it != null }!!.id)
        roomId = room.roomId
        // The creator's relation to the room is expected to be 9.
        assertEquals(9, room.relation.toInt())
        vm.openInviteDialog(roomId)
        // The single invite candidate is the friend the next steps invite, and the server then
        // shows Olga at level 2.
        val friend = until({ vm.inviteSearchResults.value }) { it.isNotEmpty() }.single()
        vm.toggleUserForInvite(friend)
        vm.submitInvites(room)
        until({ level(olga) }) { it == 2 }
        // Sent before Olga joins, so it checks that a member who joins later can still read
        // earlier messages.
        repo.sendMessage(room, "welcome")

        vm = loginAs("olga")
        // Olga accepts once her chat shows relation 2.
        vm.acceptJoinRequest(contact("r_$roomId") { it.relation.toInt() == 2 })
        // Waits until the room contact holds a wrapped key before fetching messages.
        val joined = contact("r_$roomId") { it.wrappedDEKs.isNotEmpty() }
        repo.fetchMessages(joined).join()
        val me = appPreferences.getInt("userID").first()!!
        assertEquals(listOf("welcome"), repo.getMessagesFlow(me, joined, 10).first().map { it.message.content })
    }

    @Test @Order(5)
    fun joinRequestIsAcceptedByTheOwner() = runBlocking {
        // Ivan resolves the room from its id alone and asks to join, which puts him at level 1.
        loginAs("ivan").requestToJoin(ShortContact("r_$roomId", roomId = roomId).let { repo.findContact(it)!! })
        until({ level(ivan) }) { it == 1 }
        val vm = loginAs("vera")
        vm.openMembersDialog(roomId)
        // The members dialog should list three people, Vera, Olga and Ivan. Only Ivan is selected
        // for acceptance.
        vm.toggleRoomMemberSelection(until({ vm.filteredRoomMembers.value }) { it.size == 3 }.single { it.userId == ivan })
        vm.submitBulkMemberAction(roomId, MemberBulkAction.ACCEPT)
        // Acceptance raises Ivan to level 6.
        until({ level(ivan) }) { it == 6 }
        loginAs("ivan")
        ivanRoom = contact("r_$roomId") { it.wrappedDEKs.isNotEmpty() }
    }

    @Test @Order(6)
    fun ownerPromotesAndBansMembers() = runBlocking {
        val vm = loginAs("vera")
        // Reopens the dialog for each action, selects the one user, and waits until the work has
        // finished and the selection is empty.
        suspend fun act(userId: Int, action: MemberBulkAction) {
            vm.openMembersDialog(roomId)
            vm.toggleRoomMemberSelection(until({ vm.filteredRoomMembers.value }) { m -> m.any { it.userId == userId } }.single { it.userId == userId })
            vm.submitBulkMemberAction(roomId, action)
            until({ vm.isManagingMembers.value || vm.selectedRoomMembers.value.isNotEmpty() }) { !it }
        }
        act(olga, MemberBulkAction.PROMOTE)
        // Promotion puts Olga at level 8.
        until({ level(olga) }) { it == 8 }
        act(ivan, MemberBulkAction.BLOCK)
        // Blocking puts Ivan at level 4.
        until({ level(ivan) }) { it == 4 }
        vm.openMembersDialog(roomId, RoomMembersMode.BLACKLIST)
        until({ vm.filteredRoomMembers.value.map { it.userId } }) { it == listOf(ivan) }
        loginAs("ivan")
        val banned = contact("r_$roomId") { it.relation.toInt() == 4 }
        // After the ban, Ivan's room contact carries no wrapped keys.
        assertTrue(banned.wrappedDEKs.isEmpty())
        // Sends with the contact saved in test 5, which still held the key, to check that the
        // server refuses the message.
        repo.sendMessage(ivanRoom, "still here")
        assertEquals(MessageStatus.FAILED, repo.getMessagesFlow(ivan, ivanRoom, 10).first().single { it.message.content == "still here" }.message.status)
    }

    @Test @Order(7)
    fun complaintBecomesAReportWithItsCategoryAndTarget() = runBlocking {
        val vm = loginAs("vera")
        vm.openComplainDialog()
        vm.submitComplaint(contact("u_$olga"), ComplaintReason.HARASSMENT, "rude", emptyList())
        // The dialog is closed as soon as submitComplaint returns.
        assertFalse(vm.showComplainDialog.value)
        val report = until({ server.reports[vera].orEmpty() }) { it.isNotEmpty() }.single()
        // The report holds the reason's name, Olga's id as target and target type 1.
        assertEquals(listOf("HARASSMENT", olga.toString(), "1"), listOf(report.category, report.targetId.toString(), report.targetType.toString()))
    }
}
