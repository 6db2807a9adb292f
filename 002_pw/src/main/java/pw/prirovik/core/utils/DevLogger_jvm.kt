/*
 * Writes and gathers development logs in a "logs" folder under the master data directory. writeLog
 * rewrites dev.log on each call and echoes the line to stdout. getLogData runs on the IO
 * dispatcher and builds an export from system info, crash.log and a filtered dev.log.
 */
package pw.prirovik.core.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Not suspend, so the full read and rewrite happen on the caller's thread for every message.
 */
fun writeLog(message: String) {
    try {
        val logDir = File(getMasterDataDir(), "logs")
        if (!logDir.exists()) logDir.mkdirs()
        
        val logFile = File(logDir, "dev.log")
        val lines = if (logFile.exists()) logFile.readLines() else emptyList()
        
        // Trim logic and Append in one pass
        val newLines = (lines + message).takeLast(DevLogger.MAX_LOG_LINES)
        logFile.writeText(newLines.joinToString("\n") + "\n")
        
        // Reached only after a successful write; on an IO error only the error text is printed.
        println("DevLogger: $message")
    } catch (e: Exception) {
        println("DevLogger IO Error: ${e.message}")
    }
}

suspend fun getLogData(): ByteArray? = withContext(Dispatchers.IO) {
    try {
        val logDir = File(getMasterDataDir(), "logs")
        val devLog = File(logDir, "dev.log")
        val crashLog = File(logDir, "crash.log")
        
        val combined = StringBuilder()
        
        // System Info Header
        combined.append("=== SYSTEM INFO ===\n")
        combined.append("OS: ${System.getProperty("os.name")} ${System.getProperty("os.version")} (${System.getProperty("os.arch")})\n")
        combined.append("Java: ${System.getProperty("java.version")}\n\n")

        if (crashLog.exists()) {
            combined.append("=== CRASH LOG ===\n")
            combined.append(crashLog.readText())
            combined.append("\n")
        }

        if (devLog.exists()) {
            combined.append("=== DEV LOG ===\n")
            // Spam lines are removed only from this export; dev.log on disk still keeps them.
            val filteredLines = devLog.readLines().filterNot { line ->
                DevLogger.SPAM_FILTERS.any { line.contains(it) }
            }
            combined.append(filteredLines.joinToString("\n"))
            combined.append("\n")
        }

        // Text is encoded as UTF-8.
        if (combined.isEmpty()) null else combined.toString().toByteArray()
    } catch (e: Exception) {
        "Failed to retrieve JVM logs: ${e.message}".toByteArray()
    }
}
