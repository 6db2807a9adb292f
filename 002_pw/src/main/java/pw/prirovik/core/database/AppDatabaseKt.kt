/*
 * Holds the one hand-written schema migration and a builder extension that registers it. The
 * migration rebuilds the pins table through a copy, drop and rename, then restores its indexes.
 */
package pw.prirovik.core.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Rebuilds pinned_messages with a cascading foreign key, dropping pins whose message no longer exists
val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `pinned_messages_new` (
                `id` TEXT NOT NULL, 
                `messageId` TEXT NOT NULL, 
                `contactId` TEXT NOT NULL, 
                `isGlobal` INTEGER NOT NULL, 
                `pinnedAt` INTEGER NOT NULL, 
                PRIMARY KEY(`id`),
                FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )
            """.trimIndent()
        )
        // Copying only joined rows means every row in the new table already satisfies its foreign
        // key.
        connection.execSQL(
            """
            INSERT INTO `pinned_messages_new` (`id`, `messageId`, `contactId`, `isGlobal`, `pinnedAt`)
            SELECT p.`id`, p.`messageId`, p.`contactId`, p.`isGlobal`, p.`pinnedAt`
            FROM `pinned_messages` p
            INNER JOIN `messages` m ON p.`messageId` = m.`id`
            """.trimIndent()
        )
        // The old table is dropped before the rename because its name is still taken until then.
        connection.execSQL("DROP TABLE `pinned_messages`")
        connection.execSQL("ALTER TABLE `pinned_messages_new` RENAME TO `pinned_messages`")
        // Dropping the old table also dropped its indexes, so both are recreated on the renamed
        // table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pinned_messages_contactId` ON `pinned_messages` (`contactId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pinned_messages_messageId` ON `pinned_messages` (`messageId`)")
    }
}

/**
 * The 7 to 8 step uses the migration above. Any version change with no registered migration drops
 * and recreates every table, losing stored data.
 */
fun <T : RoomDatabase> RoomDatabase.Builder<T>.configureCommon(): RoomDatabase.Builder<T> =
    addMigrations(MIGRATION_7_8)
        .fallbackToDestructiveMigration(dropAllTables = true)
