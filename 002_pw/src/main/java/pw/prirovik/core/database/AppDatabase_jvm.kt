package pw.prirovik.core.database

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.io.File
import kotlinx.coroutines.Dispatchers
import pw.prirovik.core.utils.getMasterDataDir

/**
 * Opens the Room database in the data dir with the bundled SQLite driver. There is no Room
 * compiler here, so the hand-kept AppDatabase_Impl is what the builder constructs.
 */
fun createJvmDatabase(): AppDatabase =
    Room.databaseBuilder<AppDatabase>(File(getMasterDataDir(), "prirovik.db").absolutePath) { AppDatabase_Impl() }
        .setDriver(BundledSQLiteDriver())
        .setQueryCoroutineContext(Dispatchers.IO)
        .configureCommon()
        .build()
