/*
 * Drives a chat screen's message wall from repository flows keyed by the active contact id: stored
 * chat history with pending sends appended, a room preview when that history is empty, and the
 * pinned messages. Selection, reply, edit, delete and search state live in private
 * MutableStateFlows that the public methods read and update. Deletion takes two calls:
 * requestDeleteSelected checks pins and permissions and stages messages, then executeDelete
 * consumes the staged list. Several flows start eagerly, so the methods can read a current
 * snapshot through .value.
 */
package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.core.utils.SnackbarManager

class ChatWallViewModel(private val repository: ChatRepository) : ViewModel() {

    /**
     * Started eagerly so myId.value can be read inside methods; until the session emits, it holds
     * -1.
     */
    private val myId = SessionManager.currentUserId.stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    private val _hasUserConfirmed = MutableStateFlow(false)

    /**
     * Active and archived contacts are searched together, so an archived chat still resolves; the
     * result is null when no id is set or no contact matches.
     */
    val activeContact = combine(repository.activeContacts, repository.archivedContacts) { active, archived ->
        active + archived
    }.combine(_activeContactId) { allList, id ->
        allList.find { it.id == id }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val pendingMessages = _activeContactId
        .flatMapLatest { id -> if (id != null) repository.getPendingMessages(id) else flowOf(emptyList()) }
    
    private val rawChatMessages = _activeContactId
        .combine(pendingMessages) { id, pending -> Pair(id, pending) }
        .flatMapLatest { (id, pending) ->
            if (id != null) {
                // Pending messages are appended after the stored history, so they always come last
                // in the list.
                repository.getChatMessages(id).map { chat -> chat + pending }
            } else flowOf(emptyList())
        }

    /**
     * Until _hasUserConfirmed becomes true, only the first room message is exposed.
     */
    private val roomPreviewMessages = _activeContactId
        .flatMapLatest { id -> if (id != null) repository.getPublicRoomMessages(id) else flowOf(emptyList()) }
        .combine(_hasUserConfirmed) { msgs, confirmed ->
            if (!confirmed) msgs.take(1) else msgs
        }

    /**
     * Stored chat takes priority, and the preview shows only when that list is empty. For example,
     * an empty chat with a three-message room and no confirmation shows one message.
     */
    private val _combinedMessages = combine(rawChatMessages, roomPreviewMessages) { chat, preview ->
        chat.ifEmpty { preview }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _replyingToMessage = MutableStateFlow<MessageWithRelations?>(null)

    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())

    private val _messagesToDelete = MutableStateFlow<List<MessageWithRelations>>(emptyList())

    private val _editingMessage = MutableStateFlow<MessageWithRelations?>(null)

    private val _pendingReadIds = MutableStateFlow<Set<String>>(emptySet())

    private val pinnedMessages = _activeContactId.flatMapLatest { id ->
        if (id != null) repository.getPinnedMessages(id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _isSearchMode = MutableStateFlow(false)

    private val _chatSearchQuery = MutableStateFlow("")

    private val _chatSearchResults = MutableStateFlow<List<String>>(emptyList())
    private val _currentSearchIndex = MutableStateFlow(-1)

    fun requestDeleteSelected() {
        val selectedIds = _selectedMessageIds.value
        val msgs = _combinedMessages.value.filter { it.message.id in selectedIds }
        if (msgs.isEmpty()) return
        val contact = activeContact.value ?: return
        val now = Clock.System.now()
        val isModerator = contact.roomId > 0 && contact.relation >= MemberLevel.MODERATOR.code
        val hasPinned = msgs.any { m -> pinnedMessages.value.any { it.pin.messageId == m.message.id } }
        // A single pinned message blocks the whole batch: nothing is staged and only a snackbar is
        // shown.
        if (hasPinned) {
            viewModelScope.launch {
                val strings = getCurrentStrings()
                SnackbarManager.show(strings.unpinBeforeDeleting)
            }
            return
        }
        // Delete-for-all requires every message to pass. FAILED messages always pass; the others
        // need moderator rights in a room (roomId > 0 and relation at least MODERATOR) or own
        // authorship within 48 hours. For example, an own message 47 h old passes, but one 49 h
        // old fails the whole batch.
        val canDeleteBatchForAll = msgs.all { msg ->
            if (msg.message.status == MessageStatus.FAILED) return@all true
            val age = now - msg.message.createdAt
            val withinTimeLimit = age < 48.hours
            val isMe = msg.message.senderId == myId.value
            isModerator || (withinTimeLimit && isMe)
        }
        if (canDeleteBatchForAll) {
            // The messages are only staged here; executeDelete performs the deletion later with
            // the caller's choice of scope.
            _messagesToDelete.value = msgs
        } else {
            // Without the right to delete for everyone, the messages are only removed locally.
            _messagesToDelete.value = msgs
            executeDelete(deleteForAll = false)
        }
    }

    fun cancelDelete() {
        _messagesToDelete.value = emptyList()
    }

    fun executeDelete(deleteForAll: Boolean) {
        val msgs = _messagesToDelete.value
        // The staged list is cleared before the launch, so a repeated call finds nothing to delete
        // again.
        _messagesToDelete.value = emptyList()
        // FAILED messages are removed one by one through deleteFailedMessage; the rest go to the
        // repository as one batch of ids together with the contact.
        val failedMsgs = msgs.filter { it.message.status == MessageStatus.FAILED }
        val normalIds = msgs.filter { it.message.status != MessageStatus.FAILED }.map { it.message.id }
        viewModelScope.launch {
            failedMsgs.forEach { repository.deleteFailedMessage(it.message) }
            if (normalIds.isNotEmpty()) {
                // With no active contact the normal ids are dropped, although the failed messages
                // were already deleted above.
                val contact = activeContact.value ?: return@launch
                repository.deleteMessages(contact, normalIds, deleteForAll)
            }
        }
    }

    fun setEditingMessage(msg: MessageWithRelations?) {
        _editingMessage.value = msg
        // Entering edit mode drops any reply target, so editing and replying never apply at the
        // same time.
        if (msg != null) _replyingToMessage.value = null
    }

    fun submitEditMessage(newText: String) {
        val msgToEdit = _editingMessage.value?.message ?: return
        val contact = activeContact.value ?: return
        // Blank text is ignored and leaves edit mode open. Otherwise the text is trimmed and edit
        // mode closes right after the launch, without waiting for the repository.
        if (newText.isBlank()) return
        viewModelScope.launch {
            repository.editMessage(contact, msgToEdit.id, newText.trim())
        }
        _editingMessage.value = null
    }

    fun onMessagesVisible(visibleIds: List<String>) {
        val currentMessages = _combinedMessages.value
        val currentUserId = myId.value
        // Only messages that are visible, incoming and not yet READ are queued; the set union
        // stops repeated sightings from adding duplicate ids.
        val unreadVisibleIds = currentMessages
            .filter { msg ->
                msg.message.id in visibleIds && 
                msg.message.senderId != currentUserId && 
                msg.message.status != MessageStatus.READ
            }
            .map { it.message.id }
        if (unreadVisibleIds.isNotEmpty()) _pendingReadIds.update { it + unreadVisibleIds }
    }

    fun toggleSearchMode() {
        _isSearchMode.value = !_isSearchMode.value
        // Leaving search clears the query and results but keeps _currentSearchIndex.
        if (!_isSearchMode.value) {
            _chatSearchQuery.value = ""
            _chatSearchResults.value = emptyList()
        }
    }

    fun onChatSearchQueryChanged(query: String) {
        _chatSearchQuery.value = query
    }

    fun nextSearchResult() {
        val results = _chatSearchResults.value
        if (results.isEmpty()) return
        val current = _currentSearchIndex.value
        // Clamps at the last result with no wrap-around: with 3 results, index 2 stays 2.
        _currentSearchIndex.value = (current + 1).coerceAtMost(results.size - 1)
    }

    fun previousSearchResult() {
        val results = _chatSearchResults.value
        if (results.isEmpty()) return
        val current = _currentSearchIndex.value
        // Clamps at 0: from -1 or 0 the index becomes 0.
        _currentSearchIndex.value = (current - 1).coerceAtLeast(0)
    }
}
