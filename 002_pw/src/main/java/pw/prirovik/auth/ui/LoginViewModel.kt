/*
 * Drives the login screen and a diagnostic log. login runs the repository call on viewModelScope
 * and publishes loading, success or error through one StateFlow. On success it then runs follow-up
 * steps in order: a contact refresh, applying the stored notification delivery method (with a
 * fallback), and an update check. Only after those steps does it clear the loading flag.
 * runDiagnosticCheck runs separately on the IO dispatcher, and each of its checks is wrapped so
 * that one failure does not stop the others.
 */
package pw.prirovik.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.auth.model.LoginUiState
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.notifications.AndroidDeliveryMethod
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.getLocalizedStrings
import pw.prirovik.updater.data.UpdateRepository

class LoginViewModel : ViewModel() {

    /**
     * Only this view model writes the state; the screen sees it read-only through uiState.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun login(username: String, password: String) {
        viewModelScope.launch {
            // A new LoginUiState replaces the whole state, so any message from an earlier attempt
            // is cleared when a new attempt starts.
            _uiState.value = LoginUiState(isLoading = true)
            val result = AuthRepository.login(username, password)
            // The success message is published first, so the screen can show it while the refresh,
            // delivery setup and update check are still running in this coroutine.
            result.onSuccess { message ->
                _uiState.value = LoginUiState(successMessage = message)
                
                // Refresh contacts
                ChatRepositoryProvider.instance.refreshContacts()
                
                // Apply delivery method on login
                val currentMethodStr = appPreferences.getString("android_delivery_method").firstOrNull() ?: "FCM"
                // The preference holds an enum name. A missing value defaults to "FCM" on the line
                // above, and an unknown name falls back to FCM here instead of throwing.
                val currentMethod = try {
                    AndroidDeliveryMethod.valueOf(currentMethodStr)
                } catch (_: Exception) {
                    AndroidDeliveryMethod.FCM
                }
                val success = NotificationController.setDeliveryMethod(currentMethod)
                
                // Fallback to Foreground Service if FCM fails
                if (!success && currentMethod == AndroidDeliveryMethod.FCM) {
                    // The fallback applies only when FCM was the chosen method and
                    // setDeliveryMethod returned false. The language defaults to "en" when unset.
                    val langCode = appPreferences.getString("lang").firstOrNull() ?: "en"
                    val strings = getLocalizedStrings(langCode)
                    
                    DevLogger.log("LOGIN", "FCM failed on APK build. Falling back to Foreground Service.")
                    val fallbackMethod = AndroidDeliveryMethod.FOREGROUND_SERVICE
                    // Saving the fallback means the next login reads FOREGROUND_SERVICE, so the
                    // FCM attempt and its snackbar are not repeated.
                    appPreferences.setString("android_delivery_method", fallbackMethod.name)
                    NotificationController.setDeliveryMethod(fallbackMethod)
                    
                    SnackbarManager.show(strings.fcmUnavailableBackgroundSync)
                }
                
                // Check for updates on login
                val hasUpdate = UpdateRepository.checkForUpdates()
                // The snackbar is shown only when checkForUpdates reports true. The language is
                // read again here because the earlier read happens only on the fallback path.
                if (hasUpdate) {
                    val langCode = appPreferences.getString("lang").firstOrNull() ?: "en"
                    val strings = getLocalizedStrings(langCode)
                    SnackbarManager.show(strings.updateAvailableSnackbar)
                }
            }
            // If the exception has no message, the screen shows "Unknown error".
            result.onFailure { error ->
                _uiState.value = LoginUiState(errorMessage = error.message ?: "Unknown error")
            }
            // This runs after either branch. On success it runs only once the update check has
            // finished, and copy keeps the message set above.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    fun clearMessages() {
        // isLoading is left as it is; only the one-shot messages are cleared.
        _uiState.value = _uiState.value.copy(successMessage = null, errorMessage = null)
    }

    /**
     * Logs the state of the database, preferences, secure storage and WebSocket
     * to verify cleanup after logout.
     */
    fun runDiagnosticCheck() {
        // Room and storage reads can block, so the checks run on the IO dispatcher rather than the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            DevLogger.log("DIAGNOSTIC", "=== STARTING 5-SECOND POST-LOGOUT DIAGNOSTIC ===")

            // 1. Room Database Check
            try {
                val db = AppDatabaseProvider.instance
                val dao = db.contactDao()
                val contactCount = dao.getContactCount()
                DevLogger.log("DIAGNOSTIC", "Room DB Contact Count: $contactCount")
            } catch (e: Exception) {
                DevLogger.log("DIAGNOSTIC", "Room DB Check Failed: ${e.message}")
            }

            // 2. DataStore Check
            try {
                // firstOrNull takes the current value from each preference flow once. An empty
                // flow is logged as null.
                val userId = appPreferences.getInt("userID").firstOrNull()
                val lastSync = appPreferences.getLong("last_sync_ts").firstOrNull()
                DevLogger.log("DIAGNOSTIC", "DataStore USER_ID: $userId")
                DevLogger.log("DIAGNOSTIC", "DataStore LAST_SYNC: $lastSync")
            } catch (e: Exception) {
                DevLogger.log("DIAGNOSTIC", "DataStore Check Failed: ${e.message}")
            }

            // 3. SecureStorage Check
            try {
                val token = getSecureStorage().get("cmpat")
                val dek = getSecureStorage().get("userdek")
                
                // Only presence is logged, never the stored values; a blank string counts the same
                // as a missing one.
                val tokenStatus = if (token.isNullOrBlank()) "NULL/EMPTY" else "EXISTS"
                val dekStatus = if (dek.isNullOrBlank()) "NULL/EMPTY" else "EXISTS"
                
                DevLogger.log("DIAGNOSTIC", "SecureStorage Token: $tokenStatus")
                DevLogger.log("DIAGNOSTIC", "SecureStorage DEK: $dekStatus")
            } catch (e: Exception) {
                DevLogger.log("DIAGNOSTIC", "SecureStorage Check Failed: ${e.message}")
            }

            // 4. WebSocket Connection State Check
            try {
                // This reads a single snapshot of the connection StateFlow and does not collect
                // further changes.
                val wsState = WebSocketManager.connectionState.value
                DevLogger.log("DIAGNOSTIC", "WebSocket State: $wsState")
            } catch (e: Exception) {
                DevLogger.log("DIAGNOSTIC", "WebSocket Check Failed: ${e.message}")
            }

            DevLogger.log("DIAGNOSTIC", "=== END DIAGNOSTIC ===")
        }
    }
}
