package pw.prirovik.chat.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.Converters

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@OptIn(ExperimentalTime::class)
@Generated(value = ["androidx.room.RoomProcessor"])
public class MessageDao_Impl public constructor(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfReaction: EntityInsertAdapter<Reaction> = object :
      EntityInsertAdapter<Reaction>() {
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `reactions` (`messageId`,`userId`,`emoji`,`roomId`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: Reaction) {
      statement.bindText(1, entity.messageId)
      statement.bindLong(2, entity.userId.toLong())
      statement.bindText(3, entity.emoji)
      statement.bindLong(4, entity.roomId.toLong())
      statement.bindLong(5, entity.id)
    }
  }

  private val __insertAdapterOfAttachment: EntityInsertAdapter<Attachment> = object :
      EntityInsertAdapter<Attachment>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `attachments` (`id`,`messageId`,`category`,`mime`,`width`,`height`,`duration`,`size`,`sortOrder`,`caption`,`ogName`,`name`,`dir`,`url`,`thumb`,`localPath`,`localThumbPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Attachment) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.messageId)
      statement.bindLong(3, __converters.fromAttachmentCategory(entity.category).toLong())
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

  private val __converters: Converters = Converters()

  private val __insertAdapterOfPinnedMessage: EntityInsertAdapter<PinnedMessage> = object :
      EntityInsertAdapter<PinnedMessage>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pinned_messages` (`messageId`,`roomId`,`pinnedAt`,`pinnedUserId`,`ogName`,`mime`,`media`,`thumb`,`localPath`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PinnedMessage) {
      statement.bindText(1, entity.messageId)
      statement.bindLong(2, entity.roomId.toLong())
      val _tmp: Long? = __converters.fromInstant(entity.pinnedAt)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp)
      }
      statement.bindLong(4, entity.pinnedUserId.toLong())
      val _tmpOgName: String? = entity.ogName
      if (_tmpOgName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpOgName)
      }
      val _tmpMime: String? = entity.mime
      if (_tmpMime == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMime)
      }
      val _tmpMedia: String? = entity.media
      if (_tmpMedia == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpMedia)
      }
      val _tmpThumb: String? = entity.thumb
      if (_tmpThumb == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpThumb)
      }
      val _tmpLocalPath: String? = entity.localPath
      if (_tmpLocalPath == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpLocalPath)
      }
      statement.bindLong(10, entity.duration.toLong())
    }
  }

  private val __insertAdapterOfPendingDeletion: EntityInsertAdapter<PendingDeletion> = object :
      EntityInsertAdapter<PendingDeletion>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pending_deletions` (`messageId`,`deletedAt`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PendingDeletion) {
      statement.bindText(1, entity.messageId)
      statement.bindLong(2, entity.deletedAt)
    }
  }

  private val __upsertAdapterOfMessage: EntityUpsertAdapter<Message> = EntityUpsertAdapter<Message>(object : EntityInsertAdapter<Message>() {
      protected override fun createQuery(): String = "INSERT INTO `messages` (`id`,`senderId`,`receiverId`,`roomId`,`replyTo`,`forward`,`createdAt`,`updatedAt`,`status`,`multimedia`,`post`,`senderSee`,`receiverSee`,`msgDEK`,`content`,`ogMsgDEK`,`editedAt`,`ogContent`,`epoch`,`shortContactId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
        statement.bindLong(9, __converters.fromMessageStatus(entity.status).toLong())
        val _tmp_2: Int = if (entity.multimedia) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.post) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.senderSee) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.receiverSee) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        statement.bindText(14, entity.msgDEK)
        statement.bindText(15, entity.content)
        statement.bindText(16, entity.ogMsgDEK)
        val _tmp_6: Long? = __converters.fromInstant(entity.editedAt)
        if (_tmp_6 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_6)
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
      protected override fun createQuery(): String = "UPDATE `messages` SET `id` = ?,`senderId` = ?,`receiverId` = ?,`roomId` = ?,`replyTo` = ?,`forward` = ?,`createdAt` = ?,`updatedAt` = ?,`status` = ?,`multimedia` = ?,`post` = ?,`senderSee` = ?,`receiverSee` = ?,`msgDEK` = ?,`content` = ?,`ogMsgDEK` = ?,`editedAt` = ?,`ogContent` = ?,`epoch` = ?,`shortContactId` = ? WHERE `id` = ?"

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
        statement.bindLong(9, __converters.fromMessageStatus(entity.status).toLong())
        val _tmp_2: Int = if (entity.multimedia) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.post) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.senderSee) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.receiverSee) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        statement.bindText(14, entity.msgDEK)
        statement.bindText(15, entity.content)
        statement.bindText(16, entity.ogMsgDEK)
        val _tmp_6: Long? = __converters.fromInstant(entity.editedAt)
        if (_tmp_6 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_6)
        }
        statement.bindText(18, entity.ogContent)
        statement.bindLong(19, entity.epoch.toLong())
        val _tmpShortContactId: String? = entity.shortContactId
        if (_tmpShortContactId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpShortContactId)
        }
        statement.bindText(21, entity.id)
      }
  })

  private val __upsertAdapterOfShortContact: EntityUpsertAdapter<ShortContact> =
      EntityUpsertAdapter<ShortContact>(object : EntityInsertAdapter<ShortContact>() {
      protected override fun createQuery(): String = "INSERT INTO `short_contacts` (`id`,`username`,`avatar`,`status`,`type`,`localAlias`,`connectivity`,`verified`,`bundle`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShortContact) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.username)
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAvatar)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStatus)
        }
        statement.bindText(5, entity.type)
        val _tmpLocalAlias: String? = entity.localAlias
        if (_tmpLocalAlias == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLocalAlias)
        }
        statement.bindLong(7, entity.connectivity.toLong())
        val _tmp: Int = if (entity.verified) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpBundle: String? = entity.bundle
        if (_tmpBundle == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBundle)
        }
      }
  }, object : EntityDeleteOrUpdateAdapter<ShortContact>() {
      protected override fun createQuery(): String = "UPDATE `short_contacts` SET `id` = ?,`username` = ?,`avatar` = ?,`status` = ?,`type` = ?,`localAlias` = ?,`connectivity` = ?,`verified` = ?,`bundle` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShortContact) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.username)
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAvatar)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpStatus)
        }
        statement.bindText(5, entity.type)
        val _tmpLocalAlias: String? = entity.localAlias
        if (_tmpLocalAlias == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLocalAlias)
        }
        statement.bindLong(7, entity.connectivity.toLong())
        val _tmp: Int = if (entity.verified) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpBundle: String? = entity.bundle
        if (_tmpBundle == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBundle)
        }
        statement.bindText(10, entity.id)
      }
  })

  public override suspend fun upsertReaction(reaction: Reaction): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfReaction.insert(_connection, reaction)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun insertAttachments(attachments: List<Attachment>): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAttachment.insert(_connection, attachments)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun insertReactions(reactions: List<Reaction>): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfReaction.insert(_connection, reactions)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun insertPinnedMessage(pinnedMessage: PinnedMessage): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfPinnedMessage.insert(_connection, pinnedMessage)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun insertPendingDeletion(deletion: PendingDeletion): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfPendingDeletion.insert(_connection, deletion)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun insertMessages(messages: List<Message>): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfMessage.upsert(_connection, messages)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun insertShortContacts(contacts: List<ShortContact>): Unit {
    val _status: Unit = performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfShortContact.upsert(_connection, contacts)
      val _result: Unit = Unit
      _result
    }
  }

  public override suspend fun getReactionByUser(
    msgId: String,
    uId: Int,
  ): Reaction? {
    val _sql: String = "SELECT * FROM reactions WHERE messageId = ? AND userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, uId.toLong())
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

  public override suspend fun getAttachmentsByMessageIds(messageIds: List<String>): List<Attachment>
      {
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
        while (_stmt.step()) {
          val _item_1: Attachment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpCategory: AttachmentCategory
          val _tmp: Short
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

  public override suspend fun getMessagesForRoom(roomId: Int, limit: Int): List<MessageWithRelations>
      {
    val _sql: String =
        "SELECT * FROM messages WHERE roomId = ?                                             ORDER BY createdAt DESC LIMIT ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
            _collectionShortContact.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionAttachments.containsKey(_tmpKey_1)) {
            _collectionAttachments.put(_tmpKey_1, mutableListOf<Attachment>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          if (!_collectionReactions.containsKey(_tmpKey_2)) {
            _collectionReactions.put(_tmpKey_2, mutableListOf<Reaction>())
          }
        }
        _stmt.reset()
        __fetchRelationshipshortContactsAspwPrirovikChatModelShortContact(_connection, _collectionShortContact)
        __fetchRelationshipattachmentsAspwPrirovikChatModelAttachment(_connection,
            _collectionAttachments)
        __fetchRelationshipreactionsAspwPrirovikChatModelReaction(_connection, _collectionReactions)
        val _result: MutableList<MessageWithRelations> = mutableListOf()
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
          val _tmpShortContactCollection: ShortContact? = if (_tmpKey_3 != null) {
              _collectionShortContact.get(_tmpKey_3)
          } else {
            null
          }
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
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
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
