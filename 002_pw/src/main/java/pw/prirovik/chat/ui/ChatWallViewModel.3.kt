/*
 * Holds the state of one open chat screen and derives its messages, pending-send count, pinned
 * messages and participant profiles from the repository for the contact set through initContact.
 * The derived flows use flatMapLatest over _currentContact, so switching contact cancels the
 * previous repository query before the new one starts. initContact resets per-chat state, then
 * fills participantProfiles in stages: the local user, then the direct partner or cached room
 * members, then room members fetched on the IO dispatcher. Flows shared with WhileSubscribed(5000)
 * keep their upstream running for five seconds after the last collector leaves.
 */
package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.data.PinnedMessageWithDetails
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.preferences.appPreferences

@OptIn(ExperimentalCoroutinesApi::class)
class ChatWallViewModel(
    private val repository: ChatRepository = ChatRepositoryProvider.instance
) : ViewModel() {
    private val _currentContact = MutableStateFlow<Contact?>(null)
    val activeContact: StateFlow<Contact?> = _currentContact
    /**
     * Read through .value and filtered for positive values, so initContact suspends until this
     * yields an id above zero before building profiles.
     */
    val myId = repository.getMyLocalId()
    /**
     * Shared eagerly, so "User" is visible until the preference emits.
     */
    val myFirstName = appPreferences.getString("firstName").stateIn(viewModelScope, SharingStarted.Eagerly, "User")

    /**
     * Each UserProfile property is filled from the preference key paired with it; UserProfile() is
     * the value until the first emission.
     */
    val userProfile = appPreferences.getCombinedPrefsFlow<UserProfile>(
        mapOf(
            UserProfile::firstName to "firstName",
            UserProfile::username to "username",
            UserProfile::id to "id",
            UserProfile::plusUntil to "plusUntil",
            UserProfile::isPlus to "isPlus"
        )
    ).stateIn(viewModelScope, SharingStarted.Eagerly, UserProfile())

    /**
     * Row limit passed to getMessages; a new value re-runs the query through flatMapLatest, and
     * initContact sets it back to 50 for each new contact.
     */
    private val _dbMessageLimit = MutableStateFlow(50)
    
    /**
     * Keyed by user id, so a later entry for the same user replaces the earlier one.
     */
    private val _rawParticipantProfiles = MutableStateFlow<Map<Int, ShortContact>>(emptyMap())
    val participantProfiles: StateFlow<Map<Int, ShortContact>> = _rawParticipantProfiles

    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<ChatWallUiState> = combine(
        _dbMessageLimit.flatMapLatest { limit ->
            _currentContact.flatMapLatest { contact ->
                if (contact == null) flowOf(emptyList()) 
                else {
                    // A user contact whose id contains "_" or is longer than 50 characters is
                    // looked up by userId alone; for example an id of "u_42" gives a null roomId.
                    val roomId = if (contact.isUser && (contact.id.contains("_") || contact.id.length > 50)) null else contact.id
                    val userId = contact.userId
                    repository.getMessages(roomId, userId, limit)
                }
            }
        },
        _currentContact.flatMapLatest { contact ->
            val roomId = if (contact?.isUser == true && (contact.id.contains("_") || contact.id.length > 50)) null else contact?.id
            // With no contact, a null roomId and Int.MAX_VALUE as userId are passed.
            val userId = contact?.userId ?: Int.MAX_VALUE
            repository.getPendingMessageCount(roomId, userId)
        },
        _currentContact
    ) { messages, pendingOutgoingCount, contact ->
        val isPartnerOnline = if (contact?.roomId ?: 0 > 0) {
            contact!!.isOnline || messages.any { it.message.senderId != myId.value && (System.currentTimeMillis() / 1000 - it.message.createdAt) < 300 }
        } else false
        
        ChatWallUiState(
            messages = messages,
            isPartnerOnline = isPartnerOnline,
            pendingOutgoingCount = pendingOutgoingCount
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ChatWallUiState())

    private val _galleryState = MutableStateFlow<GalleryState?>(null)
    val galleryState: StateFlow<GalleryState?> = _galleryState

    /**
     * Cleared whenever initContact switches to another contact.
     */
    private val _downloadingAttachments = MutableStateFlow<Set<String>>(emptySet())
    val downloadingAttachments: StateFlow<Set<String>> = _downloadingAttachments

    val recentEmojis = repository.getRecentEmojis().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Exposed as StateFlow, so outside code can read it but not assign it.
     */
    val reactingToMessageId: StateFlow<String?> = MutableStateFlow<String?>(null)
    private val _pendingAttachments = MutableStateFlow<List<PendingAttachment>>(emptyList())
    val pendingAttachments: StateFlow<List<PendingAttachment>> = _pendingAttachments
    private val _replyingToMessage = MutableStateFlow<MessageWithRelations?>(null)
    val replyingToMessage: StateFlow<MessageWithRelations?> = _replyingToMessage

    private val _isSelectionMode = MutableStateFlow(false)
    val isSelectionMode: StateFlow<Boolean> = _isSelectionMode
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds: StateFlow<Set<String>> = _selectedMessageIds
    val showForwardDialog: StateFlow<Boolean> = MutableStateFlow(false)
    val showQuotaDialog = MutableStateFlow(false)
    val forwardingMessages: StateFlow<List<MessageWithRelations>> = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    val forwardSearchQuery: StateFlow<String> = MutableStateFlow("")
    val forwardSelectedContacts: StateFlow<List<Contact>> = MutableStateFlow<List<Contact>>(emptyList())
    val forwardComment: StateFlow<String> = MutableStateFlow("")
    val isForwarding: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A blank query yields an empty list without calling the repository; each new query cancels
     * the running search.
     */
    val forwardSearchResults: StateFlow<List<Contact>> = forwardSearchQuery
        .flatMapLatest { query ->
            if (query.isBlank()) flowOf(emptyList())
            else repository.searchAllDialogs(query)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val messagesToDelete: StateFlow<List<MessageWithRelations>> = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    private val _editingMessage = MutableStateFlow<MessageWithRelations?>(null)
    val editingMessage: StateFlow<MessageWithRelations?> = _editingMessage

    val uploadProgress: StateFlow<Map<String, Float>> = repository.uploadProgress
    val downloadProgress: StateFlow<Map<String, Float>> = repository.downloadProgress
    val connectionState: StateFlow<ConnectionState> = repository.connectionState

    val pinnedMessages: StateFlow<List<PinnedMessageWithDetails>> = _currentContact.flatMapLatest { contact ->
        if (contact == null) return@flatMapLatest flowOf(emptyList())
        // Only the user contact whose userId equals the local id is queried with a null roomId;
        // every other contact passes its own id.
        val roomId = if (contact.isUser && contact.userId == myId.value) null else contact.id
        repository.getPinnedMessages(roomId, contact.isGroup, contact.userId)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val messageToPin: StateFlow<MessageWithRelations?> = MutableStateFlow<MessageWithRelations?>(null)
    val clickedMessageAuthor: StateFlow<Contact?> = MutableStateFlow<Contact?>(null)

    val isSearchMode: StateFlow<Boolean> = MutableStateFlow(false)
    val chatSearchQuery: StateFlow<String> = MutableStateFlow("")
    val chatSearchResults: StateFlow<List<String>> = MutableStateFlow<List<String>>(emptyList())
    /**
     * -1 is the starting value, before any result is selected.
     */
    val currentSearchIndex: StateFlow<Int> = MutableStateFlow(-1)

    val showSharedMediaDialog: StateFlow<Boolean> = MutableStateFlow(false)
    val sharedMedia: StateFlow<Map<AttachmentCategory, List<Attachment>>> = MutableStateFlow<Map<AttachmentCategory, List<Attachment>>>(emptyMap())
    val sharedMediaMessages: StateFlow<Map<String, Message>> = MutableStateFlow<Map<String, Message>>(emptyMap())
    val remoteMediaCounts: StateFlow<Map<AttachmentCategory, Int>> = MutableStateFlow<Map<AttachmentCategory, Int>>(emptyMap())
    val sharedMediaCategory: StateFlow<AttachmentCategory> = MutableStateFlow(AttachmentCategory.IMAGE)
    val hasMoreMedia: StateFlow<Boolean> = MutableStateFlow(false)

    fun initContact(contact: Contact) {
        // Reopening the same contact returns here, keeping drafts, reply, edit state and the
        // current message limit.
        if (_currentContact.value?.id == contact.id) return
        _currentContact.value = contact
        _dbMessageLimit.value = 50
        _pendingAttachments.value = emptyList()
        _replyingToMessage.value = null
        _editingMessage.value = null
        _downloadingAttachments.value = emptySet()
        _galleryState.value = null
        // The selection is cleared before loadMessages runs for the new contact.
        exitSelectionMode()
        loadMessages()
        viewModelScope.launch {
            // Suspends until a positive local id is known, so profiles are never keyed by zero or
            // a negative id.
            val myUserId = myId.filter { it > 0 }.first()
            // Missing preferences fall back to empty strings.
            val myFn = appPreferences.getString("firstName").firstOrNull() ?: ""
            val myImg = appPreferences.getString("image").firstOrNull() ?: ""
            val myUn = appPreferences.getString("username").firstOrNull() ?: ""
            val myProfile = ShortContact(
                id = "u_$myUserId",
                userId = myUserId,
                username = myUn,
                name = myFn,
                image = myImg
            )
            // Own profile first, then the direct-chat partner or the cached room members
            val profilesMap = LinkedHashMap<Int, ShortContact>()
            profilesMap[myUserId] = myProfile
            // A roomId of zero or less takes the direct-chat path: the partner is added only with
            // a positive userId, and the room-member lookup is skipped.
            if (contact.roomId <= 0) {
                if (contact.userId > 0) {
                    profilesMap[contact.userId] = ShortContact(
                        id = contact.id,
                        userId = contact.userId,
                        username = contact.username,
                        name = contact.name,
                        image = contact.image
                    )
                }
                _rawParticipantProfiles.value = profilesMap
                return@launch
            }
            val db = AppDatabaseProvider.instance
            val cachedMembers = db.contactDao().getCachedRoomMembers(contact.roomId)
            // A cached member whose userId matches the local id replaces the profile built from
            // preferences.
            cachedMembers.forEach { profilesMap[it.userId] = it }
            _rawParticipantProfiles.value = profilesMap
            // Runs as a child of the outer coroutine on the IO dispatcher; the map is published
            // from cache first, so profiles appear before the remote fetch finishes.
            launch(Dispatchers.IO) {
                val members = repository.getRoomMembers(contact.roomId)
                // The + merge makes fetched members replace cached entries with the same userId,
                // while entries absent from the fetch are kept.
                _rawParticipantProfiles.update { current -> current + members.associateBy { it.userId } }
            }
        }
    }

    /**
     * Only the contact is cleared; drafts, reply and selection stay, and uiState then emits an
     * empty message list.
     */
    fun clearContactIf(contactId: String) {
        if (_currentContact.value?.id == contactId) {
            _currentContact.value = null
        }
    }

    /**
     * Any earlier selection is replaced by this single message.
     */
    fun enterSelectionMode(messageId: String) {
        _isSelectionMode.value = true
        _selectedMessageIds.value = setOf(messageId)
    }
}
