/*
 * Holds the state of one open chat screen and turns user actions into repository and database
 * calls. Setting _currentContact through initContact drives the message query (together with myId
 * and _dbMessageLimit), the pinned messages, the participant profiles and, through activeContact,
 * the shared media lists; uiState then groups the loaded messages by day on Dispatchers.Default.
 * Most actions read the current value of these flows and launch a coroutine in viewModelScope that
 * calls ChatRepository or a DAO. Each dialog (forward, delete, pin, search, shared media, author,
 * quota) keeps its own private MutableStateFlow, set by an open or request method and cleared by
 * the matching close, cancel or execute method.
 */
package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.padStart
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.data.PinnedMessageWithDetails
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.getLocalizedStrings

// View model of the chat wall: the repository and the state flows it exposes for the chat,
// its forwarding, editing, pinning, search and shared media features.
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class ChatWallViewModel(
    internal val repository: ChatRepository = ChatRepositoryProvider.instance
) : ViewModel() {

    /**
     * The contact the screen was opened with, or null when no chat is open. It feeds
     * activeContact, the message query, pinnedMessages and the profile setup, so assigning it
     * restarts all of them for the new chat.
     */
    internal val _currentContact = MutableStateFlow<Contact?>(null)

    /**
     * Eager sharing starts collecting as soon as the view model exists and keeps collecting until
     * viewModelScope ends, so value can be read at any time. The open contact follows its stored
     * row, falling back to the contact as opened while no row exists.
     */
    val activeContact: StateFlow<Contact?> = _currentContact
        .transformLatest { transformActiveContact(this, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    /**
     * Eager sharing with an initial 0 means readers such as onMessagesVisible and the delete
     * checks see 0 until the preference emits. Comparisons with senderId made before then treat no
     * message as the user's own.
     */
    val myId = NullableIntToIntFlow(appPreferences.getInt("userID"))
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Only read in sendMessage, where a blank value falls back to "Me" as the display name when
     * replying to one's own message.
     */
    private val myFirstName = appPreferences.getString("firstName")
        .map { it ?: "" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * WhileSubscribed(5000) keeps the four preference reads running for five seconds after the
     * last collector leaves, so a short gap such as a configuration change does not restart them.
     */
    val userProfile: StateFlow<UserProfile> = combine(
        appPreferences.getInt("userID"),
        appPreferences.getString("firstName"),
        appPreferences.getString("image"),
        appPreferences.getString("username")
    ) { id, firstName, image, username ->
        pw.prirovik.chat.ui.userProfile(id, firstName, image, username)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UserProfile())

    /**
     * How many messages the database query may return. It starts at 50, grows by 50 in
     * loadOlderMessages, can grow further in jumpToMessage, and goes back to 50 whenever
     * initContact opens another chat.
     */
    private val _dbMessageLimit = MutableStateFlow(50)

    /**
     * Lazily starts this query only when something first collects it, normally through uiState,
     * and never stops it afterwards. Until then its value is the empty list, which the selection,
     * delete, read-receipt and image helpers read directly. The list is newest first:
     * loadOlderMessages treats its last element as the oldest message.
     */
    private val _combinedMessages: StateFlow<List<MessageWithRelations>> = combine(
        myId, _dbMessageLimit, _currentContact
    ) { myId, limit, contact ->
        Triple(myId, limit, contact)
    }.transformLatest { transformMessages(this, it) }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Falls back to the "ru" string set when no language is stored; getCurrentStrings uses the
     * same fallback for one-off reads.
     */
    private val currentStringsFlow: Flow<AppStrings> = appPreferences.getString("lang")
        .map { langCode -> getLocalizedStrings(langCode ?: "ru") }

    /**
     * Every local contact, filled by the collector started in init. uiState uses it to resolve
     * authors, forwardSearchResults to search, and resolveShortContactForForward as a last resort
     * for a sender.
     */
    internal val _allLocalContacts = MutableStateFlow<List<Contact>>(emptyList())
    internal val _rawParticipantProfiles = MutableStateFlow<Map<Int, ShortContact>>(emptyMap())

    val participantProfiles: StateFlow<Map<Int, ShortContact>> =
        ParticipantProfilesWithNotes(_rawParticipantProfiles, this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Recomputed whenever the messages, myId, the language strings or the participant profiles
     * change. The myId value is not used in the body; it only forces a recompute when the id
     * changes.
     */
    val uiState: StateFlow<ChatWallUiState> = combine(
        _combinedMessages,
        myId,
        currentStringsFlow,
        participantProfiles
    ) { msgs, _, strings, profiles ->
        val tag = "uiState Processing"
        val start = Clock.System.now().toEpochMilliseconds()

        // Read as a snapshot, not combined, so a change to the contact list alone does not regroup
        // the messages. Keys are "u_" plus userId for people and "r_" plus roomId otherwise,
        // matching the ids looked up by shortContactId in groupMessagesByDate.
        val contactsMap = _allLocalContacts.value.associateBy {
            if (it.userId > 0) "u_${it.userId}" else "r_${it.roomId}"
        }

        val grouped = groupMessagesByDate(msgs, strings, profiles, contactsMap)
        val result = ChatWallUiState(grouped, false)
        val totalDur = Clock.System.now().toEpochMilliseconds() - start
        // Only passes that take more than 3 ms are logged.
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

    /**
     * Ids of attachments with a download in flight. downloadAttachment checks it to skip duplicate
     * requests, and closeSharedMediaDialog and initContact empty it.
     */
    private val _downloadingAttachments = MutableStateFlow<Set<String>>(emptySet())
    val downloadingAttachments = _downloadingAttachments.asStateFlow()

    internal val _recentEmojis = MutableStateFlow<List<String>>(emptyList())
    val recentEmojis = _recentEmojis.asStateFlow()

    private val _reactingToMessageId = MutableStateFlow<String?>(null)
    val reactingToMessageId = _reactingToMessageId.asStateFlow()

    internal val _pendingAttachments = MutableStateFlow<List<PendingAttachment>>(emptyList())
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
     * Public and mutable, unlike the other dialog flags; closeQuotaDialog clears it and the quota
     * event collector in init is given the view model.
     */
    val showQuotaDialog = MutableStateFlow(false)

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
     * Lazily starts filtering when the forward dialog first collects it. Each change of either the
     * contact list or the typed query reruns filterForwardSearchResults.
     */
    val forwardSearchResults: StateFlow<List<Contact>> = combine(
        _allLocalContacts, _forwardSearchQuery
    ) { contacts, query ->
        filterForwardSearchResults(contacts, query)
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Messages waiting for the delete dialog. A non-empty list is what requestDeleteMessage and
     * requestDeleteSelected leave behind when the user may choose "delete for everyone";
     * executeDelete and cancelDelete empty it.
     */
    private val _messagesToDelete = MutableStateFlow<List<MessageWithRelations>>(emptyList())
    val messagesToDelete = _messagesToDelete.asStateFlow()

    val _editingMessage = MutableStateFlow<MessageWithRelations?>(null)
    val editingMessage = _editingMessage.asStateFlow()

    val uploadProgress = repository.uploadProgressFlow.asStateFlow()
    val downloadProgress = repository.downloadProgressFlow.asStateFlow()
    val connectionState: StateFlow<ConnectionState> = WebSocketManager.connectionState

    /**
     * Ids seen on screen but not yet reported as read. onMessagesVisible adds to it, and the
     * debounced collector in init turns each settled set into one batch.
     */
    internal val _pendingReadIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * flatMapLatest drops the query of the previous chat when the contact changes, and a null
     * contact gives an empty list. Eager sharing keeps value current for the pinned checks in the
     * delete methods.
     */
    val pinnedMessages: StateFlow<List<PinnedMessageWithDetails>> = _currentContact.flatMapLatest { contact ->
        if (contact != null) AppDatabaseProvider.instance.messageDao().getPinnedMessagesForContact(contact.id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The message whose pin dialog is open; requestPinMessage sets it only when the user may
     * choose to pin for others.
     */
    private val _messageToPin = MutableStateFlow<MessageWithRelations?>(null)
    val messageToPin = _messageToPin.asStateFlow()

    private val _clickedMessageAuthor = MutableStateFlow<Contact?>(null)
    val clickedMessageAuthor = _clickedMessageAuthor.asStateFlow()

    val _isSearchMode = MutableStateFlow(false)
    val isSearchMode = _isSearchMode.asStateFlow()

    private val _chatSearchQuery = MutableStateFlow("")
    val chatSearchQuery = _chatSearchQuery.asStateFlow()

    /**
     * Ids of matching messages, filled by the search handler collected in init and emptied when
     * search mode is turned off.
     */
    internal val _chatSearchResults = MutableStateFlow<List<String>>(emptyList())
    val chatSearchResults = _chatSearchResults.asStateFlow()

    /**
     * Position in chatSearchResults, where -1 means nothing is selected yet; nextSearchResult and
     * previousSearchResult keep it within the list once it has entries.
     */
    internal val _currentSearchIndex = MutableStateFlow(-1)
    val currentSearchIndex = _currentSearchIndex.asStateFlow()

    private val _showSharedMediaDialog = MutableStateFlow(false)
    val showSharedMediaDialog = _showSharedMediaDialog.asStateFlow()

    /**
     * Guards loadOlderMessages against overlapping runs. It is set before the fetch starts and
     * reset in a finally block, so a cancelled fetch still releases it.
     */
    private var isLoadingHistory = false

    /**
     * The attachments are only read while the shared media dialog is shown. Hiding it cancels the
     * query and resets the map to empty. While it is shown, a new contact reruns the query.
     */
    val sharedMedia: StateFlow<Map<AttachmentCategory, List<Attachment>>> = _showSharedMediaDialog.flatMapLatest { show ->
        if (show) {
            activeContact.flatMapLatest { contact ->
                if (contact == null) {
                    flowOf(emptyMap<AttachmentCategory, List<Attachment>>())
                } else {
                    val dao = AppDatabaseProvider.instance.messageDao()
                    // Rooms read attachments by roomId; direct chats read them by the pair of the
                    // own id and the partner's userId, using myId as it is at the moment the
                    // contact changes.
                    AttachmentsByCategory(
                        if (contact.roomId > 0) dao.getAttachmentsForRoomFlow(contact.roomId)
                        else dao.getAttachmentsForUserFlow(myId.value, contact.userId)
                    )
                }
            }
        } else {
            flowOf(emptyMap<AttachmentCategory, List<Attachment>>())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val _sharedMediaMessages = MutableStateFlow<Map<String, Message>>(emptyMap())
    val sharedMediaMessages = _sharedMediaMessages.asStateFlow()

    private val _remoteMediaCounts = MutableStateFlow<Map<AttachmentCategory, Int>>(emptyMap())
    val remoteMediaCounts = _remoteMediaCounts.asStateFlow()

    private val _sharedMediaCategory = MutableStateFlow<AttachmentCategory?>(null)
    val sharedMediaCategory = _sharedMediaCategory.asStateFlow()

    /**
     * Shared by setSharedMediaCategory and loadOlderMedia so that scrolling does not start an
     * older-page fetch while another fetch is running.
     */
    private var isFetchingMedia = false
    private var sharedMediaFetchJob: Job? = null
    /**
     * Download jobs by attachment id, written from the main thread and from IO coroutines, hence
     * the concurrent map. closeSharedMediaDialog cancels every job left in it.
     */
    private val activeDownloadJobs: MutableMap<String, Job> = ConcurrentHashMap()

    /**
     * Starts true and is reset to true on each category change; only the two media fetches set it
     * to false when a fetch adds nothing or the remote count is reached.
     */
    private val _hasMoreMedia = MutableStateFlow(true)
    val hasMoreMedia = _hasMoreMedia.asStateFlow()

    init {
        viewModelScope.launch {
            appPreferences.getString("recent_emojis").collect(RecentEmojisCollector(this@ChatWallViewModel))
        }

        viewModelScope.launch {
            // Read receipts are batched: ids settle for 500 ms before one repository call.
            ReadIdsFilterFlow(_pendingReadIds).debounce(500).collect(PendingReadCollector(this@ChatWallViewModel))
        }

        // Load all local contacts to resolve names and avatars for messages
        viewModelScope.launch {
            repository.getContactsFlow().collect(AllContactsCollector(this@ChatWallViewModel))
        }

        // Fetch the current chat again once reconnected
        viewModelScope.launch {
            val handler = ReconnectHandler(this@ChatWallViewModel)
            connectionState.collect { handler.handle(it) }
        }

        // Search effect
        viewModelScope.launch {
            // Waits 400 ms after typing stops, and a newer query cancels a search still running.
            val handler = ChatSearchHandler(this@ChatWallViewModel)
            _chatSearchQuery.debounce(400).collectLatest { handler.handle(it) }
        }

        viewModelScope.launch {
            repository.getQuotaExceededEvent().collect(QuotaDialogCollector(this@ChatWallViewModel))
        }
    }

    /**
     * Reopening the chat that is already shown returns at once and keeps the draft state, reply,
     * edit and selection. A different chat resets the per-chat state and the message limit before
     * the new query runs, then starts the network fetch and builds the participant profiles.
     */
    fun initContact(contact: Contact) {
        if (_currentContact.value?.id == contact.id) return
        _currentContact.value = contact
        _dbMessageLimit.value = 50
        _pendingAttachments.value = emptyList()
        _replyingToMessage.value = null
        _editingMessage.value = null
        _downloadingAttachments.value = emptySet()
        _galleryState.value = null
        exitSelectionMode()
        loadMessages()
        viewModelScope.launch {
            // Suspends until the filter over myId emits, then reads the own name, image and
            // username once each; missing preferences become empty strings.
            val myUserId = ChatWallViewModelInitContactFilter(myId).first()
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
            // A roomId of zero or less is handled as a direct chat: the profile map holds only the
            // own profile and, when the partner has a positive userId, the partner. No member
            // lookup or network refresh follows.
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
            cachedMembers.forEach { profilesMap[it.userId] = it }
            _rawParticipantProfiles.value = profilesMap
            launch(Dispatchers.IO) {
                // Members from the network replace cached entries that have the same userId,
                // including the own profile if it is listed.
                refreshRoomParticipants(contact)
            }
        }
    }

    /**
     * Only clears the chat when the given id is still the open one, so a stale callback for
     * another chat leaves the current chat alone. The other per-chat flows are not reset here.
     */
    fun clearContactIf(contactId: String) {
        if (_currentContact.value?.id == contactId) {
            _currentContact.value = null
        }
    }

    fun enterSelectionMode(messageId: String) {
        _isSelectionMode.value = true
        _selectedMessageIds.value = setOf(messageId)
    }

    /**
     * Removing the last selected id also ends selection mode, so an empty selection never stays on
     * screen.
     */
    fun toggleMessageSelection(messageId: String) {
        val current = _selectedMessageIds.value.toMutableSet()
        if (current.contains(messageId)) {
            current.remove(messageId)
        } else {
            current.add(messageId)
        }
        _selectedMessageIds.value = current

        if (_selectedMessageIds.value.isEmpty()) {
            _isSelectionMode.value = false
        }
    }

    fun exitSelectionMode() {
        _isSelectionMode.value = false
        _selectedMessageIds.value = emptySet()
    }

    /**
     * Attaches the sender's short contact to a message about to be forwarded: the channel itself for posts,
     * otherwise the participant profile or a matching local contact.
     */
    private fun resolveShortContactForForward(msgWithRel: MessageWithRelations): MessageWithRelations {
        // A message that is already a forward and already carries its author is passed through
        // unchanged, so forwarding it again keeps the original author.
        if (msgWithRel.message.forward != null && msgWithRel.shortContact != null) return msgWithRel

        val currentContact = activeContact.value
        val senderId = msgWithRel.message.senderId

        // Channel posts are attributed to the room itself, built from the open contact, instead of
        // to the member who posted them.
        var profile = if (msgWithRel.message.post && currentContact != null && currentContact.roomId > 0) {
            ShortContact(currentContact.id, roomId = currentContact.roomId, username = currentContact.username, name = currentContact.name, image = currentContact.image)
        } else {
            participantProfiles.value[senderId]
        }

        if (profile == null) {
            _allLocalContacts.value.find { it.userId == senderId }?.let {
                profile = ShortContact("u_$senderId", senderId, 0, it.username, "", it.name, image = it.image)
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

    /**
     * Keeps the order of _combinedMessages, not the order of selection. When none of the selected
     * ids are in the loaded list, the dialog does not open.
     */
    fun openForwardSelectedDialog() {
        val selectedIds = _selectedMessageIds.value
        val msgs = _combinedMessages.value
            .filter { selectedIds.contains(it.message.id) }
            .map { resolveShortContactForForward(it) }
        if (msgs.isNotEmpty()) {
            _forwardingMessages.value = msgs
            resetForwardState()
        }
    }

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
        if (current.any { it.id == contact.id }) {
            current.removeAll { it.id == contact.id }
        } else {
            current.add(contact)
        }
        _forwardSelectedContacts.value = current
    }

    /**
     * Reads the three forward inputs once, so edits made while the batch runs are not used. The
     * comment is trimmed before it is checked.
     */
    fun submitForward() {
        val msgsToForward = _forwardingMessages.value
        val contactsToForwardTo = _forwardSelectedContacts.value
        val comment = _forwardComment.value.trim()

        if (msgsToForward.isEmpty() || contactsToForwardTo.isEmpty()) return

        viewModelScope.launch {
            _isForwarding.value = true
            // One batch call per target contact, run one after another. The comment is only sent
            // when a single message is forwarded; with three messages to two contacts there are
            // two calls, each with an empty comment.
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

    /**
     * A pinned message is never deleted here: the user is told to unpin it first. A message that
     * failed to send is removed at once through deleteFailedMessage, with no dialog.
     */
    fun requestDeleteMessage(msg: MessageWithRelations) {
        val isPinned = pinnedMessages.value.any { it.pin.messageId == msg.message.id }
        if (isPinned) {
            viewModelScope.launch {
                val strings = getCurrentStrings()
                SnackbarManager.show(strings.unpinBeforeDeleting)
            }
            return
        }

        if (msg.message.status == MessageStatus.FAILED) {
            viewModelScope.launch {
                repository.deleteFailedMessage(msg)
            }
            return
        }

        val contact = activeContact.value ?: return
        val now = kotlin.time.Clock.System.now()
        val age = now - msg.message.createdAt
        // The 48-hour window applies only to one's own messages. An own message 47 hours old
        // offers deletion for everyone; at 49 hours in a direct chat it is deleted locally without
        // a dialog.
        val withinTimeLimit = age < 48.hours
        val isMe = msg.message.senderId == myId.value
        // A room member whose relation is at least the moderator code may delete any message for
        // everyone, regardless of age or author.
        val isModerator =
            contact.roomId > 0 && contact.relation >= MemberLevel.MODERATOR.code

        val canDeleteForAll = isModerator || (withinTimeLimit && isMe)

        // Both branches stage the message, since executeDelete reads _messagesToDelete. With the
        // right to delete for everyone the list stays set so the dialog can ask; otherwise the
        // local delete runs right away.
        if (canDeleteForAll) {
            _messagesToDelete.value = listOf(msg)
        } else {
            _messagesToDelete.value = listOf(msg)
            executeDelete(deleteForAll = false)
        }
    }

    /**
     * Applies the same rules as requestDeleteMessage to the whole selection. One pinned message
     * blocks the whole batch.
     */
    fun requestDeleteSelected() {
        val selectedIds = _selectedMessageIds.value
        val msgs = _combinedMessages.value.filter { it.message.id in selectedIds }
        if (msgs.isEmpty()) return
        val contact = activeContact.value ?: return
        val now = Clock.System.now()
        val isModerator = contact.roomId > 0 && contact.relation >= MemberLevel.MODERATOR.code
        val hasPinned = msgs.any { m -> pinnedMessages.value.any { it.pin.messageId == m.message.id } }
        if (hasPinned) {
            viewModelScope.launch {
                val strings = getCurrentStrings()
                SnackbarManager.show(strings.unpinBeforeDeleting)
            }
            return
        }
        // Failed messages always pass. One message the user may not delete for everyone makes the
        // whole batch local only.
        val canDeleteBatchForAll = msgs.all { msg ->
            if (msg.message.status == MessageStatus.FAILED) return@all true
            val age = now - msg.message.createdAt
            val withinTimeLimit = age < 48.hours
            val isMe = msg.message.senderId == myId.value
            isModerator || (withinTimeLimit && isMe)
        }
        if (canDeleteBatchForAll) {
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

    /**
     * Empties the staged list before the coroutine starts, so the dialog closes at once. Failed
     * messages go to a separate path from sent ones, whose ids are passed on.
     */
    fun executeDelete(deleteForAll: Boolean) {
        val msgs = _messagesToDelete.value
        _messagesToDelete.value = emptyList()
        val failedMsgs = msgs.filter { it.message.status == MessageStatus.FAILED }
        val normalIds = msgs.filter { it.message.status != MessageStatus.FAILED }.map { it.message.id }
        viewModelScope.launch {
            executeDeleteMessages(failedMsgs, normalIds, deleteForAll)
        }
    }

    fun setEditingMessage(msg: MessageWithRelations?) {
        _editingMessage.value = msg
        if (msg != null) _replyingToMessage.value = null
    }

    /**
     * Does nothing without a message being edited, an open chat or non-blank text. Edit mode ends
     * right away, before the repository call completes; the message id was captured first.
     */
    fun submitEditMessage(newText: String) {
        val msgToEdit = _editingMessage.value?.message ?: return
        val contact = activeContact.value ?: return
        if (newText.isBlank()) return
        viewModelScope.launch {
            repository.editMessage(contact, msgToEdit.id, newText.trim())
        }
        _editingMessage.value = null
    }

    /**
     * Only incoming messages not yet in READ status are queued. Repeated ids are harmless because
     * _pendingReadIds is a set.
     */
    fun onMessagesVisible(visibleIds: List<String>) {
        val currentMessages = _combinedMessages.value
        val currentUserId = myId.value
        val unreadVisibleIds = currentMessages
            .filter { msg ->
                msg.message.id in visibleIds &&
                msg.message.senderId != currentUserId &&
                msg.message.status != MessageStatus.READ
            }
            .map { it.message.id }
        if (unreadVisibleIds.isNotEmpty()) _pendingReadIds.update { it + unreadVisibleIds }
    }

    /**
     * Leaving search mode clears the query and results; _currentSearchIndex is left as it is.
     */
    fun toggleSearchMode() {
        _isSearchMode.value = !_isSearchMode.value
        if (!_isSearchMode.value) {
            _chatSearchQuery.value = ""
            _chatSearchResults.value = emptyList()
        }
    }

    fun onChatSearchQueryChanged(query: String) {
        _chatSearchQuery.value = query
    }

    /**
     * Stops at the last result instead of wrapping. From -1 the first call selects index 0; with
     * five results, index 4 stays 4.
     */
    fun nextSearchResult() {
        val results = _chatSearchResults.value
        if (results.isEmpty()) return
        val current = _currentSearchIndex.value
        _currentSearchIndex.value = (current + 1).coerceAtMost(results.size - 1)
    }

    /**
     * Stops at the first result instead of wrapping; from -1 or 0 the index becomes 0.
     */
    fun previousSearchResult() {
        val results = _chatSearchResults.value
        if (results.isEmpty()) return
        val current = _currentSearchIndex.value
        _currentSearchIndex.value = (current - 1).coerceAtLeast(0)
    }

    /**
     * Runs on Dispatchers.IO. The category is reset to null so the dialog opens on the overview,
     * and the remote counts arrive after the dialog is already visible.
     */
    fun openSharedMediaDialog() {
        val contact = activeContact.value ?: return
        // Show the dialog with the locally cached attachments, then load the remote
        // per-category counts.
        viewModelScope.launch(Dispatchers.IO) {
            refreshLocalMediaCache(contact)
            _sharedMediaCategory.value = null
            _showSharedMediaDialog.value = true
            _remoteMediaCounts.value = repository.getRemoteMediaCounts(contact)
        }
    }

    /**
     * A null category only changes the selection. A real category cancels any running media fetch
     * and loads the first 50 messages of that category.
     */
    fun setSharedMediaCategory(category: AttachmentCategory?) {
        _sharedMediaCategory.value = category
        if (category != null) {
            val contact = activeContact.value ?: return
            sharedMediaFetchJob?.cancel()
            sharedMediaFetchJob = viewModelScope.launch(Dispatchers.IO) {
                isFetchingMedia = true
                _hasMoreMedia.value = true
                val job = repository.fetchMessages(contact, 50, category = category.code)
                job.join()
                val localCount = repository.getAllAttachmentsForChat(contact, myId.value).count { it.category == category }
                val remoteCountsMap = _remoteMediaCounts.value
                // With no remote counts known, the list is assumed to have more. With 30 images
                // remote and 30 stored locally, hasMoreMedia becomes false.
                if (remoteCountsMap.isNotEmpty() && localCount >= (remoteCountsMap[category] ?: 0)) {
                    _hasMoreMedia.value = false
                }
                refreshLocalMediaCache(contact)
                isFetchingMedia = false
            }
        }
    }

    fun loadOlderMedia() {
        if (isFetchingMedia || !_hasMoreMedia.value) return
        val contact = activeContact.value ?: return
        val currentCategory = _sharedMediaCategory.value ?: return

        // The busy flag is set before launching so a second scroll event in the same frame returns
        // early. The oldest attachment is chosen by the creation time of its parent message; one
        // whose message is not in _sharedMediaMessages counts as Long.MAX_VALUE and is picked only
        // if no other has a known time.
        isFetchingMedia = true
        sharedMediaFetchJob = viewModelScope.launch(Dispatchers.IO) {

            // Find the oldest attachment in the currently loaded media for this category
            val oldestAtt = sharedMedia.value[currentCategory]?.minByOrNull {
                _sharedMediaMessages.value[it.messageId]?.createdAt?.toEpochMilliseconds() ?: Long.MAX_VALUE
            }

            if (oldestAtt != null) {
                val sizeBefore = repository.getAllAttachmentsForChat(contact, myId.value).count { it.category == currentCategory }

                // Fetch messages older than the oldest attachment's message
                val job = repository.fetchMessages(
                    contact,
                    50,
                    oldestAtt.messageId,
                    category = currentCategory.code
                )
                job.join()

                val sizeAfter = repository.getAllAttachmentsForChat(contact, myId.value).count { it.category == currentCategory }

                // If we either got no new items, or we have reached the total known remote count, stop
                val remoteCountsMap = _remoteMediaCounts.value
                val total = remoteCountsMap[currentCategory] ?: 0
                // Paging stops when the fetch added no attachments of this category, or when the
                // local count has reached the known remote total; an unknown total counts as 0 but
                // is only used when some counts are known.
                if (sizeAfter == sizeBefore || (remoteCountsMap.isNotEmpty() && sizeAfter >= total)) {
                    _hasMoreMedia.value = false
                }
            }

            refreshLocalMediaCache(contact)
            isFetchingMedia = false
        }
    }

    /**
     * Skips attachments already downloading or already stored locally, and does nothing when no
     * chat is open.
     */
    fun downloadAttachment(attachment: Attachment, messageId: String) {
        if (_downloadingAttachments.value.contains(attachment.id)) return
        if (attachment.localPath != null) return
        if (activeContact.value == null) return

        // The parent message is looked up first in the loaded chat messages and then in the shared
        // media map, so downloads work from both the chat and the media dialog. Without it no
        // download starts.
        val parentMessage = _combinedMessages.value.find { it.message.id == messageId }?.message
            ?: _sharedMediaMessages.value[messageId] ?: return

        // Marked as downloading before the launch so a second tap is ignored. On success the media
        // cache is refreshed so the stored path becomes visible; on failure a snackbar asks to
        // check the connection.
        _downloadingAttachments.update { it + attachment.id }
        val job = viewModelScope.launch(Dispatchers.IO) {
            val success = repository.downloadAttachmentContent(attachment, parentMessage)
            _downloadingAttachments.update { it - attachment.id }
            activeDownloadJobs.remove(attachment.id)
            if (success) activeContact.value?.let { refreshLocalMediaCache(it) }
            else SnackbarManager.show(getCurrentStrings().failedDownloadCheckConn)
        }

        // Stored so closeSharedMediaDialog can cancel it; the job removes its own entry when it
        // finishes.
        activeDownloadJobs[attachment.id] = job
    }

    // Rebuilds the message lookup for every message that carries an attachment in this chat.
    private suspend fun refreshLocalMediaCache(contact: Contact) {
        // Reads every attachment of the chat for the own id and the given contact.
        val allAtts = repository.getAllAttachmentsForChat(contact, myId.value)
        // An open viewer takes the downloaded file in place of the attachment it was opened with.
        _galleryState.update { g -> g?.copy(images = g.images.map { a -> allAtts.find { it.id == a.id } ?: a }) }
        // One DAO lookup per distinct message id; ids whose message is not found are left out of
        // the map.
        val msgIds = allAtts.map { it.messageId }.distinct()
        val msgsMap = mutableMapOf<String, Message>()
        val dao = AppDatabaseProvider.instance.messageDao()
        for (id in msgIds) {
            dao.getMessageById(id)?.let {
                msgsMap[id] = it
            }
        }
        _sharedMediaMessages.value = msgsMap
    }

    /**
     * Hiding the dialog also cancels the running media fetch and every download started while it
     * was open, and clears the download marks, message map and category.
     */
    fun closeSharedMediaDialog() {
        _showSharedMediaDialog.value = false
        sharedMediaFetchJob?.cancel()
        activeDownloadJobs.values.forEach { it.cancel() }
        activeDownloadJobs.clear()
        _downloadingAttachments.value = emptySet()
        _sharedMediaMessages.value = emptyMap()
        _sharedMediaCategory.value = null
    }

    fun openEmojiPicker(messageId: String) { _reactingToMessageId.value = messageId }
    fun closeEmojiPicker() { _reactingToMessageId.value = null }

    /**
     * The message id is captured before closeEmojiPicker clears it. The recent-emoji list is
     * updated only after the reaction call returns.
     */
    fun onEmojiSelected(emoji: String) {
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

    /**
     * Moves the emoji to the front without duplicates and keeps six entries: with a, b, c, adding
     * b gives b, a, c. The list is also saved comma-joined under "recent_emojis", the preference
     * that the collector in init reads.
     */
    fun addRecentEmoji(emoji: String) {
        viewModelScope.launch {
            val maxRecent = 6
            val current = _recentEmojis.value.toMutableList()
            current.remove(emoji)
            current.add(0, emoji)
            val newRecents = current.take(maxRecent)

            _recentEmojis.value = newRecents

            appPreferences.setString("recent_emojis", newRecents.joinToString(","))
        }
    }

    /**
     * A room member below moderator pins only for themselves, with no dialog. Everyone else,
     * including direct chats, gets the dialog that asks whether to pin for others.
     */
    fun requestPinMessage(msg: MessageWithRelations) {
        val contact = activeContact.value ?: return

        if (contact.roomId > 0 && contact.relation < MemberLevel.MODERATOR.code) {
            executePinMessage(msg.message.id, false)
        } else {
            _messageToPin.value = msg
        }
    }

    fun cancelPin() {
        _messageToPin.value = null
    }

    /**
     * The dialog is cleared at once, without waiting for the repository call.
     */
    fun executePinMessage(messageId: String, applyToOthers: Boolean) {
        val contact = activeContact.value ?: return
        viewModelScope.launch {
            // The choice to pin for others means pinning for the partner in a direct chat (roomId
            // 0) and for the whole room when roomId is positive.
            val applyToAll = applyToOthers && contact.roomId == 0
            val applyToRoom = applyToOthers && contact.roomId > 0
            repository.pinMessage(messageId, applyToAll, applyToRoom)
        }
        _messageToPin.value = null
    }

    fun executeUnpinMessage(messageId: String) {
        viewModelScope.launch {
            repository.unpinMessage(messageId)
        }
    }

    fun onToggleExistingReaction(messageId: String, emoji: String) {
        val contact = activeContact.value ?: return
        viewModelScope.launch {
            repository.toggleReaction(messageId, emoji, contact.roomId)
        }
    }

    /**
     * The gallery pages through what the user is looking at: the shared media images while that
     * dialog is open, otherwise the images of the loaded messages.
     */
    private fun getAllImages(): List<Attachment> {
        return if (_showSharedMediaDialog.value) {
            sharedMedia.value[AttachmentCategory.IMAGES] ?: emptyList()
        } else {
            // Each attachment appears once, and reversing the newest-first message list puts the
            // images in oldest-first order.
            _combinedMessages.value
                .flatMap { it.attachments }
                .filter { it.category == AttachmentCategory.IMAGES }
                .distinctBy { it.id }
                .reversed()
        }
    }

    /**
     * An image missing from the current list opens no gallery and starts no download.
     */
    fun onImageClicked(clickedAttachment: Attachment) {
        val allImages = getAllImages()
        val index = allImages.indexOfFirst { it.id == clickedAttachment.id }
        if (index != -1) {
            _galleryState.value = GalleryState(allImages, index)
            checkAndDownloadFullImage(clickedAttachment)
        }
    }

    fun onGalleryPageChanged(attachment: Attachment) {
        checkAndDownloadFullImage(attachment)
    }

    private fun checkAndDownloadFullImage(attachment: Attachment) {

        if (attachment.localPath == null) {
            downloadAttachment(attachment, attachment.messageId)
        }
    }

    fun closeViewer() { _galleryState.value = null }

    /**
     * Without a local file the video is only downloaded; it is not opened when the download ends,
     * so the user taps again.
     */
    fun onVideoClicked(attachment: Attachment, videoOpener: pw.prirovik.core.utils.VideoOpener) {
        val path = attachment.localPath
        if (path != null) {
            videoOpener.openVideo(path)
        } else {

            downloadAttachment(attachment, attachment.messageId)
        }
    }

    /**
     * Waits for the network fetch to finish before merging room members from the database cache,
     * so members stored by that fetch are included.
     */
    fun loadMessages() {
        val contact = _currentContact.value ?: return
        viewModelScope.launch {

            repository.fetchMessages(contact).join()


            if (contact.roomId > 0) {
                val db = pw.prirovik.core.database.AppDatabaseProvider.instance
                val dao = db.contactDao()


                val cachedMembers = dao.getCachedRoomMembers(contact.roomId)

                // Merging keeps existing profiles and replaces those with the same userId by the
                // cached member.
                val updatedMap = _rawParticipantProfiles.value.toMutableMap()
                cachedMembers.forEach { member ->
                    updatedMap[member.userId] = member
                }
                _rawParticipantProfiles.value = updatedMap
            }
        }
    }

    /**
     * Each call raises the database limit by 50, even when the list is empty and no fetch follows.
     * The oldest loaded message is the last one, and its id is the cursor for the older page.
     */
    fun loadOlderMessages() {
        if (isLoadingHistory) return
        val contact = activeContact.value ?: return
        val currentList = _combinedMessages.value
        _dbMessageLimit.update { it + 50 }
        if (currentList.isEmpty()) return
        val oldestId = currentList.last().message.id
        isLoadingHistory = true
        viewModelScope.launch {
            // After the fetch, cached room members are merged into the profiles as in
            // loadMessages. The 300 ms delay keeps the guard set a little longer so fast scrolling
            // does not trigger another page at once.
            try { repository.fetchMessages(contact, beforeId = oldestId).join(); if (contact.roomId > 0) { val db = AppDatabaseProvider.instance; val cachedMembers = db.contactDao().getCachedRoomMembers(contact.roomId); val updatedMap = _rawParticipantProfiles.value.toMutableMap(); cachedMembers.forEach { updatedMap[it.userId] = it }; _rawParticipantProfiles.value = updatedMap }; delay(300) }
            finally { isLoadingHistory = false }
        }
    }

    /**
     * A size limit of 100 is passed with the new attachments, and the processing runs on
     * Dispatchers.IO.
     */
    fun addPendingAttachments(newAttachments: List<PendingAttachment>) { val maxMbSetting = 100; viewModelScope.launch(Dispatchers.IO) { processPendingAttachments(maxMbSetting, newAttachments) } }

    fun removePendingAttachment(id: String) {
        _pendingAttachments.update { list -> list.filterNot { it.id == id } }
    }

    fun setReplyingToMessage(msg: MessageWithRelations?) { _replyingToMessage.value = msg }

    fun saveDraft(contactId: String, draftText: String) { repository.updateDraftAsync(contactId, draftText) }

    /**
     * The reply author is resolved before the message is sent: a channel post is attributed to the
     * room, one's own message to the own id and first name, and any other to the message's author,
     * then to the room participant, or in a direct chat to the partner.
     */
    fun sendMessage(text: String) {
        val contact = activeContact.value ?: return
        val attachmentsToSend = _pendingAttachments.value
        val replyToMsgWithRels = _replyingToMessage.value
        val replyToMsg = _replyingToMessage.value?.message
        val replyAuthor: ShortContact? = if (replyToMsgWithRels != null && replyToMsg != null) {
            if (replyToMsg.post) ShortContact(id = contact.id, roomId = contact.roomId, username = contact.username, name = contact.name, image = contact.image)
            else if (replyToMsg.senderId == myId.value) ShortContact(id = "u_${replyToMsg.senderId}", userId = replyToMsg.senderId, firstName = myFirstName.value.ifBlank { "Me" })
            else replyToMsgWithRels.shortContact ?: if (contact.roomId > 0) participantProfiles.value[replyToMsg.senderId] else ShortContact(id = "u_${contact.userId}", userId = contact.userId, firstName = contact.name, image = contact.image)
        } else null
        // Empty text with no attachments sends nothing, and the reply and attachments are kept.
        if (text.isBlank() && attachmentsToSend.isEmpty()) return
        val replyAuthorSc = kotlin.jvm.internal.Ref.ObjectRef<ShortContact?>().apply { element = replyAuthor }
        viewModelScope.launch(Dispatchers.Default) { sendMessageParts(text, contact, attachmentsToSend, replyToMsgWithRels, replyAuthorSc) }
        // Both are cleared right after the launch; the send coroutine works on the list and reply
        // captured above.
        _pendingAttachments.value = emptyList(); _replyingToMessage.value = null
    }

    fun retryMessage(messageId: String) {
        val contact = activeContact.value ?: return
        viewModelScope.launch { repository.retryMessage(messageId, contact) }
    }

    /**
     * Only chats with a positive unread count call the repository.
     */
    fun onReachedBottom() { val contact = activeContact.value ?: return; if (contact.unread > 0) viewModelScope.launch { repository.forceClearUnread(contact) } }

    fun unblockContact() {
        val contact = activeContact.value ?: return
        viewModelScope.launch { unblockContact(contact) }
    }

    fun requestToJoin() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "request-join")
        }
    }

    /**
     * Sends the same "reject-join" action as rejectJoinRequest.
     */
    fun cancelJoinRequest() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "reject-join")
        }
    }

    fun acceptJoinRequest() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "accept-join")
        }
    }

    fun rejectJoinRequest() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "reject-join")
        }
    }

    /**
     * Returns the position in the grouped list, not in the flat message list, and 0 when nothing
     * is unread or the message is not in uiState yet.
     */
    fun getOldestUnreadIndex(): Int {
        val msgs = _combinedMessages.value
        val userId = myId.value
        // Get grouped messages to calculate the actual index in the UI list
        val grouped = uiState.value.messages

        // Find the unread message from others, searching from the end of the list
        val oldestUnreadMsg = msgs.lastOrNull { it.message.senderId != userId && it.message.status != MessageStatus.READ }

        // lastOrNull on a newest-first list finds the oldest unread message from someone else.
        if (oldestUnreadMsg != null) {
            var currentIndex = 0
            // Each group counts its messages and then one header slot. With groups of 3 and 2
            // messages, the second message of the second group is at 3 + 1 + 1 = 5.
            for ((_, group) in grouped) {
                for (msg in group) {
                    if (msg.message.id == oldestUnreadMsg.message.id) return currentIndex
                    currentIndex++
                }
                // Account for the date header item of each group
                currentIndex++
            }
        }
        return 0
    }

    private fun calculateInitialScrollPosition(
        msgs: List<MessageWithRelations>,
        myUserId: Int
    ): Int {
        if (msgs.isEmpty()) return 0

        // Find the last unread incoming message
        val oldestUnreadIndex = msgs.indexOfLast { it.message.receiverId == myUserId && it.message.status != MessageStatus.READ }

        // Return 0 if nothing is unread
        return if (oldestUnreadIndex != -1) oldestUnreadIndex else 0
    }

    private suspend fun getCurrentStrings(): AppStrings {
        val prefs = appPreferences
        val langCode = prefs.getString("lang").firstOrNull() ?: "ru"
        return getLocalizedStrings(langCode)
    }

    /**
     * groupBy keeps first-appearance order, so the groups follow the message order. Forwards and
     * replies without an author get one resolved here.
     */
    private fun groupMessagesByDate(
        msgs: List<MessageWithRelations>,
        strings: AppStrings,
        profiles: Map<Int, ShortContact>,
        globalContactsMap: Map<String, Contact>
    ): Map<String, List<MessageWithRelations>> {
        val tz = TimeZone.currentSystemDefault()
        val now = Clock.System.now()
        val today = now.toLocalDateTime(tz).date
        val yesterday = today.minus(DatePeriod(days = 1))
        var lastDate: LocalDate? = null
        var lastDateStr = ""

        return msgs.groupBy { m ->
            val msgD = m.message.createdAt.toLocalDateTime(tz).date
            // Consecutive messages from the same day reuse the last label instead of building it
            // again.
            lastDate?.takeIf { it == msgD }?.let { lastDateStr } ?: run {
                // Dates other than today and yesterday are shown as year, month and day joined by
                // dots, with month and day padded to two digits, so month 3 becomes 03.
                val dateStr = when { msgD == today -> strings.today; msgD == yesterday -> strings.yesterday; else -> "${msgD.year}.${msgD.month.number.toString().padStart(2, '0')}.${msgD.day.toString().padStart(2, '0')}" }
                lastDate = msgD; lastDateStr = dateStr; dateStr
            }
        }.mapValues { (_, ms) ->
            ms.map { m ->
                val needsLookup = m.shortContact == null && (m.message.forward != null || m.message.replyTo != null)
                // The original is only searched among the loaded messages, so a reply to an older
                // message falls through to shortContactId.
                if (!needsLookup) return@map m
                var profile: ShortContact? = null
                val targetId = m.message.forward ?: m.message.replyTo
                val ogMsg = msgs.find { it.message.id == targetId }
                if (ogMsg != null) {
                    val ogId = ogMsg.message.senderId
                    profile = when {
                        // Posts in a room are attributed to the room itself, as in
                        // resolveShortContactForForward.
                        ogMsg.message.post && (_currentContact.value?.roomId ?: 0) > 0 -> {
                            val current = _currentContact.value!!
                            ShortContact(id = current.id, roomId = current.roomId, name = current.name, image = current.image)
                        }
                        else -> profiles[ogId]
                    }
                }
                // The stored shortContactId is the last resort, looked up in the contact map built
                // in uiState. A person gets their note, or name if the note is blank; a room gets
                // its name.
                val fallback = m.message.shortContactId
                if (profile == null && fallback != null) {
                    globalContactsMap[fallback]?.let {
                        profile = ShortContact(
                            id = fallback,
                            userId = if (it.userId > 0) it.userId else 0,
                            roomId = if (it.userId <= 0) it.roomId else 0,
                            username = it.username,
                            name = if (it.userId <= 0) it.name else "",
                            note = if (it.userId > 0) it.note.ifBlank { it.name } else "",
                            image = it.image
                        )
                    }
                }
                profile?.let { m.copy(shortContact = it) } ?: m
            }
        }
    }

    /**
     * A null author opens nothing. The dialog opens once the repository lookup returns.
     */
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


    /**
     * Runs on Dispatchers.IO. When the window around the message cannot be fetched, the message is
     * treated as deleted and its pin removed.
     */
    fun jumpToMessage(messageId: String) {
        val contact = activeContact.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            val success = repository.fetchMessageWindow(contact, messageId)

            if (!success) {
                handleMissingPin(messageId)
                return@launch
            }

            val db = AppDatabaseProvider.instance
            val targetMsg = db.messageDao().getMessageById(messageId) ?: return@launch

            // The number of newer messages tells how far down the newest-first list the target
            // sits. The limit then becomes that number plus 50 and never shrinks: with 120 newer
            // messages and a limit of 50 it becomes 170.
            val messagesOnTop = if (contact.roomId > 0) {
                db.messageDao().countMessagesNewerThanInRoom(contact.roomId, targetMsg.createdAt.toEpochMilliseconds())
            } else {
                db.messageDao().countMessagesNewerThanInUserChat(myId.value, contact.userId, targetMsg.createdAt.toEpochMilliseconds())
            }

            // Load enough messages to reach the target, with some margin
            _dbMessageLimit.update { maxOf(it, messagesOnTop + 50) }
        }
    }

    /**
     * Tells the user the message is gone and deletes its pinned row for the open chat, which
     * updates pinnedMessages.
     */
    fun handleMissingPin(messageId: String) {
        val contact = activeContact.value ?: return
        viewModelScope.launch {
            val strings = getCurrentStrings()
            SnackbarManager.show(strings.originalMessageDeleted)

            // Remove the stale pinned entry from the local db
            val db = AppDatabaseProvider.instance
            db.messageDao().deletePinnedMessage(messageId, contact.id)
        }
    }

    /**
     * Only hides the dialog; the quota event collector in init may show it again.
     */
    fun closeQuotaDialog() { showQuotaDialog.value = false }
}
