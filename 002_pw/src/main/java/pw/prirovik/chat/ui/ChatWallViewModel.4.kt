package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.SnackbarManager
import kotlin.time.Duration.Companion.hours

class ChatWallViewModel(
    private val repository: ChatRepository,
) : ViewModel() {

    // Selection
    private val _isSelectionMode = MutableStateFlow(false)

    fun toggleMessageSelection(messageId: String) {
        val current = _selectedMessageIds.value.toMutableSet()
        if (current.contains(messageId)) {
            current.remove(messageId)
        } else {
            current.add(messageId)
        }
        _selectedMessageIds.value = current

        // Deselecting the last message also leaves selection mode.
        if (_selectedMessageIds.value.isEmpty()) {
            _isSelectionMode.value = false
        }
    }

    fun exitSelectionMode() {
        _isSelectionMode.value = false
        _selectedMessageIds.value = emptySet()
    }

    private val _showForwardDialog = MutableStateFlow(false)

    private val _forwardingMessages = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    private val _forwardSearchQuery = MutableStateFlow("")
    private val _forwardSelectedContacts = MutableStateFlow<List<Contact>>(emptyList())
    private val _forwardComment = MutableStateFlow("")
    private val _isForwarding = MutableStateFlow(false)

    /**
     * Attaches the sender's short contact to a message about to be forwarded: the channel itself for posts,
     * otherwise the participant profile or a matching local contact.
     */
    private fun resolveShortContactForForward(msgWithRel: MessageWithRelations): MessageWithRelations {
        // Messages that were already forwarded and carry a short contact keep their existing
        // attribution, so the original author is not replaced.
        if (msgWithRel.message.forward != null && msgWithRel.shortContact != null) return msgWithRel
        
        val currentContact = activeContact.value
        val senderId = msgWithRel.message.senderId
        
        // Channel posts (room id above zero) are attributed to the channel itself rather than to
        // the member who posted them.
        var profile = if (msgWithRel.message.post && currentContact != null && currentContact.roomId > 0) {
            ShortContact(currentContact.id, roomId = currentContact.roomId, username = currentContact.username, name = currentContact.name, image = currentContact.image)
        } else {
            participantProfiles.value[senderId]
        }
        
        // Falls back to a local contact with the same user id, building a short contact whose id
        // is "u_" plus the sender id.
        if (profile == null) {
            _allLocalContacts.value.find { it.userId == senderId }?.let {
                profile = ShortContact("u_$senderId", senderId, 0, it.username, null, it.name, image = it.image)
            }
        }

        return if (profile != null) {
            msgWithRel.copy(
                message = msgWithRel.message.copy(shortContactId = profile!!.id),
                shortContact = profile
            )
        } else {
            msgWithRel
        }
    }

    fun openForwardDialog(msg: MessageWithRelations) {
        _forwardingMessages.value = listOf(resolveShortContactForForward(msg))
        resetForwardState()
    }

    fun openForwardSelectedDialog() {
        val selectedIds = _selectedMessageIds.value
        val msgs = _combinedMessages.value
            .filter { selectedIds.contains(it.message.id) }
            .map { resolveShortContactForForward(it) }
        // An empty selection leaves the dialog closed and the current forwarding list untouched.
        if (msgs.isNotEmpty()) {
            _forwardingMessages.value = msgs
            resetForwardState()
        }
    }

    /**
     * Each opening clears the previous search, recipients and comment.
     */
    private fun resetForwardState() {
        _forwardSearchQuery.value = ""
        _forwardSelectedContacts.value = emptyList()
        _forwardComment.value = ""
        _showForwardDialog.value = true
    }

    fun closeForwardDialog() {
        _showForwardDialog.value = false
        _forwardingMessages.value = emptyList()
    }

    fun onForwardSearchQueryChanged(query: String) {
        _forwardSearchQuery.value = query
    }

    fun onForwardCommentChanged(comment: String) {
        _forwardComment.value = comment
    }

    fun toggleContactForForward(contact: Contact) {
        val current = _forwardSelectedContacts.value.toMutableList()
        // Matches by id, so tapping a contact twice removes it instead of adding a duplicate.
        if (current.any { it.id == contact.id }) {
            current.removeAll { it.id == contact.id }
        } else {
            current.add(contact)
        }
        _forwardSelectedContacts.value = current
    }

    fun submitForward() {
        val msgsToForward = _forwardingMessages.value
        val contactsToForwardTo = _forwardSelectedContacts.value
        val comment = _forwardComment.value.trim()

        // With no messages or no recipients, nothing is sent and the dialog stays open.
        if (msgsToForward.isEmpty() || contactsToForwardTo.isEmpty()) return

        viewModelScope.launch {
            _isForwarding.value = true
            // The comment is sent only when exactly one message is forwarded; batches of several
            // go without it.
            contactsToForwardTo.forEach { contact ->
                repository.forwardMessagesBatch(contact, msgsToForward, if (msgsToForward.size == 1) comment else "")
            }
            _isForwarding.value = false
            closeForwardDialog()
            exitSelectionMode()
            
            val strings = getCurrentStrings()
            SnackbarManager.show(strings.success)
        }
    }

    fun requestDeleteMessage(msg: MessageWithRelations) {
        // Pinned messages are never deleted here; the user is only told to unpin first.
        val isPinned = pinnedMessages.value.any { it.pin.messageId == msg.message.id }
        if (isPinned) {
            viewModelScope.launch {
                val strings = getCurrentStrings()
                SnackbarManager.show(strings.unpinBeforeDeleting)
            }
            return
        }

        // Failed messages go straight to deleteFailedMessage, with no age or role check.
        if (msg.message.status == MessageStatus.FAILED) {
            viewModelScope.launch {
                repository.deleteFailedMessage(msg)
            }
            return
        }

        val contact = activeContact.value ?: return
        val now = kotlin.time.Clock.System.now()
        val age = now - msg.message.createdAt
        val withinTimeLimit = age < 48.hours
        val isMe = msg.message.senderId == myId.value
        val isModerator =
            contact.roomId > 0 && contact.relation >= MemberLevel.MODERATOR.code

        // Moderators in a room may delete for everyone at any age; others only their own messages
        // under 48 hours old, e.g. 47h yes, 49h no.
        val canDeleteForAll = isModerator || (withinTimeLimit && isMe)

        // Here the message is only stored in _messagesToDelete; otherwise it is deleted for this
        // user at once.
        if (canDeleteForAll) {
            _messagesToDelete.value = listOf(msg)
        } else {
            _messagesToDelete.value = listOf(msg)
            executeDelete(deleteForAll = false)
        }
    }

}
