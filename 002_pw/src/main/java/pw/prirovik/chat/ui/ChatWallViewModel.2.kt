/*
 * Holds the state of one chat screen: it turns the selected contact, stored user preferences and
 * repository flows into StateFlows the UI reads, and keeps many small MutableStateFlows for
 * transient UI state such as selection, forwarding, replies, edits, search and shared media. Most
 * contact-dependent flows start from _currentContact through flatMapLatest, so choosing another
 * contact cancels the previous subscription before starting a new one. uiState combines messages,
 * localized strings and participant profiles and groups them by date off the main thread. The init
 * block starts long-running collectors for recent emojis, debounced read marking, the contacts
 * cache, sync on connect, debounced search and quota events.
 */
package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Clock
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.data.PinnedMessageWithDetails
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.localization.AppStrings

class ChatWallViewModel(
    private val repository: ChatRepository
) : ViewModel() {

    /**
     * The selected chat; null means none is open, which makes the message list empty and drops
     * activeContact and shared media.
     */
    private val _currentContact = MutableStateFlow<Contact?>(null)
    
    /**
     * Re-reads the selected contact from the live contacts list so later changes to it show up;
     * the result is null when nothing is selected or no stored contact matches.
     */
    private val activeContact = _currentContact
        .flatMapLatest { contact ->
            if (contact == null) return@flatMapLatest kotlinx.coroutines.flow.flowOf(null)
            // A contact matches only if both its id and its myId agree, so a contact saved under
            // another user id is not found.
            appPreferences.getInt("userID").flatMapLatest { myId ->
                repository.getContactsFlow().map { contacts ->
                    contacts.find { it.id == contact.id && it.myId == myId }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A missing user id becomes 0, which the message flow below treats as having no signed-in
     * user.
     */
    private val myId = appPreferences.getInt("userID")
        .map { it ?: 0 }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    private val myFirstName = appPreferences.getString("firstName")
        .map { it ?: "" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * combine waits until all four preferences have emitted once; until then subscribers see the
     * default UserProfile().
     */
    val userProfile: StateFlow<UserProfile> = combine(
        appPreferences.getInt("userID"),
        appPreferences.getString("firstName"),
        appPreferences.getString("image"),
        appPreferences.getString("username")
    ) { id, firstName, image, username ->
        UserProfile(id, firstName, image, username)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UserProfile())

    /**
     * Starts at 50; because it is a combine input, changing it restarts the flatMapLatest below
     * and resubscribes to the message flow.
     */
    private val _dbMessageLimit = MutableStateFlow(50)

    private val _combinedMessages: StateFlow<List<MessageWithRelations>> = combine(
        myId, _dbMessageLimit, _currentContact
    ) { myId, limit, contact ->
        Triple(myId, limit, contact)
    }.flatMapLatest { (myId, _, contact) ->
        if (myId == 0 || contact == null) {
            // While myId is 0 or no contact is selected, the list is empty instead of querying the
            // repository.
            kotlinx.coroutines.flow.flowOf(emptyList<MessageWithRelations>())
        } else {
            repository.getMessagesFlow()
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * "tr-TR" is matched as a full tag, the others as bare codes; any other value, including null,
     * falls back to EnStrings.
     */
    private val currentStringsFlow: Flow<AppStrings> = appPreferences.getString("lang")
        .map { langCode -> 
            when(langCode) {
                "fr" -> pw.prirovik.localization.FrStrings
                "es" -> pw.prirovik.localization.EsStrings
                "ar" -> pw.prirovik.localization.ArStrings
                "tr-TR" -> pw.prirovik.localization.TrStrings
                "fa" -> pw.prirovik.localization.FaStrings
                "uk" -> pw.prirovik.localization.UkStrings
                else -> pw.prirovik.localization.EnStrings
            }
        }

    private val _allLocalContacts = MutableStateFlow<List<Contact>>(emptyList())
    private val _rawParticipantProfiles = MutableStateFlow<Map<Int, ShortContact>>(emptyMap())

    val participantProfiles: StateFlow<Map<Int, ShortContact>> = _rawParticipantProfiles
        .map { profiles ->
            profiles.toMutableMap().apply {
                // Adds the current user under myId.value, replacing any contact entry with the
                // same id; the name and image are snapshots taken when the raw profiles change,
                // not combine inputs.
                this[myId.value] = ShortContact(myId.value, myFirstName.value, userProfile.value.image, "")
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * The grouping runs on Dispatchers.Default through flowOn, and SharingStarted.Lazily keeps the
     * result alive once first collected.
     */
    val uiState: StateFlow<ChatWallUiState> = combine(
        _combinedMessages,
        myId,
        currentStringsFlow,
        participantProfiles
    ) { msgs, _, strings, profiles ->
        val tag = "uiState Processing"
        val start = Clock.System.now().toEpochMilliseconds()
        
        // Contacts are read as a current value, not combined; the same init collector that sets
        // them also updates the profiles, which re-runs this block.
        val contactsMap = _allLocalContacts.value.associateBy { 
            // Keys separate users from rooms: userId 12 gives "u_12", while userId 0 with roomId 5
            // gives "r_5".
            if (it.userId > 0) "u_${it.userId}" else "r_${it.roomId}" 
        }
        
        val grouped = groupMessagesByDate(msgs, strings, profiles, contactsMap)
        val result = ChatWallUiState(grouped, false)
        val totalDur = Clock.System.now().toEpochMilliseconds() - start
        // Only runs longer than 3 ms are logged.
        if (totalDur > 3) {
            DevLogger.log("PROFILER", "$tag took $totalDur ms")
        }
        result
    }
    .flowOn(Dispatchers.Default)
    .stateIn(viewModelScope, SharingStarted.Lazily, ChatWallUiState())

    // --- Gallery State ---
    private val _galleryState = MutableStateFlow<GalleryState?>(null)
    val galleryState = _galleryState.asStateFlow()

    private val _downloadingAttachments = MutableStateFlow<Set<String>>(emptySet())
    val downloadingAttachments = _downloadingAttachments.asStateFlow()

    private val _recentEmojis = MutableStateFlow<List<String>>(emptyList())
    val recentEmojis = _recentEmojis.asStateFlow()

    private val _reactingToMessageId = MutableStateFlow<String?>(null)
    val reactingToMessageId = _reactingToMessageId.asStateFlow()
    
    private val _pendingAttachments = MutableStateFlow<List<PendingAttachment>>(emptyList())
    val pendingAttachments = _pendingAttachments.asStateFlow()
    
    private val _replyingToMessage = MutableStateFlow<MessageWithRelations?>(null)
    val replyingToMessage = _replyingToMessage.asStateFlow()

    private val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode = _isSelectionMode.asStateFlow()

    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds = _selectedMessageIds.asStateFlow()

    private val _showForwardDialog = MutableStateFlow(false)
    val showForwardDialog = _showForwardDialog.asStateFlow()
    
    /**
     * Set to true by the quota-exceeded collector in init; nothing in this class resets it.
     */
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

    val forwardSearchResults: StateFlow<List<Contact>> = combine(
        _allLocalContacts, _forwardSearchQuery
    ) { contacts, query ->
        val allContacts = contacts
            .distinctBy { if (it.userId > 0) "u_${it.userId}" else "r_${it.roomId}" }
            
        if (query.isBlank()) {
            // A blank query shows 7 contacts in descending lastMessageDate order, with a missing
            // date counted as 0 so those come last.
            allContacts.sortedByDescending { it.lastMessageDate ?: 0L }.take(7)
        } else {
            // A non-blank query matches case-insensitively as a substring of first name, last
            // name, username or room title, so "an" finds "Anna" and username "joan"; results are
            // sorted ascending by lastMessageDate.
            val lowerQuery = query.lowercase()
            allContacts.filter {
                it.firstName.lowercase().contains(lowerQuery) ||
                it.lastName?.lowercase()?.contains(lowerQuery) == true ||
                it.username?.lowercase()?.contains(lowerQuery) == true ||
                it.roomTitle?.lowercase()?.contains(lowerQuery) == true
            }.sortedBy { it.lastMessageDate ?: 0L }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    private val _messagesToDelete = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    val messagesToDelete = _messagesToDelete.asStateFlow()

    private val _editingMessage = MutableStateFlow<MessageWithRelations?>(null)
    val editingMessage = _editingMessage.asStateFlow()

    /**
     * Progress maps come straight from repository flows and are exposed read-only.
     */
    val uploadProgress = repository.getUploadProgressFlow().asStateFlow()
    val downloadProgress = repository.getDownloadProgressFlow().asStateFlow()
    val connectionState: StateFlow<ConnectionState> = WebSocketManager.connectionState

    /**
     * Message ids waiting to be marked as read; the debounced collector in init flushes them in
     * batches.
     */
    private val _pendingReadIds = MutableStateFlow<Set<String>>(emptySet())

    private val pinnedMessages: StateFlow<List<PinnedMessageWithDetails>> = _currentContact
        .flatMapLatest { contact -> repository.getPinnedMessagesFlow(contact?.id ?: "", myId.value) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    
    private val _messageToPin = MutableStateFlow<MessageWithRelations?>(null)
    val messageToPin = _messageToPin.asStateFlow()

    private val _clickedMessageAuthor = MutableStateFlow<Contact?>(null)
    val clickedMessageAuthor = _clickedMessageAuthor.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)
    val isSearchMode = _isSearchMode.asStateFlow()

    private val _chatSearchQuery = MutableStateFlow("")
    val chatSearchQuery = _chatSearchQuery.asStateFlow()

    private val _chatSearchResults = MutableStateFlow<List<String>>(emptyList())
    val chatSearchResults = _chatSearchResults.asStateFlow()

    private val _currentSearchIndex = MutableStateFlow(0)
    val currentSearchIndex = _currentSearchIndex.asStateFlow()

    private val _showSharedMediaDialog = MutableStateFlow(false)
    val showSharedMediaDialog = _showSharedMediaDialog.asStateFlow()
    
    /**
     * Media for the active contact grouped by category. The lambda refers to _sharedMediaCategory,
     * declared further down; this works because the lambda runs only when the flow is collected,
     * after construction, so moving that reference out of the lambda would read it before it is
     * set.
     */
    private val sharedMedia: StateFlow<Map<AttachmentCategory, List<SharedMediaEntity>>> = activeContact
        .filterNotNull()
        .flatMapLatest { contact ->
            pw.prirovik.chat.data.database.MessageDatabase.getManager().getMediaByContactFlow(contact.id, _sharedMediaCategory)
        }
        .map { list ->
            list.groupBy { it.category }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    private val _sharedMediaMessages = MutableStateFlow<Map<String, Message>>(emptyMap())
    val sharedMediaMessages = _sharedMediaMessages.asStateFlow()

    private val _remoteMediaCounts = MutableStateFlow<Map<AttachmentCategory, Int>>(emptyMap())
    val remoteMediaCounts = _remoteMediaCounts.asStateFlow()

    private val _sharedMediaCategory = MutableStateFlow<AttachmentCategory?>(null)
    val sharedMediaCategory = _sharedMediaCategory.asStateFlow()

    private val activeDownloadJobs = mutableMapOf<String, kotlinx.coroutines.Job>()

    private val _hasMoreMedia = MutableStateFlow(true)
    val hasMoreMedia = _hasMoreMedia.asStateFlow()

    init {
        viewModelScope.launch {
            // Restores recent emojis from a stored JSON list; null or blank values leave the
            // current list unchanged.
            appPreferences.getString("recent_emojis").collect { json ->
                if (!json.isNullOrBlank()) {
                    try {
                        val list = pw.prirovik.core.di.PriroVikJson.decodeFromString<List<String>>(json)
                        _recentEmojis.value = list
                    } catch (_: Exception) {
                        // Malformed stored list: keep the current emojis
                    }
                }
            }
        }
        
        viewModelScope.launch {
            // A batch is sent only after the id set stays unchanged for 500 ms, so rapid scrolling
            // produces one call instead of many.
            _pendingReadIds.filter { it.isNotEmpty() }.debounce(500).collect { ids ->
                repository.markMessagesAsRead(ids.toList(), isMine = false)
                // Removes only the ids just sent: if {a, b} was flushed and c arrived during the
                // call, the set becomes {c}, which starts a new debounce.
                _pendingReadIds.update { it - ids }
            }
        }

        // Load all local contacts to resolve names and avatars for messages
        viewModelScope.launch {
            repository.getContactsFlow().collect { contacts ->
                _allLocalContacts.value = contacts
                // Profiles are keyed by userId, so contacts sharing a userId collapse to the last
                // one in the list.
                _rawParticipantProfiles.value = contacts.associate { it.userId to ShortContact(it.userId, it.firstName, it.image, it.lastName) }
            }
        }

        // Sync the current chat once connected
        viewModelScope.launch {
            // collectLatest cancels a running sync when the state changes again; the sync covers
            // whatever contact is selected at the moment CONNECTED arrives.
            connectionState.collectLatest { state ->
                if (state == ConnectionState.CONNECTED) {
                    _currentContact.value?.let { contact ->
                        repository.performFullChatSync(contact)
                    }
                }
            }
        }

        // Search effect
        viewModelScope.launch {
            // Queries must stay unchanged for 400 ms, and collectLatest cancels a search still
            // running when a newer query arrives.
            _chatSearchQuery.debounce(400).collectLatest { query ->
                if (query.isBlank()) {
                    _chatSearchResults.value = emptyList()
                    _currentSearchIndex.value = 0
                } else {
                    val ids = repository.searchMessages(query)
                    _chatSearchResults.value = ids
                    // The index is 0 when there are results and -1 when a non-blank query finds
                    // nothing, while a blank query resets it to 0.
                    _currentSearchIndex.value = if (ids.isNotEmpty()) 0 else -1
                }
            }
        }

        viewModelScope.launch {
            // Every quota event raises the dialog flag again, even if it is already true.
            repository.getQuotaExceededEvent().collect {
                showQuotaDialog.value = true
            }
        }
    }

}
