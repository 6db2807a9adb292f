package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Clock
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.utils.SnackbarManager

class ChatWallViewModel(
    private val repository: ChatRepository = ChatRepository(),
) : ViewModel() {

    private val activeContact = repository.activeContact
    private val _dbMessageLimit = MutableStateFlow(50)
    private val showQuotaDialog = MutableStateFlow(false)
    private val _clickedMessageAuthor = MutableStateFlow<Contact?>(null)

    fun onMessageAuthorClicked(author: ShortContact?) {
        if (author == null) return

        viewModelScope.launch {
            // Unknown authors get a placeholder contact built from the message data
            val contact = repository.findContact(author) ?: Contact(
                author.id,
                author.userId,
                author.roomId,
                0,
                listOf(author.firstName, author.lastName)
                    .joinToString(" ")
                    .trim()
                    .ifBlank { author.username },
                author.username,
                "",
                author.image,
                "",
                0,
                null,
                "",
                "",
                AttachmentCategory.TEXT,
                Clock.System.now(),
                MessageStatus.NONE,
                0,
                0,
                "",
                "",
                false,
                false,
                false,
                false,
                false,
                Presence.UNKNOWN,
                Clock.System.now(),
                "",
                emptyMap(),
                ""
            )
            _clickedMessageAuthor.value = contact
        }
    }

    fun closeMessageAuthorDialog() {
        _clickedMessageAuthor.value = null
    }


    fun jumpToMessage(messageId: String) {
        val contact = activeContact.value ?: return

        // Runs on IO because both the network fetch and the database queries block.
        viewModelScope.launch(Dispatchers.IO) {
            val success = repository.fetchMessageWindow(contact, messageId)

            // A failed window fetch is treated as the original message being gone, and its pin is
            // removed.
            if (!success) {
                handleMissingPin(messageId)
                return@launch
            }

            val db = AppDatabaseProvider.instance
            // If the target is still not stored after a successful fetch, the limit stays
            // unchanged.
            val targetMsg = db.messageDao().getMessageById(messageId) ?: return@launch

            // Room chats (roomId > 0) count by room. Direct chats count by the pair of own id and
            // contact userId.
            val messagesOnTop = if (contact.roomId > 0) {
                db.messageDao().countMessagesNewerThanInRoom(contact.roomId, targetMsg.createdAt.toEpochMilliseconds())
            } else {
                db.messageDao().countMessagesNewerThanInUserChat(myId.value, contact.userId, targetMsg.createdAt.toEpochMilliseconds())
            }

            // Load enough messages to reach the target, with some margin
            _dbMessageLimit.update { maxOf(it, messagesOnTop + 50) }
        }
    }

    fun handleMissingPin(messageId: String) {
        val contact = activeContact.value ?: return
        viewModelScope.launch {
            val strings = getCurrentStrings()
            SnackbarManager.show(strings.originalMessageDeleted)

            // Remove the stale pinned entry from the local db
            val db = AppDatabaseProvider.instance
            // The pin is deleted for this message id and contact id only.
            db.messageDao().deletePinnedMessage(messageId, contact.id)
        }
    }

    fun closeQuotaDialog() { showQuotaDialog.value = false }
}
