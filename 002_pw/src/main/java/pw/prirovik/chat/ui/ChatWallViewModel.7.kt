package pw.prirovik.chat.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.concurrent.atomics.ExperimentalAtomicApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.utils.SnackbarManager

@OptIn(ExperimentalAtomicApi::class, ExperimentalCoroutinesApi::class)
class ChatWallViewModel @Inject constructor(
    val repository: ChatRepository,
    private val conversationEventRepository: ConversationEventRepository,
    private val settingsRepository: SettingsRepository,
    private val sessionManager: SessionManager,
    private val applicationContext: Context,
    private val messageNotificationManager: MessageNotificationManager
) : ViewModel() {

    val activeContact: StateFlow<Contact?> = sessionManager.activeContact
    private val myId: StateFlow<Int> = sessionManager.currentUserId

    /**
     * flatMapLatest cancels the previous contact's message flow on every contact switch. The user
     * id is read once per switch, not tracked. WhileSubscribed(5000) keeps the query alive for 5 s
     * after the last collector leaves.
     */
    private val _combinedMessages: StateFlow<List<MessageWithRelations>> = activeContact.flatMapLatest { contact ->
        if (contact == null) flowOf(emptyList()) else repository.getConversationMessages(contact, myId.value)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _downloadingAttachments = MutableStateFlow<Set<String>>(emptySet())
    private val _reactingToMessageId = MutableStateFlow<String?>(null)
    private val _showSharedMediaDialog = MutableStateFlow(false)
    private val _sharedMediaMessages = MutableStateFlow<Map<String, Message>>(emptyMap())
    private val _sharedMediaCategory = MutableStateFlow<AttachmentCategory?>(null)

    private var sharedMediaFetchJob: Job? = null
    private val activeDownloadJobs = mutableMapOf<String, Job>()

    fun downloadAttachment(attachment: Attachment, messageId: String) {
        // Skip attachments already downloading or already stored locally.
        if (_downloadingAttachments.value.contains(attachment.id)) return
        if (attachment.localPath != null) return
        if (activeContact.value == null) return

        // The parent message comes from the open conversation first, then from the shared-media
        // lookup. If neither holds it, nothing is downloaded.
        val parentMessage = _combinedMessages.value.find { it.message.id == messageId }?.message
            ?: _sharedMediaMessages.value[messageId] ?: return

        val job = viewModelScope.launch(Dispatchers.IO) {
            _downloadingAttachments.update { it + attachment.id }
            val success = repository.downloadAttachmentContent(attachment, parentMessage)
            // Runs only if the download returns, success or failure, so the spinner for this id
            // stops either way.
            _downloadingAttachments.update { it - attachment.id }
            activeDownloadJobs.remove(attachment.id)
            if (success) activeContact.value?.let { refreshLocalMediaCache(it) }
            else SnackbarManager.show(getCurrentStrings().failedDownloadCheckConn)
        }

        activeDownloadJobs[attachment.id] = job
    }

    // Rebuilds the message lookup for every message that carries an attachment in this chat.
    private suspend fun refreshLocalMediaCache(contact: Contact) {
        val allAtts = repository.getAllAttachmentsForChat(contact, myId.value)
        // Several attachments can share one message, so each message is fetched only once.
        val msgIds = allAtts.map { it.messageId }.distinct()
        val msgsMap = mutableMapOf<String, Message>()
        val dao = AppDatabaseProvider.instance.messageDao()
        for (id in msgIds) {
            dao.getMessageById(id)?.let {
                msgsMap[id] = it
            }
        }
        // The map is replaced whole, so stale entries drop out.
        _sharedMediaMessages.value = msgsMap
    }

    fun closeSharedMediaDialog() {
        _showSharedMediaDialog.value = false
        sharedMediaFetchJob?.cancel()
        // Downloads are tracked by attachment id so closing the dialog can stop every one still
        // running.
        activeDownloadJobs.values.forEach { it.cancel() }
        activeDownloadJobs.clear()
        // Cancelled downloads never reach the removal in their coroutine, so the in-progress set
        // is cleared here instead.
        _downloadingAttachments.value = emptySet()
        _sharedMediaMessages.value = emptyMap()
        _sharedMediaCategory.value = null
    }


    fun openEmojiPicker(messageId: String) { _reactingToMessageId.value = messageId }
    fun closeEmojiPicker() { _reactingToMessageId.value = null }

    fun onEmojiSelected(emoji: String) {
        // Read the target before closeEmojiPicker clears it.
        val msgId = _reactingToMessageId.value
        val contact = activeContact.value ?: return
        val roomId = contact.roomId
        closeEmojiPicker()
        if (msgId != null) {
            viewModelScope.launch {
                repository.toggleReaction(msgId, emoji, roomId)
                addRecentEmoji(emoji)
            }
        }
    }

}
