package pw.prirovik.startup

import androidx.compose.runtime.snapshots.SnapshotStateList
import pw.prirovik.core.navigation.Login
import pw.prirovik.core.navigation.Screen
import pw.prirovik.core.preferences.appPreferences

/**
 * Follows the stored user ID for the app's lifetime. When a session that was there goes away (log
 * out, log out of all devices, a deleted profile or a refused token refresh all clear it), the
 * back stack is reset to Login, unless Login is already on top.
 */
suspend fun observeStartupSession(backStack: SnapshotStateList<Screen>) {
    var hadSession = false
    appPreferences.getInt("userID").collect { id ->
        val hasSession = id != null && id > 0
        if (hadSession && !hasSession && backStack.lastOrNull() !is Login) {
            backStack.clear()
            backStack.add(Login())
        }
        hadSession = hasSession
    }
}
