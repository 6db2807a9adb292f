package pw.prirovik.chat.data

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.core.database.Converters

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  private companion object {
    public fun getRequiredConverters(): List<Any> = emptyList()
  }

  public override fun getAttachmentsForRoomFlow(roomId: Int): Flow<List<Attachment>> {
    val _sql: String = "SELECT * FROM Attachment WHERE messageId IN (SELECT id FROM Message WHERE roomId = ? AND multimedia = 1) ORDER BY sortOrder"
    return createFlow(__db, false, arrayOf("Attachment", "Message"), {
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

  public override suspend fun getMessageById(id: String): Message? {
    val _sql: String = "SELECT * FROM Message WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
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

  public override fun getProtectedCachePaths(): Flow<List<String>> {
    val _sql: String = """
        |
        |        SELECT a.localPath FROM Attachment a 
        |        JOIN Message m ON a.messageId = m.id 
        |        WHERE a.category = 1 
        |        AND m.status < 5 
        |        AND (m.senderSee = 1 OR m.receiverSee = 1)
        |        AND a.localPath IS NOT NULL
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("Attachment", "Message"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun countMessagesNewerThanInRoom(
    roomId: Int,
    timestamp: Long,
  ): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM Message 
        |        WHERE roomId = ? 
        |        AND createdAt > ? 
        |        AND status < 5 
        |        AND senderSee = 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, roomId.toLong())
        _argIndex = 2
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

  public override suspend fun countMessagesNewerThanInUserChat(
    myId: Int,
    otherId: Int,
    timestamp: Long,
  ): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM Message 
        |        WHERE roomId IS NULL 
        |        AND ((senderId = ? AND receiverId = ? AND senderSee = 1) 
        |             OR (senderId = ? AND receiverId = ? AND receiverSee = 1)) 
        |        AND createdAt > ?
        |        AND status < 5
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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

  public override fun getAttachmentStorageSize(categories: List<Short>): Flow<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT SUM(size) FROM Attachment a")
    _stringBuilder.append("\n")
    _stringBuilder.append("        INNER JOIN Message m ON a.messageId = m.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE m.status < 5")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND a.category IN (")
    val _inputSize: Int = categories.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (m.senderSee = 1 OR m.receiverSee = 1)")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("Attachment", "Message"), {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
    })
  }

  public override fun getMessagesStorageSize(): Flow<Long> {
    val _sql: String = """
        |
        |        SELECT SUM(LENGTH(content)) FROM Message 
        |        WHERE status < 5 
        |        AND (senderSee = 1 OR receiverSee = 1)
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("Message"), {
      _connection ->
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
    })
  }

  public override suspend fun getAttachmentPathsForCategories(categories: List<Short>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT a.localPath FROM Attachment a")
    _stringBuilder.append("\n")
    _stringBuilder.append("        INNER JOIN Message m ON a.messageId = m.id")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE (a.category IN (")
    val _inputSize: Int = categories.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") OR (m.status = 5 AND a.category IN (")
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND a.localPath IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND (m.senderSee = 1 OR m.receiverSee = 1)")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Short in categories) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        for (_item_1: Short in categories) {
          _stmt.bindLong(_argIndex, _item_1.toLong())
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: String
          _item_2 = _stmt.getText(0)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPinnedMessagesForContact(contactId: String): Flow<List<PinnedMessageWithDetails>> {
    val _sql: String = """
        |
        |        SELECT * FROM PinnedMessage 
        |        WHERE contactId = ? OR isGlobal = 1 
        |        ORDER BY pinnedAt DESC
        |    
        """.trimMargin()
    return createFlow(__db, true, arrayOf("pinnedmessages", "PinnedMessage", "Message"), {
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
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfMessageId)
          _collectionMessage.put(_tmpKey, null)
        }
        _stmt.reset()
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
}
