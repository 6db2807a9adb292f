package pw.prirovik.chat.data

import androidx.room.execSQL
import androidx.room.useWriterConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.utils.DevLogger

/**
 * Compacts the local Room database by running VACUUM.
 * The WebSocket connection is paused while this runs so the writer
 * connection gets an exclusive lock on the database.
 */
internal suspend fun CoroutineScope.vacuumDatabaseBody(): Boolean {
    var wasConnected = false
    try {
        // 1. Check if we need to pause the connection
        wasConnected = WebSocketManager.connectionState.value is ConnectionState.Connected

        if (wasConnected) {
            DevLogger.log("DATABASE", "Pausing WebSocket for exclusive DB lock...")
            WebSocketManager.disconnect()
            // Gives the disconnect half a second to settle before the writer connection is taken.
            delay(500L)
        }

        // 2. Run the heavy compaction logic
        AppDatabaseProvider.instance.useWriterConnection { connection ->
            // Step A: Ensure all WAL data is merged into the main database file
            connection.execSQL("PRAGMA wal_checkpoint(TRUNCATE)")
            // Step B: Rebuild the database file to reclaim free space
            connection.execSQL("VACUUM")
        }

        // 3. Reconnect if we were connected before
        if (wasConnected) {
            // Reconnects only when this call paused the socket, so a socket that was already
            // closed stays closed.
            WebSocketManager.connect()
        }

        DevLogger.log("DATABASE", "VACUUM completed successfully. Space reclaimed.")
        return true
    } catch (e: Exception) {
        DevLogger.log("DATABASE", "VACUUM failed: ${e.message}")
        e.printStackTrace()

        // Ensure we try to reconnect even if compaction failed
        if (wasConnected && WebSocketManager.connectionState.value !is ConnectionState.Connected) {
            WebSocketManager.connect()
        }
        return false
    }
}
