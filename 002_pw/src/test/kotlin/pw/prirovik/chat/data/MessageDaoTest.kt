/*
 * Checks MessageDao's queries and writes against the real database reached through
 * AppDatabaseProvider, which `emptyDatabase` wipes before each test. Rows are built with `msg` and
 * `att`, which fill the remaining columns with fixed values, so each test varies only ids, sender,
 * receiver, room, time, status, content, order, path and size. Each test writes through one DAO
 * method and reads back through others, checking order, limits, joins to short contacts,
 * attachments, reactions and pins, and which rows each query leaves out.
 */
package pw.prirovik.chat.data

import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.emptyDatabase
import pw.prirovik.core.database.AppDatabaseProvider

/** MessageDao_Impl against the real bundled-SQLite database that createJvmDatabase opens, emptied before each test. */
class MessageDaoTest {
    /**
     * Fetched from the provider on each use, after `open` has emptied the database.
     */
    private val dao get() = AppDatabaseProvider.instance.messageDao()

    @BeforeEach
    fun open() = runBlocking { emptyDatabase() }

    /**
     * Both timestamps are `at` in epoch milliseconds. In these tests room 0 marks a direct
     * message. `author` is the id of the short contact linked as the message's author, and content
     * defaults to `c-<id>`.
     */
    private fun msg(id: String, from: Int, to: Int, room: Int, at: Long, status: MessageStatus = MessageStatus.SENT,
                    author: String? = null, content: String = "c-$id") = Message(
        id, from, to, room, null, null, Instant.fromEpochMilliseconds(at), Instant.fromEpochMilliseconds(at), status,
        false, false, true, false, "dek", content, "", null, "", 1, author,
    )

    /**
     * `order` sets the attachment's place among its message's attachments. A null `localPath`
     * means the file was not downloaded, and `size` is what storage totals add up.
     */
    private fun att(id: String, messageId: String, order: Short = 0, localPath: String? = null, size: Int = 10) =
        Attachment(id, messageId, AttachmentCategory.IMAGES, "image/png", 1, 1, 0, size, order, "", "og", "n", "d",
            localPath = localPath)

    @Test
    fun savedFetchResultReadsBackAsRoomConversationWithRelations() = runBlocking {
        val author = ShortContact(id = "u7", userId = 7, name = "Ann")
        dao.saveFetchResult(
            messages = listOf(msg("m1", 7, 0, 5, 1000, author = "u7"), msg("m2", 8, 0, 5, 2000), msg("m3", 7, 0, 5, 3000),
                msg("x", 7, 0, 6, 4000)),
            shortContacts = listOf(author),
            attachments = listOf(att("a2", "m1", 2), att("a1", "m1", 1)),
            reactions = listOf(Reaction("m1", 8, "👍", 5), Reaction("m1", 9, "❤", 5)),
        )
        // Newest first, capped at 2: m3 (3000) then m2 (2000). m1 falls outside the limit, and `x`
        // is in room 6.
        val page = dao.getMessagesForRoom(5, 2).first()
        assertEquals(listOf("m3", "m2"), page.map { it.message.id })
        val m1 = dao.getMessagesForRoom(5, 10).first().single { it.message.id == "m1" }
        assertEquals("Ann", m1.shortContact?.name)
        assertEquals(setOf("a1", "a2"), m1.attachments.map { it.id }.toSet())
        assertEquals(setOf("👍", "❤"), m1.reactions.map { it.emoji }.toSet())
        // m2 has no author, so no short contact is joined to it.
        assertNull(page[1].shortContact)
        // Returned by `order` (a1 then a2) even though a2 was saved first.
        assertEquals(listOf("a1", "a2"), dao.getAttachmentsForRoom(5).map { it.id })
    }

    @Test
    fun directConversationHoldsBothDirectionsAndNoRoomMessages() = runBlocking {
        dao.insertMessages(listOf(msg("d1", 1, 2, 0, 1), msg("d2", 2, 1, 0, 2), msg("r", 1, 2, 9, 3), msg("o", 1, 3, 0, 4)))
        // Both directions between users 1 and 2, newest first. The room message `r` and the
        // message to user 3 are excluded.
        assertEquals(listOf("d2", "d1"), dao.getMessagesForUser(1, 2, 10).first().map { it.message.id })
        // d1 (time 1) and d2 (time 2) are both newer than 0, giving 2 with the user ids given in
        // either order.
        assertEquals(2, dao.countMessagesNewerThanInUserChat(2, 1, 0))
        // "C-" finds content `c-…`, so the match ignores case. Results come oldest first, and
        // unlike the conversation query they include `r`, which is in room 9.
        assertEquals(listOf("d1", "d2", "r"), dao.searchMessagesInUserChat(1, 2, "C-"))
    }

