/*
 * Defines the SQLite schema of nine tables (contacts, messages with their attachments, reactions
 * and pins, pending deletions, room members, short contacts and reports) and hands out the three
 * data-access objects that read and write them. On a fresh database the open delegate creates the
 * tables and a master row holding the identity hash. On each open it turns on foreign keys and
 * starts the invalidation tracker. Schema validation compares each table's actual shape, read back
 * from the connection, with the expected columns, foreign keys and indices, and stops at the first
 * mismatch. The invalidation tracker watches the same nine table names, and the DAOs are built
 * lazily on first request and then reused.
 */
package pw.prirovik.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import pw.prirovik.chat.data.ContactDao
import pw.prirovik.chat.data.ContactDao_Impl
import pw.prirovik.chat.data.MessageDao
import pw.prirovik.chat.data.MessageDao_Impl
import pw.prirovik.reports.data.ReportDao
import pw.prirovik.reports.data.ReportDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete database class: it supplies the open delegate, the invalidation tracker, converter and
 * migration lists, and the DAO accessors that the base class declares.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first messageDao() call and kept for the life of this object; Kotlin's default
   * lazy is synchronized, so concurrent first calls still produce one instance, which is handed
   * this database to run its queries against.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  /**
   * Same lazy, single-instance pattern as the message DAO, reached through contactDao().
   */
  private val _contactDao: Lazy<ContactDao> = lazy {
    ContactDao_Impl(this)
  }

  /**
   * Same lazy, single-instance pattern, reached through reportDao(); this DAO lives in a different
   * package from the two chat DAOs but shares the same connection pool.
   */
  private val _reportDao: Lazy<ReportDao> = lazy {
    ReportDao_Impl(this)
  }

  /**
   * Gives the base class the object that knows how to create, drop, open and validate this schema;
   * the returned delegate holds no state of its own beyond the constructor arguments.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first string must stay identical to the value inserted into room_master_table below,
    // because that stored row is what a later open compares against this delegate.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8, "e67f5063dfa5d62407cfe5019748fb4b", "57181476213b7815f7db81500e175e75") {
      // Foreign keys in messages point at short_contacts, which is created a few statements later;
      // SQLite accepts a reference to a table that does not exist yet and only checks it when rows
      // are written, so this order is allowed.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL except messageId, so inserts must supply non-null values for
        // the other twenty-nine columns, including empty strings for text that is absent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `botId` INTEGER NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `about` TEXT NOT NULL, `image` TEXT NOT NULL, `note` TEXT NOT NULL, `senderId` INTEGER NOT NULL, `messageId` TEXT, `content` TEXT NOT NULL, `msgDEK` TEXT NOT NULL, `category` INTEGER NOT NULL, `time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `relation` INTEGER NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `alarms` INTEGER NOT NULL, `online` INTEGER NOT NULL, `calls` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `social` INTEGER NOT NULL, `presence` INTEGER NOT NULL, `lastOnline` INTEGER NOT NULL, `emojiList` TEXT NOT NULL, `wrappedDEKs` TEXT NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // replyTo, forward, editedAt and shortContactId are the only nullable columns. ON DELETE
        // SET NULL means removing a short_contacts row keeps its messages but clears their
        // shortContactId rather than deleting them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `senderId` INTEGER NOT NULL, `receiverId` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `replyTo` TEXT, `forward` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `status` INTEGER NOT NULL, `multimedia` INTEGER NOT NULL, `post` INTEGER NOT NULL, `senderSee` INTEGER NOT NULL, `receiverSee` INTEGER NOT NULL, `msgDEK` TEXT NOT NULL, `content` TEXT NOT NULL, `ogMsgDEK` TEXT NOT NULL, `editedAt` INTEGER, `ogContent` TEXT NOT NULL, `epoch` INTEGER NOT NULL, `shortContactId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`shortContactId`) REFERENCES `short_contacts`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // The four single-column indices on messages must match the index set checked in
        // onValidateSchema by name, column and uniqueness, or validation fails.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_roomId` ON `messages` (`roomId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_senderId` ON `messages` (`senderId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_receiverId` ON `messages` (`receiverId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_shortContactId` ON `messages` (`shortContactId`)")
        // ON DELETE CASCADE removes a message's attachments with it. For example, deleting message
        // "m1" also deletes every attachments row whose messageId is "m1", but only while foreign
        // keys are enabled on the connection.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `category` INTEGER NOT NULL, `mime` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `caption` TEXT NOT NULL, `ogName` TEXT NOT NULL, `name` TEXT NOT NULL, `dir` TEXT NOT NULL, `url` TEXT NOT NULL, `thumb` TEXT NOT NULL, `localPath` TEXT, `localThumbPath` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing the child column lets the cascade from messages find matching attachments rows
        // without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_messageId` ON `attachments` (`messageId`)")
        // The id column is an autoincrementing integer rather than text, and it is declared last.
        // Rows cascade away with their message, like attachments.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`messageId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `emoji` TEXT NOT NULL, `roomId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The unique pair limits a user to one reactions row per message. For example, a second
        // row with messageId "m1" and userId 7 violates this index unless the insert uses a
        // replacing conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reactions_messageId_userId` ON `reactions` (`messageId`, `userId`)")
        // The composite key (roomId, userId) allows one row per user per room. There is no foreign
        // key, so these rows are independent of contacts and messages.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `room_members` (`roomId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `note` TEXT NOT NULL, `alarms` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `wrappedDEK` TEXT NOT NULL, PRIMARY KEY(`roomId`, `userId`))")
        // Parent table for messages.shortContactId. It has no indices or foreign keys of its own.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `short_contacts` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `username` TEXT NOT NULL, `name` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `image` TEXT NOT NULL, `level` INTEGER NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Unlike the other tables, category here is TEXT, and localImagePaths is a single TEXT
        // column, so any list of paths has to be encoded into one string by a converter or the
        // DAO.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reports` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `targetId` INTEGER NOT NULL, `targetType` INTEGER NOT NULL, `description` TEXT NOT NULL, `version` TEXT NOT NULL, `localImagePaths` TEXT NOT NULL, `status` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isReadByAdmin` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Rows cascade away when their message is deleted. contactId is indexed but carries no
        // foreign key, so pins are not removed when a contact is.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pinned_messages` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `contactId` TEXT NOT NULL, `isGlobal` INTEGER NOT NULL, `pinnedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pinned_messages_contactId` ON `pinned_messages` (`contactId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pinned_messages_messageId` ON `pinned_messages` (`messageId`)")
        // Keyed only by messageId and with no foreign key, so a row here outlives the deletion of
        // the message it names, unlike attachments, reactions and pins.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_deletions` (`messageId` TEXT NOT NULL, `deleteForAll` INTEGER NOT NULL, PRIMARY KEY(`messageId`))")
        // Bookkeeping table that holds the schema identity hash. It is not among the tables the
        // invalidation tracker watches.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id, overwriting any earlier hash
        // instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e67f5063dfa5d62407cfe5019748fb4b')")
      }

      // Drops the nine schema tables but not room_master_table. Foreign keys may already be on at
      // this point, so dropping messages while child tables still exist can fire their ON DELETE
      // actions first.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `contacts`")
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
        connection.execSQL("DROP TABLE IF EXISTS `attachments`")
        connection.execSQL("DROP TABLE IF EXISTS `reactions`")
        connection.execSQL("DROP TABLE IF EXISTS `room_members`")
        connection.execSQL("DROP TABLE IF EXISTS `short_contacts`")
        connection.execSQL("DROP TABLE IF EXISTS `reports`")
        connection.execSQL("DROP TABLE IF EXISTS `pinned_messages`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_deletions`")
      }

      // Nothing extra runs after table creation; there is no seed data.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Clears full-text-search sync triggers before a migration runs. This schema declares no FTS
      // tables, which matches the empty shadow-table map in createInvalidationTracker.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is needed once a migration has finished.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each of the nine tables in creation order, this builds the expected TableInfo, reads
      // the real one from the connection and compares them. The first mismatch returns a failed
      // result with both descriptions, so later tables go unchecked; success requires all nine to
      // match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, declared type, not-null flag, primary-key position, default
        // value and origin. Position 1 marks the first key column and 0 marks a column outside the
        // key; no column here declares a default.
        _columnsContacts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("roomId", TableInfo.Column("roomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("botId", TableInfo.Column("botId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("username", TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("about", TableInfo.Column("about", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("senderId", TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The false flag mirrors the nullable messageId in the CREATE statement; changing
        // nullability on only one side would make validation fail.
        _columnsContacts.put("messageId", TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("msgDEK", TableInfo.Column("msgDEK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("category", TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("unread", TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("relation", TableInfo.Column("relation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("alarms", TableInfo.Column("alarms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("online", TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("calls", TableInfo.Column("calls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("rooms", TableInfo.Column("rooms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("social", TableInfo.Column("social", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("presence", TableInfo.Column("presence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("lastOnline", TableInfo.Column("lastOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("emojiList", TableInfo.Column("emojiList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("wrappedDEKs", TableInfo.Column("wrappedDEKs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContacts.put("draft", TableInfo.Column("draft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The contacts table declares no foreign keys or indices, so the existing table must have
        // none either for the comparison to pass.
        val _foreignKeysContacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContacts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContacts: TableInfo = TableInfo("contacts", _columnsContacts, _foreignKeysContacts,
            _indicesContacts)
        // Reads the live column, foreign-key and index description of the named table from the
        // connection.
        val _existingContacts: TableInfo = read(connection, "contacts")
        // Equality covers columns, foreign keys and indices together, so an extra or missing index
        // fails validation just as a wrong column type does.
        if (!_infoContacts.equals(_existingContacts)) {
          // The failure message names the table and the model class, then prints the expected and
          // found descriptions on separate lines; trimMargin strips the text before each "|"
          // margin marker.
          return RoomOpenDelegate.ValidationResult(false, """
              |contacts(pw.prirovik.chat.model.Contact).
              | Expected:
              |${_infoContacts}
              | Found:
              |${_existingContacts}
              """.trimMargin())
        }
        // Expected shape of messages: four nullable columns, one foreign key and four non-unique
        // indices.
        val _columnsMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("senderId", TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("receiverId", TableInfo.Column("receiverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("roomId", TableInfo.Column("roomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("replyTo", TableInfo.Column("replyTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("forward", TableInfo.Column("forward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("multimedia", TableInfo.Column("multimedia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("post", TableInfo.Column("post", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("senderSee", TableInfo.Column("senderSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("receiverSee", TableInfo.Column("receiverSee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("msgDEK", TableInfo.Column("msgDEK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("ogMsgDEK", TableInfo.Column("ogMsgDEK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("editedAt", TableInfo.Column("editedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("ogContent", TableInfo.Column("ogContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("epoch", TableInfo.Column("epoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("shortContactId", TableInfo.Column("shortContactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are parent table, on-delete action, on-update action, child columns
        // and parent columns, matching the SET NULL and NO ACTION clauses in the CREATE statement.
        _foreignKeysMessages.add(TableInfo.ForeignKey("short_contacts", "SET NULL", "NO ACTION",
            listOf("shortContactId"), listOf("id")))
        val _indicesMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders, with one "ASC" per
        // column.
        _indicesMessages.add(TableInfo.Index("index_messages_roomId", false, listOf("roomId"),
            listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_senderId", false, listOf("senderId"),
            listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_receiverId", false, listOf("receiverId"),
            listOf("ASC")))
        _indicesMessages.add(TableInfo.Index("index_messages_shortContactId", false,
            listOf("shortContactId"), listOf("ASC")))
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages,
            _indicesMessages)
        val _existingMessages: TableInfo = read(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |messages(pw.prirovik.chat.model.Message).
              | Expected:
              |${_infoMessages}
              | Found:
              |${_existingMessages}
              """.trimMargin())
        }
        // Expected shape of attachments: two nullable local path columns, a cascading key to
        // messages and one index on messageId.
        val _columnsAttachments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAttachments.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("messageId", TableInfo.Column("messageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("category", TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("mime", TableInfo.Column("mime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("caption", TableInfo.Column("caption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("ogName", TableInfo.Column("ogName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("dir", TableInfo.Column("dir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("thumb", TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("localPath", TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAttachments.put("localThumbPath", TableInfo.Column("localThumbPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAttachments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Must match the CASCADE clause in the attachments CREATE statement; a different action in
        // the live table fails validation.
        _foreignKeysAttachments.add(TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",
            listOf("messageId"), listOf("id")))
        val _indicesAttachments: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAttachments.add(TableInfo.Index("index_attachments_messageId", false,
            listOf("messageId"), listOf("ASC")))
        val _infoAttachments: TableInfo = TableInfo("attachments", _columnsAttachments,
            _foreignKeysAttachments, _indicesAttachments)
        val _existingAttachments: TableInfo = read(connection, "attachments")
        if (!_infoAttachments.equals(_existingAttachments)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |attachments(pw.prirovik.chat.model.Attachment).
              | Expected:
              |${_infoAttachments}
              | Found:
              |${_existingAttachments}
              """.trimMargin())
        }
        // Expected shape of reactions: four data columns plus the integer id key, one cascading
        // foreign key and one unique composite index.
        val _columnsReactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReactions.put("messageId", TableInfo.Column("messageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReactions.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReactions.put("emoji", TableInfo.Column("emoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReactions.put("roomId", TableInfo.Column("roomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Although the column is listed last, its key position is 1 because it is the only
        // primary-key column.
        _columnsReactions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysReactions.add(TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",
            listOf("messageId"), listOf("id")))
        val _indicesReactions: MutableSet<TableInfo.Index> = mutableSetOf()
        // The true flag and two ordered columns must match the UNIQUE INDEX in the CREATE
        // statement; a non-unique index of the same name would not compare equal.
        _indicesReactions.add(TableInfo.Index("index_reactions_messageId_userId", true, listOf("messageId",
            "userId"), listOf("ASC", "ASC")))
        val _infoReactions: TableInfo = TableInfo("reactions", _columnsReactions, _foreignKeysReactions,
            _indicesReactions)
        val _existingReactions: TableInfo = read(connection, "reactions")
        if (!_infoReactions.equals(_existingReactions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |reactions(pw.prirovik.chat.model.Reaction).
              | Expected:
              |${_infoReactions}
              | Found:
              |${_existingReactions}
              """.trimMargin())
        }
        // Expected shape of room_members: a two-column key and no foreign keys or indices.
        val _columnsRoomMembers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 and 2 encode the order PRIMARY KEY(roomId, userId); swapping them would
        // describe a different key and fail validation.
        _columnsRoomMembers.put("roomId", TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomMembers.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomMembers.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomMembers.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomMembers.put("alarms", TableInfo.Column("alarms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomMembers.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoomMembers.put("wrappedDEK", TableInfo.Column("wrappedDEK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoomMembers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoomMembers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoomMembers: TableInfo = TableInfo("room_members", _columnsRoomMembers,
            _foreignKeysRoomMembers, _indicesRoomMembers)
        val _existingRoomMembers: TableInfo = read(connection, "room_members")
        if (!_infoRoomMembers.equals(_existingRoomMembers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |room_members(pw.prirovik.chat.model.RoomMember).
              | Expected:
              |${_infoRoomMembers}
              | Found:
              |${_existingRoomMembers}
              """.trimMargin())
        }
        // Expected shape of short_contacts: ten non-null columns with a text key.
        val _columnsShortContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsShortContacts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("roomId", TableInfo.Column("roomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("username", TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortContacts.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShortContacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShortContacts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShortContacts: TableInfo = TableInfo("short_contacts", _columnsShortContacts,
            _foreignKeysShortContacts, _indicesShortContacts)
        val _existingShortContacts: TableInfo = read(connection, "short_contacts")
        if (!_infoShortContacts.equals(_existingShortContacts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |short_contacts(pw.prirovik.chat.model.ShortContact).
              | Expected:
              |${_infoShortContacts}
              | Found:
              |${_existingShortContacts}
              """.trimMargin())
        }
        // Expected shape of reports, the only table checked here whose model lives outside the
        // chat model package.
        val _columnsReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReports.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Declared TEXT here and in the CREATE statement, unlike the INTEGER category columns of
        // contacts and attachments.
        _columnsReports.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("targetId", TableInfo.Column("targetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("targetType", TableInfo.Column("targetType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("version", TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("localImagePaths", TableInfo.Column("localImagePaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("isReadByAdmin", TableInfo.Column("isReadByAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReports: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReports: TableInfo = TableInfo("reports", _columnsReports, _foreignKeysReports,
            _indicesReports)
        val _existingReports: TableInfo = read(connection, "reports")
        if (!_infoReports.equals(_existingReports)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |reports(pw.prirovik.reports.data.Report).
              | Expected:
              |${_infoReports}
              | Found:
              |${_existingReports}
              """.trimMargin())
        }
        // Expected shape of pinned_messages: a cascading key on messageId and indices on both
        // contactId and messageId.
        val _columnsPinnedMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPinnedMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedMessages.put("messageId", TableInfo.Column("messageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedMessages.put("contactId", TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedMessages.put("isGlobal", TableInfo.Column("isGlobal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPinnedMessages.put("pinnedAt", TableInfo.Column("pinnedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPinnedMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Cascade from messages, matching the clause in the CREATE statement, so deleting a
        // message removes its pins.
        _foreignKeysPinnedMessages.add(TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION",
            listOf("messageId"), listOf("id")))
        val _indicesPinnedMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPinnedMessages.add(TableInfo.Index("index_pinned_messages_contactId", false,
            listOf("contactId"), listOf("ASC")))
        _indicesPinnedMessages.add(TableInfo.Index("index_pinned_messages_messageId", false,
            listOf("messageId"), listOf("ASC")))
        val _infoPinnedMessages: TableInfo = TableInfo("pinned_messages", _columnsPinnedMessages,
            _foreignKeysPinnedMessages, _indicesPinnedMessages)
        val _existingPinnedMessages: TableInfo = read(connection, "pinned_messages")
        if (!_infoPinnedMessages.equals(_existingPinnedMessages)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pinned_messages(pw.prirovik.chat.model.PinnedMessage).
              | Expected:
              |${_infoPinnedMessages}
              | Found:
              |${_existingPinnedMessages}
              """.trimMargin())
        }
        // Expected shape of pending_deletions: messageId is the whole primary key, with no foreign
        // keys or indices.
        val _columnsPendingDeletions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPendingDeletions.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingDeletions.put("deleteForAll", TableInfo.Column("deleteForAll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingDeletions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingDeletions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingDeletions: TableInfo = TableInfo("pending_deletions", _columnsPendingDeletions,
            _foreignKeysPendingDeletions, _indicesPendingDeletions)
        val _existingPendingDeletions: TableInfo = read(connection, "pending_deletions")
        if (!_infoPendingDeletions.equals(_existingPendingDeletions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_deletions(pw.prirovik.chat.model.PendingDeletion).
              | Expected:
              |${_infoPendingDeletions}
              | Found:
              |${_existingPendingDeletions}
              """.trimMargin())
        }
        // Reached only when all nine tables matched; null means there is no failure message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Returns the delegate built above; each call to this method creates a new delegate object.
    return _openDelegate
  }

  /**
   * Observed tables are exactly the nine schema tables. The shadow-table map is empty because no
   * FTS tables exist, and the view map is empty because the schema declares no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "contacts", "messages", "attachments", "reactions", "room_members", "short_contacts",
        "reports", "pinned_messages", "pending_deletions")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so the base class
   * can check that those converters were supplied before the DAOs are used.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContactDao::class, ContactDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReportDao::class, ReportDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no automatic-migration spec classes are declared for this schema.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are produced, so any upgrade to this schema version depends on
   * migrations supplied outside this method.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily created instance on every call.
   */
  public override fun messageDao(): MessageDao = _messageDao.value

  /**
   * Returns the same lazily created contact DAO on every call.
   */
  public override fun contactDao(): ContactDao = _contactDao.value

  /**
   * Returns the same lazily created report DAO on every call.
   */
  public override fun reportDao(): ReportDao = _reportDao.value
}
