/*
 * Picks an application data directory by operating system and creates it if absent; getCacheDir
 * calls it on every use and creates a cache subdirectory beneath it.
 */
package pw.prirovik.core.utils

import java.io.File

fun getMasterDataDir(): File {
    val osName = System.getProperty("os.name").lowercase()
    val userHome = System.getProperty("user.home")
    val appName = "PriroVik"

    val baseDir = when {
        osName.contains("win") -> {
            // On Windows the data sits under the working directory, not the user home.
            File(System.getProperty("user.dir"), "PriroVikData")
        }
        osName.contains("mac") -> {
            File(userHome, "Library/Application Support/$appName")
        }
        else -> {
            val xdg = System.getenv("XDG_DATA_HOME") ?: "$userHome/.local/share"
            File(xdg, appName)
        }
    }

    if (!baseDir.exists()) {
        baseDir.mkdirs()
    }

    return baseDir
}

fun getCacheDir(): String {
    val cacheDir = File(getMasterDataDir(), "cache")
    if (!cacheDir.exists()) cacheDir.mkdirs()
    return cacheDir.absolutePath
}
