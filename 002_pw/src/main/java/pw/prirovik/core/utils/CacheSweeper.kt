/*
 * Deletes cached files whose names start with opt_ once they are more than a day old, unless the
 * message DAO lists their path as protected. After each deletion it clears that path from the
 * stored local and thumbnail references. It runs on the IO dispatcher, and failures are logged
 * rather than rethrown.
 */
package pw.prirovik.core.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import okio.FileSystem
import okio.Path.Companion.toPath
import pw.prirovik.chat.data.MessageDao

@OptIn(ExperimentalTime::class)
object CacheSweeper {
    suspend fun sweep(messageDao: MessageDao) = withContext(Dispatchers.IO) {
        try {
            val cacheDir = getCacheDir().toPath()
            val fileSystem = FileSystem.SYSTEM

            if (!fileSystem.exists(cacheDir)) return@withContext

            // A Set gives fast lookups for each listed file; a match needs the exact string form
            // of the listed path.
            val protectedPaths = messageDao.getProtectedCachePaths().toSet()
            val currentTime = Clock.System.now().toEpochMilliseconds()
            // 24 × 60 × 60 × 1000 = 86,400,000 ms, i.e. one day.
            val threshold = 24L * 60L * 60L * 1000L

            fileSystem.list(cacheDir).forEach { file ->
                val fileName = file.name
                val absolutePath = file.toString()

                if (fileName.startsWith("opt_") && absolutePath !in protectedPaths) {
                    // If metadata or its timestamp is missing, the fallback of 0 makes the file
                    // look ancient, so it gets deleted.
                    val lastModified = fileSystem.metadataOrNull(file)?.lastModifiedAtMillis ?: 0L

                    if (currentTime - lastModified > threshold) {
                        try {
                            fileSystem.delete(file)
                            // Runs only after the delete succeeds; a failed delete skips clearing
                            // the rows and is only logged.
                            messageDao.clearLocalPath(absolutePath)
                            messageDao.clearLocalThumbPath(absolutePath)
                        } catch (e: Exception) {
                            DevLogger.log("CacheSweeper: Failed to delete $fileName -> ${e.message}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DevLogger.log("CacheSweeper: Critical error during sweep -> ${e.message}")
        }
    }
}
