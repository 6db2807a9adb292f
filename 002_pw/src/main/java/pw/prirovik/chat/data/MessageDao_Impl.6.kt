package pw.prirovik.chat.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.core.database.Converters

// Private statement helpers that read attachment rows for the user, room and user-flow
// queries, converting each row into an Attachment.
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "SINCE_KOTLIN")
class MessageDao_Impl : MessageDao {
  /**
   * One Converters instance serves every row and every query in this DAO.
   */
  private val converters: Converters = Converters()

  /**
   * Runs the user query on the given connection, binding the two ids into four slots, and maps
   * each row to an Attachment. The statement is prepared and closed within this call.
   */
  private fun getAttachmentsForUserStatement(
    _sql: String,
    _connection: SQLiteConnection,
    myId: Int,
    otherUserId: Int,
  ): List<Attachment> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Parameter indexes are 1-based. The query text must have four placeholders that take the
      // ids in the order myId, otherUserId, otherUserId, myId. Swapping any pair still runs but
      // binds the wrong id.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, myId.toLong())
      // Every column index is looked up once, before the first step. A missing or renamed column
      // throws here even when the query would return no rows.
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
      // The list keeps rows in the order the statement yields them. A query with no matching rows
      // returns an empty list, not null.
      val _result: MutableList<Attachment> = mutableListOf()
      while (_stmt.step()) {
        val _item: Attachment
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpMessageId: String
        _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
        val _tmpCategory: AttachmentCategory
        val _tmp: Short
        // The stored integer is narrowed to Short before conversion, keeping only the low 16 bits.
        // For example, 65537 becomes 1 and is mapped as category 1.
        _tmp = _stmt.getLong(_columnIndexOfCategory).toShort()
        _tmpCategory = converters.toAttachmentCategory(_tmp)
        val _tmpMime: String
        _tmpMime = _stmt.getText(_columnIndexOfMime)
        val _tmpWidth: Int
        // Width, height, duration and size are read as Long and truncated to Int. A stored size of
        // 3000000000 comes back as -1294967296.
        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
        val _tmpHeight: Int
        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
        val _tmpDuration: Int
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        val _tmpSize: Int
        _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
        val _tmpSortOrder: Short
        // Values outside the Short range wrap on narrowing. For example, 40000 becomes -25536,
        // which changes where the row sorts.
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
        // Only localPath and localThumbPath are checked for NULL. Every other text column is read
        // as if it always holds a value.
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
        // Arguments are positional and many are Strings, so swapping two text fields still
        // compiles. The order must track the Attachment constructor exactly.
        _item =
            Attachment(_tmpId,_tmpMessageId,_tmpCategory,_tmpMime,_tmpWidth,_tmpHeight,_tmpDuration,_tmpSize,_tmpSortOrder,_tmpCaption,_tmpOgName,_tmpName,_tmpDir,_tmpUrl,_tmpThumb,_tmpLocalPath,_tmpLocalThumbPath)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the room query with roomId as its only parameter and maps each row to an Attachment. The
   * row mapping is identical to the user variant.
   */
  private fun getAttachmentsForRoomStatement(_sql: String, _connection: SQLiteConnection, roomId: Int):
      List<Attachment> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The room query must have exactly one placeholder, and it receives roomId.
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

  /**
   * Runs the user-flow query on the given connection and returns a fully read list. The binding
   * and row mapping are the same as getAttachmentsForUserStatement, so a schema change must be
   * applied to all three helpers.
   */
  private fun getAttachmentsForUserFlowStatement(
    _sql: String,
    _connection: SQLiteConnection,
    myId: Int,
    otherUserId: Int,
  ): List<Attachment> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The same four-slot binding as the user statement, so any query passed here needs the same
      // placeholder order: myId, otherUserId, otherUserId, myId.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, myId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, otherUserId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, myId.toLong())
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
}
