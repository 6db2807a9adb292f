package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.AppDatabaseProvider

@OptIn(ExperimentalCoroutinesApi::class)
class ChatWallViewModel : ViewModel() {
    val repository = ChatRepository(AppDatabaseProvider.instance)

    private val activeContact = ActiveChatManager.activeContact
    private val myId = myUserId
    private val myFirstName = myUserName

    // ========================================================================
    // STATE - combinedMessages (main chat messages)
    // ========================================================================

    private val _dbMessageLimit = MutableStateFlow(50)

    private val _combinedMessages = combine(
        activeContact.filterNotNull(),
        _dbMessageLimit,
        repository.refreshTrigger.onStart { emit(Unit) }
    ) { contact, limit, _ ->
        Pair(contact, limit)
    }.flatMapLatest { (contact, limit) ->
        if (contact.type == 2)
            repository.getChatMessages(0, contact.roomId, skip = 0, take = limit, parentId = null)
        else
            repository.getChatMessages(contact.userId, 0, skip = 0, take = limit, parentId = null)
                .combine(repository.getChatMessages(myId.value, contact.userId, skip = 0, take = limit, parentId = null)) { sent, received ->
                    (sent + received).distinctBy { it.message.id }.sortedByDescending { it.message.timestamp }
                }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val _rawParticipantProfiles = MutableStateFlow<Map<Int, ShortContact>>(emptyMap())
    private val participantProfiles: StateFlow<Map<Int, ShortContact>> = _rawParticipantProfiles.asStateFlow()

    val _pendingAttachments = MutableStateFlow<List<PendingAttachment>>(emptyList())

    // ========================================================================
    // STATE - reply target and history paging
    // ========================================================================

    private val _replyingToMessage = MutableStateFlow<MessageWithRelations?>(null)
    private var isLoadingHistory = false

    // ========================================================================
    // ACTIONS - loadOlderMessages
    // ========================================================================

    fun loadOlderMessages() {
        if (isLoadingHistory) return
        val contact = activeContact.value ?: return
        val currentList = _combinedMessages.value
        _dbMessageLimit.update { it + 50 }
        if (currentList.isEmpty()) return
        val oldestId = currentList.last().message.id
        isLoadingHistory = true
        viewModelScope.launch {
            try { repository.fetchMessages(contact, beforeId = oldestId).join(); if (contact.roomId > 0) { val db = AppDatabaseProvider.instance; val cachedMembers = db.contactDao().getCachedRoomMembers(contact.roomId); val updatedMap = _rawParticipantProfiles.value.toMutableMap(); cachedMembers.forEach { updatedMap[it.userId] = it }; _rawParticipantProfiles.value = updatedMap }; delay(300) }
            finally { isLoadingHistory = false }
        }
    }

    // ========================================================================
    // ACTIONS - attachments, replies, drafts and sending
    // ========================================================================

    fun addPendingAttachments(newAttachments: List<PendingAttachment>) { val maxMbSetting = 100; viewModelScope.launch(Dispatchers.IO) { addPendingAttachmentsCoroutine(maxMbSetting, newAttachments, this@ChatWallViewModel) } }

    fun removePendingAttachment(id: String) {
        _pendingAttachments.update { list -> list.filterNot { it.id == id } }
    }

    fun setReplyingToMessage(msg: MessageWithRelations?) { _replyingToMessage.value = msg }

    fun saveDraft(contactId: String, draftText: String) { repository.updateDraftAsync(contactId, draftText) }

    fun sendMessage(text: String) {
        val contact = activeContact.value ?: return
        val attachmentsToSend = _pendingAttachments.value
        val replyToMsgWithRels = _replyingToMessage.value
        val replyToMsg = _replyingToMessage.value?.message
        val replyAuthor: ShortContact? = if (replyToMsgWithRels != null && replyToMsg != null) {
            if (replyToMsg.post) ShortContact(contactId = contact.id, roomId = contact.roomId, username = contact.username, name = contact.name, image = contact.image)
            else if (replyToMsg.senderId == myId.value) ShortContact(contactId = "u_${replyToMsg.senderId}", userId = replyToMsg.senderId, firstName = myFirstName.value.ifBlank { "Me" })
            else replyToMsgWithRels.shortContact ?: if (contact.roomId > 0) participantProfiles.value[replyToMsg.senderId] else ShortContact(contactId = "u_${contact.userId}", userId = contact.userId, firstName = contact.name, image = contact.image)
        } else null
        if (text.isBlank() && attachmentsToSend.isEmpty()) return
        viewModelScope.launch(Dispatchers.Default) { sendMessageCoroutine(text, this@ChatWallViewModel, contact, attachmentsToSend, replyToMsgWithRels, replyAuthor) }
        _pendingAttachments.value = emptyList(); _replyingToMessage.value = null
    }

    fun retryMessage(messageId: String) {
        val contact = activeContact.value ?: return
        viewModelScope.launch { repository.retryMessage(messageId, contact) }
    }

    // ========================================================================
    // ACTIONS - unread / lifecycle
    // ========================================================================

    fun onReachedBottom() { val contact = activeContact.value ?: return; if (contact.unread > 0) viewModelScope.launch { repository.forceClearUnread(contact) } }

    fun unblockContact() {
        val contact = activeContact.value ?: return
        viewModelScope.launch { unblockContactCoroutine(contact, this@ChatWallViewModel) }
    }

}
