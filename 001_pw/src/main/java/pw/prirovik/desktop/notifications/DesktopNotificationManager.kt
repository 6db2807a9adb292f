package pw.prirovik.desktop.notifications

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pw.prirovik.core.utils.generateUUID

object DesktopNotificationManager {
    /**
     * Ordered oldest first and capped at ten entries, so the oldest drop off first.
     */
    private val _activeNotifications = MutableStateFlow<List<DesktopNotification>>(emptyList())
    val activeNotifications: StateFlow<List<DesktopNotification>> = _activeNotifications.asStateFlow()

    fun showNotification(title: String, body: String, chatId: String?) {
        // update may rerun this lambda on contention, so it must stay side-effect free; a
        // discarded UUID is harmless.
        _activeNotifications.update { current ->
            // 1. Look for an existing notification with the same chatId to update it
            val existing = if (chatId != null) current.find { it.chatId == chatId } else null

            // If we found one, reuse its ID
            // If new, generate a fresh ID
            val idToUse = existing?.id ?: generateUUID()

            val newNotification = DesktopNotification(
                id = idToUse,
                title = title,
                body = body,
                chatId = chatId
            )

            // 2. Remove any older notifications for the same chatId from the list
            val filteredList = if (chatId != null) {
                // Leaves at most one entry per non-null chatId, moved to the end.
                current.filterNot { it.chatId == chatId }
            } else {
                current
            }

            // 3. Add the updated version at the end
            // Keep only the last 10
            (filteredList + newNotification).takeLast(10)
        }
    }

    /**
     * An unknown id leaves the list unchanged.
     */
    fun dismissNotification(id: String) {
        _activeNotifications.update { current -> current.filter { it.id != id } }
    }

    fun clearAll() {
        _activeNotifications.value = emptyList()
    }
}
