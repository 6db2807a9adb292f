package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact

// View model of the chat wall: the repository and the state flows it exposes for the chat,
// its forwarding, editing, pinning, search and shared media features.
class ChatWallViewModel(
    private val repository: ChatRepository,
    settingsManager: SettingsManager
) : ViewModel() {

    private val _currentContact = MutableStateFlow<Contact?>(null)
    
    /**
     * Eager sharing starts collecting as soon as the view model exists and keeps collecting until
     * viewModelScope ends, so value can be read at any time.
     */
    private val activeContact = _currentContact.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    /**
     * Null while no contact is open.
     */
    private val myId = activeContact.map { it?.myId }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)
    private val myFirstName = repository.userProfile.map { it?.firstName }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)
    private val userProfile = repository.userProfile.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    /**
     * Starts at 20 and feeds the limit of the shared media query.
     */
    private val _dbMessageLimit = MutableStateFlow(20)
    
    /**
     * flatMapLatest drops the previous contact's message subscription on every contact change;
     * with no contact the list is empty.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val _combinedMessages = _currentContact
        .flatMapLatest { contact -> if (contact != null) repository.getMessagesFlow(contact.id) else flowOf(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = emptyList<MessageWithRelations>())

    private val currentStringsFlow = settingsManager.language.map { AppLocale.getStrings(it) }

    private val _allLocalContacts = MutableStateFlow<List<Contact>>(emptyList())

    private val _rawParticipantProfiles = MutableStateFlow<Map<Int, ShortContact>>(emptyMap())

    /**
     * Senders of the loaded messages, one entry per id, overlaid with the resolved profiles. The
     * right side of map + wins on shared keys, so local {5: A} plus resolved {5: B, 7: C} gives
     * {5: B, 7: C}.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val participantProfiles = _combinedMessages.map { messages ->
        messages.map { it.sender }.distinctBy { it.id }.associateBy { it.id }
    }.flatMapLatest { localMap ->
        _rawParticipantProfiles.map { resolved -> localMap + resolved }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = emptyMap<Int, ShortContact>())

    /**
     * Combine takes at most five flows with a typed lambda, so the ids and the emoji/timer
     * settings are paired first and unpacked again. When a contact is open, the participants are
     * the self contact for the context id plus that contact; otherwise they are all local
     * contacts. Each new state re-subscribes to the language flow, so strings follow language
     * changes too.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val uiState = combine(
        combine(myId, myFirstName) { ctx, name -> ctx to name },
        _currentContact,
        _combinedMessages,
        repository.typingStatus,
        combine(repository.showEmojiSuggestions, repository.disappearingTimer) { emoji, timer -> emoji to timer }
    ) { (ctx, name), cur, msgs, typ, (emoji, timer) ->
        ChatWallDecoratedState(BaseChatWallState(ctx, name, cur, msgs.map { it.message }, typ, emoji, timer), msgs)
    }.combine(_allLocalContacts) { dec, cons -> dec to (if (dec.base.currentContact != null) listOf(repository.getSelfContact(dec.base.contextId!!), dec.base.currentContact!!) else cons) }
    .flatMapLatest { (dec, pts) -> currentStringsFlow.map { st -> ChatWallUiState(dec.base, dec.rawMessages, pts, st) } }
    .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = ChatWallUiState())

    private val _galleryState = MutableStateFlow(GalleryState())
    val galleryState = _galleryState.asStateFlow()
    private val _downloadingAttachments = MutableStateFlow<Set<String>>(emptySet())
    val downloadingAttachments = _downloadingAttachments.asStateFlow()

    val _recentEmojis = MutableStateFlow<List<String>>(emptyList())
    val recentEmojis = _recentEmojis.asStateFlow()
    
    private val _reactingToMessageId = MutableStateFlow<String?>(null)
    val reactingToMessageId = _reactingToMessageId.asStateFlow()

    val _pendingAttachments = MutableStateFlow<List<PendingAttachment>>(emptyList())
    val pendingAttachments = _pendingAttachments.asStateFlow()
    private val _replyingToMessage = MutableStateFlow<MessageWithRelations?>(null)
    val replyingToMessage = _replyingToMessage.asStateFlow()

    private val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode = _isSelectionMode.asStateFlow()
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds = _selectedMessageIds.asStateFlow()

    private val _showForwardDialog = MutableStateFlow(false)
    val showForwardDialog = _showForwardDialog.asStateFlow()
    private val showQuotaDialog = MutableStateFlow(false)
    private val _forwardingMessages = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    val forwardingMessages = _forwardingMessages.asStateFlow()
    
    private val _forwardSearchQuery = MutableStateFlow("")
    val forwardSearchQuery = _forwardSearchQuery.asStateFlow()
    private val _forwardSelectedContacts = MutableStateFlow<List<Contact>>(emptyList())
    val forwardSelectedContacts = _forwardSelectedContacts.asStateFlow()
    private val _forwardComment = MutableStateFlow("")
    val forwardComment = _forwardComment.asStateFlow()
    private val _isForwarding = MutableStateFlow(false)
    val isForwarding = _isForwarding.asStateFlow()

    /**
     * The query is lowercased once here and each field is lowercased before matching. A blank
     * query returns every local contact. A null first name or name never matches, because the
     * check requires a result of true.
     */
    val forwardSearchResults = _forwardSearchQuery.map { it.lowercase() }
        .combine(_allLocalContacts) { q, list -> if (q.isBlank()) list else list.filter { c -> c.firstName?.lowercase()?.contains(q) == true || c.name?.lowercase()?.contains(q) == true || c.username.lowercase().contains(q) } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<Contact>())

    private val _messagesToDelete = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    val messagesToDelete = _messagesToDelete.asStateFlow()

    val _editingMessage = MutableStateFlow<MessageWithRelations?>(null)
    val editingMessage = _editingMessage.asStateFlow()

    val uploadProgress = repository.uploadProgress
    val downloadProgress = repository.downloadProgress
    
    val connectionState = repository.connectionState
    
    val _pendingReadIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Pinned messages follow the open contact and are empty when none is open.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pinnedMessages = _currentContact.flatMapLatest { contact ->
        if (contact != null) repository.observePinnedMessages(contact.id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _messageToPin = MutableStateFlow<MessageWithRelations?>(null)
    private val messageToPin = _messageToPin.asStateFlow()

    private val _clickedMessageAuthor = MutableStateFlow<Contact?>(null)
    val clickedMessageAuthor = _clickedMessageAuthor.asStateFlow()

    val _isSearchMode = MutableStateFlow(false)
    val isSearchMode = _isSearchMode.asStateFlow()
    
    private val _chatSearchQuery = MutableStateFlow("")
    val chatSearchQuery = _chatSearchQuery.asStateFlow()
    
    val _chatSearchResults = MutableStateFlow<List<String>>(emptyList()) 
    val chatSearchResults = _chatSearchResults.asStateFlow()
    
    /**
     * -1 means no search result is currently selected.
     */
    val _currentSearchIndex = MutableStateFlow(-1)
    val currentSearchIndex = _currentSearchIndex.asStateFlow()

    private val _showSharedMediaDialog = MutableStateFlow(false)
    val showSharedMediaDialog = _showSharedMediaDialog.asStateFlow()
    
    var isLoadingHistory = false

    /**
     * The repository is only queried while the shared media dialog is shown. Hiding it cancels the
     * query and resets the map to empty. While it is shown, a new contact or a new limit reruns
     * the query.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val sharedMedia = _showSharedMediaDialog.flatMapLatest { show ->
        if (show) {
            kotlinx.coroutines.flow.combine(
                _currentContact,
                _dbMessageLimit
            ) { contact, limit ->
                contact to limit
            }.flatMapLatest { (contact, limit) ->
                val allowedTypes = listOf("image", "video", "animation", "video_note", "audio", "voice_note", "document", "contact_card", "location")
                
                // With no contact open there is nothing to query, so the result stays an empty
                // map.
                if (contact == null) {
                    flowOf(emptyMap<AttachmentCategory, List<Attachment>>())
                } else {
                    repository.getSharedMediaFlow(contact.id, allowedTypes, limit)
                }
            }
        } else {
            flowOf(emptyMap<AttachmentCategory, List<Attachment>>())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    
    private val _sharedMediaMessages = MutableStateFlow<Map<String, Message>>(emptyMap())
    private val sharedMediaMessages = _sharedMediaMessages.asStateFlow()
    private val _remoteMediaCounts = MutableStateFlow<Map<AttachmentCategory, Int>>(emptyMap())
    val remoteMediaCounts = _remoteMediaCounts.asStateFlow()

    private val _sharedMediaCategory = MutableStateFlow(AttachmentCategory.PHOTOS)
    private val sharedMediaCategory = _sharedMediaCategory.asStateFlow()
    
    var isFetchingMedia = false
    var sharedMediaFetchJob: Job? = null
    private val activeDownloadJobs = mutableMapOf<String, Job>()

    private val _hasMoreMedia = MutableStateFlow(true)
    private val hasMoreMedia = _hasMoreMedia.asStateFlow()
}
