/*
 * Stores chat messages and their attachments, reactions, pins and pending deletions through Room,
 * with one-to-one chats identified by a sender/receiver pair in either direction and rooms by
 * roomId. Reads that return Flow re-emit whenever the tables they touch change, while suspend
 * reads return one snapshot. Paging starts from a Flow of the newest rows and continues with the
 * matching Before query. Cache cleanup reads file paths before clearing them, because the clearing
 * updates remove the paths those reads would return.
 */
package pw.prirovik.chat.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingDeletion

@Dao
interface MessageDao {
    @Transaction
    @Query("SELECT * FROM messages WHERE ((senderId = :myID AND receiverId = :otherUserID) OR (senderId = :otherUserID AND receiverId = :myID)) AND roomId = 0 ORDER BY createdAt DESC LIMIT :limit")
    fun getMessagesForUser(myID: Int, otherUserID: Int, limit: Int): Flow<List<MessageWithRelations>>

    /**
     * Returns rows with id strictly below beforeId, newest first. Passing the lowest id already
     * shown yields the next older page with no overlap.
     */
    @Transaction
    @Query("SELECT * FROM messages WHERE ((senderId = :myID AND receiverId = :otherUserID) OR (senderId = :otherUserID AND receiverId = :myID)) AND roomId = 0 AND id < :beforeId ORDER BY id DESC LIMIT :limit")
    suspend fun getMessagesForUserBefore(myID: Int, otherUserID: Int, limit: Int, beforeId: Int): List<MessageWithRelations>

    /**
     * Unlike the user chat queries, room messages are sorted by id and have no roomId = 0
     * condition.
     */
    @Transaction
    @Query("SELECT * FROM messages WHERE roomId = :roomId ORDER BY id DESC LIMIT :limit")
    fun getMessagesForRoom(roomId: Int, limit: Int): Flow<List<MessageWithRelations>>

    @Transaction
    @Query("SELECT * FROM messages WHERE roomId = :roomId AND id < :beforeId ORDER BY id DESC LIMIT :limit")
    suspend fun getMessagesForRoomBefore(roomId: Int, limit: Int, beforeId: Int): List<MessageWithRelations>

    /**
     * Removes every reaction the user left on the message, not just one.
     */
    @Query("DELETE FROM reactions WHERE messageId = :msgId AND userId = :uId")
    suspend fun deleteReactionsForUserOnMessage(msgId: String, uId: Int)

    @Query("DELETE FROM attachments WHERE id IN (:ids)")
    suspend fun deleteAttachments(ids: List<String>)

    /**
     * Clears messages only. Attachments, reactions, pins and pending deletions each need their own
     * delete call.
     */
    @Query("DELETE FROM messages")
    suspend fun deleteAllMessages()

    @Query("DELETE FROM attachments")
    suspend fun deleteAllAttachments()

    @Query("DELETE FROM reactions")
    suspend fun deleteAllReactions()

    /**
     * Both columns are overwritten, so passing null for one path clears it.
     */
    @Query("UPDATE attachments SET localThumbPath = :thumbPath, localPath = :fullPath WHERE id = :id")
    suspend fun updateAttachmentPaths(id: String, thumbPath: String?, fullPath: String?)

