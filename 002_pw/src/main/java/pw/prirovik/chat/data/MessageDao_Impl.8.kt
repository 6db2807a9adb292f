package pw.prirovik.chat.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:no-multi-spaces")
public class MessageDao_Impl : MessageDao {
    // The pair of users is bound in both directions so either side's messages match.
    private fun searchMessagesInUserChatBlock(
        _sql: String,
        myId: Int,
        otherId: Int,
        query: String,
        _connection: SQLiteConnection,
    ): List<String> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // SQLite placeholders are numbered from 1, and each bind must follow the placeholder
            // order in _sql.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, myId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, otherId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, otherId.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, myId.toLong())
            _argIndex = 5
            // The search text goes last, at placeholder 5, after the four user ids. Reordering the
            // binds without changing the SQL would match the wrong values.
            _stmt.bindText(_argIndex, query)
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
                // Only the first result column is read. Each row gives one string.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // roomId is placeholder 1 and the search text is placeholder 2.
            _stmt.bindLong(_argIndex, roomId.toLong())
            _argIndex = 2
            _stmt.bindText(_argIndex, query)
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Column positions are looked up once, before the loop. This throws if the query
            // doesn't return a column of that name.
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
            val _columnIndexOfDeleteForAll: Int = getColumnIndexOrThrow(_stmt, "deleteForAll")
            val _result: MutableList<PendingDeletion> = mutableListOf()
            while (_stmt.step()) {
                val _item: PendingDeletion
                val _tmpMessageId: String
                _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                val _tmpDeleteForAll: Boolean
                val _tmp: Int
                // The value is narrowed to Int before the compare. A value outside the Int range
                // would wrap before the nonzero test.
                _tmp = _stmt.getLong(_columnIndexOfDeleteForAll).toInt()
                // The flag is stored as an integer, and any nonzero value reads as true. For
                // example, 1 and 2 both give true, and 0 gives false.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, msgId)
            _argIndex = 2
            _stmt.bindLong(_argIndex, uId.toLong())
            // A single step runs the whole write. Its return value is not needed, because the
            // statement yields no rows.
            _stmt.step()
        } finally {
            // The statement is closed even when a bind or step throws, so a failed write does not
            // leave it open.
            _stmt.close()
        }
    }

    private fun deleteAttachmentsBlock(
        _sql: String,
        ids: List<String>,
        _connection: SQLiteConnection,
    ) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // One placeholder is bound per id, in list order, starting at 1, so the SQL must hold
            // exactly ids.size placeholders. An empty list binds nothing.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // A null path binds SQL NULL, so the column is cleared rather than set to a text
            // value.
            if (thumbPath == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, thumbPath)
            }
            _argIndex = 2
            // This is handled the same way as thumbPath. Each path is bound or cleared on its own.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // Short widens to Long with no loss, so negative statuses keep their sign.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, status.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            // The ids fill placeholders 3 onward, after status and updatedAt. With three ids,
            // placeholders 3, 4 and 5 are bound, so the SQL needs five in all.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // The order matches the placeholder order in _sql: myId, otherUserId, otherUserId,
            // myId.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // Each category widens from Short to Long and takes the next placeholder. An empty
            // list binds nothing.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // Both keys must match, so the SQL's first placeholder takes messageId and the second
            // takes contactId.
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
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun removePendingDeletionsBlock(
        _sql: String,
        ids: List<String>,
        _connection: SQLiteConnection,
    ) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // One placeholder is bound per id, in order from 1. The SQL must be built with
            // ids.size placeholders.
            for (_item in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    // Runs the relation fetch again on one chunk of the keys.
    private fun fetchShortContactsChunk(
        _connection: SQLiteConnection,
        _tmpMap: MutableMap<String, ShortContact>,
    ) {
        `__fetchRelationshipshortContactsAspwPrirovikChatModelShortContact`(_connection, _tmpMap)
    }

    // Runs the relation fetch again on one chunk of the keys.
    private fun fetchAttachmentsChunk(
        _connection: SQLiteConnection,
        _tmpMap: MutableMap<String, MutableList<Attachment>>,
    ) {
        `__fetchRelationshipattachmentsAspwPrirovikChatModelAttachment`(_connection, _tmpMap)
    }

    // Runs the relation fetch again on one chunk of the keys.
    private fun fetchReactionsChunk(
        _connection: SQLiteConnection,
        _tmpMap: MutableMap<String, MutableList<Reaction>>,
    ) {
        `__fetchRelationshipreactionsAspwPrirovikChatModelReaction`(_connection, _tmpMap)
    }

    // Runs the relation fetch again on one chunk of the keys.
    private fun fetchMessagesChunk(
        _connection: SQLiteConnection,
        _tmpMap: MutableMap<String, Message?>,
    ) {
        `__fetchRelationshipmessagesAspwPrirovikChatModelMessage`(_connection, _tmpMap)
    }

    public companion object {
        /**
         * An empty list means this DAO asks for no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
