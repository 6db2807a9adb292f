/*
 * Declares the Room database holding contacts, messages, attachments, reactions, room members,
 * short contacts, pins, pending deletions and reports, and exposes three DAOs over them. Room
 * generates the implementation, and non-primitive columns go through Converters.
 */
package pw.prirovik.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pw.prirovik.chat.data.ContactDao
import pw.prirovik.chat.data.MessageDao
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingDeletion
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.RoomMember
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.reports.data.Report
import pw.prirovik.reports.data.ReportDao

/**
 * Version 8 must equal the target of the newest registered migration, MIGRATION_7_8. With
 * exportSchema off, no schema JSON is written.
 */
@Database(
    entities = [
        Contact::class,
        Message::class,
        Attachment::class,
        Reaction::class,
        RoomMember::class,
        ShortContact::class,
        Report::class,
        PinnedMessage::class,
        PendingDeletion::class,
    ],
    version = 8,
    exportSchema = false,
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
    abstract fun contactDao(): ContactDao
    abstract fun reportDao(): ReportDao
}
