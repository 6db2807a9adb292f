package pw.prirovik.chat.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.Converters

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@OptIn(markerClass = [ExperimentalTime::class])
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  /**
   * One converter instance serves every adapter and query in this DAO.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfReaction: EntityInsertAdapter<Reaction>

  private val __insertAdapterOfAttachment: EntityInsertAdapter<Attachment>

  private val __insertAdapterOfPinnedMessage: EntityInsertAdapter<PinnedMessage>

  private val __insertAdapterOfPendingDeletion: EntityInsertAdapter<PendingDeletion>

  private val __upsertAdapterOfMessage: EntityUpsertAdapter<Message>

  private val __upsertAdapterOfShortContact: EntityUpsertAdapter<ShortContact>

  init {
    this.__db = __db
    this.__insertAdapterOfReaction = object : EntityInsertAdapter<Reaction>() {
      // INSERT OR REPLACE removes any row that clashes on a unique key and writes this one, so
      // every column is overwritten, including a null value.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reactions` (`id`,`messageId`,`userId`,`value`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Reaction) {
        // Bind indexes start at 1 and must match the column order in the query above. A missing
        // bind leaves the parameter unbound.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.messageId)
        statement.bindLong(3, entity.userId.toLong())
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpValue)
        }
      }
    }
    this.__insertAdapterOfAttachment = object : EntityInsertAdapter<Attachment>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `attachments` (`id`,`messageId`,`category`,`mime`,`width`,`height`,`duration`,`size`,`sortOrder`,`caption`,`ogName`,`name`,`dir`,`url`,`thumb`,`localPath`,`localThumbPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Attachment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.messageId)
        // The category is stored as the Short code from the converter. Reading it back depends on
        // the same mapping.
        val _tmp: Short = __converters.fromAttachmentCategory(entity.category)
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.mime)
        statement.bindLong(5, entity.width.toLong())
        statement.bindLong(6, entity.height.toLong())
        statement.bindLong(7, entity.duration.toLong())
        statement.bindLong(8, entity.size.toLong())
        statement.bindLong(9, entity.sortOrder.toLong())
        statement.bindText(10, entity.caption)
        statement.bindText(11, entity.ogName)
        statement.bindText(12, entity.name)
        statement.bindText(13, entity.dir)
        statement.bindText(14, entity.url)
        statement.bindText(15, entity.thumb)
        val _tmpLocalPath: String? = entity.localPath
        if (_tmpLocalPath == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpLocalPath)
        }
        val _tmpLocalThumbPath: String? = entity.localThumbPath
        if (_tmpLocalThumbPath == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpLocalThumbPath)
        }
      }
    }
    this.__insertAdapterOfPinnedMessage = object : EntityInsertAdapter<PinnedMessage>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pinned_messages` (`id`,`messageId`,`contactId`,`isGlobal`,`pinnedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PinnedMessage) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.messageId)
        statement.bindText(3, entity.contactId)
        // Booleans are stored as 1 or 0 because SQLite has no boolean type.
        val _tmp: Int = if (entity.isGlobal) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // The converter may yield null for an Instant, so a null column is bound instead of a
        // number.
        val _tmp_1: Long? = __converters.fromInstant(entity.pinnedAt)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1)
        }
      }
    }
    this.__insertAdapterOfPendingDeletion = object : EntityInsertAdapter<PendingDeletion>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pending_deletions` (`id`,`messageId`,`roomId`,`attachmentDir`,`createdAt`,`retryCount`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PendingDeletion) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.messageId)
        statement.bindLong(3, entity.roomId.toLong())
        val _tmpAttachmentDir: String? = entity.attachmentDir
        if (_tmpAttachmentDir == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAttachmentDir)
        }
        val _tmp: Long? = __converters.fromInstant(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
        statement.bindLong(6, entity.retryCount.toLong())
      }
    }
    // Message rows are upserted, unlike reactions, attachments, pins and pending deletions, which
    // use INSERT OR REPLACE.
    this.__upsertAdapterOfMessage = EntityUpsertAdapter<Message>(object : EntityInsertAdapter<Message>() {
      protected override fun createQuery(): String =
          "INSERT INTO `messages` (`id`,`senderId`,`receiverId`,`roomId`,`replyTo`,`forward`,`createdAt`,`updatedAt`,`status`,`multimedia`,`post`,`senderSee`,`receiverSee`,`msgDEK`,`content`,`ogMsgDEK`,`editedAt`,`ogContent`,`epoch`,`shortContactId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.senderId.toLong())
        statement.bindLong(3, entity.receiverId.toLong())
        statement.bindLong(4, entity.roomId.toLong())
        val _tmpReplyTo: String? = entity.replyTo
        if (_tmpReplyTo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpReplyTo)
        }
        val _tmpForward: String? = entity.forward
        if (_tmpForward == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpForward)
        }
        val _tmp: Long? = __converters.fromInstant(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        val _tmp_1: Long? = __converters.fromInstant(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_1)
        }
        // The status is stored as a Short code. getPendingMessages filters on that stored code.
        val _tmp_2: Short = __converters.fromMessageStatus(entity.status)
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.multimedia) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.post) 1 else 0
        statement.bindLong(11, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.senderSee) 1 else 0
        statement.bindLong(12, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.receiverSee) 1 else 0
        statement.bindLong(13, _tmp_6.toLong())
        statement.bindText(14, entity.msgDEK)
        statement.bindText(15, entity.content)
        statement.bindText(16, entity.ogMsgDEK)
        // editedAt is never null, but its converted value can be, so both cases are still bound.
        val _tmpEditedAt: Instant = entity.editedAt
        val _tmp_7: Long? = __converters.fromInstant(_tmpEditedAt)
        if (_tmp_7 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_7)
        }
        statement.bindText(18, entity.ogContent)
        statement.bindLong(19, entity.epoch.toLong())
        val _tmpShortContactId: String? = entity.shortContactId
        if (_tmpShortContactId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpShortContactId)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Message>() {
      // Runs only when the insert above hits a uniqueness conflict, so an existing message row is
      // updated in place rather than deleted and re-inserted as INSERT OR REPLACE would do.
      protected override fun createQuery(): String =
          "UPDATE `messages` SET `id` = ?,`senderId` = ?,`receiverId` = ?,`roomId` = ?,`replyTo` = ?,`forward` = ?,`createdAt` = ?,`updatedAt` = ?,`status` = ?,`multimedia` = ?,`post` = ?,`senderSee` = ?,`receiverSee` = ?,`msgDEK` = ?,`content` = ?,`ogMsgDEK` = ?,`editedAt` = ?,`ogContent` = ?,`epoch` = ?,`shortContactId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Message) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.senderId.toLong())
        statement.bindLong(3, entity.receiverId.toLong())
        statement.bindLong(4, entity.roomId.toLong())
        val _tmpReplyTo: String? = entity.replyTo
        if (_tmpReplyTo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpReplyTo)
        }
        val _tmpForward: String? = entity.forward
        if (_tmpForward == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpForward)
        }
        val _tmp: Long? = __converters.fromInstant(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        val _tmp_1: Long? = __converters.fromInstant(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_1)
        }
        val _tmp_2: Short = __converters.fromMessageStatus(entity.status)
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.multimedia) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.post) 1 else 0
        statement.bindLong(11, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.senderSee) 1 else 0
        statement.bindLong(12, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.receiverSee) 1 else 0
        statement.bindLong(13, _tmp_6.toLong())
        statement.bindText(14, entity.msgDEK)
        statement.bindText(15, entity.content)
        statement.bindText(16, entity.ogMsgDEK)
        val _tmpEditedAt: Instant = entity.editedAt
        val _tmp_7: Long? = __converters.fromInstant(_tmpEditedAt)
        if (_tmp_7 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_7)
        }
        statement.bindText(18, entity.ogContent)
        statement.bindLong(19, entity.epoch.toLong())
        val _tmpShortContactId: String? = entity.shortContactId
        if (_tmpShortContactId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpShortContactId)
        }
        // Slot 21 feeds the WHERE clause, so the row is matched by the incoming id. Slots 1 to 20
        // must follow the SET column order exactly.
        statement.bindText(21, entity.id)
      }
    })
    this.__upsertAdapterOfShortContact = EntityUpsertAdapter<ShortContact>(object : EntityInsertAdapter<ShortContact>() {
      protected override fun createQuery(): String =
          "INSERT INTO `short_contacts` (`id`,`userId`,`roomId`,`username`,`name`,`firstName`,`lastName`,`image`,`level`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShortContact) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindText(4, entity.username)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.firstName)
        statement.bindText(7, entity.lastName)
        statement.bindText(8, entity.image)
        val _tmp: Short = __converters.fromMemberLevel(entity.level)
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.note)
      }
    }, object : EntityDeleteOrUpdateAdapter<ShortContact>() {
      // Fallback update for a contact whose insert conflicted. Slot 11 rebinds the id for the
      // WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE `short_contacts` SET `id` = ?,`userId` = ?,`roomId` = ?,`username` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`image` = ?,`level` = ?,`note` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShortContact) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindText(4, entity.username)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.firstName)
        statement.bindText(7, entity.lastName)
        statement.bindText(8, entity.image)
        val _tmp: Short = __converters.fromMemberLevel(entity.level)
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.note)
        statement.bindText(11, entity.id)
      }
    })
  }

  /**
   * Each write runs in a writable transaction. Reads below pass read-only and no transaction.
   */
  public override suspend fun upsertReaction(reaction: Reaction): Unit = performSuspending(__db, false, true) { _connection ->
    upsertReactionLambda(this@MessageDao_Impl, reaction, _connection)
  }

  public override suspend fun insertAttachments(attachments: List<Attachment>): Unit = performSuspending(__db, false, true) { _connection ->
    insertAttachmentsLambda(this@MessageDao_Impl, attachments, _connection)
  }

  public override suspend fun insertReactions(reactions: List<Reaction>): Unit = performSuspending(__db, false, true) { _connection ->
    insertReactionsLambda(this@MessageDao_Impl, reactions, _connection)
  }

  public override suspend fun insertPinnedMessage(pinnedMessage: PinnedMessage): Unit = performSuspending(__db, false, true) { _connection ->
    insertPinnedMessageLambda(this@MessageDao_Impl, pinnedMessage, _connection)
  }

  public override suspend fun insertPendingDeletion(deletion: PendingDeletion): Unit = performSuspending(__db, false, true) { _connection ->
    insertPendingDeletionLambda(this@MessageDao_Impl, deletion, _connection)
  }

  /**
   * Runs the interface's default body inside one transaction, so its deletes commit or roll back
   * together and observers see a single change.
   */
  public override suspend fun clearAll(): Unit = performInTransactionSuspending(__db) {
    super@MessageDao_Impl.clearAll()
  }

  /**
   * All five lists are written in one transaction. A failure in any step rolls back the whole
   * fetch result, leaving no message stored without its contacts, attachments or reactions.
   */
  public override suspend fun saveFetchResult(
    messages: List<Message>,
    shortContacts: List<ShortContact>,
    attachments: List<Attachment>,
    reactions: List<Reaction>,
    attachmentsToDelete: List<String>,
  ): Unit = performInTransactionSuspending(__db) {
    super@MessageDao_Impl.saveFetchResult(messages, shortContacts, attachments, reactions, attachmentsToDelete)
  }

  public override suspend fun insertMessages(messages: List<Message>): Unit = performSuspending(__db, false, true) { _connection ->
    insertMessagesLambda(this@MessageDao_Impl, messages, _connection)
  }

  public override suspend fun insertShortContacts(contacts: List<ShortContact>): Unit = performSuspending(__db, false, true) { _connection ->
    insertShortContactsLambda(this@MessageDao_Impl, contacts, _connection)
  }

  public override suspend fun getReactionByUser(msgId: String, uId: Int): Reaction? {
    // Returns null when the user has no reaction on that message. LIMIT 1 picks a single row if
    // several match.
    val _sql: String = "SELECT * FROM reactions WHERE messageId = ? AND userId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      getReactionByUserLambda(_sql, msgId, uId, _connection)
    }
  }

  public override suspend fun getAttachmentsByMessageIds(messageIds: List<String>): List<Attachment> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM attachments WHERE messageId IN (")
    val _inputSize: Int = messageIds.size
    // Adds one placeholder per id, so three ids give "IN (?,?,?)". An empty list gives "IN ()",
    // which SQLite accepts and which matches no rows. A very long list can exceed SQLite's limit
    // on bound parameters.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      getAttachmentsByMessageIdsLambda(_sql, messageIds, this@MessageDao_Impl, _connection)
    }
  }

  public override fun getMessagesForRoom(roomId: Int, limit: Int): Flow<List<MessageWithRelations>> {
    // Newest first. The limit applies to messages only; each message brings all of its related
    // rows.
    val _sql: String = "SELECT * FROM messages WHERE roomId = ? ORDER BY createdAt DESC LIMIT ?"
    // The flow re-runs whenever any of these four tables changes, not only messages. The query
    // runs in a transaction so the messages and their related rows come from one consistent read.
    return createFlow(__db, true, arrayOf(
      "short_contacts",
      "attachments",
      "reactions",
      "messages"),
        { _connection -> getMessagesForRoomLambda(_sql, roomId, limit, this@MessageDao_Impl, _connection) })
  }

  public override suspend fun getPendingMessages(myId: Int): List<Message> {
    // The literal 0 is compared with the value stored by fromMessageStatus, so this filter depends
    // on that converter keeping the same code. Results are oldest first.
    val _sql: String = "SELECT * FROM messages WHERE status = 0 AND senderId = ? ORDER BY createdAt ASC"
    return performSuspending(__db, true, false) { _connection ->
      getPendingMessagesLambda(_sql, myId, this@MessageDao_Impl, _connection)
    }
  }

  public companion object {
    /**
     * Empty because Converters is created directly here rather than supplied by the database
     * builder.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