    @Test
    fun resavingAMessageUpdatesItInPlaceAndKeepsItsAttachments() = runBlocking {
        dao.saveFetchResult(listOf(msg("m", 1, 2, 0, 1)), emptyList(), listOf(att("a", "m"), att("b", "m"), att("c", "m")),
            emptyList())
        // `b` is both deleted and saved again yet survives, so the deletions are applied before
        // the inserts. `a` goes, and `c` is kept without being listed.
        dao.saveFetchResult(listOf(msg("m", 1, 2, 0, 1, content = "edited")), emptyList(), listOf(att("b", "m")),
            emptyList(), attachmentsToDelete = listOf("a", "b"))
        assertEquals("edited", dao.getMessageById("m")?.content)
        assertEquals(setOf("b", "c"), dao.getAttachmentsByMessageIds(listOf("m")).map { it.id }.toSet())
    }

    @Test
    fun oneReactionPerUserAndMessage() = runBlocking {
        dao.insertMessages(listOf(msg("m", 1, 2, 0, 1)))
        dao.upsertReaction(Reaction("m", 2, "👍", 0))
        // The same user reacting again on the same message replaces the first emoji.
        dao.upsertReaction(Reaction("m", 2, "😂", 0))
        assertEquals("😂", dao.getReactionByUser("m", 2)?.emoji)
        dao.deleteReactionsForUserOnMessage("m", 2)
        assertNull(dao.getReactionByUser("m", 2))
    }

    @Test
    fun pendingDeletionsAreKeyedByMessageAndRemovedByList() = runBlocking {
        dao.insertPendingDeletion(PendingDeletion("m1", false))
        // The pending deletion is keyed by message id, so this second one for m1 replaces the
        // first, leaving two records.
        dao.insertPendingDeletion(PendingDeletion("m1", true))
        dao.insertPendingDeletion(PendingDeletion("m2", false))
        assertEquals(listOf(PendingDeletion("m1", true), PendingDeletion("m2", false)),
            dao.getAllPendingDeletions().sortedBy { it.messageId })
        dao.removePendingDeletions(listOf("m1"))
        assertEquals(listOf("m2"), dao.getAllPendingDeletions().map { it.messageId })
    }

    @Test
    fun pendingMessagesAreOwnUnsentOnesOldestFirst() = runBlocking {
        dao.insertMessages(listOf(msg("late", 1, 2, 0, 9, MessageStatus.NONE), msg("early", 1, 2, 0, 3, MessageStatus.NONE),
            msg("sent", 1, 2, 0, 5), msg("theirs", 2, 1, 0, 4, MessageStatus.NONE)))
        // Only unsent (NONE) messages sent by user 1, ordered by time: early (3) before late (9).
        // `sent` and `theirs` are left out.
        assertEquals(listOf("early", "late"), dao.getPendingMessages(1).map { it.id })
    }

    @Test
    fun pinsCarryTheirMessageAndGoWithIt() = runBlocking {
        dao.insertMessages(listOf(msg("m", 1, 2, 0, 1)))
        dao.insertPinnedMessage(PinnedMessage("p", "m", "c1", false, Instant.fromEpochMilliseconds(5)))
        assertEquals("c-m", dao.getPinnedMessagesForContact("c1").first().single().message?.content)
        // After its message is deleted, the pin no longer appears for the contact.
        dao.deleteMessageById("m")
        assertEquals(emptyList<PinnedMessageWithDetails>(), dao.getPinnedMessagesForContact("c1").first())
    }

    @Test
    fun clearAllKeepsShortContactsAndPendingDeletions() = runBlocking {
        dao.saveFetchResult(listOf(msg("m", 1, 0, 4, 1, author = "u")), listOf(ShortContact(id = "u")),
            listOf(att("a", "m")), listOf(Reaction("m", 1, "x", 4)))
        dao.insertPendingDeletion(PendingDeletion("m", false))
        // Removes the message, its attachments and its reactions. The pending deletion and the
        // short contact `u` both stay.
        dao.clearAll()
        assertEquals(emptyList<MessageWithRelations>(), dao.getMessagesForRoom(4, 10).first())
        assertEquals(1, dao.getAllPendingDeletions().size)
        dao.insertMessages(listOf(msg("n", 1, 0, 4, 2, author = "u")))
        // A new message by `u` still joins to the kept short contact.
        assertEquals("u", dao.getMessagesForRoom(4, 10).first().single().shortContact?.id)
    }

    @Test
    fun storageQueriesCountOnlyDownloadedFiles() = runBlocking {
        dao.insertMessages(listOf(msg("m", 1, 2, 0, 1, MessageStatus.NONE), msg("s", 1, 2, 0, 2)))
        dao.insertAttachments(listOf(att("a", "m", localPath = "/p/a", size = 7), att("b", "s", localPath = "/p/b", size = 5),
            att("c", "s", size = 100)))
        // Only `/p/a` is protected: its message is still unsent (NONE), while `/p/b` belongs to a
        // sent message.
        assertEquals(listOf("/p/a"), dao.getProtectedCachePaths())
        val images = listOf(AttachmentCategory.IMAGES.code)
        // 7 + 5 = 12. `c` has no local path, so its 100 is not counted.
        assertEquals(12L, dao.getAttachmentStorageSize(images))
        // Clearing a path removes that file from the storage queries, leaving only `/p/a`.
        dao.clearLocalPath("/p/b")
        assertEquals(listOf("/p/a"), dao.getAttachmentPathsForCategories(images))
    }
}
