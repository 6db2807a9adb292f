package pw.prirovik.chat.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact

@Dao
interface ContactDao {

    /**
     * Newest first by time; Room re-emits the list whenever the contacts table changes.
     */
    @Query("SELECT * FROM contacts ORDER BY time DESC")
    fun getAllContacts(): Flow<List<Contact>>

    @Query("SELECT COUNT(*) FROM contacts")
    suspend fun getContactCount(): Int

    // Get a single contact as a Flow
    @Query("SELECT * FROM contacts WHERE id = :id")
    fun getContactByIdFlow(id: String): Flow<Contact?>

    /**
     * The query is wrapped in % wildcards, so any % or _ inside it also acts as a wildcard. An
     * empty query matches every row with a non-null name, username or note.
     */
    @Query("""
        SELECT * FROM contacts 
        WHERE name LIKE '%' || :query || '%' 
           OR username LIKE '%' || :query || '%'
           OR note LIKE '%' || :query || '%'
    """)
    suspend fun searchLocalContacts(query: String): List<Contact>

    // Get a single contact by ID
    @Query("SELECT * FROM contacts WHERE id = :id LIMIT 1")
    suspend fun getContactById(id: String): Contact?

    @Upsert
    suspend fun insertAll(contacts: List<Contact>)

    // Updates the status of contacts whose latest message is in the given list
    @Query("UPDATE contacts SET status = :status WHERE messageId IN (:messageIds)")
    suspend fun updateStatusForLatestMessages(messageIds: List<String>, status: Short)

    @Query("DELETE FROM contacts") suspend fun deleteAllContacts()
    
    // This retrieves the local cache of users who have messaged in the room.
    // Only users that exist in short_contacts are returned.
    @Query("""
        SELECT DISTINCT sc.* FROM short_contacts sc
        INNER JOIN messages m ON sc.userId = m.senderId
        WHERE m.roomId = :roomId
    """)
    /**
     * DISTINCT collapses the one row per matching message into one row per sender.
     */
    suspend fun getCachedRoomMembers(roomId: Int): List<ShortContact>
    
    @Upsert
    suspend fun insertShortContacts(contacts: List<ShortContact>)
    
    @Query("DELETE FROM short_contacts")
    suspend fun deleteAllShortContacts()
    
    @Query("DELETE FROM room_members")
    suspend fun deleteAllRoomMembers()

    /**
     * Runs as one transaction: if any delete fails, none of the three tables is cleared.
     */
    @Transaction
    suspend fun clearAll() {
        deleteAllRoomMembers()
        deleteAllShortContacts()
        deleteAllContacts()
    }

    @Query("DELETE FROM contacts WHERE id = :id")
    suspend fun deleteContact(id: String)

    @Query("UPDATE contacts SET draft = :draft WHERE id = :id")
    suspend fun updateDraft(id: String, draft: String)


    @Query("SELECT * FROM contacts WHERE id IN (:ids)")
    suspend fun getContactsByIds(ids: List<String>): List<Contact>
}
