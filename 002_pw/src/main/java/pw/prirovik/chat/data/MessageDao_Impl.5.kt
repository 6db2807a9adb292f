/*
 * Reads rows of the messages table and turns each one into a Message, looking up every column by
 * name and converting timestamps and status through one shared Converters instance.
 * getPendingMessages runs a single blocking read and returns a list. getMessagesForUser returns a
 * Flow that rebuilds its list on each emission. That query walks its result twice: the first pass
 * fills maps keyed by short contact id and message id, the fetch helpers are called with those
 * maps on the same connection, and the second pass builds each MessageWithRelations from the row
 * plus its map entries. Both methods close their prepared statement in a finally block, so a row
 * that fails conversion still releases it.
 */
package pw.prirovik.chat.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.Converters

/**
 * Holds the database handle and one Converters instance that every read reuses; each query gets
 * its own statement and maps, so no per-query state is kept between calls.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
@StabilityInferred(parameters = 0)
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  /**
   * Assigned once in the init block from the constructor argument of the same name; every query
   * passes it to performBlocking or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Shared by both queries: toInstant takes a nullable Long and returns a nullable Instant, and
   * toMessageStatus maps the status Short to a MessageStatus.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  /**
   * Returns, oldest first, the messages sent by myId whose status column equals 2 and whose
   * editedAt is NULL; no matching rows gives an empty list, and the calling thread waits until the
   * read finishes.
   */
  override fun getPendingMessages(myId: Int): List<Message> {
    val _sql: String = "SELECT * FROM messages WHERE senderId = ? AND status = 2 AND editedAt IS NULL ORDER BY createdAt ASC"
    // The two flags ask for a read-only connection without a transaction; the lambda's last value,
    // the list, becomes the method's result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // There is only one placeholder, senderId, so myId binds at index 1, since SQLite
        // parameter indexes start at 1.
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, myId.toLong())
        // Column positions are looked up by name once per query rather than once per row; a column
        // absent from the result throws before any row is read.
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
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: Message
          val _tmpId: String
          // Non-null columns are read directly with getText or getLong; only the nullable fields
          // are checked with isNull first.
          _tmpId = _stmt.getText(_stmtIndexId)
          val _tmpSenderId: Int
          // SQLite integers come back as Long and are narrowed with toInt, which keeps only the
          // low 32 bits of a larger stored value.
          _tmpSenderId = _stmt.getLong(_stmtIndexSenderId).toInt()
          val _tmpReceiverId: Int
          _tmpReceiverId = _stmt.getLong(_stmtIndexReceiverId).toInt()
          val _tmpRoomId: Int
          _tmpRoomId = _stmt.getLong(_stmtIndexRoomId).toInt()
          // The isNull check comes first so a SQL NULL becomes a Kotlin null rather than being
          // read as text.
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
          // updatedAt follows the same rule as createdAt: a null Instant after conversion aborts
          // the read.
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
          // The value is narrowed from Long to Int to Short before conversion; a stored 2, the
          // value this query filters on, reaches toMessageStatus as the Short 2.
          _tmp_4 = _stmt.getLong(_stmtIndexStatus).toInt().toShort()
          _tmpStatus = __converters.toMessageStatus(_tmp_4)
          val _tmpMultimedia: Boolean
          val _tmp_5: Int
          // SQLite has no boolean type, so flags are stored as integers: 0 gives false, and any
          // other value, such as 1 or -1, gives true.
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
          // editedAt stays nullable, so a null from the converter is kept rather than rejected; in
          // this query the WHERE clause leaves only rows whose editedAt is NULL.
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
          // The arguments are positional, so their order must match the Message constructor's
          // parameter order; changing that order requires changing this call.
          _item = Message(_tmpId,_tmpSenderId,_tmpReceiverId,_tmpRoomId,_tmpReplyTo,_tmpForward,_tmpCreatedAt,_tmpUpdatedAt,_tmpStatus,_tmpMultimedia,_tmpPost,_tmpSenderSee,_tmpReceiverSee,_tmpMsgDEK,_tmpContent,_tmpOgMsgDEK,_tmpEditedAt,_tmpOgContent,_tmpEpoch,_tmpShortContactId)
          _result.add(_item)
        }
        // The list is the lambda's value; the finally block still closes the statement after it is
        // returned or when a row throws.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits up to limit messages exchanged in either direction between myID and otherUserID, newest
   * first, each paired with its short contact, attachments and reactions.
   */
  override fun getMessagesForUser(
    myID: Int,
    otherUserID: Int,
    limit: Int,
  ): Flow<List<MessageWithRelations>> {
    // The OR covers both directions: with myID 5 and otherUserID 9, rows from 5 to 9 and from 9 to
    // 5 match, and a limit of 50 keeps the 50 with the latest createdAt.
    val _sql: String = """
        |SELECT * FROM messages 
        |WHERE ((senderId = ? AND receiverId = ?) OR (senderId = ? AND receiverId = ?))
        |ORDER BY createdAt DESC
        |LIMIT ?
        """.trimMargin()
    // The flow runs the query again whenever the messages, their related rows or the
    // "pending_messages" table change, and each run emits a freshly built list.
    return createFlow(__db, true, arrayOf("short_contacts", "attachments", "reactions", "pending_messages", "messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bindings follow the placeholder order: myID and otherUserID for the first pair, the same
        // two swapped for the second pair, then limit at index 5.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, myID.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, otherUserID.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, otherUserID.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, myID.toLong())
        _argIndex = 5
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
        // The short contact map is keyed by shortContactId and starts with null values. The
        // attachment and reaction maps are keyed by message id and start with empty lists.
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
          // A row without a shortContactId adds no key, so no contact is requested for it.
          if (_key != null) {
            _collectionShortContact.put(_key, null)
          }
          val _tmpKey: String
          _tmpKey = _stmt.getText(_stmtIndexId)
          // The containsKey check keeps the first list for an id, so a message id seen twice
          // shares one list instead of being replaced.
          if (!_collectionAttachments.containsKey(_tmpKey)) {
            _collectionAttachments.put(_tmpKey, mutableListOf<Attachment>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_stmtIndexId)
          if (!_collectionReactions.containsKey(_tmpKey_1)) {
            _collectionReactions.put(_tmpKey_1, mutableListOf<Reaction>())
          }
        }
        // reset rewinds the prepared statement so the second loop runs the query again from its
        // start; the bound values stay in place.
        _stmt.reset()
        // These calls get the connection and the keyed maps. They must run between the passes
        // because the second pass reads every relation value out of these same maps.
        __fetchRelationshipshortContactsAspwPrirovikChatModelShortContact(_connection, _collectionShortContact)
        __fetchRelationshipattachmentsAspwPrirovikChatModelAttachment(_connection, _collectionAttachments)
        __fetchRelationshipreactionsAspwPrirovikChatModelReaction(_connection, _collectionReactions)
        val _result: MutableList<MessageWithRelations> = mutableListOf<MessageWithRelations>()
        // The second pass decodes each row exactly as getPendingMessages does, then attaches the
        // relations.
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
          // Each run block reads the row's key again to pick its relations: a null shortContactId
          // gives a null contact, and a map entry that is still null also yields null.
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
            // getValue throws if the id has no entry; the first pass added an entry for every id
            // it read, and the rows read here come from the same query.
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
        // Each emission is a new list, and a conversation with no messages emits an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
