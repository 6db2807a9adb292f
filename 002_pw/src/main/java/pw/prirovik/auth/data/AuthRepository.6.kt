package pw.prirovik.auth.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.secureStorage
import pw.prirovik.core.utils.ActiveChatTracker
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.FileCleaner

object AuthRepository {

    /**
     * SupervisorJob keeps one failed request from cancelling other launches. The scope is separate
     * from the caller, so logout neither waits for nor cancels the server call.
     */
    private val authScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun logout() {
        // Read before clearAuthData runs at the end, so the background request keeps this copy of
        // the token.
        val token = secureStorage.get("cmpat")
        // A missing device id is sent as an empty string.
        val deviceId = appPreferences.getString("device_id").firstOrNull() ?: ""

        // Phase 1: Disconnect WebSocket IMMEDIATELY
        try {
            WebSocketManager.disconnect()
            ActiveChatTracker.setActiveChat(null)
        } catch (e: Exception) {
            DevLogger.log("LOGOUT", "WS Disconnect error: ${e.message}")
        }

        // Phase 2: Fire server-side logout notification on a background scope
        if (!token.isNullOrBlank()) {
            authScope.launch { sendLogout(token, deviceId) }
        }

        // Phase 3: Wipe local databases
        try {
            // Each phase catches its own errors, so one failure does not skip the wipes after it.
            val db = AppDatabaseProvider.instance
            db.messageDao().clearAll()
            db.contactDao().clearAll()
            db.reportDao().clearAll()
            // Vacuum runs after the deletes so it can reclaim the space they free.
            ChatRepositoryProvider.instance.vacuumDatabase()
        } catch (e: Exception) {
            DevLogger.log("LOGOUT", "DB Wipe error: ${e.message}")
        }

        // Phase 4: Wipe cached files from disk
        try { FileCleaner.clearCacheAndFiles() } catch (_: Exception) {}

        // Phase 5: Clear stored auth data
        clearAuthData()

        delay(500)
    }

    suspend fun logoutAllDevices() {
        val token = secureStorage.get("cmpat")

        // Phase 1: Disconnect WebSocket IMMEDIATELY
        try {
            WebSocketManager.disconnect()
            ActiveChatTracker.setActiveChat(null)
        } catch (_: Exception) {}

        // Phase 2: Fire server-side logout-all notification in background
        if (!token.isNullOrBlank()) {
            authScope.launch { sendLogoutAllDevices() }
        }

        // Phase 3: Wipe local databases
        try {
            val db = AppDatabaseProvider.instance
            db.messageDao().clearAll()
            db.contactDao().clearAll()
            db.reportDao().clearAll()
            ChatRepositoryProvider.instance.vacuumDatabase()
        } catch (_: Exception) {}

        // Phase 4: Wipe cached files from disk
        try { FileCleaner.clearCacheAndFiles() } catch (_: Exception) {}

        // Phase 5: Clear stored auth data
        clearAuthData()

        delay(500)
    }

}
