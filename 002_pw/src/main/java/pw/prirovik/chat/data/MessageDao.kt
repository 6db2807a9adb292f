/*
 * Defines the Room data-access layer for chat messages and the rows attached to them: attachments,
 * reactions, short contacts, pinned messages and pending deletions. Fetched data enters through
 * saveFetchResult, which writes every table in one transaction, while screens observe Flow queries
 * that Room re-runs whenever the tables they read change. Direct chats are matched by a
 * sender/receiver pair in either direction, rooms by roomId. Cached media is tracked through
 * localPath and localThumbPath, which the storage queries sum, list and set back to null.
 */
package pw.prirovik.chat.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact

@Dao
interface MessageDao {

    // --- INPUTS / UPDATES ---

    @Upsert
    suspend fun insertMessages(messages: List<Message>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertReaction(reaction: Reaction)

    /**
     * Removes every reaction this user has on the message, not just one of them.
     */
    @Query("DELETE FROM reactions WHERE messageId = :msgId AND userId = :uId")
    suspend fun deleteReactionsForUserOnMessage(msgId: String, uId: Int)

    /**
     * LIMIT 1 returns the first matching row, or null when the user has not reacted.
     */
    @Query("SELECT * FROM reactions WHERE messageId = :msgId AND userId = :uId LIMIT 1")
    suspend fun getReactionByUser(msgId: String, uId: Int): Reaction?

    @Upsert
    suspend fun insertShortContacts(contacts: List<ShortContact>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(attachments: List<Attachment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReactions(reactions: List<Reaction>)

    /**
     * Room expands the list into one bound parameter per id. An empty list matches no rows and
     * returns an empty list.
     */
    @Query("SELECT * FROM attachments WHERE messageId IN (:messageIds)")
    suspend fun getAttachmentsByMessageIds(messageIds: List<String>): List<Attachment>

    @Query("DELETE FROM attachments WHERE id IN (:ids)")
    suspend fun deleteAttachments(ids: List<String>)

    @Query("DELETE FROM messages")
    suspend fun deleteAllMessages()

    @Query("DELETE FROM attachments")
    suspend fun deleteAllAttachments()

    @Query("DELETE FROM reactions")
    suspend fun deleteAllReactions()

    /**
     * Attachments and reactions are removed before messages, and pins last, all in one
     * transaction. Short contacts and pending deletions are left in place.
     */
    @Transaction
    suspend fun clearAll() {
        deleteAllAttachments()
        deleteAllReactions()
        deleteAllMessages()
        deleteAllPinnedMessages()
    }

    /**
     * Applies one fetch atomically. Contacts are written first, then messages, then attachment
     * removals and inserts, then reactions.
     */
    @Transaction
    suspend fun saveFetchResult(
        messages: List<Message>,
        shortContacts: List<ShortContact>,
        attachments: List<Attachment>,
        reactions: List<Reaction>,
        attachmentsToDelete: List<String> = emptyList()
    ) {
        // Each empty list skips its call entirely, so a fetch that returned nothing performs no
        // writes.
        if (shortContacts.isNotEmpty()) insertShortContacts(shortContacts)
        if (messages.isNotEmpty()) insertMessages(messages)
        // Deletion runs before insertion. An id present in both attachmentsToDelete and
        // attachments therefore ends up stored with the new data, not removed.
        if (attachmentsToDelete.isNotEmpty()) deleteAttachments(attachmentsToDelete)
        if (attachments.isNotEmpty()) insertAttachments(attachments)
        if (reactions.isNotEmpty()) insertReactions(reactions)
    }

    // --- INCREMENTAL LOADING FLOWS ---

    @Transaction
    @Query("SELECT * FROM messages WHERE roomId = :roomId ORDER BY createdAt DESC LIMIT :limit")
    fun getMessagesForRoom(roomId: Int, limit: Int): Flow<List<MessageWithRelations>>

    // Own messages still in status 0, oldest first
    @Query("SELECT * FROM messages WHERE status = 0 AND senderId = :myId ORDER BY createdAt ASC")
    suspend fun getPendingMessages(myId: Int): List<Message>

    // DM Flow WITH LIMIT
    @Transaction
    @Query("SELECT * FROM messages WHERE ((senderId = :myID AND receiverId = :otherUserID) OR (senderId = :otherUserID AND receiverId = :myID)) AND roomId = 0 ORDER BY createdAt DESC LIMIT :limit")
    fun getMessagesForUser(myID: Int, otherUserID: Int, limit: Int): Flow<List<MessageWithRelations>>

    // --- ONE-TIME QUERIES ---

    // Get all attachments belonging to a DM conversation
    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE (messages.senderId = :myId AND messages.receiverId = :otherUserId) 
           OR (messages.senderId = :otherUserId AND messages.receiverId = :myId)
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    /**
     * Unlike getMessagesForUser, this has no roomId = 0 condition, so it matches any message
     * between the two users. Rows come newest message first, and within one message by sortOrder.
     */
    suspend fun getAttachmentsForUser(myId: Int, otherUserId: Int): List<Attachment>

    /**
     * Both columns are always overwritten, so passing null for one of them clears it.
     */
    @Query("UPDATE attachments SET localThumbPath = :thumbPath, localPath = :fullPath WHERE id = :id")
    suspend fun updateAttachmentPaths(id: String, thumbPath: String?, fullPath: String?)

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE messages.roomId = :roomId
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    /**
     * Same ordering as the user query, but rows are selected by the message's roomId alone.
     */
    suspend fun getAttachmentsForRoom(roomId: Int): List<Attachment>

    // --- FLOW QUERIES ---

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE (messages.senderId = :myId AND messages.receiverId = :otherUserId) 
           OR (messages.senderId = :otherUserId AND messages.receiverId = :myId)
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    /**
     * Flow form of getAttachmentsForUser. It emits a new list whenever the attachments or messages
     * tables change.
     */
    fun getAttachmentsForUserFlow(myId: Int, otherUserId: Int): Flow<List<Attachment>>

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE messages.roomId = :roomId
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    /**
     * Flow form of getAttachmentsForRoom, re-emitted on changes to either joined table.
     */
    fun getAttachmentsForRoomFlow(roomId: Int): Flow<List<Attachment>>

    /**
     * Returns null when no message has that id.
     */
    @Query("SELECT * FROM messages WHERE id = :id LIMIT 1")
    suspend fun getMessageById(id: String): Message?

    @Query("UPDATE messages SET status = :status, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateMessageStatus(id: String, status: Short, updatedAt: Long)

    /**
     * Gives every listed message the same status and updatedAt. Ids that match no row are ignored.
     */
    @Query("UPDATE messages SET status = :status, updatedAt = :updatedAt WHERE id IN (:ids)")
    suspend fun updateMessageStatuses(ids: List<String>, status: Short, updatedAt: Long)

    @Query("DELETE FROM messages WHERE id = :messageId")
    suspend fun deleteMessageById(messageId: String)

    @Query("DELETE FROM messages WHERE roomId = :roomId")
    suspend fun deleteMessagesByRoomId(roomId: Int)

    /**
     * Removes both directions of the conversation with no roomId check, so room messages between
     * the pair also match.
     */
    @Query("DELETE FROM messages WHERE (senderId = :myId AND receiverId = :otherUserId) OR (senderId = :otherUserId AND receiverId = :myId)")
    suspend fun deleteMessagesBetweenUsers(myId: Int, otherUserId: Int)

    // Local paths of attachments whose messages have status -1 or 0
    @Query("""
        SELECT localPath FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id 
        WHERE messages.status IN (-1, 0) AND localPath IS NOT NULL
        UNION
        SELECT localThumbPath FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id 
        WHERE messages.status IN (-1, 0) AND localThumbPath IS NOT NULL
    """)
    /**
     * UNION merges full paths and thumbnail paths into one column and drops duplicates. The caller
     * therefore gets each file of a status -1 or 0 message once.
     */
    suspend fun getProtectedCachePaths(): List<String>

    /**
     * Counts strictly later messages. A message whose createdAt equals timestamp is not counted,
     * so passing the newest stored createdAt returns 0.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE roomId = :roomId AND createdAt > :timestamp")
    suspend fun countMessagesNewerThanInRoom(roomId: Int, timestamp: Long): Int

    @Query("""
        SELECT COUNT(*) FROM messages 
        WHERE ((senderId = :myId AND receiverId = :otherId) OR (senderId = :otherId AND receiverId = :myId))
        AND roomId = 0
        AND createdAt > :timestamp
    """)
    /**
     * The roomId = 0 condition keeps room messages between the same two users out of the count.
     */
    suspend fun countMessagesNewerThanInUserChat(myId: Int, otherId: Int, timestamp: Long): Int

    /**
     * Clears every row whose localPath equals path, which can be more than one attachment.
     */
    @Query("UPDATE attachments SET localPath = null WHERE localPath = :path")
    suspend fun clearLocalPath(path: String)

    @Query("UPDATE attachments SET localThumbPath = null WHERE localThumbPath = :path")
    suspend fun clearLocalThumbPath(path: String)

    // 1. Calculate size of downloaded media by category
    @Query("SELECT COALESCE(SUM(size), 0) FROM attachments WHERE category IN (:categories) AND localPath IS NOT NULL")
    suspend fun getAttachmentStorageSize(categories: List<Short>): Long

    // 2. Calculate size of text storage (Field of Text)
    @Query("SELECT COALESCE(SUM(LENGTH(content) + LENGTH(ogContent) + LENGTH(msgDEK)), 0) FROM messages")
    suspend fun getMessagesStorageSize(): Long

    // 3. Get file paths to nullify (handling both full path and thumbnails)
    @Query("""
        SELECT localPath FROM attachments WHERE category IN (:categories) AND localPath IS NOT NULL
        UNION
        SELECT localThumbPath FROM attachments WHERE category IN (:categories) AND localThumbPath IS NOT NULL
    """)
    /**
     * UNION returns each file once, even when the same path appears as both a full path and a
     * thumbnail path. Use this list to delete files before calling
     * nullifyAttachmentPathsForCategories.
     */
    suspend fun getAttachmentPathsForCategories(categories: List<Short>): List<String>

    // 4. Set paths to null in DB once files are deleted on disk
    @Query("UPDATE attachments SET localPath = null, localThumbPath = null WHERE category IN (:categories)")
    suspend fun nullifyAttachmentPathsForCategories(categories: List<Short>)

    // 1. Pin Operation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPinnedMessage(pinnedMessage: PinnedMessage)

    // 2. Unpin Operation
    @Query("DELETE FROM pinned_messages WHERE messageId = :messageId AND contactId = :contactId")
    suspend fun deletePinnedMessage(messageId: String, contactId: String)

    /**
     * Also invoked last by clearAll.
     */
    @Query("DELETE FROM pinned_messages")
    suspend fun deleteAllPinnedMessages()

    // 3. Fetch Pinned Messages (Joined with Message Details)
    // Using a Transaction to get the Message details
    @Transaction
    @Query("SELECT * FROM pinned_messages WHERE contactId = :contactId ORDER BY pinnedAt DESC")
    fun getPinnedMessagesForContact(contactId: String): Flow<List<PinnedMessageWithDetails>>

    /**
     * The query is wrapped in % on both sides, so it matches anywhere in content. Any % or _ typed
     * by the user also act as wildcards, and an empty query matches every non-null content. NOCASE
     * folds only ASCII letters. Returns ids oldest first and, unlike getMessagesForUser, has no
     * roomId = 0 filter.
     */
    @Query("""
        SELECT id FROM messages 
        WHERE ((senderId = :myId AND receiverId = :otherId) OR (senderId = :otherId AND receiverId = :myId)) 
        AND content LIKE '%' || :query || '%' COLLATE NOCASE
        ORDER BY createdAt ASC
    """)
    suspend fun searchMessagesInUserChat(myId: Int, otherId: Int, query: String): List<String>

    @Query("""
        SELECT id FROM messages 
        WHERE roomId = :roomId 
        AND content LIKE '%' || :query || '%' COLLATE NOCASE
        ORDER BY createdAt ASC
    """)
    /**
     * Uses the same wildcard and case rules as searchMessagesInUserChat, limited to one roomId.
     */
    suspend fun searchMessagesInRoom(roomId: Int, query: String): List<String>

    /**
     * A second deletion that clashes on the table's key replaces the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPendingDeletion(deletion: PendingDeletion)

    @Query("SELECT * FROM pending_deletions")
    suspend fun getAllPendingDeletions(): List<PendingDeletion>

    /**
     * Removes the rows whose messageId is listed. An empty list removes nothing.
     */
    @Query("DELETE FROM pending_deletions WHERE messageId IN (:ids)")
    suspend fun removePendingDeletions(ids: List<String>)
}
