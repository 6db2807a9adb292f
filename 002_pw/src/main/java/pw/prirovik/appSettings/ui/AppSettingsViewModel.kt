/*
 * Backs the app settings screen: it reports how much local storage each kind of attachment and the
 * messages take, and it lets the user clear or compact that data. Each action runs in
 * viewModelScope, mostly on Dispatchers.IO. Each action reports its outcome through
 * SnackbarManager, using strings in the language saved under "lang". The storage actions call
 * refresh afterwards so that storageStats shows the new sizes. The notification delivery method is
 * read from preferences at startup, and each change is written back to preferences.
 */
package pw.prirovik.appSettings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ContactDao
import pw.prirovik.chat.data.MessageDao
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.notifications.AndroidDeliveryMethod
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.FileCleaner
import pw.prirovik.core.utils.SnackbarDuration
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.getLocalizedStrings

class AppSettingsViewModel : ViewModel() {
    private val messageDao: MessageDao = AppDatabaseProvider.instance.messageDao()
    private val contactDao: ContactDao = AppDatabaseProvider.instance.contactDao()

    /**
     * Until the first refresh finishes, the UI sees a default StorageStats.
     */
    private val _storageStats =
        MutableStateFlow(
            StorageStats(),
        )
    val storageStats: StateFlow<StorageStats> = _storageStats.asStateFlow()

    /**
     * True only while optimizeDatabase runs its vacuum; the finally block always resets it, even
     * when the vacuum throws.
     */
    private val _isOptimizingDb = MutableStateFlow(false)
    val isOptimizingDb: StateFlow<Boolean> = _isOptimizingDb.asStateFlow()

    // Android delivery method
    private val _deliveryMethod = MutableStateFlow(AndroidDeliveryMethod.FCM)
    val deliveryMethod: StateFlow<AndroidDeliveryMethod> = _deliveryMethod.asStateFlow()

    /**
     * Both steps start coroutines, so construction does not wait for either one. Until the saved
     * method is loaded, deliveryMethod reads FCM.
     */
    init {
        refresh()

        // Load initial delivery method
        viewModelScope.launch {
            // firstOrNull reads a single value, which is null when nothing has been saved.
            val saved = appPreferences.getString("android_delivery_method").firstOrNull()
            val method =
                if (saved != null) {
                    // valueOf throws for a name that matches no entry, so an unknown stored value
                    // falls back to FCM instead of crashing.
                    try {
                        AndroidDeliveryMethod.valueOf(saved)
                    } catch (e: Exception) {
                        AndroidDeliveryMethod.FCM
                    }
                } else {
                    AndroidDeliveryMethod.FCM // Default
                }
            _deliveryMethod.value = method
        }
    }

    /**
     * Sets loading to true but keeps the previous numbers visible. It then runs five size queries
     * and replaces the whole state at once. Each call launches its own coroutine, so overlapping
     * calls each write their own result.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            _storageStats.update { it.copy(loading = true) }
            try {
                val images =
                    messageDao
                        .getAttachmentStorageSize(
                            listOf(AttachmentCategory.IMAGES.code),
                        ).toLong()

                val videos =
                    messageDao
                        .getAttachmentStorageSize(
                            listOf(AttachmentCategory.VIDEO.code),
                        ).toLong()

                val audios =
                    messageDao
                        .getAttachmentStorageSize(
                            listOf(AttachmentCategory.AUDIO.code),
                        ).toLong()

                // DOCUMENTS and ARCHIVES are summed in one query, so the docs figure covers both
                // categories.
                val docs =
                    messageDao
                        .getAttachmentStorageSize(
                            listOf(AttachmentCategory.DOCUMENTS.code, AttachmentCategory.ARCHIVES.code),
                        ).toLong()

                val messages =
                    messageDao
                        .getMessagesStorageSize()
                        .toLong()

                _storageStats.value =
                    StorageStats(
                        images = images,
                        videos = videos,
                        audios = audios,
                        docs = docs,
                        messages = messages,
                        loading = false,
                    )
            } catch (
                e: Exception,
            ) {
                // If any query fails, the previous numbers stay and only the loading flag is
                // cleared.
                _storageStats.update { it.copy(loading = false) }
            }
        }
    }

    fun optimizeDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
            // The strings are fetched before the flag is raised, so the spinner covers only the
            // vacuum and the snackbar.
            val strings = getCurrentStrings()
            _isOptimizingDb.value = true
            try {
                val success = ChatRepositoryProvider.instance.vacuumDatabase()

                if (success) {
                    SnackbarManager.show(strings.success)
                } else {
                    SnackbarManager.show(strings.error)
                }
            } finally {
                _isOptimizingDb.value = false
                // Runs after every attempt, so the stats reflect whatever space the vacuum
                // reclaimed.
                refresh()
            }
        }
    }

    fun clearMediaCategory(categories: List<AttachmentCategory>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The paths must be read before they are nulled, because the path query could not find
            // them afterwards. If a step throws, the later steps are skipped. For example, if
            // deleting files succeeds but nulling fails, the rows still point at missing files.
            try {
                // Clear the downloaded files of the given categories only
                val categoryCodes = categories.map { it.code }

                // Get all file paths that need to be deleted
                val pathsToDelete = messageDao.getAttachmentPathsForCategories(categoryCodes)

                // Delete all files from local storage
                pathsToDelete.forEach { path ->
                    FileCleaner.deleteFile(path)
                }

                // The messages stay; their attachments no longer point at the deleted files
                messageDao.nullifyAttachmentPathsForCategories(categoryCodes)

                // Run vacuum to reclaim storage space
                ChatRepositoryProvider.instance.vacuumDatabase()

                // Refresh storage stats to update UI
                refresh()

                // refresh only launches a coroutine and is not awaited, so the success snackbar
                // can appear before the new sizes do.
                val strings = getCurrentStrings()
                SnackbarManager.show(strings.success)
            } catch (e: Exception) {
                val strings = getCurrentStrings()
                // The exception's message is added to the localized error text.
                SnackbarManager.show("${strings.error}: ${e.message}")
            }
        }
    }

    /**
     * Unlike clearMediaCategory, this deletes the message rows themselves and does not run a
     * vacuum afterwards.
     */
    fun clearMessagesLocally() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Get all file paths that need to be deleted
                val allCategories = AttachmentCategory.entries.map { it.code }
                // Files are collected across every AttachmentCategory entry before
                // deleteAllMessages, which removes the rows that hold the paths.
                val pathsToDelete = messageDao.getAttachmentPathsForCategories(allCategories)

