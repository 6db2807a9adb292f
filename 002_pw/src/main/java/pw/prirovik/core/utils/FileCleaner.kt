package pw.prirovik.core.utils

import java.io.File

object FileCleaner {
    /**
     * Clears the app cache folder in the master data dir.
     */
    suspend fun clearCacheAndFiles() {
        try {
            // Target specifically the 'cache' subfolder in the master data dir
            val cacheDir = File(getMasterDataDir(), "cache")
            // deleteRecursively reports partial failure by returning false, and that result is
            // ignored here.
            if (cacheDir.exists()) {
                cacheDir.deleteRecursively()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes a single specific file from the filesystem.
     */
    fun deleteFile(path: String) {
        try {
            val file = File(path)
            if (file.exists()) {
                // delete() signals failure by returning false, not by throwing.
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
