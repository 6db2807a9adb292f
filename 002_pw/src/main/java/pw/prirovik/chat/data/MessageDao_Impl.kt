/*
 * Stores and reads chat messages and the rows around them (reactions, attachments, pinned
 * messages, pending deletions and short contact records) in SQLite through Room, implementing
 * MessageDao. Writes go through entity adapters built once in the init block, or through
 * hand-built UPDATE and DELETE statements that run inside a write transaction. Reads prepare a
 * statement, bind arguments, step through rows and rebuild model objects with one shared
 * Converters instance. Queries that return messages with their relations make two passes over the
 * same statement and load contacts, attachments, reactions or messages in batches of at most 999
 * keys in between. Flow methods re-run their query whenever one of the listed tables changes.
 */
package pw.prirovik.chat.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.Converters

/**
 * Implements MessageDao on a single RoomDatabase. Its only state is that database, the Converters
 * instance and the six entity adapters, all set once at construction and never reassigned. Every
 * public method gets its connection from performSuspending, performInTransactionSuspending or
 * createFlow, so callers never open, close or share statements themselves. Every statement
 * prepared here is closed in a finally block, so it is released even when a row fails to convert.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@OptIn(markerClass = [ExperimentalTime::class])
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  /**
   * The database passed to every performSuspending, performInTransactionSuspending and createFlow
   * call. Those helpers also use it to report table changes, which makes the Flow-returning
   * queries run again after a write made through this class.
   */
  private val __db: RoomDatabase

  /**
   * A single Converters instance used by every adapter and row reader. It turns Instant,
   * MessageStatus, AttachmentCategory and MemberLevel into the Long or Short values stored in the
   * tables and back again. The write side and the read side share it, so changing a conversion
   * changes both directions at once; rows already stored keep the values written under the old
   * mapping.
   */
  private val __converters: Converters = Converters()

  /**
   * Writes Reaction rows with INSERT OR REPLACE. Both upsertReaction and insertReactions use it,
   * so neither one updates a row in place: a conflicting row is removed and the new one takes its
   * place.
   */
  private val __insertAdapterOfReaction: EntityInsertAdapter<Reaction>

  /**
   * Writes Attachment rows with INSERT OR REPLACE, covering all seventeen columns, including the
   * two nullable local path columns.
   */
  private val __insertAdapterOfAttachment: EntityInsertAdapter<Attachment>

  /**
   * Writes PinnedMessage rows with INSERT OR REPLACE. The Boolean flag is stored as 1 or 0, and
   * the Instant goes through the shared converters.
   */
  private val __insertAdapterOfPinnedMessage: EntityInsertAdapter<PinnedMessage>

  /**
   * Writes PendingDeletion rows with INSERT OR REPLACE. It binds only the message id and the
   * deleteForAll flag.
   */
  private val __insertAdapterOfPendingDeletion: EntityInsertAdapter<PendingDeletion>

  /**
   * Upserts Message rows. EntityUpsertAdapter first runs the INSERT and, when that fails on a key
   * conflict, runs the UPDATE for the same entity. An existing message row is therefore changed in
   * place rather than deleted and re-added, unlike the REPLACE adapters above.
   */
  private val __upsertAdapterOfMessage: EntityUpsertAdapter<Message>

  /**
   * Upserts ShortContact rows with the same try-INSERT-then-UPDATE behaviour as the message
   * adapter. Both statements cover the same ten columns in the same order.
   */
  private val __upsertAdapterOfShortContact: EntityUpsertAdapter<ShortContact>

  init {
    // Kotlin runs property initializers and init blocks in declaration order. __converters is
    // declared above this block, so it already holds its instance by the time any adapter's bind
    // reads it.
    this.__db = __db
    // The SQL ends with nullif(?, 0), so an id of 0 is written as NULL. When id is the table's
    // integer primary key, SQLite then picks a fresh key itself. Without this, every unsaved
    // reaction carrying id 0 would claim key 0, and each INSERT OR REPLACE would wipe out the
    // previous one.
    this.__insertAdapterOfReaction = object : EntityInsertAdapter<Reaction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reactions` (`messageId`,`userId`,`emoji`,`roomId`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

      // Parameters are bound by position, so the order here must follow the column list in
      // createQuery: messageId, userId, emoji, roomId, id. The Int fields are widened to Long
      // because SQLite stores all integers as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: Reaction) {
        statement.bindText(1, entity.messageId)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.emoji)
        statement.bindLong(4, entity.roomId.toLong())
        // The id is bound as is. The nullif in the SQL, not this code, turns 0 into NULL.
        statement.bindLong(5, entity.id)
      }
    }
    // Because the SQL uses INSERT OR REPLACE, inserting an attachment whose key already exists
    // replaces the whole row. If the new object has localPath or localThumbPath set to null, any
    // path stored earlier for that row is lost too.
    this.__insertAdapterOfAttachment = object : EntityInsertAdapter<Attachment>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `attachments` (`id`,`messageId`,`category`,`mime`,`width`,`height`,`duration`,`size`,`sortOrder`,`caption`,`ogName`,`name`,`dir`,`url`,`thumb`,`localPath`,`localThumbPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The seventeen binds follow the column list in createQuery one for one. Adding or moving a
      // column means changing both the SQL and these indices together.
      protected override fun bind(statement: SQLiteStatement, entity: Attachment) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.messageId)
        // The category goes through the converter as a Short and is then widened to Long for
        // binding. The readers reverse this by reading a Long and narrowing it back to Short
        // before calling toAttachmentCategory.
        val _tmp: Short = __converters.fromAttachmentCategory(entity.category)
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.mime)
        statement.bindLong(5, entity.width.toLong())
        statement.bindLong(6, entity.height.toLong())
        statement.bindLong(7, entity.duration.toLong())
        // size is an Int here and is widened to Long. On the way back the readers narrow the
        // stored value with toInt, and getAttachmentStorageSize sums the raw column values.
        statement.bindLong(8, entity.size.toLong())
        statement.bindLong(9, entity.sortOrder.toLong())
        statement.bindText(10, entity.caption)
        statement.bindText(11, entity.ogName)
        statement.bindText(12, entity.name)
        statement.bindText(13, entity.dir)
        statement.bindText(14, entity.url)
        statement.bindText(15, entity.thumb)
        // localPath and localThumbPath are the only nullable attachment columns. NULL is bound
        // explicitly for them, and the readers check isNull before calling getText.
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
    // Stores a pin with INSERT OR REPLACE. A pin that conflicts on its key replaces the earlier
    // one, including its isGlobal flag and pinnedAt time.
    this.__insertAdapterOfPinnedMessage = object : EntityInsertAdapter<PinnedMessage>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pinned_messages` (`id`,`messageId`,`contactId`,`isGlobal`,`pinnedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PinnedMessage) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.messageId)
        statement.bindText(3, entity.contactId)
        // Booleans are stored as 1 or 0. The reader at getPinnedMessagesForContact treats any
        // non-zero value as true.
        val _tmp: Int = if (entity.isGlobal) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // If fromInstant returns null, pinnedAt is stored as NULL. The pinned-message reader calls
        // error() on a NULL pinnedAt, so a row written that way makes the whole
        // getPinnedMessagesForContact emission fail.
        val _tmp_1: Long? = __converters.fromInstant(entity.pinnedAt)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1)
        }
      }
    }
    // Records a message deletion still waiting to be carried out. INSERT OR REPLACE means that,
    // for a key already present, the newest deleteForAll flag wins. getAllPendingDeletions reads
    // these rows back and removePendingDeletions clears them by messageId.
    this.__insertAdapterOfPendingDeletion = object : EntityInsertAdapter<PendingDeletion>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pending_deletions` (`messageId`,`deleteForAll`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PendingDeletion) {
        statement.bindText(1, entity.messageId)
        val _tmp: Int = if (entity.deleteForAll) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
    // The INSERT half of the message upsert uses a plain INSERT with no conflict clause. A key
    // conflict therefore raises an error, which the upsert adapter catches in order to run the
    // UPDATE below.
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
        // createdAt and updatedAt are stored as NULL whenever the converter returns null for them.
        // Every message reader in this class calls error() on a NULL in either column, so such a
        // row can be written but not read back.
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
        // The status is stored as the converter's Short value. getPendingMessages compares this
        // column with the literal 0, so it relies on the number the converter produces for the
        // status it looks for.
        val _tmp_2: Short = __converters.fromMessageStatus(entity.status)
        statement.bindLong(9, _tmp_2.toLong())
        // The four Boolean flags are stored as 1 or 0. Readers treat any non-zero value as true,
        // so a stored 2 would still read back as true.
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
        // editedAt may be null, and so may its converted value; either case binds NULL.
        val _tmpEditedAt: Instant? = entity.editedAt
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
      // The UPDATE sets every column, id included, and also matches on id in the WHERE clause.
      // That gives 21 parameters: 20 for the SET list plus the key. Because the matched row
      // already has that id, writing id again leaves the key unchanged.
      protected override fun createQuery(): String =
          "UPDATE `messages` SET `id` = ?,`senderId` = ?,`receiverId` = ?,`roomId` = ?,`replyTo` = ?,`forward` = ?,`createdAt` = ?,`updatedAt` = ?,`status` = ?,`multimedia` = ?,`post` = ?,`senderSee` = ?,`receiverSee` = ?,`msgDEK` = ?,`content` = ?,`ogMsgDEK` = ?,`editedAt` = ?,`ogContent` = ?,`epoch` = ?,`shortContactId` = ? WHERE `id` = ?"

      // These binds repeat the INSERT half exactly for positions 1 to 20. Changing a column means
      // editing both bind methods so that the INSERT and UPDATE paths store the same values.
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
        val _tmpEditedAt: Instant? = entity.editedAt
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
        // Parameter 21 is the WHERE id. It takes the same entity.id already bound at position 1.
        statement.bindText(21, entity.id)
      }
    })
    // The short contact upsert has the same shape as the message one: a plain INSERT that fails on
    // a conflicting key, followed by an UPDATE of all ten columns.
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
        // The member level is stored as the converter's Short and is read back through
        // toMemberLevel in the contact relation fetch.
        val _tmp: Short = __converters.fromMemberLevel(entity.level)
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.note)
      }
    }, object : EntityDeleteOrUpdateAdapter<ShortContact>() {
      // Eleven parameters: ten SET values plus the id for the WHERE clause.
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
        // Position 11 repeats the contact id for the WHERE clause.
        statement.bindText(11, entity.id)
      }
    })
  }

  /**
   * Despite its name, this method uses the INSERT OR REPLACE adapter, not an upsert adapter. The
   * call runs with isReadOnly false and inTransaction true, the same as every single-statement
   * write in this class.
   */
  public override suspend fun upsertReaction(reaction: Reaction): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReaction.insert(_connection, reaction)
  }

  /**
   * All attachments in the list are written within the one transaction opened by
   * performSuspending. If one insert throws, the transaction does not commit. An empty list writes
   * nothing.
   */
  public override suspend fun insertAttachments(attachments: List<Attachment>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAttachment.insert(_connection, attachments)
  }

  /**
   * Writes the whole list in one transaction. Each element goes through INSERT OR REPLACE, so two
   * reactions with the same key in one list leave only the later one.
   */
  public override suspend fun insertReactions(reactions: List<Reaction>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReaction.insert(_connection, reactions)
  }

  /**
   * Stores one pin through the REPLACE adapter inside a write transaction.
   */
  public override suspend fun insertPinnedMessage(pinnedMessage: PinnedMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPinnedMessage.insert(_connection, pinnedMessage)
  }

  /**
   * Queues one pending deletion. Re-queuing a key that is already present replaces its flag.
   */
  public override suspend fun insertPendingDeletion(deletion: PendingDeletion): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPendingDeletion.insert(_connection, deletion)
  }

  /**
   * Runs the interface's default clearAll body inside one transaction. The writes it makes either
   * all commit or none do, and observers of the touched tables are notified once the transaction
   * ends.
   */
  public override suspend fun clearAll(): Unit = performInTransactionSuspending(__db) {
    super@MessageDao_Impl.clearAll()
  }

  /**
   * Runs the interface's default saveFetchResult body with all five lists inside a single
   * transaction. DAO calls made from that body join the transaction, so a failure partway through
   * rolls back every write it made.
   */
  public override suspend fun saveFetchResult(
    messages: List<Message>,
    shortContacts: List<ShortContact>,
    attachments: List<Attachment>,
    reactions: List<Reaction>,
    attachmentsToDelete: List<String>,
  ): Unit = performInTransactionSuspending(__db) {
    // super@MessageDao_Impl selects MessageDao's own implementation. Calling saveFetchResult
    // without the qualifier would call this override again and never stop.
    super@MessageDao_Impl.saveFetchResult(messages, shortContacts, attachments, reactions, attachmentsToDelete)
  }

  /**
   * Each message is upserted in list order within one transaction. An existing id is updated in
   * place, and a new id is inserted.
   */
  public override suspend fun insertMessages(messages: List<Message>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMessage.upsert(_connection, messages)
  }

  /**
   * Contacts are upserted in list order within one write transaction. An id already present is
   * updated rather than replaced.
   */
  public override suspend fun insertShortContacts(contacts: List<ShortContact>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfShortContact.upsert(_connection, contacts)
  }

  /**
   * Read-only and outside a transaction (isReadOnly true, inTransaction false). Because of LIMIT 1
   * it returns the first matching reaction, or null when the user has none on that message.
   */
  public override suspend fun getReactionByUser(msgId: String, uId: Int): Reaction? {
    val _sql: String = "SELECT * FROM reactions WHERE messageId = ? AND userId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, uId.toLong())
        // getColumnIndexOrThrow looks each column up by name in the SELECT * result and throws if
        // it is missing. A renamed column fails here before any row is read.
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: Reaction?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpUserId: Int
          // The stored integer is narrowed from Long to Int. The writers only ever store Int
          // values, so those round-trip exactly.
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result = Reaction(messageId = _tmpMessageId, userId = _tmpUserId, emoji =
              _tmpEmoji, roomId = _tmpRoomId, id = _tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds an IN list with one placeholder per id. For three ids the SQL ends in "IN (?,?,?)". An
   * empty list gives "IN ()", which SQLite accepts and which matches no rows, so the result is an
   * empty list.
   */
  public override suspend fun getAttachmentsByMessageIds(messageIds: List<String>): List<Attachment> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM attachments WHERE messageId IN (")
    val _inputSize: Int = messageIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The ids are bound to placeholders 1 to n in list order. A duplicate id only repeats a
        // placeholder value and does not duplicate any result rows.
        for (_item: String in messageIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfMime: Int = getColumnIndexOrThrow(_stmt, "mime")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
        val _columnIndexOfOgName: Int = getColumnIndexOrThrow(_stmt, "ogName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDir: Int = getColumnIndexOrThrow(_stmt, "dir")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfThumb: Int = getColumnIndexOrThrow(_stmt, "thumb")
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
        val _columnIndexOfLocalThumbPath: Int = getColumnIndexOrThrow(_stmt, "localThumbPath")
        val _result: MutableList<Attachment> = mutableListOf()
        // The query has no ORDER BY, so the order of the returned attachments is not fixed by this
        // code.
        while (_stmt.step()) {
          val _item_1: Attachment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          // The category is read as a Long, narrowed to Int and then to Short before conversion.
          // Either way only the low 16 bits remain, which is the same as what the writer stored.
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpMime: String
          _tmpMime = _stmt.getText(_columnIndexOfMime)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSize: Int
          _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
          val _tmpSortOrder: Short
          // sortOrder is narrowed the same way, so it round-trips exactly for any Short that was
          // written.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt().toShort()
          val _tmpCaption: String
          _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          val _tmpOgName: String
          _tmpOgName = _stmt.getText(_columnIndexOfOgName)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDir: String
          _tmpDir = _stmt.getText(_columnIndexOfDir)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpThumb: String
          _tmpThumb = _stmt.getText(_columnIndexOfThumb)
          val _tmpLocalPath: String?
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          }
          val _tmpLocalThumbPath: String?
          if (_stmt.isNull(_columnIndexOfLocalThumbPath)) {
            _tmpLocalThumbPath = null
          } else {
            _tmpLocalThumbPath = _stmt.getText(_columnIndexOfLocalThumbPath)
          }
          _item_1 =
              Attachment(id = _tmpId, messageId = _tmpMessageId, category = _tmpCategory, mime =
              _tmpMime, width = _tmpWidth, height = _tmpHeight, duration = _tmpDuration, size =
              _tmpSize, sortOrder = _tmpSortOrder, caption = _tmpCaption, ogName = _tmpOgName, name =
              _tmpName, dir = _tmpDir, url = _tmpUrl, thumb = _tmpThumb, localPath = _tmpLocalPath,
              localThumbPath = _tmpLocalThumbPath)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest messages of a room with their contact, attachments and reactions.
   * createFlow runs the query inside a transaction (the true argument), so both passes and the
   * relation loads see the same data. It runs the query again whenever any of the four listed
   * tables changes.
   */
  public override fun getMessagesForRoom(roomId: Int, limit: Int): Flow<List<MessageWithRelations>> {
    val _sql: String = "SELECT * FROM messages WHERE roomId = ? ORDER BY createdAt DESC LIMIT ?"
    return createFlow(__db, true, arrayOf(
      "short_contacts",
      "attachments",
      "reactions",
      "messages"),
        { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // roomId goes to the first placeholder and limit to the second. Results are sorted by
        // createdAt, newest first. A limit of 0 yields an empty list; a negative limit means no
        // upper bound in SQLite.
        _stmt.bindLong(_argIndex, roomId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfReceiverId: Int = getColumnIndexOrThrow(_stmt, "receiverId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
        val _columnIndexOfForward: Int = getColumnIndexOrThrow(_stmt, "forward")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _columnIndexOfPost: Int = getColumnIndexOrThrow(_stmt, "post")
        val _columnIndexOfSenderSee: Int = getColumnIndexOrThrow(_stmt, "senderSee")
        val _columnIndexOfReceiverSee: Int = getColumnIndexOrThrow(_stmt, "receiverSee")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfOgMsgDEK: Int = getColumnIndexOrThrow(_stmt, "ogMsgDEK")
        val _columnIndexOfEditedAt: Int = getColumnIndexOrThrow(_stmt, "editedAt")
        val _columnIndexOfOgContent: Int = getColumnIndexOrThrow(_stmt, "ogContent")
        val _columnIndexOfEpoch: Int = getColumnIndexOrThrow(_stmt, "epoch")
        val _columnIndexOfShortContactId: Int = getColumnIndexOrThrow(_stmt, "shortContactId")
        // These maps connect the two passes. Contacts are keyed by shortContactId, and attachments
        // and reactions by message id. The relation fetchers fill them, and the second pass reads
        // from them.
        val _collectionShortContact: MutableMap<String, ShortContact?> = mutableMapOf()
        val _collectionAttachments: MutableMap<String, MutableList<Attachment>> = mutableMapOf()
        val _collectionReactions: MutableMap<String, MutableList<Reaction>> = mutableMapOf()
        // First pass only collects the relation keys; the rows are read again after the
        // related contacts, attachments and reactions have been loaded.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfShortContactId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfShortContactId)
          }
          if (_tmpKey != null) {
            // Each contact id is recorded with a null placeholder. Several messages sharing one
            // contact collapse to a single key, so that contact is loaded once.
            _collectionShortContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // Every message id gets an empty list even if it turns out to have no attachments. This
          // is what lets the second pass call getValue without a missing-key exception.
          if (!_collectionAttachments.containsKey(_tmpKey_1)) {
            _collectionAttachments.put(_tmpKey_1, mutableListOf<Attachment>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          if (!_collectionReactions.containsKey(_tmpKey_2)) {
            _collectionReactions.put(_tmpKey_2, mutableListOf<Reaction>())
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound roomId and
        // limit. The second loop therefore walks the same rows again.
        _stmt.reset()
        // The relation maps must be filled before the second pass, because that pass only looks
        // values up. The three fetchers prepare their own statements on the same connection while
        // this one is rewound.
        __fetchRelationshipshortContactsAspwPrirovikChatModelShortContact(_connection, _collectionShortContact)
        __fetchRelationshipattachmentsAspwPrirovikChatModelAttachment(_connection,
            _collectionAttachments)
        __fetchRelationshipreactionsAspwPrirovikChatModelReaction(_connection, _collectionReactions)
        val _result: MutableList<MessageWithRelations> = mutableListOf()
        // Second pass: the message row is rebuilt column by column, and its relations are taken
        // from the now-filled maps.
        while (_stmt.step()) {
          val _item: MessageWithRelations
          val _tmpMessage: Message
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpReceiverId: Int
          _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpForward: String?
          if (_stmt.isNull(_columnIndexOfForward)) {
            _tmpForward = null
          } else {
            _tmpForward = _stmt.getText(_columnIndexOfForward)
          }
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // A NULL createdAt, or a value the converter turns into null, reaches error(). That
          // throws IllegalStateException, and the whole list for this emission is lost, not just
          // the one row.
          val _tmp_1: Instant? = __converters.toInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __converters.toInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpStatus: MessageStatus
          val _tmp_4: Short
          _tmp_4 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          // The status Short goes back through the shared converter, which reverses what the
          // adapter wrote.
          _tmpStatus = __converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMultimedia).toInt()
          // Any non-zero stored value reads as true. For example, 1 and 2 both give true, and only
          // 0 gives false.
          _tmpMultimedia = _tmp_5 != 0
          val _tmpPost: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfPost).toInt()
          _tmpPost = _tmp_6 != 0
          val _tmpSenderSee: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfSenderSee).toInt()
          _tmpSenderSee = _tmp_7 != 0
          val _tmpReceiverSee: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfReceiverSee).toInt()
          _tmpReceiverSee = _tmp_8 != 0
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpOgMsgDEK: String
          _tmpOgMsgDEK = _stmt.getText(_columnIndexOfOgMsgDEK)
          val _tmpEditedAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfEditedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfEditedAt)
          }
          // editedAt is the one optional timestamp, so a NULL becomes a null Instant instead of an
          // error.
          _tmpEditedAt = __converters.toInstant(_tmp_9)
          val _tmpOgContent: String
          _tmpOgContent = _stmt.getText(_columnIndexOfOgContent)
          val _tmpEpoch: Int
          _tmpEpoch = _stmt.getLong(_columnIndexOfEpoch).toInt()
          val _tmpShortContactId: String?
          if (_stmt.isNull(_columnIndexOfShortContactId)) {
            _tmpShortContactId = null
          } else {
            _tmpShortContactId = _stmt.getText(_columnIndexOfShortContactId)
          }
          _tmpMessage =
              Message(id = _tmpId, senderId = _tmpSenderId, receiverId = _tmpReceiverId, roomId =
              _tmpRoomId, replyTo = _tmpReplyTo, forward = _tmpForward, createdAt = _tmpCreatedAt,
              updatedAt = _tmpUpdatedAt, status = _tmpStatus, multimedia = _tmpMultimedia,
              post = _tmpPost, senderSee = _tmpSenderSee, receiverSee = _tmpReceiverSee, msgDEK
              = _tmpMsgDEK, content = _tmpContent, ogMsgDEK = _tmpOgMsgDEK, editedAt =
              _tmpEditedAt, ogContent = _tmpOgContent, epoch = _tmpEpoch, shortContactId =
              _tmpShortContactId)
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfShortContactId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfShortContactId)
          }
          // The contact is null when the message has no shortContactId, and also when no
          // short_contacts row exists for that id, because its map entry then stays at the null
          // placeholder.
          val _tmpShortContactCollection: ShortContact? = if (_tmpKey_3 != null) {
              _collectionShortContact.get(_tmpKey_3)
          } else {
            null
          }
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          // getValue cannot fail here: the first pass created a list for every message id this
          // pass revisits. The list holds whatever attachments the fetcher found, possibly none.
          val _tmpAttachmentsCollection: List<Attachment> = _collectionAttachments.getValue(_tmpKey_4)
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          val _tmpReactionsCollection: List<Reaction> = _collectionReactions.getValue(_tmpKey_5)
          _item =
              MessageWithRelations(message = _tmpMessage, shortContact = _tmpShortContactCollection,
              attachments = _tmpAttachmentsCollection, reactions = _tmpReactionsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns, oldest first, the messages sent by myId whose stored status is 0. It is a one-off
   * read, not a flow, and it loads no attachments or reactions.
   */
  public override suspend fun getPendingMessages(myId: Int): List<Message> {
    val _sql: String = "SELECT * FROM messages WHERE status = 0 AND senderId = ? ORDER BY createdAt ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The only parameter is the sender id. The status value 0 is written into the SQL text
        // itself.
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, myId.toLong())
        val _stmtIndexId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _stmtIndexSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _stmtIndexReceiverId: Int = getColumnIndexOrThrow(_stmt, "receiverId")
        val _stmtIndexRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _stmtIndexReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
        val _stmtIndexForward: Int = getColumnIndexOrThrow(_stmt, "forward")
        val _stmtIndexCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _stmtIndexUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _stmtIndexStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _stmtIndexMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _stmtIndexPost: Int = getColumnIndexOrThrow(_stmt, "post")
        val _stmtIndexSenderSee: Int = getColumnIndexOrThrow(_stmt, "senderSee")
        val _stmtIndexReceiverSee: Int = getColumnIndexOrThrow(_stmt, "receiverSee")
        val _stmtIndexMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _stmtIndexContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _stmtIndexOgMsgDEK: Int = getColumnIndexOrThrow(_stmt, "ogMsgDEK")
        val _stmtIndexEditedAt: Int = getColumnIndexOrThrow(_stmt, "editedAt")
        val _stmtIndexOgContent: Int = getColumnIndexOrThrow(_stmt, "ogContent")
        val _stmtIndexEpoch: Int = getColumnIndexOrThrow(_stmt, "epoch")
        val _stmtIndexShortContactId: Int = getColumnIndexOrThrow(_stmt, "shortContactId")
        val _result: MutableList<Message> = mutableListOf<Message>()
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: String
          _tmpId = _stmt.getText(_stmtIndexId)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_stmtIndexSenderId).toInt()
          val _tmpReceiverId: Int
          _tmpReceiverId = _stmt.getLong(_stmtIndexReceiverId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_stmtIndexRoomId).toInt()
          val _tmpReplyTo: String?
          if (_stmt.isNull(_stmtIndexReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_stmtIndexReplyTo)
          }
          val _tmpForward: String?
          if (_stmt.isNull(_stmtIndexForward)) {
            _tmpForward = null
          } else {
            _tmpForward = _stmt.getText(_stmtIndexForward)
          }
          val _tmpCreatedAt: Instant
          val _tmp: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_stmtIndexCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_stmtIndexCreatedAt)
          }
          _tmp = __converters.toInstant(_tmp_1)
          if (_tmp == null) {
            // As in the other readers, a NULL or unconvertible createdAt throws
            // IllegalStateException and aborts the whole call.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Instant?
          val _tmp_3: Long?
          if (_stmt.isNull(_stmtIndexUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_stmtIndexUpdatedAt)
          }
          _tmp_2 = __converters.toInstant(_tmp_3)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_4: Short
          _tmp_4 = _stmt.getLong(_stmtIndexStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_stmtIndexMultimedia).toInt()
          _tmpMultimedia = _tmp_5 != 0
          val _tmpPost: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_stmtIndexPost).toInt()
          _tmpPost = _tmp_6 != 0
          val _tmpSenderSee: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_stmtIndexSenderSee).toInt()
          _tmpSenderSee = _tmp_7 != 0
          val _tmpReceiverSee: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_stmtIndexReceiverSee).toInt()
          _tmpReceiverSee = _tmp_8 != 0
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_stmtIndexMsgDEK)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_stmtIndexContent)
          val _tmpOgMsgDEK: String
          _tmpOgMsgDEK = _stmt.getText(_stmtIndexOgMsgDEK)
          val _tmpEditedAt: Instant?
          val _tmp_9: Instant?
          val _tmp_10: Long?
          if (_stmt.isNull(_stmtIndexEditedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_stmtIndexEditedAt)
          }
          _tmp_9 = __converters.toInstant(_tmp_10)
          _tmpEditedAt = _tmp_9
          val _tmpOgContent: String
          _tmpOgContent = _stmt.getText(_stmtIndexOgContent)
          val _tmpEpoch: Int
          _tmpEpoch = _stmt.getLong(_stmtIndexEpoch).toInt()
          val _tmpShortContactId: String?
          if (_stmt.isNull(_stmtIndexShortContactId)) {
            _tmpShortContactId = null
          } else {
            _tmpShortContactId = _stmt.getText(_stmtIndexShortContactId)
          }
          // The Message is built from positional arguments, so their order must match the Message
          // constructor's parameter order: id, senderId, receiverId, roomId, and so on through
          // shortContactId.
          _item = Message(_tmpId,_tmpSenderId,_tmpReceiverId,_tmpRoomId,_tmpReplyTo,_tmpForward,_tmpCreatedAt,_tmpUpdatedAt,_tmpStatus,_tmpMultimedia,_tmpPost,_tmpSenderSee,_tmpReceiverSee,_tmpMsgDEK,_tmpContent,_tmpOgMsgDEK,_tmpEditedAt,_tmpOgContent,_tmpEpoch,_tmpShortContactId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one-to-one chat history between two users, newest first, with relations loaded as in
   * getMessagesForRoom. The roomId = 0 condition leaves out messages that belong to a room, even
   * when the same two users sent them.
   */
  public override fun getMessagesForUser(
    myID: Int,
    otherUserID: Int,
    limit: Int,
  ): Flow<List<MessageWithRelations>> {
    val _sql: String = "SELECT * FROM messages WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) AND roomId = 0 ORDER BY createdAt DESC LIMIT ?"
    // The flow runs the query again whenever messages or one of the related tables changes, and
    // each run emits a freshly built list.
    return createFlow(__db, true, arrayOf("short_contacts", "attachments", "reactions", "messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The two ids are bound in both orders. With myID 5 and otherUserID 9, positions 1 to 4
        // receive 5, 9, 9 and 5, so the query matches both 5→9 and 9→5 messages.
        _stmt.bindLong(_argIndex, myID.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, otherUserID.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, otherUserID.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, myID.toLong())
        _argIndex = 5
        // The limit is the fifth placeholder and applies after the newest-first sort.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _stmtIndexId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _stmtIndexSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _stmtIndexReceiverId: Int = getColumnIndexOrThrow(_stmt, "receiverId")
        val _stmtIndexRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _stmtIndexReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
        val _stmtIndexForward: Int = getColumnIndexOrThrow(_stmt, "forward")
        val _stmtIndexCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _stmtIndexUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _stmtIndexStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _stmtIndexMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _stmtIndexPost: Int = getColumnIndexOrThrow(_stmt, "post")
        val _stmtIndexSenderSee: Int = getColumnIndexOrThrow(_stmt, "senderSee")
        val _stmtIndexReceiverSee: Int = getColumnIndexOrThrow(_stmt, "receiverSee")
        val _stmtIndexMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _stmtIndexContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _stmtIndexOgMsgDEK: Int = getColumnIndexOrThrow(_stmt, "ogMsgDEK")
        val _stmtIndexEditedAt: Int = getColumnIndexOrThrow(_stmt, "editedAt")
        val _stmtIndexOgContent: Int = getColumnIndexOrThrow(_stmt, "ogContent")
        val _stmtIndexEpoch: Int = getColumnIndexOrThrow(_stmt, "epoch")
        val _stmtIndexShortContactId: Int = getColumnIndexOrThrow(_stmt, "shortContactId")
        val _collectionShortContact: MutableMap<String, ShortContact?> = mutableMapOf<String, ShortContact?>()
        val _collectionAttachments: MutableMap<String, MutableList<Attachment>> = mutableMapOf<String, MutableList<Attachment>>()
        val _collectionReactions: MutableMap<String, MutableList<Reaction>> = mutableMapOf<String, MutableList<Reaction>>()
        // First pass collects the relation keys; the relations are loaded and the rows are read again.
        while (_stmt.step()) {
          val _key: String?
          if (_stmt.isNull(_stmtIndexShortContactId)) {
            _key = null
          } else {
            _key = _stmt.getText(_stmtIndexShortContactId)
          }
          if (_key != null) {
            // Duplicate contact ids collapse to one key with a null placeholder, which the contact
            // fetcher later fills.
            _collectionShortContact.put(_key, null)
          }
          val _tmpKey: String
          _tmpKey = _stmt.getText(_stmtIndexId)
          if (!_collectionAttachments.containsKey(_tmpKey)) {
            _collectionAttachments.put(_tmpKey, mutableListOf<Attachment>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_stmtIndexId)
          if (!_collectionReactions.containsKey(_tmpKey_1)) {
            _collectionReactions.put(_tmpKey_1, mutableListOf<Reaction>())
          }
        }
        // Rewinds the statement with its five bindings kept, so the second pass returns the same
        // rows in the same order.
        _stmt.reset()
        __fetchRelationshipshortContactsAspwPrirovikChatModelShortContact(_connection, _collectionShortContact)
        __fetchRelationshipattachmentsAspwPrirovikChatModelAttachment(_connection, _collectionAttachments)
        __fetchRelationshipreactionsAspwPrirovikChatModelReaction(_connection, _collectionReactions)
        val _result: MutableList<MessageWithRelations> = mutableListOf<MessageWithRelations>()
        while (_stmt.step()) {
          val _item: MessageWithRelations
          val _tmpMessage: Message
          val _tmpId: String
          _tmpId = _stmt.getText(_stmtIndexId)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_stmtIndexSenderId).toInt()
          val _tmpReceiverId: Int
          _tmpReceiverId = _stmt.getLong(_stmtIndexReceiverId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_stmtIndexRoomId).toInt()
          val _tmpReplyTo: String?
          if (_stmt.isNull(_stmtIndexReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_stmtIndexReplyTo)
          }
          val _tmpForward: String?
          if (_stmt.isNull(_stmtIndexForward)) {
            _tmpForward = null
          } else {
            _tmpForward = _stmt.getText(_stmtIndexForward)
          }
          val _tmpCreatedAt: Instant
          val _tmp: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_stmtIndexCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_stmtIndexCreatedAt)
          }
          _tmp = __converters.toInstant(_tmp_1)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Instant?
          val _tmp_3: Long?
          if (_stmt.isNull(_stmtIndexUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_stmtIndexUpdatedAt)
          }
          _tmp_2 = __converters.toInstant(_tmp_3)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_4: Short
          _tmp_4 = _stmt.getLong(_stmtIndexStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_stmtIndexMultimedia).toInt()
          _tmpMultimedia = _tmp_5 != 0
          val _tmpPost: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_stmtIndexPost).toInt()
          _tmpPost = _tmp_6 != 0
          val _tmpSenderSee: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_stmtIndexSenderSee).toInt()
          _tmpSenderSee = _tmp_7 != 0
          val _tmpReceiverSee: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_stmtIndexReceiverSee).toInt()
          _tmpReceiverSee = _tmp_8 != 0
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_stmtIndexMsgDEK)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_stmtIndexContent)
          val _tmpOgMsgDEK: String
          _tmpOgMsgDEK = _stmt.getText(_stmtIndexOgMsgDEK)
          val _tmpEditedAt: Instant?
          val _tmp_9: Instant?
          val _tmp_10: Long?
          if (_stmt.isNull(_stmtIndexEditedAt)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_stmtIndexEditedAt)
          }
          _tmp_9 = __converters.toInstant(_tmp_10)
          _tmpEditedAt = _tmp_9
          val _tmpOgContent: String
          _tmpOgContent = _stmt.getText(_stmtIndexOgContent)
          val _tmpEpoch: Int
          _tmpEpoch = _stmt.getLong(_stmtIndexEpoch).toInt()
          val _tmpShortContactId: String?
          if (_stmt.isNull(_stmtIndexShortContactId)) {
            _tmpShortContactId = null
          } else {
            _tmpShortContactId = _stmt.getText(_stmtIndexShortContactId)
          }
          _tmpMessage = Message(_tmpId,_tmpSenderId,_tmpReceiverId,_tmpRoomId,_tmpReplyTo,_tmpForward,_tmpCreatedAt,_tmpUpdatedAt,_tmpStatus,_tmpMultimedia,_tmpPost,_tmpSenderSee,_tmpReceiverSee,_tmpMsgDEK,_tmpContent,_tmpOgMsgDEK,_tmpEditedAt,_tmpOgContent,_tmpEpoch,_tmpShortContactId)
          // The three run blocks look up the relations from the current row. A missing contact
          // stays null, and attachments and reactions are read with getValue, which the first pass
          // made safe.
          _item = MessageWithRelations(_tmpMessage, run {
            val _tmpKey_2: String?
            if (_stmt.isNull(_stmtIndexShortContactId)) {
              _tmpKey_2 = null
            } else {
              _tmpKey_2 = _stmt.getText(_stmtIndexShortContactId)
            }
            if (_tmpKey_2 != null) {
              _collectionShortContact.get(_tmpKey_2)
            } else {
              null
            }
          }
              , run {
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(_stmtIndexId)
            _collectionAttachments.getValue(_tmpKey_3)
          }
              , run {
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(_stmtIndexId)
            _collectionReactions.getValue(_tmpKey_4)
          }
              )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects the attachments of all messages exchanged between the two users, in either direction.
   * They are sorted newest message first and then by sortOrder within a message. This query has no
   * roomId condition, so it also includes attachments on room messages between the same two users.
   */
  public override suspend fun getAttachmentsForUser(myId: Int, otherUserId: Int): List<Attachment> {
    val _sql: String = """
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE (messages.senderId = ? AND messages.receiverId = ?) 
           OR (messages.senderId = ? AND messages.receiverId = ?)
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """.trimIndent()
    // The query runs read-only outside a transaction. The statement work is done by
    // getAttachmentsForUserStatement, which receives the finished SQL.
    return performSuspending(__db, true, false) { _connection ->
      getAttachmentsForUserStatement(_sql, _connection, myId, otherUserId)
    }
  }

  /**
   * Collects the attachments of a room's messages with the same ordering: newest message first,
   * then sortOrder. Attachments whose message row is missing are dropped by the INNER JOIN.
   */
  public override suspend fun getAttachmentsForRoom(roomId: Int): List<Attachment> {
    val _sql: String = """
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE messages.roomId = ?
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """.trimIndent()
    // Read-only and outside a transaction. The binding and row mapping are done by
    // getAttachmentsForRoomStatement.
    return performSuspending(__db, true, false) { _connection ->
      getAttachmentsForRoomStatement(_sql, _connection, roomId)
    }
  }

  /**
   * A flow form of getAttachmentsForUser. It runs outside a transaction (false) and re-runs
   * whenever attachments or messages change. Each run returns the whole list again.
   */
  public override fun getAttachmentsForUserFlow(myId: Int, otherUserId: Int): Flow<List<Attachment>> {
    val _sql: String = """
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE (messages.senderId = ? AND messages.receiverId = ?) 
           OR (messages.senderId = ? AND messages.receiverId = ?)
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """.trimIndent()
    // The work is done by getAttachmentsForUserFlowStatement, which binds the user pair in both
    // directions.
    return createFlow(__db, false, arrayOf("attachments", "messages")) { _connection ->
      getAttachmentsForUserFlowStatement(_sql, _connection, myId, otherUserId)
    }
  }

  /**
   * A flow form of getAttachmentsForRoom. It re-runs on changes to attachments or messages and
   * does not wrap the single query in a transaction.
   */
  public override fun getAttachmentsForRoomFlow(roomId: Int): Flow<List<Attachment>> {
    val _sql: String = """
        SELECT attachments.* FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id
        WHERE messages.roomId = ?
        ORDER BY messages.createdAt DESC, attachments.sortOrder ASC
    """.trimIndent()
    return createFlow(__db, false, arrayOf("attachments", "messages"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfMime: Int = getColumnIndexOrThrow(_stmt, "mime")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
        val _columnIndexOfOgName: Int = getColumnIndexOrThrow(_stmt, "ogName")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDir: Int = getColumnIndexOrThrow(_stmt, "dir")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfThumb: Int = getColumnIndexOrThrow(_stmt, "thumb")
        val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
        val _columnIndexOfLocalThumbPath: Int = getColumnIndexOrThrow(_stmt, "localThumbPath")
        val _result: MutableList<Attachment> = mutableListOf()
        while (_stmt.step()) {
          val _item: Attachment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          // Here the Long is narrowed straight to Short. That gives the same value as the
          // toInt().toShort() used in other readers, since both keep only the low 16 bits.
          _tmp = _stmt.getLong(_columnIndexOfCategory).toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpMime: String
          _tmpMime = _stmt.getText(_columnIndexOfMime)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSize: Int
          _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
          val _tmpSortOrder: Short
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toShort()
          val _tmpCaption: String
          _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          val _tmpOgName: String
          _tmpOgName = _stmt.getText(_columnIndexOfOgName)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDir: String
          _tmpDir = _stmt.getText(_columnIndexOfDir)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpThumb: String
          _tmpThumb = _stmt.getText(_columnIndexOfThumb)
          val _tmpLocalPath: String?
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          }
          val _tmpLocalThumbPath: String?
          if (_stmt.isNull(_columnIndexOfLocalThumbPath)) {
            _tmpLocalThumbPath = null
          } else {
            _tmpLocalThumbPath = _stmt.getText(_columnIndexOfLocalThumbPath)
          }
          _item =
              Attachment(_tmpId,_tmpMessageId,_tmpCategory,_tmpMime,_tmpWidth,_tmpHeight,_tmpDuration,_tmpSize,_tmpSortOrder,_tmpCaption,_tmpOgName,_tmpName,_tmpDir,_tmpUrl,_tmpThumb,_tmpLocalPath,_tmpLocalThumbPath)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Reads one message by id, or returns null when no row has that id. It loads no relations, and,
   * like the other readers, it throws if createdAt or updatedAt is NULL.
   */
  public override suspend fun getMessageById(id: String): Message? {
    val _sql: String = "SELECT * FROM messages WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfReceiverId: Int = getColumnIndexOrThrow(_stmt, "receiverId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "replyTo")
        val _columnIndexOfForward: Int = getColumnIndexOrThrow(_stmt, "forward")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _columnIndexOfPost: Int = getColumnIndexOrThrow(_stmt, "post")
        val _columnIndexOfSenderSee: Int = getColumnIndexOrThrow(_stmt, "senderSee")
        val _columnIndexOfReceiverSee: Int = getColumnIndexOrThrow(_stmt, "receiverSee")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfOgMsgDEK: Int = getColumnIndexOrThrow(_stmt, "ogMsgDEK")
        val _columnIndexOfEditedAt: Int = getColumnIndexOrThrow(_stmt, "editedAt")
        val _columnIndexOfOgContent: Int = getColumnIndexOrThrow(_stmt, "ogContent")
        val _columnIndexOfEpoch: Int = getColumnIndexOrThrow(_stmt, "epoch")
        val _columnIndexOfShortContactId: Int = getColumnIndexOrThrow(_stmt, "shortContactId")
        val _result: Message?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpReceiverId: Int
          _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpForward: String?
          if (_stmt.isNull(_columnIndexOfForward)) {
            _tmpForward = null
          } else {
            _tmpForward = _stmt.getText(_columnIndexOfForward)
          }
          val _tmpCreatedAt: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Instant? = __converters.toInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: Instant
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: Instant? = __converters.toInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpStatus: MessageStatus
          val _tmp_4: Short
          // The Long is narrowed directly to Short before toMessageStatus, which gives the same
          // result as the two-step narrowing elsewhere.
          _tmp_4 = _stmt.getLong(_columnIndexOfStatus).toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfMultimedia).toInt()
          _tmpMultimedia = _tmp_5 != 0
          val _tmpPost: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfPost).toInt()
          _tmpPost = _tmp_6 != 0
          val _tmpSenderSee: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfSenderSee).toInt()
          _tmpSenderSee = _tmp_7 != 0
          val _tmpReceiverSee: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfReceiverSee).toInt()
          _tmpReceiverSee = _tmp_8 != 0
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpOgMsgDEK: String
          _tmpOgMsgDEK = _stmt.getText(_columnIndexOfOgMsgDEK)
          val _tmpEditedAt: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfEditedAt)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfEditedAt)
          }
          _tmpEditedAt = __converters.toInstant(_tmp_9)
          val _tmpOgContent: String
          _tmpOgContent = _stmt.getText(_columnIndexOfOgContent)
          val _tmpEpoch: Int
          _tmpEpoch = _stmt.getLong(_columnIndexOfEpoch).toInt()
          val _tmpShortContactId: String?
          if (_stmt.isNull(_columnIndexOfShortContactId)) {
            _tmpShortContactId = null
          } else {
            _tmpShortContactId = _stmt.getText(_columnIndexOfShortContactId)
          }
          _result =
              Message(_tmpId,_tmpSenderId,_tmpReceiverId,_tmpRoomId,_tmpReplyTo,_tmpForward,_tmpCreatedAt,_tmpUpdatedAt,_tmpStatus,_tmpMultimedia,_tmpPost,_tmpSenderSee,_tmpReceiverSee,_tmpMsgDEK,_tmpContent,_tmpOgMsgDEK,_tmpEditedAt,_tmpOgContent,_tmpEpoch,_tmpShortContactId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the local file and thumbnail paths of attachments whose message status is -1 or 0. Each
   * half of the UNION returns one path column, and UNION removes duplicates, so a file used by two
   * attachments is listed once.
   */
  public override suspend fun getProtectedCachePaths(): List<String> {
    val _sql: String = """
        SELECT localPath FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id 
        WHERE messages.status IN (-1, 0) AND localPath IS NOT NULL
        UNION
        SELECT localThumbPath FROM attachments 
        INNER JOIN messages ON attachments.messageId = messages.id 
        WHERE messages.status IN (-1, 0) AND localThumbPath IS NOT NULL
    """.trimIndent()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The single result column is read by position 0, because its name comes from the first
          // SELECT of the UNION. The IS NOT NULL conditions guarantee that getText never meets a
          // NULL.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts room messages created strictly after the given timestamp. The timestamp must be in the
   * same unit that Converters.fromInstant writes to createdAt; otherwise the comparison is
   * meaningless.
   */
  public override suspend fun countMessagesNewerThanInRoom(
    roomId: Int,
    timestamp: Long,
  ): Int {
    val _sql: String = "SELECT COUNT(*) FROM messages WHERE roomId = ? AND createdAt > ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        val _result: Int
        // COUNT(*) always produces exactly one row, so the 0 fallback only covers a step that
        // unexpectedly returns no row.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same strict createdAt > timestamp count, restricted to the two-user chat and roomId = 0.
   * This matches the conditions used by getMessagesForUser.
   */
  public override suspend fun countMessagesNewerThanInUserChat(
    myId: Int,
    otherId: Int,
    timestamp: Long,
  ): Int {
    val _sql: String = """
        SELECT COUNT(*) FROM messages 
        WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?))
        AND roomId = 0
        AND createdAt > ?
    """.trimIndent()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The pair is bound in both directions at positions 1 to 4, and the timestamp goes last at
        // position 5.
        _stmt.bindLong(_argIndex, myId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, otherId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, otherId.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, myId.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, timestamp)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums the size column of attachments that are in the given categories and have a localPath. For
   * example, with sizes 100 and 250 (both with a path) and 400 (no path), the result is 350.
   * COALESCE turns the NULL that SUM returns for no matching rows into 0.
   */
  public override suspend fun getAttachmentStorageSize(categories: List<Short>): Long {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT COALESCE(SUM(size), 0) FROM attachments WHERE category IN (")
    val _inputSize: Int = categories.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND localPath IS NOT NULL")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The category values are bound in list order, after the fixed IN prefix. An empty list
        // gives "IN ()" and the result 0.
        for (_item: Short in categories) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds up the LENGTH of content, ogContent and msgDEK over all messages. For text values LENGTH
   * counts characters, so this is a character total rather than bytes. An empty table gives 0
   * through COALESCE.
   */
  public override suspend fun getMessagesStorageSize(): Long {
    val _sql: String = "SELECT COALESCE(SUM(LENGTH(content) + LENGTH(ogContent) + LENGTH(msgDEK)), 0) FROM messages"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists local file and thumbnail paths for attachments in the given categories. The placeholder
   * list appears twice, once in each half of the UNION. For categories [1, 3], the first IN uses
   * placeholders 1 and 2 and the second uses 3 and 4.
   */
  public override suspend fun getAttachmentPathsForCategories(categories: List<Short>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT localPath FROM attachments WHERE category IN (")
    val _inputSize: Int = categories.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND localPath IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("UNION")
    _stringBuilder.append("\n")
    _stringBuilder.append("SELECT localThumbPath FROM attachments WHERE category IN (")
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND localThumbPath IS NOT NULL")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // First pass of binding: the categories fill positions 1 to n for the localPath half of
        // the query.
        for (_item: Short in categories) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The second copy starts after the first n placeholders. With n = 2, it binds positions 3
        // and 4 for the localThumbPath half.
        _argIndex = 1 + _inputSize
        for (_item_1: Short in categories) {
          _stmt.bindLong(_argIndex, _item_1.toLong())
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: String
          // Read by position 0, since the column name differs between the two halves of the UNION.
          // UNION removes duplicate paths.
          _item_2 = _stmt.getText(0)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a contact's pins, newest pinnedAt first, each paired with its message. The first pass
   * collects message ids, one batch fetch loads the messages, and the second pass builds the
   * pairs. The whole thing runs in a transaction and re-runs when messages or pinned_messages
   * change.
   */
  public override fun getPinnedMessagesForContact(contactId: String): Flow<List<PinnedMessageWithDetails>> {
    val _sql: String = "SELECT * FROM pinned_messages WHERE contactId = ? ORDER BY pinnedAt DESC"
    return createFlow(__db, true, arrayOf("messages", "pinned_messages"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contactId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfIsGlobal: Int = getColumnIndexOrThrow(_stmt, "isGlobal")
        val _columnIndexOfPinnedAt: Int = getColumnIndexOrThrow(_stmt, "pinnedAt")
        val _collectionMessage: MutableMap<String, Message?> = mutableMapOf()
        // First pass: each pinned messageId is recorded once with a null placeholder. Two pins of
        // the same message share one map entry.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageId)
          _collectionMessage.put(_tmpKey, null)
        }
        _stmt.reset()
        // Fills the map with the matching messages before the second pass. An id with no messages
        // row keeps its null value.
        __fetchRelationshipmessagesAspwPrirovikChatModelMessage(_connection, _collectionMessage)
        val _result: MutableList<PinnedMessageWithDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: PinnedMessageWithDetails
          val _tmpPin: PinnedMessage
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpContactId: String
          _tmpContactId = _stmt.getText(_columnIndexOfContactId)
          val _tmpIsGlobal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGlobal).toInt()
          _tmpIsGlobal = _tmp != 0
          val _tmpPinnedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfPinnedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPinnedAt)
          }
          val _tmp_2: Instant? = __converters.toInstant(_tmp_1)
          // pinnedAt is required. A NULL, or a value the converter turns into null, throws
          // IllegalStateException and fails this emission.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpPinnedAt = _tmp_2
          }
          _tmpPin =
              PinnedMessage(_tmpId,_tmpMessageId,_tmpContactId,_tmpIsGlobal,_tmpPinnedAt)
          val _tmpMessage: Message?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfMessageId)
          // The message is null when the pinned message id has no row in messages.
          // PinnedMessageWithDetails therefore has to accept a null message.
          _tmpMessage = _collectionMessage.get(_tmpKey_1)
          _item = PinnedMessageWithDetails(_tmpPin,_tmpMessage)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Removes every reaction by one user on one message, inside a write transaction. Matching no
   * rows is not an error.
   */
  public override suspend fun deleteReactionsForUserOnMessage(msgId: String, uId: Int) {
    val _sql: String = "DELETE FROM reactions WHERE messageId = ? AND userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteReactionsForUserOnMessageBlock(_sql, msgId, uId, _connection)
    }
  }

  /**
   * Deletes attachments by their own ids, with one placeholder per id. An empty list gives "IN ()"
   * and deletes nothing.
   */
  public override suspend fun deleteAttachments(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM attachments WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      deleteAttachmentsBlock(_sql, ids, _connection)
    }
  }

  /**
   * Empties the messages table. The statement names only messages; attachments, reactions and pins
   * have their own delete methods.
   */
  public override suspend fun deleteAllMessages() {
    val _sql: String = "DELETE FROM messages"
    return performSuspending(__db, false, true) { _connection ->
      deleteAllMessagesBlock(_sql, _connection)
    }
  }

  /**
   * Empties the attachments table in one statement within a write transaction.
   */
  public override suspend fun deleteAllAttachments() {
    val _sql: String = "DELETE FROM attachments"
    return performSuspending(__db, false, true) { _connection ->
      deleteAllAttachmentsBlock(_sql, _connection)
    }
  }

  /**
   * Empties the reactions table in one statement within a write transaction.
   */
  public override suspend fun deleteAllReactions() {
    val _sql: String = "DELETE FROM reactions"
    return performSuspending(__db, false, true) { _connection ->
      deleteAllReactionsBlock(_sql, _connection)
    }
  }

  /**
   * Sets both local paths of one attachment. A null argument stores NULL, which is how a path is
   * cleared. The thumbnail path is the first parameter, matching the SET order in the SQL.
   */
  public override suspend fun updateAttachmentPaths(id: String, thumbPath: String?, fullPath: String?) {
    val _sql: String = "UPDATE attachments SET localThumbPath = ?, localPath = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateAttachmentPathsBlock(_sql, thumbPath, fullPath, id, _connection)
    }
  }

  /**
   * Changes the status and updatedAt of one message. The status is a raw Short, so it must be the
   * same number Converters.fromMessageStatus would produce for the intended status.
   */
  public override suspend fun updateMessageStatus(id: String, status: Short, updatedAt: Long) {
    val _sql: String = "UPDATE messages SET status = ?, updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateMessageStatusBlock(_sql, status, updatedAt, id, _connection)
    }
  }

  /**
   * The same update applied to many ids. status and updatedAt fill placeholders 1 and 2, and the
   * ids follow from 3. For ids [a, b], a is bound at 3 and b at 4.
   */
  public override suspend fun updateMessageStatuses(ids: List<String>, status: Short, updatedAt: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE messages SET status = ?, updatedAt = ? WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      updateMessageStatusesBlock(_sql, status, updatedAt, ids, _connection)
    }
  }

  /**
   * Deletes one message row by id. Deleting an id that doesn't exist changes nothing.
   */
  public override suspend fun deleteMessageById(messageId: String) {
    val _sql: String = "DELETE FROM messages WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteMessageByIdBlock(_sql, messageId, _connection)
    }
  }

  /**
   * Deletes every message whose roomId matches.
   */
  public override suspend fun deleteMessagesByRoomId(roomId: Int) {
    val _sql: String = "DELETE FROM messages WHERE roomId = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteMessagesByRoomIdBlock(_sql, roomId, _connection)
    }
  }

  /**
   * Deletes messages between the two users in both directions. Unlike getMessagesForUser, there is
   * no roomId = 0 condition, so room messages between the same two users match too.
   */
  public override suspend fun deleteMessagesBetweenUsers(myId: Int, otherUserId: Int) {
    val _sql: String = "DELETE FROM messages WHERE (senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)"
    return performSuspending(__db, false, true) { _connection ->
      deleteMessagesBetweenUsersBlock(_sql, myId, otherUserId, _connection)
    }
  }

  /**
   * Clears localPath on every attachment that holds exactly this path, so several rows sharing one
   * file are all cleared at once.
   */
  public override suspend fun clearLocalPath(path: String) {
    val _sql: String = "UPDATE attachments SET localPath = null WHERE localPath = ?"
    return performSuspending(__db, false, true) { _connection ->
      clearLocalPathBlock(_sql, path, _connection)
    }
  }

  /**
   * Clears localThumbPath on every attachment whose thumbnail path equals the argument.
   */
  public override suspend fun clearLocalThumbPath(path: String) {
    val _sql: String = "UPDATE attachments SET localThumbPath = null WHERE localThumbPath = ?"
    return performSuspending(__db, false, true) { _connection ->
      clearLocalThumbPathBlock(_sql, path, _connection)
    }
  }

  /**
   * Clears both local paths for every attachment in the given categories. An empty list matches
   * nothing.
   */
  public override suspend fun nullifyAttachmentPathsForCategories(categories: List<Short>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE attachments SET localPath = null, localThumbPath = null WHERE category IN (")
    appendPlaceholders(_stringBuilder, categories.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      nullifyAttachmentPathsForCategoriesBlock(_sql, categories, _connection)
    }
  }

  /**
   * A pin is removed only when both the message id and the contact id match, so a pin of the same
   * message for another contact stays.
   */
  public override suspend fun deletePinnedMessage(messageId: String, contactId: String) {
    val _sql: String = "DELETE FROM pinned_messages WHERE messageId = ? AND contactId = ?"
    return performSuspending(__db, false, true) { _connection ->
      deletePinnedMessageBlock(_sql, messageId, contactId, _connection)
    }
  }

  /**
   * Empties the pinned_messages table.
   */
  public override suspend fun deleteAllPinnedMessages() {
    val _sql: String = "DELETE FROM pinned_messages"
    return performSuspending(__db, false, true) { _connection ->
      deleteAllPinnedMessagesBlock(_sql, _connection)
    }
  }

  /**
   * Returns ids of messages between the two users whose content contains the query, oldest first.
   * The query is bound without escaping, so % and _ in it act as LIKE wildcards, and an empty
   * query matches every row with non-null content. There is no roomId condition.
   */
  public override suspend fun searchMessagesInUserChat(myId: Int, otherId: Int, query: String): List<String> {
    val _sql: String = """
        SELECT id FROM messages 
        WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?)) 
        AND content LIKE '%' || ? || '%' COLLATE NOCASE
        ORDER BY createdAt ASC
    """.trimIndent()
    return performSuspending(__db, true, false) { _connection ->
      searchMessagesInUserChatBlock(_sql, myId, otherId, query, _connection)
    }
  }

  /**
   * Returns ids of room messages whose content contains the query, oldest first. It uses the same
   * unescaped LIKE pattern as the user-chat search.
   */
  public override suspend fun searchMessagesInRoom(roomId: Int, query: String): List<String> {
    val _sql: String = """
        SELECT id FROM messages 
        WHERE roomId = ? 
        AND content LIKE '%' || ? || '%' COLLATE NOCASE
        ORDER BY createdAt ASC
    """.trimIndent()
    return performSuspending(__db, true, false) { _connection ->
      searchMessagesInRoomBlock(_sql, roomId, query, _connection)
    }
  }

  /**
   * Reads every queued deletion, in no order fixed by the SQL.
   */
  public override suspend fun getAllPendingDeletions(): List<PendingDeletion> {
    val _sql: String = "SELECT * FROM pending_deletions"
    return performSuspending(__db, true, false) { _connection ->
      getAllPendingDeletionsBlock(_sql, _connection)
    }
  }

  /**
   * Deletes queued deletions by message id, with one placeholder per id. buildString's receiver is
   * a StringBuilder, which is why appendPlaceholders can take this.
   */
  public override suspend fun removePendingDeletions(ids: List<String>): Unit {
    val _sql: String = buildString {
      append("DELETE FROM pending_deletions WHERE messageId IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE. It returns no rows, so the result of step is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the user-pair attachment query on a connection the caller already holds. The caller
   * supplies the finished SQL, and the helper binds myId, otherUserId, otherUserId, myId at
   * positions 1 to 4.
   */
  private fun getAttachmentsForUserStatement(
    _sql: String,
    _connection: SQLiteConnection,
    myId: Int,
    otherUserId: Int,
  ): List<Attachment> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, myId.toLong())
      // The columns are looked up by name in the attachments.* result. Because the SELECT names
      // only attachment columns, the join's messages.id cannot be mistaken for the attachment's id
      // here.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfMime: Int = getColumnIndexOrThrow(_stmt, "mime")
      val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
      val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
      val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
      val _columnIndexOfOgName: Int = getColumnIndexOrThrow(_stmt, "ogName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDir: Int = getColumnIndexOrThrow(_stmt, "dir")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfThumb: Int = getColumnIndexOrThrow(_stmt, "thumb")
      val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
      val _columnIndexOfLocalThumbPath: Int = getColumnIndexOrThrow(_stmt, "localThumbPath")
      val _result: MutableList<Attachment> = mutableListOf()
      while (_stmt.step()) {
        val _item: Attachment
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpMessageId: String
        _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
        val _tmpCategory: AttachmentCategory
        val _tmp: Short
        // The Long is narrowed straight to Short, keeping the low 16 bits that the writer stored.
        _tmp = _stmt.getLong(_columnIndexOfCategory).toShort()
        _tmpCategory = __converters.toAttachmentCategory(_tmp)
        val _tmpMime: String
        _tmpMime = _stmt.getText(_columnIndexOfMime)
        val _tmpWidth: Int
        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
        val _tmpHeight: Int
        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSize: Int
        _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
        val _tmpSortOrder: Short
        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toShort()
        val _tmpCaption: String
        _tmpCaption = _stmt.getText(_columnIndexOfCaption)
        val _tmpOgName: String
        _tmpOgName = _stmt.getText(_columnIndexOfOgName)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDir: String
        _tmpDir = _stmt.getText(_columnIndexOfDir)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpThumb: String
        _tmpThumb = _stmt.getText(_columnIndexOfThumb)
        val _tmpLocalPath: String?
        if (_stmt.isNull(_columnIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
        }
        val _tmpLocalThumbPath: String?
        if (_stmt.isNull(_columnIndexOfLocalThumbPath)) {
          _tmpLocalThumbPath = null
        } else {
          _tmpLocalThumbPath = _stmt.getText(_columnIndexOfLocalThumbPath)
        }
        _item =
            Attachment(_tmpId,_tmpMessageId,_tmpCategory,_tmpMime,_tmpWidth,_tmpHeight,_tmpDuration,_tmpSize,_tmpSortOrder,_tmpCaption,_tmpOgName,_tmpName,_tmpDir,_tmpUrl,_tmpThumb,_tmpLocalPath,_tmpLocalThumbPath)
        _result.add(_item)
      }
      // Returning from inside try still runs the finally block, so the statement is closed before
      // the list reaches the caller.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the room attachment query on the caller's connection. Its only parameter is the room id
   * at position 1.
   */
  private fun getAttachmentsForRoomStatement(_sql: String, _connection: SQLiteConnection, roomId: Int):
      List<Attachment> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, roomId.toLong())
      // The columns are found by name among the attachment columns that the join query selects.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfMime: Int = getColumnIndexOrThrow(_stmt, "mime")
      val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
      val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
      val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
      val _columnIndexOfOgName: Int = getColumnIndexOrThrow(_stmt, "ogName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDir: Int = getColumnIndexOrThrow(_stmt, "dir")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfThumb: Int = getColumnIndexOrThrow(_stmt, "thumb")
      val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
      val _columnIndexOfLocalThumbPath: Int = getColumnIndexOrThrow(_stmt, "localThumbPath")
      val _result: MutableList<Attachment> = mutableListOf()
      while (_stmt.step()) {
        val _item: Attachment
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpMessageId: String
        _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
        val _tmpCategory: AttachmentCategory
        val _tmp: Short
        _tmp = _stmt.getLong(_columnIndexOfCategory).toShort()
        _tmpCategory = __converters.toAttachmentCategory(_tmp)
        val _tmpMime: String
        _tmpMime = _stmt.getText(_columnIndexOfMime)
        val _tmpWidth: Int
        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
        val _tmpHeight: Int
        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSize: Int
        _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
        val _tmpSortOrder: Short
        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toShort()
        val _tmpCaption: String
        _tmpCaption = _stmt.getText(_columnIndexOfCaption)
        val _tmpOgName: String
        _tmpOgName = _stmt.getText(_columnIndexOfOgName)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDir: String
        _tmpDir = _stmt.getText(_columnIndexOfDir)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpThumb: String
        _tmpThumb = _stmt.getText(_columnIndexOfThumb)
        val _tmpLocalPath: String?
        if (_stmt.isNull(_columnIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
        }
        val _tmpLocalThumbPath: String?
        if (_stmt.isNull(_columnIndexOfLocalThumbPath)) {
          _tmpLocalThumbPath = null
        } else {
          _tmpLocalThumbPath = _stmt.getText(_columnIndexOfLocalThumbPath)
        }
        _item =
            Attachment(_tmpId,_tmpMessageId,_tmpCategory,_tmpMime,_tmpWidth,_tmpHeight,_tmpDuration,_tmpSize,_tmpSortOrder,_tmpCaption,_tmpOgName,_tmpName,_tmpDir,_tmpUrl,_tmpThumb,_tmpLocalPath,_tmpLocalThumbPath)
        _result.add(_item)
      }
      // The list is complete when the loop ends, and the statement is closed by finally on both
      // the return path and the exception path.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Used by getAttachmentsForUserFlow, and identical in binding and mapping to
   * getAttachmentsForUserStatement. A change to one of these two helpers should be made to the
   * other as well.
   */
  private fun getAttachmentsForUserFlowStatement(
    _sql: String,
    _connection: SQLiteConnection,
    myId: Int,
    otherUserId: Int,
  ): List<Attachment> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, myId.toLong())
      // Columns are resolved by name, so they do not depend on the column order of attachments.*.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfMime: Int = getColumnIndexOrThrow(_stmt, "mime")
      val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
      val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
      val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
      val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
      val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
      val _columnIndexOfOgName: Int = getColumnIndexOrThrow(_stmt, "ogName")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDir: Int = getColumnIndexOrThrow(_stmt, "dir")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfThumb: Int = getColumnIndexOrThrow(_stmt, "thumb")
      val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
      val _columnIndexOfLocalThumbPath: Int = getColumnIndexOrThrow(_stmt, "localThumbPath")
      val _result: MutableList<Attachment> = mutableListOf()
      while (_stmt.step()) {
        val _item: Attachment
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpMessageId: String
        _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
        val _tmpCategory: AttachmentCategory
        val _tmp: Short
        _tmp = _stmt.getLong(_columnIndexOfCategory).toShort()
        _tmpCategory = __converters.toAttachmentCategory(_tmp)
        val _tmpMime: String
        _tmpMime = _stmt.getText(_columnIndexOfMime)
        val _tmpWidth: Int
        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
        val _tmpHeight: Int
        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSize: Int
        _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
        val _tmpSortOrder: Short
        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toShort()
        val _tmpCaption: String
        _tmpCaption = _stmt.getText(_columnIndexOfCaption)
        val _tmpOgName: String
        _tmpOgName = _stmt.getText(_columnIndexOfOgName)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpDir: String
        _tmpDir = _stmt.getText(_columnIndexOfDir)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpThumb: String
        _tmpThumb = _stmt.getText(_columnIndexOfThumb)
        val _tmpLocalPath: String?
        if (_stmt.isNull(_columnIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
        }
        val _tmpLocalThumbPath: String?
        if (_stmt.isNull(_columnIndexOfLocalThumbPath)) {
          _tmpLocalThumbPath = null
        } else {
          _tmpLocalThumbPath = _stmt.getText(_columnIndexOfLocalThumbPath)
        }
        _item =
            Attachment(_tmpId,_tmpMessageId,_tmpCategory,_tmpMime,_tmpWidth,_tmpHeight,_tmpDuration,_tmpSize,_tmpSortOrder,_tmpCaption,_tmpOgName,_tmpName,_tmpDir,_tmpUrl,_tmpThumb,_tmpLocalPath,_tmpLocalThumbPath)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // The pair of users is bound in both directions so either side's messages match.
  private fun searchMessagesInUserChatBlock(
    _sql: String,
    myId: Int,
    otherId: Int,
    query: String,
    _connection: SQLiteConnection,
  ): List<String> {
    // Binds the user pair at positions 1 to 4, then the search text at position 5, where the SQL
    // wraps it in % on both sides.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, otherId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, otherId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 5
      _stmt.bindText(_argIndex, query)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        // The query selects only the id column, so it is read by position 0.
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun searchMessagesInRoomBlock(
    _sql: String,
    roomId: Int,
    query: String,
    _connection: SQLiteConnection,
  ): List<String> {
    // The room id goes to position 1 and the search text to position 2.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, roomId.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, query)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        // Each result row carries only a message id, read by position.
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun getAllPendingDeletionsBlock(
    _sql: String,
    _connection: SQLiteConnection,
  ): List<PendingDeletion> {
    // Maps each pending_deletions row to a PendingDeletion. A non-zero deleteForAll reads as true.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
      val _columnIndexOfDeleteForAll: Int = getColumnIndexOrThrow(_stmt, "deleteForAll")
      val _result: MutableList<PendingDeletion> = mutableListOf()
      while (_stmt.step()) {
        val _item: PendingDeletion
        val _tmpMessageId: String
        _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
        val _tmpDeleteForAll: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfDeleteForAll).toInt()
        // Any non-zero stored value counts as true.
        _tmpDeleteForAll = _tmp != 0
        _item = PendingDeletion(_tmpMessageId, _tmpDeleteForAll)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun deleteReactionsForUserOnMessageBlock(
    _sql: String,
    msgId: String,
    uId: Int,
    _connection: SQLiteConnection,
  ) {
    // msgId goes to position 1 and the user id, widened to Long, to position 2. A single step runs
    // the DELETE.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, msgId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, uId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteAttachmentsBlock(
    _sql: String,
    ids: List<String>,
    _connection: SQLiteConnection,
  ) {
    // The ids fill positions 1 to n, in the same order that the caller created the placeholders.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      for (_item in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteAllMessagesBlock(
    _sql: String,
    _connection: SQLiteConnection,
  ) {
    // The statement takes no parameters. One step deletes every row.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteAllAttachmentsBlock(
    _sql: String,
    _connection: SQLiteConnection,
  ) {
    // One step removes every attachment row. There are no bindings.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteAllReactionsBlock(
    _sql: String,
    _connection: SQLiteConnection,
  ) {
    // One step removes every reaction row. There are no bindings.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun updateAttachmentPathsBlock(
    _sql: String,
    thumbPath: String?,
    fullPath: String?,
    id: String,
    _connection: SQLiteConnection,
  ) {
    // The thumbnail path binds at 1 and the full path at 2, each as NULL when null. The id binds
    // at 3 for the WHERE clause.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      if (thumbPath == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, thumbPath)
      }
      _argIndex = 2
      if (fullPath == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, fullPath)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun updateMessageStatusBlock(
    _sql: String,
    status: Short,
    updatedAt: Long,
    id: String,
    _connection: SQLiteConnection,
  ) {
    // The status is widened from Short to Long. updatedAt is bound unchanged, so it must already
    // be in the unit the converter uses for timestamps.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, status.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun updateMessageStatusesBlock(
    _sql: String,
    status: Short,
    updatedAt: Long,
    ids: List<String>,
    _connection: SQLiteConnection,
  ) {
    // The two fixed values take positions 1 and 2, so the id loop starts at 3. Starting at 1
    // instead would overwrite status and updatedAt with ids.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, status.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      for (_item in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteMessageByIdBlock(
    _sql: String,
    messageId: String,
    _connection: SQLiteConnection,
  ) {
    // One bound id and one step. A missing id leaves the table unchanged.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, messageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteMessagesByRoomIdBlock(
    _sql: String,
    roomId: Int,
    _connection: SQLiteConnection,
  ) {
    // Binds the room id and runs the DELETE once.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, roomId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  // The pair of users is bound in both directions so either side's messages are removed.
  private fun deleteMessagesBetweenUsersBlock(
    _sql: String,
    myId: Int,
    otherUserId: Int,
    _connection: SQLiteConnection,
  ) {
    // Positions 1 to 4 receive myId, otherUserId, otherUserId, myId, matching the two
    // sender/receiver pairs in the SQL.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, myId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun clearLocalPathBlock(
    _sql: String,
    path: String,
    _connection: SQLiteConnection,
  ) {
    // The path must match exactly, since the comparison is equality rather than LIKE.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, path)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun clearLocalThumbPathBlock(
    _sql: String,
    path: String,
    _connection: SQLiteConnection,
  ) {
    // Exact equality on localThumbPath, the same as clearLocalPath does for the full path.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, path)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun nullifyAttachmentPathsForCategoriesBlock(
    _sql: String,
    categories: List<Short>,
    _connection: SQLiteConnection,
  ) {
    // One binding per category. For an empty list the IN list is empty and no row changes.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      for (_item in categories) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deletePinnedMessageBlock(
    _sql: String,
    messageId: String,
    contactId: String,
    _connection: SQLiteConnection,
  ) {
    // Both keys are bound as text, message id first, matching the WHERE clause order.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, messageId)
      _argIndex = 2
      _stmt.bindText(_argIndex, contactId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun deleteAllPinnedMessagesBlock(
    _sql: String,
    _connection: SQLiteConnection,
  ) {
    // No parameters; a single step clears the whole table.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from contact id to ShortContact, whose values all start as null. Contacts found in
   * the table replace their null value, and ids with no row stay null. An empty map returns at
   * once without touching the database.
   */
  private fun __fetchRelationshipshortContactsAspwPrirovikChatModelShortContact(connection: SQLiteConnection, `map`:
      MutableMap<String, ShortContact?>): Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    // SQLite limits the number of bound parameters, so a map with more than 999 keys is handed to
    // recursiveFetchMap. That function splits the keys into chunks of 999, calls this method on
    // each chunk and, because the flag is false, copies each chunk's results back into the
    // original map.
    if (map.size > 999) {
      recursiveFetchMap(map, false) { tmpMap ->
        fetchShortContactsChunk(connection, tmpMap)
      }
      return
    }
    // The columns are listed explicitly in a fixed order, and the indices set below depend on that
    // order. Reordering the SELECT requires renumbering those indices.
    val _stmtSql: String = buildString {
      append("SELECT `id`,`userId`,`roomId`,`username`,`name`,`firstName`,`lastName`,`image`,`level`,`note` FROM `short_contacts` WHERE `id` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing when the key column is absent. The method
      // then returns with the map unchanged, and finally still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfUserId: Int = 1
      val _columnIndexOfRoomId: Int = 2
      val _columnIndexOfUsername: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfFirstName: Int = 5
      val _columnIndexOfLastName: Int = 6
      val _columnIndexOfImage: Int = 7
      val _columnIndexOfLevel: Int = 8
      val _columnIndexOfNote: Int = 9
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only rows whose id is one of the requested keys are mapped. Because the map's keys are
        // exactly what was bound, this check holds for every row the IN query returns.
        if (_tmpKey in map) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpFirstName: String
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmp: Short
          _tmp = _stmt.getLong(_columnIndexOfLevel).toInt().toShort()
          val _tmpLevel: MemberLevel
          _tmpLevel = __converters.toMemberLevel(_tmp)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _item_1: ShortContact = ShortContact(_tmpId,_tmpUserId,_tmpRoomId,_tmpUsername,_tmpName,_tmpFirstName,_tmpLastName,_tmpImage,_tmpLevel,_tmpNote)
          // Overwrites the null placeholder. The caller reads this same map object afterwards, so
          // the result is visible to it.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends attachments to the per-message lists already in the map. Message ids with no
   * attachments keep their empty list, and an empty map returns at once.
   */
  private fun __fetchRelationshipattachmentsAspwPrirovikChatModelAttachment(connection: SQLiteConnection, `map`:
      MutableMap<String, MutableList<Attachment>>): Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    if (map.size > 999) {
      // For more than 999 message ids the keys are split into chunks of 999. The flag is true
      // because the lists in each chunk are the same objects as in the original map, so filling a
      // chunk fills the original map directly.
      recursiveFetchMap(map, true) { tmpMap ->
        fetchAttachmentsChunk(connection, tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`messageId`,`category`,`mime`,`width`,`height`,`duration`,`size`,`sortOrder`,`caption`,`ogName`,`name`,`dir`,`url`,`thumb`,`localPath`,`localThumbPath` FROM `attachments` WHERE `messageId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The attachments are matched to messages by their messageId column. If that column is
      // missing, the method returns and leaves every list empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfMessageId: Int = 1
      val _columnIndexOfCategory: Int = 2
      val _columnIndexOfMime: Int = 3
      val _columnIndexOfWidth: Int = 4
      val _columnIndexOfHeight: Int = 5
      val _columnIndexOfDuration: Int = 6
      val _columnIndexOfSize: Int = 7
      val _columnIndexOfSortOrder: Int = 8
      val _columnIndexOfCaption: Int = 9
      val _columnIndexOfOgName: Int = 10
      val _columnIndexOfName: Int = 11
      val _columnIndexOfDir: Int = 12
      val _columnIndexOfUrl: Int = 13
      val _columnIndexOfThumb: Int = 14
      val _columnIndexOfLocalPath: Int = 15
      val _columnIndexOfLocalThumbPath: Int = 16
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // A row whose messageId has no list in the map is skipped. Otherwise the attachment is
        // added to the caller's list for that message.
        val _tmpRelation: MutableList<Attachment>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Attachment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmp: Short
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          val _tmpCategory: AttachmentCategory
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpMime: String
          _tmpMime = _stmt.getText(_columnIndexOfMime)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpSize: Int
          _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
          val _tmpSortOrder: Short
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt().toShort()
          val _tmpCaption: String
          _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          val _tmpOgName: String
          _tmpOgName = _stmt.getText(_columnIndexOfOgName)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDir: String
          _tmpDir = _stmt.getText(_columnIndexOfDir)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpThumb: String
          _tmpThumb = _stmt.getText(_columnIndexOfThumb)
          val _tmpLocalPath: String?
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
          }
          val _tmpLocalThumbPath: String?
          if (_stmt.isNull(_columnIndexOfLocalThumbPath)) {
            _tmpLocalThumbPath = null
          } else {
            _tmpLocalThumbPath = _stmt.getText(_columnIndexOfLocalThumbPath)
          }
          _item_1 = Attachment(_tmpId,_tmpMessageId,_tmpCategory,_tmpMime,_tmpWidth,_tmpHeight,_tmpDuration,_tmpSize,_tmpSortOrder,_tmpCaption,_tmpOgName,_tmpName,_tmpDir,_tmpUrl,_tmpThumb,_tmpLocalPath,_tmpLocalThumbPath)
          // Adding to the list held in the map is how the result reaches the caller; the method
          // itself returns Unit.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the per-message reaction lists in the same way as the attachment fetcher: it does
   * nothing for an empty map and splits more than 999 keys into chunks.
   */
  private fun __fetchRelationshipreactionsAspwPrirovikChatModelReaction(connection: SQLiteConnection, `map`:
      MutableMap<String, MutableList<Reaction>>): Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    if (map.size > 999) {
      recursiveFetchMap(map, true) { tmpMap ->
        fetchReactionsChunk(connection, tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `messageId`,`userId`,`emoji`,`roomId`,`id` FROM `reactions` WHERE `messageId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is messageId, at position 0 of the explicit SELECT. A -1 means it is
      // missing, and the lists are left as they were.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfMessageId: Int = 0
      val _columnIndexOfUserId: Int = 1
      val _columnIndexOfEmoji: Int = 2
      val _columnIndexOfRoomId: Int = 3
      val _columnIndexOfId: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<Reaction>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Reaction
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpId: Long
          // The reaction id is read as a full Long, matching how the adapter binds it.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item_1 = Reaction(_tmpMessageId,_tmpUserId,_tmpEmoji,_tmpRoomId,_tmpId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from message id to Message for the pinned-message query. Found messages replace
   * their null placeholder, and missing ones stay null.
   */
  private fun __fetchRelationshipmessagesAspwPrirovikChatModelMessage(connection: SQLiteConnection, `map`: MutableMap<String, Message?>):
      Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    if (map.size > 999) {
      // With more than 999 ids the keys are fetched in chunks, and, because the flag is false,
      // each chunk's results are copied back into this map.
      recursiveFetchMap(map, false) { tmpMap ->
        fetchMessagesChunk(connection, tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`senderId`,`receiverId`,`roomId`,`replyTo`,`forward`,`createdAt`,`updatedAt`,`status`,`multimedia`,`post`,`senderSee`,`receiverSee`,`msgDEK`,`content`,`ogMsgDEK`,`editedAt`,`ogContent`,`epoch`,`shortContactId` FROM `messages` WHERE `id` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key is the id column. If it is absent, the method returns and every value stays null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfSenderId: Int = 1
      val _columnIndexOfReceiverId: Int = 2
      val _columnIndexOfRoomId: Int = 3
      val _columnIndexOfReplyTo: Int = 4
      val _columnIndexOfForward: Int = 5
      val _columnIndexOfCreatedAt: Int = 6
      val _columnIndexOfUpdatedAt: Int = 7
      val _columnIndexOfStatus: Int = 8
      val _columnIndexOfMultimedia: Int = 9
      val _columnIndexOfPost: Int = 10
      val _columnIndexOfSenderSee: Int = 11
      val _columnIndexOfReceiverSee: Int = 12
      val _columnIndexOfMsgDEK: Int = 13
      val _columnIndexOfContent: Int = 14
      val _columnIndexOfOgMsgDEK: Int = 15
      val _columnIndexOfEditedAt: Int = 16
      val _columnIndexOfOgContent: Int = 17
      val _columnIndexOfEpoch: Int = 18
      val _columnIndexOfShortContactId: Int = 19
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only rows for requested ids are mapped, and each one overwrites the null placeholder in
        // the caller's map.
        if (_tmpKey in map) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpReceiverId: Int
          _tmpReceiverId = _stmt.getLong(_columnIndexOfReceiverId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpForward: String?
          if (_stmt.isNull(_columnIndexOfForward)) {
            _tmpForward = null
          } else {
            _tmpForward = _stmt.getText(_columnIndexOfForward)
          }
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmpCreatedAt: Instant
          val _tmp_1: Instant? = __converters.toInstant(_tmp)
          if (_tmp_1 == null) {
            // As in the other message readers, a NULL createdAt throws IllegalStateException. Here
            // the exception propagates out of getPinnedMessagesForContact and fails that emission.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpUpdatedAt: Instant
          val _tmp_3: Instant? = __converters.toInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmp_4: Short
          _tmp_4 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          val _tmpStatus: MessageStatus
          _tmpStatus = __converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          _tmpMultimedia = _stmt.getLong(_columnIndexOfMultimedia).toInt() != 0
          val _tmpPost: Boolean
          _tmpPost = _stmt.getLong(_columnIndexOfPost).toInt() != 0
          val _tmpSenderSee: Boolean
          _tmpSenderSee = _stmt.getLong(_columnIndexOfSenderSee).toInt() != 0
          val _tmpReceiverSee: Boolean
          _tmpReceiverSee = _stmt.getLong(_columnIndexOfReceiverSee).toInt() != 0
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpOgMsgDEK: String
          _tmpOgMsgDEK = _stmt.getText(_columnIndexOfOgMsgDEK)
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfEditedAt)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfEditedAt)
          }
          val _tmpEditedAt: Instant?
          _tmpEditedAt = __converters.toInstant(_tmp_5)
          val _tmpOgContent: String
          _tmpOgContent = _stmt.getText(_columnIndexOfOgContent)
          val _tmpEpoch: Int
          _tmpEpoch = _stmt.getLong(_columnIndexOfEpoch).toInt()
          val _tmpShortContactId: String?
          if (_stmt.isNull(_columnIndexOfShortContactId)) {
            _tmpShortContactId = null
          } else {
            _tmpShortContactId = _stmt.getText(_columnIndexOfShortContactId)
          }
          val _item_1: Message = Message(_tmpId,_tmpSenderId,_tmpReceiverId,_tmpRoomId,_tmpReplyTo,_tmpForward,_tmpCreatedAt,_tmpUpdatedAt,_tmpStatus,_tmpMultimedia,_tmpPost,_tmpSenderSee,_tmpReceiverSee,_tmpMsgDEK,_tmpContent,_tmpOgMsgDEK,_tmpEditedAt,_tmpOgContent,_tmpEpoch,_tmpShortContactId)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Runs the relation fetch again on one chunk of the keys.
  private fun fetchShortContactsChunk(
    _connection: SQLiteConnection,
    _tmpMap: MutableMap<String, ShortContact?>,
  ) {
    __fetchRelationshipshortContactsAspwPrirovikChatModelShortContact(_connection, _tmpMap)
  }

  // Runs the relation fetch again on one chunk of the keys.
  private fun fetchAttachmentsChunk(
    _connection: SQLiteConnection,
    _tmpMap: MutableMap<String, MutableList<Attachment>>,
  ) {
    __fetchRelationshipattachmentsAspwPrirovikChatModelAttachment(_connection, _tmpMap)
  }

  // Runs the relation fetch again on one chunk of the keys.
  private fun fetchReactionsChunk(
    _connection: SQLiteConnection,
    _tmpMap: MutableMap<String, MutableList<Reaction>>,
  ) {
    __fetchRelationshipreactionsAspwPrirovikChatModelReaction(_connection, _tmpMap)
  }

  // Runs the relation fetch again on one chunk of the keys.
  private fun fetchMessagesChunk(
    _connection: SQLiteConnection,
    _tmpMap: MutableMap<String, Message?>,
  ) {
    __fetchRelationshipmessagesAspwPrirovikChatModelMessage(_connection, _tmpMap)
  }
  /**
   * Reports that this DAO needs no converter objects supplied from outside. It constructs its own
   * Converters instance in the __converters field instead.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
