/*
 * Stores and reads chat contacts and short contacts in SQLite through Room. Each Contact's 30
 * fields and each ShortContact's 10 fields map to table columns, and one shared Converters
 * instance turns enums, instants and the key map into column values and back. Whole-entity writes
 * go through two upsert adapters built in init. Targeted updates and deletes use hand-built SQL,
 * and every write runs through performSuspending on a writable connection inside a transaction.
 * One-shot reads run read-only without a transaction, while the two Flow reads re-run their query
 * whenever the contacts table changes. Every query prepares one statement, binds arguments from
 * index 1, looks up column indexes by name, steps through the rows and closes the statement in a
 * finally block.
 */
package pw.prirovik.chat.`data`

import androidx.compose.runtime.`internal`.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.Converters

/**
 * Implements ContactDao on top of the RoomDatabase passed in. Every method opens its own
 * connection through performSuspending or createFlow, so no method depends on another having run
 * first. The column order in the SQL, the bind indexes and the positional constructor calls must
 * all stay in step with each other.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class ContactDao_Impl(
  __db: RoomDatabase,
) : ContactDao {
  /**
   * Database that every read, write and observed query runs against; it is set once in init and
   * never replaced.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance shared by both upsert adapters and by every read path, so a value
   * written with a from* method is read back with the matching to* method of the same object.
   */
  private val __converters: Converters = Converters()

  /**
   * Writes whole Contact rows; used only by insertAll.
   */
  private val __upsertAdapterOfContact: EntityUpsertAdapter<Contact>

  /**
   * Writes whole ShortContact rows; used only by insertShortContacts.
   */
  private val __upsertAdapterOfShortContact: EntityUpsertAdapter<ShortContact>
  /**
   * Builds each upsert adapter from an insert half and an update half; both halves must bind the
   * same columns in the same order for the fallback to write the same data.
   */
  init {
    this.__db = __db
    // The upsert adapter tries the INSERT first and, when it fails on a unique constraint, runs
    // the UPDATE half for that entity instead, so re-sending a known contact overwrites its row
    // instead of failing.
    this.__upsertAdapterOfContact = EntityUpsertAdapter<Contact>(object : EntityInsertAdapter<Contact>() {
      // Lists 30 columns with 30 placeholders; placeholder n receives bind index n below, so
      // adding or moving a column means changing this list, both bind methods and every reader
      // together.
      protected override fun createQuery(): String = "INSERT INTO `contacts` (`id`,`userId`,`roomId`,`botId`,`name`,`username`,`about`,`image`,`note`,`senderId`,`messageId`,`content`,`msgDEK`,`category`,`time`,`status`,`unread`,`relation`,`phone`,`email`,`alarms`,`online`,`calls`,`rooms`,`social`,`presence`,`lastOnline`,`emojiList`,`wrappedDEKs`,`draft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one Contact field per index from 1 to 30, following the column list of the INSERT
      // exactly.
      protected override fun bind(statement: SQLiteStatement, entity: Contact) {
        statement.bindText(1, entity.id)
        // Int ids are widened to Long because SQLite binds whole numbers only as 64-bit values;
        // the readers narrow them back with toInt.
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindLong(4, entity.botId.toLong())
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.username)
        statement.bindText(7, entity.about)
        statement.bindText(8, entity.image)
        statement.bindText(9, entity.note)
        statement.bindLong(10, entity.senderId.toLong())
        // messageId is the one nullable text column written here; a null is bound as SQL NULL
        // instead of calling bindText, which takes a non-null String.
        val _tmpMessageId: String? = entity.messageId
        if (_tmpMessageId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpMessageId)
        }
        statement.bindText(12, entity.content)
        statement.bindText(13, entity.msgDEK)
        // The category enum goes through the converter to a Short and is then widened to Long for
        // binding; the readers reverse this with toAttachmentCategory.
        val _tmp: Short = __converters.fromAttachmentCategory(entity.category)
        statement.bindLong(14, _tmp.toLong())
        // The converter result for time may be null, and then the column is bound as NULL; every
        // reader in this class throws on a NULL-derived time, so such a row can be written but not
        // read back.
        val _tmp_1: Long? = __converters.fromInstant(entity.time)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_1)
        }
        val _tmp_2: Short = __converters.fromMessageStatus(entity.status)
        statement.bindLong(16, _tmp_2.toLong())
        statement.bindLong(17, entity.unread.toLong())
        statement.bindLong(18, entity.relation.toLong())
        statement.bindText(19, entity.phone)
        statement.bindText(20, entity.email)
        // Booleans are stored as 1 for true and 0 for false, since SQLite has no boolean type; the
        // same mapping is used for the alarms, online, calls, rooms and social columns.
        val _tmp_3: Int = if (entity.alarms) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.online) 1 else 0
        statement.bindLong(22, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.calls) 1 else 0
        statement.bindLong(23, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.rooms) 1 else 0
        statement.bindLong(24, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.social) 1 else 0
        statement.bindLong(25, _tmp_7.toLong())
        val _tmp_8: Short = __converters.fromPresence(entity.presence)
        statement.bindLong(26, _tmp_8.toLong())
        // lastOnline follows the same nullable path as time, and the readers reject it in the same
        // way when the converter gives null.
        val _tmp_9: Long? = __converters.fromInstant(entity.lastOnline)
        if (_tmp_9 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_9)
        }
        statement.bindText(28, entity.emojiList)
        // The whole wrappedDEKs map is flattened into a single text value by the converter, so the
        // table holds one string per contact rather than one row per map entry.
        val _tmp_10: String = __converters.fromIntStringMap(entity.wrappedDEKs)
        statement.bindText(29, _tmp_10)
        // draft is bound last, at index 30, matching the final column of the INSERT.
        statement.bindText(30, entity.draft)
      }
    }, object : EntityDeleteOrUpdateAdapter<Contact>() {
      // Sets all 30 columns, the key among them, and picks the row by `id` through a 31st
      // placeholder; a row is only updated when its id already exists.
      protected override fun createQuery(): String = "UPDATE `contacts` SET `id` = ?,`userId` = ?,`roomId` = ?,`botId` = ?,`name` = ?,`username` = ?,`about` = ?,`image` = ?,`note` = ?,`senderId` = ?,`messageId` = ?,`content` = ?,`msgDEK` = ?,`category` = ?,`time` = ?,`status` = ?,`unread` = ?,`relation` = ?,`phone` = ?,`email` = ?,`alarms` = ?,`online` = ?,`calls` = ?,`rooms` = ?,`social` = ?,`presence` = ?,`lastOnline` = ?,`emojiList` = ?,`wrappedDEKs` = ?,`draft` = ? WHERE `id` = ?"

      // Indexes 1 to 30 are bound exactly as in the insert half, so an entity reaching the update
      // fallback writes the same values an insert would have.
      protected override fun bind(statement: SQLiteStatement, entity: Contact) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindLong(4, entity.botId.toLong())
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.username)
        statement.bindText(7, entity.about)
        statement.bindText(8, entity.image)
        statement.bindText(9, entity.note)
        statement.bindLong(10, entity.senderId.toLong())
        val _tmpMessageId: String? = entity.messageId
        if (_tmpMessageId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpMessageId)
        }
        statement.bindText(12, entity.content)
        statement.bindText(13, entity.msgDEK)
        val _tmp: Short = __converters.fromAttachmentCategory(entity.category)
        statement.bindLong(14, _tmp.toLong())
        val _tmp_1: Long? = __converters.fromInstant(entity.time)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_1)
        }
        val _tmp_2: Short = __converters.fromMessageStatus(entity.status)
        statement.bindLong(16, _tmp_2.toLong())
        statement.bindLong(17, entity.unread.toLong())
        statement.bindLong(18, entity.relation.toLong())
        statement.bindText(19, entity.phone)
        statement.bindText(20, entity.email)
        val _tmp_3: Int = if (entity.alarms) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.online) 1 else 0
        statement.bindLong(22, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.calls) 1 else 0
        statement.bindLong(23, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.rooms) 1 else 0
        statement.bindLong(24, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.social) 1 else 0
        statement.bindLong(25, _tmp_7.toLong())
        val _tmp_8: Short = __converters.fromPresence(entity.presence)
        statement.bindLong(26, _tmp_8.toLong())
        val _tmp_9: Long? = __converters.fromInstant(entity.lastOnline)
        if (_tmp_9 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_9)
        }
        statement.bindText(28, entity.emojiList)
        val _tmp_10: String = __converters.fromIntStringMap(entity.wrappedDEKs)
        statement.bindText(29, _tmp_10)
        statement.bindText(30, entity.draft)
        // Index 31 is the WHERE key; it is bound from the same entity.id as index 1, so the update
        // never changes which id a row has.
        statement.bindText(31, entity.id)
      }
    })
    // Ten columns and ten placeholders; as with contacts, bind index n fills column n of this
    // list.
    this.__upsertAdapterOfShortContact = EntityUpsertAdapter<ShortContact>(object : EntityInsertAdapter<ShortContact>() {
      protected override fun createQuery(): String = "INSERT INTO `short_contacts` (`id`,`userId`,`roomId`,`username`,`name`,`firstName`,`lastName`,`image`,`level`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShortContact) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.roomId.toLong())
        statement.bindText(4, entity.username)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.firstName)
        statement.bindText(7, entity.lastName)
        statement.bindText(8, entity.image)
        // The member level enum is stored as a Short code through the shared converter, and
        // getCachedRoomMembers maps it back with toMemberLevel.
        val _tmp: Short = __converters.fromMemberLevel(entity.level)
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.note)
      }
    }, object : EntityDeleteOrUpdateAdapter<ShortContact>() {
      // Rewrites all ten columns of the short contact whose id matches the 11th placeholder.
      protected override fun createQuery(): String = "UPDATE `short_contacts` SET `id` = ?,`userId` = ?,`roomId` = ?,`username` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`image` = ?,`level` = ?,`note` = ? WHERE `id` = ?"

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
        // The WHERE key is bound from entity.id, the same value written to index 1.
        statement.bindText(11, entity.id)
      }
    })
  }

  // Runs the interface's default clearAll inside one transaction.
  public override suspend fun clearAll(): Unit = performInTransactionSuspending(__db) {
    // If the default body throws, the transaction is rolled back, so none of its changes stay
    // applied.
    super@ContactDao_Impl.clearAll()
  }

  /**
   * Upserts the whole list on one writable connection inside a single transaction, so a failure
   * part-way leaves none of the list written; an empty list writes nothing.
   */
  public override suspend fun insertAll(contacts: List<Contact>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfContact.upsert(_connection, contacts)
  }

  /**
   * Same transactional upsert as insertAll, applied to the short_contacts table through the
   * ShortContact adapter.
   */
  public override suspend fun insertShortContacts(contacts: List<ShortContact>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfShortContact.upsert(_connection, contacts)
  }

  /**
   * Emits the full contact list and emits it again after every change to the contacts table, each
   * time as a new list read from scratch.
   */
  public override fun getAllContacts(): Flow<List<Contact>> {
    // Newest time first; rows with equal time come back in whatever order SQLite returns them.
    val _sql: String = "SELECT * FROM contacts ORDER BY time DESC"
    // The false argument reads without a transaction, and arrayOf("contacts") is the set of tables
    // whose changes trigger a re-run; writes to other tables, short_contacts among them, do not
    // re-run this query.
    return createFlow(__db, false, arrayOf("contacts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, not per row, and the lookup throws
        // if the contacts table no longer has one of these columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "botId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfRelation: Int = getColumnIndexOrThrow(_stmt, "relation")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAlarms: Int = getColumnIndexOrThrow(_stmt, "alarms")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfCalls: Int = getColumnIndexOrThrow(_stmt, "calls")
        val _columnIndexOfRooms: Int = getColumnIndexOrThrow(_stmt, "rooms")
        val _columnIndexOfSocial: Int = getColumnIndexOrThrow(_stmt, "social")
        val _columnIndexOfPresence: Int = getColumnIndexOrThrow(_stmt, "presence")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _columnIndexOfEmojiList: Int = getColumnIndexOrThrow(_stmt, "emojiList")
        val _columnIndexOfWrappedDEKs: Int = getColumnIndexOrThrow(_stmt, "wrappedDEKs")
        val _columnIndexOfDraft: Int = getColumnIndexOrThrow(_stmt, "draft")
        // Stays empty when the table has no rows, so the flow then emits an empty list rather than
        // null.
        val _result: MutableList<Contact> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: Contact
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          // getLong followed by toInt keeps only the low 32 bits, so a stored 4294967301 (2^32 +
          // 5) comes back as 5.
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpBotId: Int
          _tmpBotId = _stmt.getLong(_columnIndexOfBotId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpAbout: String
          _tmpAbout = _stmt.getText(_columnIndexOfAbout)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          // The category code is narrowed to Short before conversion, so for example a stored
          // 70000 arrives as 4464, that is 70000 minus 65536.
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime)
          }
          val _tmp_2: Instant? = __converters.toInstant(_tmp_1)
          if (_tmp_2 == null) {
            // A null Instant stops the whole query with IllegalStateException, so one bad row
            // makes the entire list unreadable and the flow fails instead of skipping that
            // contact.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_3: Short
          _tmp_3 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_3)
          val _tmpUnread: Int
          _tmpUnread = _stmt.getLong(_columnIndexOfUnread).toInt()
          val _tmpRelation: Short
          // relation is narrowed twice, first to Int and then to Short, since the Contact field is
          // a Short.
          _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt().toShort()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAlarms: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAlarms).toInt()
          // Any non-zero value counts as true, so a stored 2 reads as true just as a stored 1
          // does.
          _tmpAlarms = _tmp_4 != 0
          val _tmpOnline: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnline).toInt()
          _tmpOnline = _tmp_5 != 0
          val _tmpCalls: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCalls).toInt()
          _tmpCalls = _tmp_6 != 0
          val _tmpRooms: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfRooms).toInt()
          _tmpRooms = _tmp_7 != 0
          val _tmpSocial: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfSocial).toInt()
          _tmpSocial = _tmp_8 != 0
          val _tmpPresence: Presence
          val _tmp_9: Short
          _tmp_9 = _stmt.getLong(_columnIndexOfPresence).toInt().toShort()
          // Presence is restored from its Short code by the same converter instance that encoded
          // it in the adapters.
          _tmpPresence = __converters.toPresence(_tmp_9)
          val _tmpLastOnline: Instant
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLastOnline)
          }
          val _tmp_11: Instant? = __converters.toInstant(_tmp_10)
          if (_tmp_11 == null) {
            // lastOnline is required in the same way as time: if the converter gives null, the
            // read fails.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpLastOnline = _tmp_11
          }
          val _tmpEmojiList: String
          _tmpEmojiList = _stmt.getText(_columnIndexOfEmojiList)
          val _tmpWrappedDEKs: Map<Int, String>
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_columnIndexOfWrappedDEKs)
          // Parses the single text value back into the map that fromIntStringMap flattened on
          // write.
          _tmpWrappedDEKs = __converters.toIntStringMap(_tmp_12)
          val _tmpDraft: String
          _tmpDraft = _stmt.getText(_columnIndexOfDraft)
          // Arguments are positional and must follow the declaration order of Contact's
          // constructor; swapping two fields of the same type would compile and silently mix their
          // values.
          _item = Contact(_tmpId,_tmpUserId,_tmpRoomId,_tmpBotId,_tmpName,_tmpUsername,_tmpAbout,_tmpImage,_tmpNote,_tmpSenderId,_tmpMessageId,_tmpContent,_tmpMsgDEK,_tmpCategory,_tmpTime,_tmpStatus,_tmpUnread,_tmpRelation,_tmpPhone,_tmpEmail,_tmpAlarms,_tmpOnline,_tmpCalls,_tmpRooms,_tmpSocial,_tmpPresence,_tmpLastOnline,_tmpEmojiList,_tmpWrappedDEKs,_tmpDraft)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup, a conversion
        // or error() throws partway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows in contacts as a one-shot read; it does not observe later changes.
   */
  public override suspend fun getContactCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM contacts"
    // The true, false arguments ask for a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, even for an empty table, where it is 0; the else
        // branch supplies 0 if no row arrives at all.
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
   * Emits the contact with the given id, or null while no such row exists, and re-runs on any
   * change to contacts, including changes to other ids.
   */
  public override fun getContactByIdFlow(id: String): Flow<Contact?> {
    val _sql: String = "SELECT * FROM contacts WHERE id = ?"
    return createFlow(__db, false, arrayOf("contacts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as text at index 1, the only placeholder in the query.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "botId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfRelation: Int = getColumnIndexOrThrow(_stmt, "relation")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAlarms: Int = getColumnIndexOrThrow(_stmt, "alarms")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfCalls: Int = getColumnIndexOrThrow(_stmt, "calls")
        val _columnIndexOfRooms: Int = getColumnIndexOrThrow(_stmt, "rooms")
        val _columnIndexOfSocial: Int = getColumnIndexOrThrow(_stmt, "social")
        val _columnIndexOfPresence: Int = getColumnIndexOrThrow(_stmt, "presence")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _columnIndexOfEmojiList: Int = getColumnIndexOrThrow(_stmt, "emojiList")
        val _columnIndexOfWrappedDEKs: Int = getColumnIndexOrThrow(_stmt, "wrappedDEKs")
        val _columnIndexOfDraft: Int = getColumnIndexOrThrow(_stmt, "draft")
        val _result: Contact?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpBotId: Int
          _tmpBotId = _stmt.getLong(_columnIndexOfBotId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpAbout: String
          _tmpAbout = _stmt.getText(_columnIndexOfAbout)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime)
          }
          val _tmp_2: Instant? = __converters.toInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_3: Short
          _tmp_3 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_3)
          val _tmpUnread: Int
          _tmpUnread = _stmt.getLong(_columnIndexOfUnread).toInt()
          val _tmpRelation: Short
          _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt().toShort()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAlarms: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAlarms).toInt()
          _tmpAlarms = _tmp_4 != 0
          val _tmpOnline: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnline).toInt()
          _tmpOnline = _tmp_5 != 0
          val _tmpCalls: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCalls).toInt()
          _tmpCalls = _tmp_6 != 0
          val _tmpRooms: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfRooms).toInt()
          _tmpRooms = _tmp_7 != 0
          val _tmpSocial: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfSocial).toInt()
          _tmpSocial = _tmp_8 != 0
          val _tmpPresence: Presence
          val _tmp_9: Short
          _tmp_9 = _stmt.getLong(_columnIndexOfPresence).toInt().toShort()
          _tmpPresence = __converters.toPresence(_tmp_9)
          val _tmpLastOnline: Instant
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLastOnline)
          }
          val _tmp_11: Instant? = __converters.toInstant(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpLastOnline = _tmp_11
          }
          val _tmpEmojiList: String
          _tmpEmojiList = _stmt.getText(_columnIndexOfEmojiList)
          val _tmpWrappedDEKs: Map<Int, String>
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_columnIndexOfWrappedDEKs)
          _tmpWrappedDEKs = __converters.toIntStringMap(_tmp_12)
          val _tmpDraft: String
          _tmpDraft = _stmt.getText(_columnIndexOfDraft)
          _result = Contact(_tmpId,_tmpUserId,_tmpRoomId,_tmpBotId,_tmpName,_tmpUsername,_tmpAbout,_tmpImage,_tmpNote,_tmpSenderId,_tmpMessageId,_tmpContent,_tmpMsgDEK,_tmpCategory,_tmpTime,_tmpStatus,_tmpUnread,_tmpRelation,_tmpPhone,_tmpEmail,_tmpAlarms,_tmpOnline,_tmpCalls,_tmpRooms,_tmpSocial,_tmpPresence,_tmpLastOnline,_tmpEmojiList,_tmpWrappedDEKs,_tmpDraft)
        } else {
          // A missing id gives null rather than throwing, so collectors can show a contact that is
          // deleted or not yet written.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds contacts whose name, username or note contains the query anywhere, as a one-shot read
   * with no guaranteed order.
   */
  public override suspend fun searchLocalContacts(query: String): List<Contact> {
    // Each condition wraps the bound value as '%' || ? || '%', so the query "an" matches "Dana";
    // SQLite LIKE ignores ASCII case by default, and a % or _ inside the query acts as a wildcard
    // because it is bound as-is.
    val _sql: String = """
        |
        |        SELECT * FROM contacts 
        |        WHERE name LIKE '%' || ? || '%' 
        |           OR username LIKE '%' || ? || '%'
        |           OR note LIKE '%' || ? || '%'
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same query text fills all three placeholders, so name, username and note are checked
        // against the same substring.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "botId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfRelation: Int = getColumnIndexOrThrow(_stmt, "relation")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAlarms: Int = getColumnIndexOrThrow(_stmt, "alarms")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfCalls: Int = getColumnIndexOrThrow(_stmt, "calls")
        val _columnIndexOfRooms: Int = getColumnIndexOrThrow(_stmt, "rooms")
        val _columnIndexOfSocial: Int = getColumnIndexOrThrow(_stmt, "social")
        val _columnIndexOfPresence: Int = getColumnIndexOrThrow(_stmt, "presence")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _columnIndexOfEmojiList: Int = getColumnIndexOrThrow(_stmt, "emojiList")
        val _columnIndexOfWrappedDEKs: Int = getColumnIndexOrThrow(_stmt, "wrappedDEKs")
        val _columnIndexOfDraft: Int = getColumnIndexOrThrow(_stmt, "draft")
        val _result: MutableList<Contact> = mutableListOf()
        // Rows arrive in SQLite's own order, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: Contact
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpBotId: Int
          _tmpBotId = _stmt.getLong(_columnIndexOfBotId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpAbout: String
          _tmpAbout = _stmt.getText(_columnIndexOfAbout)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime)
          }
          val _tmp_2: Instant? = __converters.toInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_3: Short
          _tmp_3 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_3)
          val _tmpUnread: Int
          _tmpUnread = _stmt.getLong(_columnIndexOfUnread).toInt()
          val _tmpRelation: Short
          _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt().toShort()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAlarms: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAlarms).toInt()
          _tmpAlarms = _tmp_4 != 0
          val _tmpOnline: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnline).toInt()
          _tmpOnline = _tmp_5 != 0
          val _tmpCalls: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCalls).toInt()
          _tmpCalls = _tmp_6 != 0
          val _tmpRooms: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfRooms).toInt()
          _tmpRooms = _tmp_7 != 0
          val _tmpSocial: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfSocial).toInt()
          _tmpSocial = _tmp_8 != 0
          val _tmpPresence: Presence
          val _tmp_9: Short
          _tmp_9 = _stmt.getLong(_columnIndexOfPresence).toInt().toShort()
          _tmpPresence = __converters.toPresence(_tmp_9)
          val _tmpLastOnline: Instant
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLastOnline)
          }
          val _tmp_11: Instant? = __converters.toInstant(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpLastOnline = _tmp_11
          }
          val _tmpEmojiList: String
          _tmpEmojiList = _stmt.getText(_columnIndexOfEmojiList)
          val _tmpWrappedDEKs: Map<Int, String>
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_columnIndexOfWrappedDEKs)
          _tmpWrappedDEKs = __converters.toIntStringMap(_tmp_12)
          val _tmpDraft: String
          _tmpDraft = _stmt.getText(_columnIndexOfDraft)
          _item = Contact(_tmpId,_tmpUserId,_tmpRoomId,_tmpBotId,_tmpName,_tmpUsername,_tmpAbout,_tmpImage,_tmpNote,_tmpSenderId,_tmpMessageId,_tmpContent,_tmpMsgDEK,_tmpCategory,_tmpTime,_tmpStatus,_tmpUnread,_tmpRelation,_tmpPhone,_tmpEmail,_tmpAlarms,_tmpOnline,_tmpCalls,_tmpRooms,_tmpSocial,_tmpPresence,_tmpLastOnline,_tmpEmojiList,_tmpWrappedDEKs,_tmpDraft)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot lookup of one contact by id; LIMIT 1 makes SQLite stop after the first match.
   */
  public override suspend fun getContactById(id: String): Contact? {
    val _sql: String = "SELECT * FROM contacts WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "botId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfRelation: Int = getColumnIndexOrThrow(_stmt, "relation")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAlarms: Int = getColumnIndexOrThrow(_stmt, "alarms")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfCalls: Int = getColumnIndexOrThrow(_stmt, "calls")
        val _columnIndexOfRooms: Int = getColumnIndexOrThrow(_stmt, "rooms")
        val _columnIndexOfSocial: Int = getColumnIndexOrThrow(_stmt, "social")
        val _columnIndexOfPresence: Int = getColumnIndexOrThrow(_stmt, "presence")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _columnIndexOfEmojiList: Int = getColumnIndexOrThrow(_stmt, "emojiList")
        val _columnIndexOfWrappedDEKs: Int = getColumnIndexOrThrow(_stmt, "wrappedDEKs")
        val _columnIndexOfDraft: Int = getColumnIndexOrThrow(_stmt, "draft")
        val _result: Contact?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpBotId: Int
          _tmpBotId = _stmt.getLong(_columnIndexOfBotId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpAbout: String
          _tmpAbout = _stmt.getText(_columnIndexOfAbout)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime)
          }
          val _tmp_2: Instant? = __converters.toInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_3: Short
          _tmp_3 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_3)
          val _tmpUnread: Int
          _tmpUnread = _stmt.getLong(_columnIndexOfUnread).toInt()
          val _tmpRelation: Short
          _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt().toShort()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAlarms: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAlarms).toInt()
          _tmpAlarms = _tmp_4 != 0
          val _tmpOnline: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnline).toInt()
          _tmpOnline = _tmp_5 != 0
          val _tmpCalls: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCalls).toInt()
          _tmpCalls = _tmp_6 != 0
          val _tmpRooms: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfRooms).toInt()
          _tmpRooms = _tmp_7 != 0
          val _tmpSocial: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfSocial).toInt()
          _tmpSocial = _tmp_8 != 0
          val _tmpPresence: Presence
          val _tmp_9: Short
          _tmp_9 = _stmt.getLong(_columnIndexOfPresence).toInt().toShort()
          _tmpPresence = __converters.toPresence(_tmp_9)
          val _tmpLastOnline: Instant
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLastOnline)
          }
          val _tmp_11: Instant? = __converters.toInstant(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpLastOnline = _tmp_11
          }
          val _tmpEmojiList: String
          _tmpEmojiList = _stmt.getText(_columnIndexOfEmojiList)
          val _tmpWrappedDEKs: Map<Int, String>
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_columnIndexOfWrappedDEKs)
          _tmpWrappedDEKs = __converters.toIntStringMap(_tmp_12)
          val _tmpDraft: String
          _tmpDraft = _stmt.getText(_columnIndexOfDraft)
          _result = Contact(_tmpId,_tmpUserId,_tmpRoomId,_tmpBotId,_tmpName,_tmpUsername,_tmpAbout,_tmpImage,_tmpNote,_tmpSenderId,_tmpMessageId,_tmpContent,_tmpMsgDEK,_tmpCategory,_tmpTime,_tmpStatus,_tmpUnread,_tmpRelation,_tmpPhone,_tmpEmail,_tmpAlarms,_tmpOnline,_tmpCalls,_tmpRooms,_tmpSocial,_tmpPresence,_tmpLastOnline,_tmpEmojiList,_tmpWrappedDEKs,_tmpDraft)
        } else {
          // Null tells the caller that nothing is stored under this id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the short contacts of every user who has sent at least one message in the given room,
   * taken from the local messages table.
   */
  public override suspend fun getCachedRoomMembers(roomId: Int): List<ShortContact> {
    // The join keeps a short contact only when its userId equals some message's senderId in this
    // room; DISTINCT removes the copies that come from a user with several messages, but two
    // short_contacts rows for the same user with different column values both remain.
    val _sql: String = """
        |
        |        SELECT DISTINCT sc.* FROM short_contacts sc
        |        INNER JOIN messages m ON sc.userId = m.senderId
        |        WHERE m.roomId = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The room id is bound as a whole number; the short contact's own roomId column plays no
        // part in the filter.
        _stmt.bindLong(_argIndex, roomId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        // These ten names are the short_contacts columns returned by sc.*; the messages columns
        // are not selected, so there is no name clash.
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _result: MutableList<ShortContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShortContact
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
          val _tmpLevel: MemberLevel
          val _tmp: Short
          // The level code is narrowed to Short before toMemberLevel, in the same way as the enum
          // codes in the contact readers.
          _tmp = _stmt.getLong(_columnIndexOfLevel).toInt().toShort()
          _tmpLevel = __converters.toMemberLevel(_tmp)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          // Positional arguments must follow ShortContact's constructor order, which here differs
          // from the contact order: username comes before name.
          _item = ShortContact(_tmpId,_tmpUserId,_tmpRoomId,_tmpUsername,_tmpName,_tmpFirstName,_tmpLastName,_tmpImage,_tmpLevel,_tmpNote)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches the contacts for a list of ids in a single query; ids with no stored row are left out,
   * and a duplicated id still yields only one row.
   */
  public override suspend fun getContactsByIds(ids: List<String>): List<Contact> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM contacts WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one comma-separated placeholder per id, so three ids give "SELECT * FROM contacts WHERE
    // id IN (?,?,?)"; the SQL therefore changes with the list size and is rebuilt on every call.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids in list order starting at index 1, one per placeholder added above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _columnIndexOfBotId: Int = getColumnIndexOrThrow(_stmt, "botId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfMsgDEK: Int = getColumnIndexOrThrow(_stmt, "msgDEK")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfRelation: Int = getColumnIndexOrThrow(_stmt, "relation")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAlarms: Int = getColumnIndexOrThrow(_stmt, "alarms")
        val _columnIndexOfOnline: Int = getColumnIndexOrThrow(_stmt, "online")
        val _columnIndexOfCalls: Int = getColumnIndexOrThrow(_stmt, "calls")
        val _columnIndexOfRooms: Int = getColumnIndexOrThrow(_stmt, "rooms")
        val _columnIndexOfSocial: Int = getColumnIndexOrThrow(_stmt, "social")
        val _columnIndexOfPresence: Int = getColumnIndexOrThrow(_stmt, "presence")
        val _columnIndexOfLastOnline: Int = getColumnIndexOrThrow(_stmt, "lastOnline")
        val _columnIndexOfEmojiList: Int = getColumnIndexOrThrow(_stmt, "emojiList")
        val _columnIndexOfWrappedDEKs: Int = getColumnIndexOrThrow(_stmt, "wrappedDEKs")
        val _columnIndexOfDraft: Int = getColumnIndexOrThrow(_stmt, "draft")
        val _result: MutableList<Contact> = mutableListOf()
        // The result order is SQLite's, not the order of ids; callers that need the input order
        // must re-sort.
        while (_stmt.step()) {
          val _item_1: Contact
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_columnIndexOfRoomId).toInt()
          val _tmpBotId: Int
          _tmpBotId = _stmt.getLong(_columnIndexOfBotId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpAbout: String
          _tmpAbout = _stmt.getText(_columnIndexOfAbout)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSenderId: Int
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpMsgDEK: String
          _tmpMsgDEK = _stmt.getText(_columnIndexOfMsgDEK)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
          _tmp = _stmt.getLong(_columnIndexOfCategory).toInt().toShort()
          _tmpCategory = __converters.toAttachmentCategory(_tmp)
          val _tmpTime: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime)
          }
          val _tmp_2: Instant? = __converters.toInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpTime = _tmp_2
          }
          val _tmpStatus: MessageStatus
          val _tmp_3: Short
          _tmp_3 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_3)
          val _tmpUnread: Int
          _tmpUnread = _stmt.getLong(_columnIndexOfUnread).toInt()
          val _tmpRelation: Short
          _tmpRelation = _stmt.getLong(_columnIndexOfRelation).toInt().toShort()
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpAlarms: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAlarms).toInt()
          _tmpAlarms = _tmp_4 != 0
          val _tmpOnline: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOnline).toInt()
          _tmpOnline = _tmp_5 != 0
          val _tmpCalls: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfCalls).toInt()
          _tmpCalls = _tmp_6 != 0
          val _tmpRooms: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfRooms).toInt()
          _tmpRooms = _tmp_7 != 0
          val _tmpSocial: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfSocial).toInt()
          _tmpSocial = _tmp_8 != 0
          val _tmpPresence: Presence
          val _tmp_9: Short
          _tmp_9 = _stmt.getLong(_columnIndexOfPresence).toInt().toShort()
          _tmpPresence = __converters.toPresence(_tmp_9)
          val _tmpLastOnline: Instant
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfLastOnline)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLastOnline)
          }
          val _tmp_11: Instant? = __converters.toInstant(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpLastOnline = _tmp_11
          }
          val _tmpEmojiList: String
          _tmpEmojiList = _stmt.getText(_columnIndexOfEmojiList)
          val _tmpWrappedDEKs: Map<Int, String>
          val _tmp_12: String
          _tmp_12 = _stmt.getText(_columnIndexOfWrappedDEKs)
          _tmpWrappedDEKs = __converters.toIntStringMap(_tmp_12)
          val _tmpDraft: String
          _tmpDraft = _stmt.getText(_columnIndexOfDraft)
          _item_1 = Contact(_tmpId,_tmpUserId,_tmpRoomId,_tmpBotId,_tmpName,_tmpUsername,_tmpAbout,_tmpImage,_tmpNote,_tmpSenderId,_tmpMessageId,_tmpContent,_tmpMsgDEK,_tmpCategory,_tmpTime,_tmpStatus,_tmpUnread,_tmpRelation,_tmpPhone,_tmpEmail,_tmpAlarms,_tmpOnline,_tmpCalls,_tmpRooms,_tmpSocial,_tmpPresence,_tmpLastOnline,_tmpEmojiList,_tmpWrappedDEKs,_tmpDraft)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the status code on every contact whose messageId is one of the given ids, in one
   * transactional write; contacts with a NULL messageId never match.
   */
  public override suspend fun updateStatusForLatestMessages(messageIds: List<String>,
      status: Short) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE contacts SET status = ")
    // The status placeholder is written before the IN list, so status takes bind index 1 and the
    // ids start at 2.
    _stringBuilder.append("?")
    _stringBuilder.append(" WHERE messageId IN (")
    val _inputSize: Int = messageIds.size
    // For ids ["a","b"] the final SQL is "UPDATE contacts SET status = ? WHERE messageId IN
    // (?,?)", bound as 1 = status, 2 = "a", 3 = "b".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        // Index 2 is the first message id; the loop then advances one index per id.
        _argIndex = 2
        for (_item: String in messageIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the UPDATE; the number of changed rows is not read or returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the contacts table inside a transaction; observers of getAllContacts then receive an
   * empty list and getContactByIdFlow observers receive null.
   */
  public override suspend fun deleteAllContacts() {
    val _sql: String = "DELETE FROM contacts"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties room_members, a table this class has no adapter or reader for; the contacts Flow
   * queries do not observe it.
   */
  public override suspend fun deleteAllRoomMembers() {
    val _sql: String = "DELETE FROM room_members"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties short_contacts, after which getCachedRoomMembers returns an empty list until
   * insertShortContacts runs again.
   */
  public override suspend fun deleteAllShortContacts() {
    val _sql: String = "DELETE FROM short_contacts"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the contact with this id; an unknown id changes nothing and raises no error.
   */
  public override suspend fun deleteContact(id: String) {
    val _sql: String = "DELETE FROM contacts WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the draft column of one contact and leaves every other field untouched; an
   * unknown id updates nothing.
   */
  public override suspend fun updateDraft(id: String, draft: String) {
    val _sql: String = "UPDATE contacts SET draft = ? WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // draft fills index 1 because its placeholder comes first in the SQL, and the id fills
        // index 2 in the WHERE clause.
        _stmt.bindText(_argIndex, draft)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lets the database ask which converter instances this class expects to be supplied from
   * outside.
   */
  public companion object {
    /**
     * Returns an empty list, so nothing is requested from outside; this class creates its own
     * Converters in __converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
