package pw.prirovik.chat.data

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.Converters

// Removes pending deletions and loads related rows (short contacts, attachments, reactions and
// messages) for a batch of parent keys; key sets above 999 entries are fetched in chunks.
@Suppress("KotlinRedundantDiagnosticSuppress", "LocalVariableName")
@OptIn(ExperimentalTime::class)
public class MessageDao_Impl : MessageDao {
  private val db: RoomDatabase

  private val converters: Converters

  public override suspend fun removePendingDeletions(ids: List<String>): Unit {
    val _sql: String = buildString {
      // An empty ids list produces "IN ()", which SQLite accepts and which matches no rows, so
      // nothing is deleted.
      append("DELETE FROM pending_deletions WHERE messageId IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    // Runs on a writable connection inside a transaction, because the statement deletes rows.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so binding starts at 1 and follows the list order.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step executes the DELETE, because it returns no rows.
        _stmt.step()
      } finally {
        // The statement is closed even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  private fun fetchShortContactsRelation(connection: SQLiteConnection, `map`:
      MutableMap<String, ShortContact>): Unit {
    val _keySet: Set<String> = map.keys
    // With no keys there is nothing to load, and no query with an empty IN list is prepared.
    if (_keySet.isEmpty()) return
    // SQLite caps a statement's bound parameters, 999 by default, so larger maps are split into
    // chunks. Each chunk re-enters this method holding at most 999 keys and takes the direct path
    // below.
    if (map.size > 999) {
      // false because each key maps to one ShortContact. The list-valued fetches below pass true.
      recursiveFetchMap(map, false) { tmpMap ->
        fetchShortContactsRelation(connection, tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`userId`,`roomId`,`username`,`name`,`firstName`,`lastName`,`image`,`level`,`note` FROM `short_contacts` WHERE `id` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    // Keys are bound in key-set iteration order, one per placeholder. The count always equals the
    // number of placeholders appended above.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the key column is absent, the method returns with the map untouched. The finally block
      // still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions must match the column order in the SELECT above. Reordering one
      // without the other silently misreads fields.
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
        // Rows whose key is not in the map are skipped, so only requested ids are filled in.
        if (_tmpKey in map) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: Int
          // toInt keeps only the low 32 bits of the stored 64-bit value.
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
          // The stored integer is narrowed to its low 16 bits before conversion. For example,
          // 65537 becomes 1 and 65535 becomes -1.
          _tmp = _stmt.getLong(_columnIndexOfLevel).toInt().toShort()
          val _tmpLevel: MemberLevel
          // The stored short is mapped to MemberLevel by Converters, and what that does with
          // unknown values depends on Converters.
          _tmpLevel = converters.toMemberLevel(_tmp)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _item_1: ShortContact = ShortContact(_tmpId,_tmpUserId,_tmpRoomId,_tmpUsername,_tmpName,_tmpFirstName,_tmpLastName,_tmpImage,_tmpLevel,_tmpNote)
          // This replaces the value under a key that is already present, so the key set is
          // unchanged. If several rows share one key, the last row read wins.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun fetchAttachmentsRelation(connection: SQLiteConnection, `map`:
      MutableMap<String, MutableList<Attachment>>): Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    if (map.size > 999) {
      // true because each key maps to a list that collects every matching row.
      recursiveFetchMap(map, true) { tmpMap ->
        fetchAttachmentsRelation(connection, tmpMap)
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
      // Rows are grouped by messageId, the foreign key, not by the attachment's own id.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 16 follow the SELECT list exactly. Keep both in step when adding a column.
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
          // The category is stored as an integer and mapped back through Converters.
          _tmpCategory = converters.toAttachmentCategory(_tmp)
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
          // sortOrder is narrowed the same way, keeping only the low 16 bits.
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
          // localPath may be NULL, so it is tested before reading instead of being read as text.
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
          // Rows are appended to the caller's list in the order SQLite returns them. With no ORDER
          // BY, that order is not fixed.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun fetchReactionsRelation(connection: SQLiteConnection, `map`:
      MutableMap<String, MutableList<Reaction>>): Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    if (map.size > 999) {
      recursiveFetchMap(map, true) { tmpMap ->
        fetchReactionsRelation(connection, tmpMap)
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
          // The reaction id is read as a full Long, with no narrowing.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item_1 = Reaction(_tmpMessageId,_tmpUserId,_tmpEmoji,_tmpRoomId,_tmpId)
          // Appends to the list for this messageId. Messages with no reactions keep whatever list
          // the caller put in the map.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun fetchMessagesRelation(connection: SQLiteConnection, `map`: MutableMap<String, Message>):
      Unit {
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) return
    if (map.size > 999) {
      // false because each key maps to a single Message that is replaced whole, not appended to.
      recursiveFetchMap(map, false) { tmpMap ->
        fetchMessagesRelation(connection, tmpMap)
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
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 19 mirror the SELECT order, and shortContactId is last at 19.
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
          val _tmp_1: Instant? = converters.toInstant(_tmp)
          if (_tmp_1 == null) {
            // A NULL createdAt, or a converter that yields null, throws IllegalStateException and
            // aborts the whole relation fetch. editedAt below is the only timestamp allowed to
            // stay null.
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
          val _tmp_3: Instant? = converters.toInstant(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmp_4: Short
          _tmp_4 = _stmt.getLong(_columnIndexOfStatus).toInt().toShort()
          val _tmpStatus: MessageStatus
          // The status is stored as a narrowed integer and converted through Converters.
          _tmpStatus = converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          // Any nonzero stored value reads as true, for example 2 becomes true and 0 becomes
          // false.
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
          _tmpEditedAt = converters.toInstant(_tmp_5)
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
}