    @Query("UPDATE messages SET status = :status, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateMessageStatus(id: String, status: Short, updatedAt: Long)

    /**
     * An empty id list matches no rows.
     */
    @Query("UPDATE messages SET status = :status, updatedAt = :updatedAt WHERE id IN (:ids)")
    suspend fun updateMessageStatuses(ids: List<String>, status: Short, updatedAt: Long)

    /**
     * Keeps the row but nulls its content, unlike deleteMessageById, which removes the row.
     */
    @Query("UPDATE messages SET deletedForAll = 1, content = null WHERE id = :messageId")
    suspend fun markMessageAsDeletedForAll(messageId: String)

    @Query("DELETE FROM messages WHERE id = :messageId")
    suspend fun deleteMessageById(messageId: String)

    @Query("DELETE FROM messages WHERE roomId = :roomId")
    suspend fun deleteMessagesByRoomId(roomId: Int)

    /**
     * Matches on sender and receiver only, with no roomId condition.
     */
    @Query("DELETE FROM messages WHERE (senderId = :myId AND receiverId = :otherUserId) OR (senderId = :otherUserId AND receiverId = :myId)")
    suspend fun deleteMessagesBetweenUsers(myId: Int, otherUserId: Int)

    /**
     * Clears by path value, so every attachment row sharing that path is affected.
     */
    @Query("UPDATE attachments SET localPath = null WHERE localPath = :path")
    suspend fun clearLocalPath(path: String)

    @Query("UPDATE attachments SET localThumbPath = null WHERE localThumbPath = :path")
    suspend fun clearLocalThumbPath(path: String)

    @Query("SELECT * FROM messages WHERE id = :id LIMIT 1")
    suspend fun getMessageById(id: String): Message?

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE (messages.senderId = :myId AND messages.receiverId = :otherUserId) 
           OR (messages.senderId = :otherUserId AND messages.receiverId = :myId)
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    /**
     * Orders attachments by newest message first, then by sortOrder within each message.
     */
    suspend fun getAttachmentsForUser(myId: Int, otherUserId: Int): List<Attachment>

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE messages.roomId = :roomId
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    suspend fun getAttachmentsForRoom(roomId: Int): List<Attachment>

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE (messages.senderId = :myId AND messages.receiverId = :otherUserId) 
           OR (messages.senderId = :otherUserId AND messages.receiverId = :myId)
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    fun getAttachmentsForUserFlow(myId: Int, otherUserId: Int): Flow<List<Attachment>>

    @Query("""
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE messages.roomId = :roomId
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """)
    fun getAttachmentsForRoomFlow(roomId: Int): Flow<List<Attachment>>

    /**
     * UNION merges full and thumbnail paths into one column and drops duplicates. Only attachments
     * whose message status is -1 or 0 are returned.
     */
    @Query(
        """
        SELECT localPath FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id 
        WHERE messages.status IN (-1, 0) AND localPath IS NOT NULL
        UNION
        SELECT localThumbPath FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id 
        WHERE messages.status IN (-1, 0) AND localThumbPath IS NOT NULL
    """
    )
    suspend fun getProtectedCachePaths(): List<String>

    /**
     * Counts rows strictly newer than the timestamp; a message created exactly at it is excluded.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE roomId = :roomId AND createdAt > :timestamp")
    suspend fun countMessagesNewerThanInRoom(roomId: Int, timestamp: Long): Int

    @Query(
        """
        SELECT COUNT(*) FROM messages 
        WHERE ((senderId = :myId AND receiverId = :otherId) OR (senderId = :otherId AND receiverId = :myId))
        AND roomId = 0
        AND createdAt > :timestamp
    """
    )
    suspend fun countMessagesNewerThanInUserChat(myId: Int, otherId: Int, timestamp: Long): Int

    /**
     * Only attachments that still have a localPath are summed. COALESCE returns 0 when none match.
     */
    @Query("SELECT COALESCE(SUM(size), 0) FROM attachments WHERE category IN (:categories) AND localPath IS NOT NULL")
    suspend fun getAttachmentStorageSize(categories: List<Short>): Long

    /**
     * Null columns count as 0. For example, content "hi", a null ogContent and a 4-byte msgDEK add
     * 2 + 0 + 4 = 6. An empty table gives 0.
     */
    @Query("SELECT COALESCE(SUM(COALESCE(LENGTH(content), 0) + COALESCE(LENGTH(ogContent), 0) + COALESCE(LENGTH(msgDEK), 0)), 0) FROM messages")
    suspend fun getMessagesStorageSize(): Long

    /**
     * Read these paths before calling nullifyAttachmentPathsForCategories, because afterwards they
     * are null and the files can no longer be found through the table.
     */
    @Query(
        """
        SELECT localPath FROM attachments WHERE category IN (:categories) AND localPath IS NOT NULL
        UNION
        SELECT localThumbPath FROM attachments WHERE category IN (:categories) AND localThumbPath IS NOT NULL
    """
    )
    suspend fun getAttachmentPathsForCategories(categories: List<Short>): List<String>

    /**
     * Clears both paths for every attachment in the categories, including rows whose paths were
     * already null.
     */
    @Query("UPDATE attachments SET localPath = null, localThumbPath = null WHERE category IN (:categories)")
    suspend fun nullifyAttachmentPathsForCategories(categories: List<Short>)

    /**
     * Pins are returned newest pinnedAt first.
     */
    @Transaction
    @Query("SELECT * FROM pinned_messages WHERE contactId = :contactId ORDER BY pinnedAt DESC")
    fun getPinnedMessagesForContact(contactId: String): Flow<List<PinnedMessageWithDetails>>

    @Query("DELETE FROM pinned_messages WHERE messageId = :messageId AND contactId = :contactId")
    suspend fun deletePinnedMessage(messageId: String, contactId: String)

    @Query("DELETE FROM pinned_messages")
    suspend fun deleteAllPinnedMessages()

    /**
     * REPLACE means pinning the same key again overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertPinnedMessage(pinned: PinnedMessage)

    /**
     * The query is wrapped in % wildcards and matched case-insensitively, so any % or _ it
     * contains acts as a wildcard. Matching ids come back oldest first. Unlike the user chat
     * reads, there is no roomId filter.
     */
    @Query(
        """
        SELECT id FROM messages 
        WHERE ((senderId = :myId AND receiverId = :otherId) OR (senderId = :otherId AND receiverId = :myId)) 
        AND content LIKE '%' || :query || '%' COLLATE NOCASE
        ORDER BY createdAt ASC
    """
    )
    suspend fun searchMessagesInUserChat(myId: Int, otherId: Int, query: String): List<String>

    @Query(
        """
        SELECT id FROM messages 
        WHERE roomId = :roomId 
        AND content LIKE '%' || :query || '%' COLLATE NOCASE
        ORDER BY createdAt ASC
    """
    )
    suspend fun searchMessagesInRoom(roomId: Int, query: String): List<String>

    /**
     * IGNORE leaves an existing row with the same key unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertPendingDeletion(deletion: PendingDeletion)

    @Query("SELECT * FROM pending_deletions")
    suspend fun getAllPendingDeletions(): List<PendingDeletion>

    /**
     * Removes the queued entry once its deletion has been handled.
     */
    @Query("DELETE FROM pending_deletions WHERE ref_id = :refId")
    suspend fun deletePendingDeletion(refId: String)
}