                // Delete all files from local storage
                pathsToDelete.forEach { path ->
                    FileCleaner.deleteFile(path)
                }

                // Delete all messages completely
                messageDao.deleteAllMessages()

                // Refresh storage stats to update UI
                refresh()

                val strings = getCurrentStrings()
                SnackbarManager.show(strings.success)
            } catch (e: Exception) {
                val strings = getCurrentStrings()
                SnackbarManager.show("${strings.error}: ${e.message}")
            }
        }
    }

    fun clearContactsLocally() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Delete all contacts from local database
                contactDao.clearAll()

                // Reset contact sync timestamps
                appPreferences.setLong("last_sync_ts", 0L)
                // The blocked-contacts timestamp is reset alongside the main one.
                appPreferences.setLong("last_sync_blocked_ts", 0L)

                // Refresh storage stats to update UI
                refresh()

                val strings = getCurrentStrings()
                SnackbarManager.show(strings.success)
            } catch (e: Exception) {
                val strings = getCurrentStrings()
                SnackbarManager.show("${strings.error}: ${e.message}")
            }
        }
    }

    /**
     * The requested method is shown in the UI before NotificationController confirms it. Only a
     * failed FCM switch triggers the fallback. A failed switch to any other method is still saved
     * under "android_delivery_method".
     */
    fun updateDeliveryMethod(method: AndroidDeliveryMethod) {
        viewModelScope.launch {
            _deliveryMethod.value = method
            val success = NotificationController.setDeliveryMethod(method)

            // If FCM could not be enabled, fall back to the foreground service
            if (!success && method == AndroidDeliveryMethod.FCM) {
                val langCode = appPreferences.getString("lang").firstOrNull() ?: "en"
                // Resolves the language the same way getCurrentStrings does, defaulting to "en".
                val strings = pw.prirovik.localization.getLocalizedStrings(langCode)
                val fallbackMethod = AndroidDeliveryMethod.FOREGROUND_SERVICE
                _deliveryMethod.value = fallbackMethod
                appPreferences.setString("android_delivery_method", fallbackMethod.name)
                // The result of the fallback switch is not checked.
                NotificationController.setDeliveryMethod(fallbackMethod)
                SnackbarManager.show(
                    message = strings.fcmUnavailableBackgroundSync,
                    duration = SnackbarDuration.Long,
                )
                // Returning here stops the requested FCM name from overwriting the fallback that
                // was just saved.
                return@launch
            }

            appPreferences.setString("android_delivery_method", method.name)
        }
    }

    /**
     * Logs out all devices, then calls [onComplete] on the main thread.
     */
    fun logoutAllDevices(onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            AuthRepository.logoutAllDevices()
            // The callback runs on the main thread, so callers can touch UI state directly. If
            // logoutAllDevices throws, this line is never reached and onComplete is not called.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    /**
     * Reads the current "lang" value once, so a language change takes effect on the next message
     * shown.
     */
    private suspend fun getCurrentStrings(): AppStrings {
        val langCode = appPreferences.getString("lang").firstOrNull() ?: "en"
        return getLocalizedStrings(langCode)
    }
}
