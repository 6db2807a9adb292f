/*
 * Holds process-wide chat screen state: the id of the chat currently open, published as a
 * StateFlow, and a per-contact map of list scroll positions that outlives leaving and reopening a
 * chat.
 */
package pw.prirovik.core.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ActiveChatTracker {
    private val _currentChatId = MutableStateFlow<String?>(null)
    val currentChatId: StateFlow<String?> = _currentChatId.asStateFlow()

    // Key: contactId, Value: Pair(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    private val scrollPositions = mutableMapOf<String, Pair<Int, Int>>()

    fun setActiveChat(contactId: String?) {
        _currentChatId.value = contactId
    }

    fun saveScrollState(contactId: String, index: Int, offset: Int) {
        scrollPositions[contactId] = Pair(index, offset)
    }

    /**
     * Returns null for a contact whose position was never saved.
     */
    fun getScrollState(contactId: String): Pair<Int, Int>? {
        return scrollPositions[contactId]
    }
}
