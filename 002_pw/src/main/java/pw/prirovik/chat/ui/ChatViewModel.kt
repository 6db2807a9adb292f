/*
 * Exposes the chat screen's state as read-only StateFlows over private or internal
 * MutableStateFlows; the UI reads these and calls the methods, which set values or launch
 * repository work on viewModelScope. allContacts, shared eagerly from the repository, feeds the
 * tab-filtered list, the others count, the share search and the presence subscription. The init
 * block wires repository, preference and deep link streams into handler classes that receive this
 * view model. The members, invite and share dialogs reset their selection on open, and the room,
 * member, invite and share submits hold a busy flag that a finally block clears.
 */
package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ComplaintReason
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.core.utils.SharedContent
import pw.prirovik.reports.data.ReportsRepositoryProvider
import pw.prirovik.chat.ui.unblockContact as unblockContactWork

/**
 * State holder of the chat screen: the contact list and its filters, the selected chat, global
 * search, the contact info dialog and the dialogs it opens (complaint, room create/update, members,
 * invites), share-in, deep links, connection state and log out.
 */
class ChatViewModel(
    val repository: ChatRepository = ChatRepositoryProvider.instance
) : ViewModel() {

    /**
     * Started eagerly, so the repository is collected as soon as the view model exists and every
     * flow derived from this one has a value before the UI subscribes; it stays empty until the
     * repository first emits.
     */
    private val allContacts: StateFlow<List<Contact>> =
        repository.getContactsFlow().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _selectedFilter = MutableStateFlow(ChatFilter.ALL)
    val selectedFilter: StateFlow<ChatFilter> = _selectedFilter.asStateFlow()

    /**
     * Recomputed whenever the contacts or the filter change. With CONTACTS selected, a user
     * contact with userId 7 and relation 2 passes matchesFilter and stays, while a room contact
     * with userId 0 is dropped.
     */
    val contacts: StateFlow<List<Contact>> = combine(allContacts, _selectedFilter) { list, filter ->
        list.filter { matchesFilter(it, filter) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Built from the unfiltered list, so the count does not change with the selected tab; it reads
     * 0 until the first count arrives.
     */
    val othersCount: StateFlow<Int> =
        ContactCountFlow(allContacts).stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // -1 until the stored id is read; a missing id reads as 0.
    val myId: StateFlow<Int> = appPreferences.getInt("userID").map { it ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * combine waits until each of the four preference streams has emitted once; until then the
     * screen sees the default UserProfile().
     */
    val userProfile: StateFlow<UserProfile> = combine(
        appPreferences.getInt("userID"),
        appPreferences.getString("firstName"),
        appPreferences.getString("image"),
        appPreferences.getString("username")
    ) { id, fn, img, un -> toUserProfile(id, fn, img, un) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserProfile())

    /**
     * Reads Disconnected until the repository's stream emits; the init block collects this flow
     * rather than the repository one.
     */
    val connectionState: StateFlow<ConnectionState> = repository.connectionState
        .stateIn(viewModelScope, SharingStarted.Eagerly, ConnectionState.Disconnected)

    /**
     * toggleGlobalMute reads this value to pick the new preference value but never sets it; it is
     * internal so code outside the class can write it.
     */
    internal val _isGlobalMuted = MutableStateFlow(false)
    val isGlobalMuted: StateFlow<Boolean> = _isGlobalMuted.asStateFlow()

    /**
     * removeContact and deleteRoom clear it when the removed contact has the same id.
     */
    internal val _selectedContact = MutableStateFlow<Contact?>(null)
    val selectedContact: StateFlow<Contact?> = _selectedContact.asStateFlow()

    /**
     * Set by onEditContactClicked and cleared by clearEditMode, by a successful removeContact and
     * by deleteRoom.
     */
    internal val _activeEditContact = MutableStateFlow<Contact?>(null)
    val activeEditContact: StateFlow<Contact?> = _activeEditContact.asStateFlow()

    // Global search
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    internal val _searchResults = MutableStateFlow<List<ShortContact>>(emptyList())
    val searchResults: StateFlow<List<ShortContact>> = _searchResults.asStateFlow()
    /**
     * A plain field rather than a flow, so writing it notifies no collector; it is internal so
     * code outside the class can read and write it.
     */
    internal var _cachedLocalResults: List<ShortContact> = emptyList()

    // Share-in
    private val _showShareDialog = MutableStateFlow(false)
    val showShareDialog: StateFlow<Boolean> = _showShareDialog.asStateFlow()
    private val _shareText = MutableStateFlow("")
    val shareText: StateFlow<String> = _shareText.asStateFlow()
    internal val _shareAttachments = MutableStateFlow<List<PendingAttachment>>(emptyList())
    val shareAttachments: StateFlow<List<PendingAttachment>> = _shareAttachments.asStateFlow()
    private val _shareSelectedContacts = MutableStateFlow<List<Contact>>(emptyList())
    val shareSelectedContacts: StateFlow<List<Contact>> = _shareSelectedContacts.asStateFlow()
    private val _isSharing = MutableStateFlow(false)
    val isSharing: StateFlow<Boolean> = _isSharing.asStateFlow()
    private val _shareSearchQuery = MutableStateFlow("")
    val shareSearchQuery: StateFlow<String> = _shareSearchQuery.asStateFlow()
    /**
     * Searches the full contact list, not the tab-filtered one, and is recomputed on each contact
     * or query change.
     */
    val shareSearchResults: StateFlow<List<Contact>> = combine(allContacts, _shareSearchQuery) { list, q ->
        filterShareableContacts(list, q)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Complaint
    private val _showComplainDialog = MutableStateFlow(false)
    val showComplainDialog: StateFlow<Boolean> = _showComplainDialog.asStateFlow()

    // Room members
    private val _showMembersDialog = MutableStateFlow(false)
    val showMembersDialog: StateFlow<Boolean> = _showMembersDialog.asStateFlow()
    private val _roomMembersMode = MutableStateFlow(RoomMembersMode.NORMAL)
    internal val roomMembersMode: StateFlow<RoomMembersMode> = _roomMembersMode.asStateFlow()
    private val _membersSearchQuery = MutableStateFlow("")
    val membersSearchQuery: StateFlow<String> = _membersSearchQuery.asStateFlow()
    internal val _rawRoomMembers = MutableStateFlow<List<ShortContact>>(emptyList())
    /**
     * Recomputed whenever the fetched members, the search query or the mode changes, with a new
     * ChatViewModelFilterMembers instance for each computation.
     */
    val filteredRoomMembers: StateFlow<List<ShortContact>> =
        combine(_rawRoomMembers, _membersSearchQuery, _roomMembersMode) { members, q, mode ->
            ChatViewModelFilterMembers().invoke(members, q, mode)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val _selectedRoomMembers = MutableStateFlow<List<ShortContact>>(emptyList())
    val selectedRoomMembers: StateFlow<List<ShortContact>> = _selectedRoomMembers.asStateFlow()
    private val _isManagingMembers = MutableStateFlow(false)
    val isManagingMembers: StateFlow<Boolean> = _isManagingMembers.asStateFlow()

    // Room create / update
    private val _createRoomType = MutableStateFlow<String?>(null)
    val createRoomType: StateFlow<String?> = _createRoomType.asStateFlow()
    private val _isCreatingRoom = MutableStateFlow(false)
    val isCreatingRoom: StateFlow<Boolean> = _isCreatingRoom.asStateFlow()
    private val _showUpdateRoomDialog = MutableStateFlow(false)
    val showUpdateRoomDialog: StateFlow<Boolean> = _showUpdateRoomDialog.asStateFlow()
    private val _isUpdatingRoom = MutableStateFlow(false)
    val isUpdatingRoom: StateFlow<Boolean> = _isUpdatingRoom.asStateFlow()

    // Invites
    internal val _showInviteDialog = MutableStateFlow(false)
    val showInviteDialog: StateFlow<Boolean> = _showInviteDialog.asStateFlow()
    private val _inviteSearchQuery = MutableStateFlow("")
    val inviteSearchQuery: StateFlow<String> = _inviteSearchQuery.asStateFlow()
    internal val _inviteSearchResults = MutableStateFlow<List<ShortContact>>(emptyList())
    val inviteSearchResults: StateFlow<List<ShortContact>> = _inviteSearchResults.asStateFlow()
    private val _selectedUsersToInvite = MutableStateFlow<List<ShortContact>>(emptyList())
    val selectedUsersToInvite: StateFlow<List<ShortContact>> = _selectedUsersToInvite.asStateFlow()
    private val _isInviting = MutableStateFlow(false)
    val isInviting: StateFlow<Boolean> = _isInviting.asStateFlow()

    /**
     * Each collector runs in its own coroutine on viewModelScope and is cancelled when the view
     * model is cleared.
     */
    init {
        viewModelScope.launch { allContacts.collect(ContactListCollector(this@ChatViewModel)) }
        viewModelScope.launch { connectionState.collect { ChatViewModelConnectionCollector(this@ChatViewModel).invoke(it) } }
        viewModelScope.launch {
            // A null result is skipped, and distinctUntilChanged keeps SubscribePresence from
            // running again when a contact or connection change yields a value equal to the last
            // one.
            combine(allContacts, connectionState) { list, state -> ConnectedUserIds()(list, state) }
                .filterNotNull().distinctUntilChanged()
                .collect { SubscribePresence(this@ChatViewModel)(it) }
        }
        viewModelScope.launch { appPreferences.getInt("global_mute").collect { GlobalMuteHandler(this@ChatViewModel)(it) } }
        // collectLatest cancels the handler still running for an older query when a newer one
        // arrives, so an outdated search does not run on after the query changes.
        viewModelScope.launch { _searchQuery.collectLatest { SearchQueryHandler(this@ChatViewModel)(it) } }
        // Queries that arrive while the invite dialog is closed are ignored; openInviteDialog runs
        // the search itself for the query already in place.
        viewModelScope.launch { _inviteSearchQuery.collectLatest { if (_showInviteDialog.value) InviteSearchHandler(this@ChatViewModel)(it) } }
        viewModelScope.launch { repository.searchResults.collect(RemoteResultsCollector(this@ChatViewModel)) }
        // Only non-null deep link values are handled; each chat id and each incoming username goes
        // to its handler in order of arrival.
        viewModelScope.launch { DeepLinkManager.chatId.filterNotNull().collect { ChatViewModelDeepLinkCollector(this@ChatViewModel).invoke(it) } }
        viewModelScope.launch { DeepLinkManager.incomingUsername.filterNotNull().collect { ChatViewModelResolveUsername(this@ChatViewModel).invoke(it) } }
    }

    // Users are typed by userId, rooms by roomId; the type word goes with the id in requests.
    private fun idAndType(c: Contact): Pair<Int, String> = if (c.userId > 0) c.userId to "user" else c.roomId to "room"

    // ---------- list ----------
    fun onFilterSelected(filter: ChatFilter) { _selectedFilter.value = filter }

    fun onContactSelected(contact: Contact?) { _selectedContact.value = contact }

    fun onEditContactClicked(contact: Contact) { _activeEditContact.value = contact }

    fun clearEditMode() { _activeEditContact.value = null }

    /**
     * Runs in viewModelScope, so the UI call returns at once.
     */
    fun forceRefreshContacts() {
        viewModelScope.launch { repository.refreshContacts() }
    }

    /**
     * Keeps only user contacts whose relation is FRIENDS; the contact's name goes into both name
     * and firstName.
     */
    internal fun getCurrentFriendShortContacts(): List<ShortContact> =
        allContacts.value.filter { it.userId > 0 && it.relation == FRIENDS }.map {
            ShortContact(id = it.id, userId = it.userId, username = it.username, name = it.name,
                firstName = it.name, image = it.image, note = it.note)
        }

    // ---------- search ----------
    fun onSearchQueryChanged(query: String) { _searchQuery.value = query }

    /**
     * The query is cleared after the lookup whether or not findContact returned a contact; a null
     * result selects nothing.
     */
    fun onSearchResultClicked(sc: ShortContact) {
        viewModelScope.launch {
            repository.findContact(sc)?.let { onContactSelected(it) }
            _searchQuery.value = ""
        }
    }

    /**
     * Writes 0 when currently muted and 1 otherwise; _isGlobalMuted is not changed here.
     */
    fun toggleGlobalMute() {
        viewModelScope.launch { appPreferences.setInt("global_mute", if (_isGlobalMuted.value) 0 else 1) }
    }

    // ---------- contact info ----------
    fun saveNote(contact: Contact, note: String) {
        // idAndType takes the user id when userId is above 0 and the room id otherwise, e.g.
        // userId 0 and roomId 14 gives (14, "room").
        val (id, type) = idAndType(contact)
        viewModelScope.launch { repository.saveNote(id, type, note) }
    }

    fun toggleNotifications(contact: Contact) {
        val (id, type) = idAndType(contact)
        // The new value is the negation of the alarms flag on the Contact passed in.
        viewModelScope.launch { repository.setNotifications(id, type, !contact.alarms) }
    }

    fun blockContact(contact: Contact) {
        val (id, type) = idAndType(contact)
        viewModelScope.launch { repository.blockContact(id, type) }
    }

    fun unblockContact(contact: Contact) {
        // Delegates to the top-level unblockContact, imported as unblockContactWork so the call
        // does not resolve to this member.
        viewModelScope.launch { unblockContactWork(contact) }
    }

    fun clearHistory(contact: Contact) {
        val (id, type) = idAndType(contact)
        viewModelScope.launch { repository.clearHistory(id, type) }
    }

    fun removeContact(contact: Contact) {
        val (id, type) = idAndType(contact)
        viewModelScope.launch {
            // Edit mode and selection are cleared only when the repository reports success; on
            // false both stay as they are.
            if (repository.removeContact(id, type)) {
                _activeEditContact.value = null
                if (_selectedContact.value?.id == contact.id) _selectedContact.value = null
            }
        }
    }

    fun deleteRoom(contact: Contact) {
        viewModelScope.launch {
            // No result is checked here, so edit mode and a matching selection are cleared once
            // deleteRoom returns.
            repository.deleteRoom(contact.roomId)
            _activeEditContact.value = null
            if (_selectedContact.value?.id == contact.id) _selectedContact.value = null
        }
    }

    // ---------- join requests ----------
    fun requestToJoin(contact: Contact) = membership(contact, "request-join")

    // Cancelling a request sends the same action as rejecting one.
    fun cancelJoinRequest(contact: Contact) = membership(contact, "reject-join")

    fun acceptJoinRequest(contact: Contact) = membership(contact, "accept-join")

    fun rejectJoinRequest(contact: Contact) = membership(contact, "reject-join")

    /**
     * All four join actions share this launcher and differ only in the action word sent with the
     * contact's roomId.
     */
    private fun membership(contact: Contact, action: String) {
        viewModelScope.launch { repository.updateRoomMembership(contact.roomId, action) }
    }

    // ---------- complaint ----------
    fun openComplainDialog() { _showComplainDialog.value = true }

    fun closeComplainDialog() { _showComplainDialog.value = false }

    // The reasons carry the names of the complaint categories of ReportsRepository; the target is
    // the user (type 1) or the room (type 2).
    fun submitComplaint(contact: Contact, reason: ComplaintReason, description: String, images: List<ByteArray>) {
        // createReport is called directly, not in a coroutine, and the dialog closes once it
        // returns; e.g. a contact with userId 0 and roomId 9 is reported as targetId 9, targetType
        // 2.
        val isUser = contact.userId > 0
        ReportsRepositoryProvider.instance.createReport(
            category = reason.name,
            description = description,
            version = "0.7.90",
            targetId = if (isUser) contact.userId else contact.roomId,
            targetType = if (isUser) 1 else 2,
            imageBytesList = images
        )
        _showComplainDialog.value = false
    }

    // ---------- create / update room ----------
    fun openCreateRoomDialog(type: String) { _createRoomType.value = type }

    fun closeCreateRoomDialog() { _createRoomType.value = null }

    fun submitCreateRoom(name: String, imageBytes: ByteArray?) {
        // Without an open create dialog there is no type, so nothing is submitted.
        val type = _createRoomType.value ?: return
        viewModelScope.launch {
            _isCreatingRoom.value = true
            try {
                repository.createRoom(name, type, imageBytes)
                // Cleared only after createRoom returns; if it throws, the dialog stays open and
                // the finally block still drops the busy flag.
                _createRoomType.value = null
            } finally {
                _isCreatingRoom.value = false
            }
        }
    }

    fun openUpdateRoomDialog() { _showUpdateRoomDialog.value = true }

    fun closeUpdateRoomDialog() { _showUpdateRoomDialog.value = false }

    fun submitUpdateRoom(
        contact: Contact, name: String, username: String, about: String,
        status: Int, imageBytes: ByteArray?, emojiList: String
    ) {
        viewModelScope.launch {
            _isUpdatingRoom.value = true
            try {
                repository.updateRoom(contact.roomId, name, username, about, status, imageBytes, emojiList)
                // Closed only when updateRoom returns normally; on a throw the dialog stays open.
                _showUpdateRoomDialog.value = false
            } finally {
                _isUpdatingRoom.value = false
            }
        }
    }

    // ---------- members ----------
    internal fun openMembersDialog(roomId: Int, mode: RoomMembersMode = RoomMembersMode.NORMAL) {
        // The mode, query and selection are reset before the dialog shows; _rawRoomMembers keeps
        // its previous value until getRoomMembers returns and replaces it.
        _roomMembersMode.value = mode
        _membersSearchQuery.value = ""
        _selectedRoomMembers.value = emptyList()
        _showMembersDialog.value = true
        viewModelScope.launch { _rawRoomMembers.value = repository.getRoomMembers(roomId) }
    }

    fun closeMembersDialog() {
        _showMembersDialog.value = false
        _selectedRoomMembers.value = emptyList()
    }

    fun onMembersSearchQueryChanged(query: String) { _membersSearchQuery.value = query }

    fun toggleRoomMemberSelection(member: ShortContact) {
        _selectedRoomMembers.value = toggled(_selectedRoomMembers.value, member)
    }

    internal fun submitBulkMemberAction(roomId: Int, action: MemberBulkAction) {
        // Only user ids are sent; with nothing selected the method returns without launching.
        val userIds = _selectedRoomMembers.value.map { it.userId }
        if (userIds.isEmpty()) return
        viewModelScope.launch {
            _isManagingMembers.value = true
            try {
                // The action word is the enum constant's name in lower case; after success the
                // selection is emptied and the members are fetched again so the dialog shows the
                // new state.
                repository.roomAction(roomId, userIds, action.name.lowercase())
                _selectedRoomMembers.value = emptyList()
                _rawRoomMembers.value = repository.getRoomMembers(roomId)
            } finally {
                _isManagingMembers.value = false
            }
        }
    }

    // ---------- invites ----------
    fun openInviteDialog(roomId: Int) {
        // _rawRoomMembers is shared with the members dialog and is fetched again for this room.
        _selectedUsersToInvite.value = emptyList()
        _inviteSearchResults.value = emptyList()
        _showInviteDialog.value = true
        viewModelScope.launch {
            _rawRoomMembers.value = repository.getRoomMembers(roomId)
            // The init collector only reacts to query changes, so the search for the query already
            // in place is started here once the members are loaded.
            InviteSearchHandler(this@ChatViewModel)(_inviteSearchQuery.value)
        }
    }

    fun closeInviteDialog() {
        // The dialog flag is lowered before the query is reset, so the init collector sees the
        // dialog closed and skips the search for the emptied query.
        _showInviteDialog.value = false
        _inviteSearchQuery.value = ""
        _selectedUsersToInvite.value = emptyList()
    }

    fun onInviteSearchQueryChanged(query: String) { _inviteSearchQuery.value = query }

    fun toggleUserForInvite(user: ShortContact) {
        _selectedUsersToInvite.value = toggled(_selectedUsersToInvite.value, user)
    }

    fun submitInvites(contact: Contact) {
        val userIds = _selectedUsersToInvite.value.map { it.userId }
        if (userIds.isEmpty()) return
        viewModelScope.launch {
            _isInviting.value = true
            try {
                // closeInviteDialog runs only after inviteToRoom returns normally.
                repository.inviteToRoom(contact.roomId, userIds)
                closeInviteDialog()
            } finally {
                _isInviting.value = false
            }
        }
    }

    // ---------- share-in ----------
    fun openShareDialog(content: SharedContent) {
        // A null text becomes an empty caption; attachments are not reset here, closeShareDialog
        // empties them.
        _shareText.value = content.text ?: ""
        _shareSelectedContacts.value = emptyList()
        _shareSearchQuery.value = ""
        _showShareDialog.value = true
        viewModelScope.launch { ChatViewModelOpenShareDialog(content, this@ChatViewModel).invoke() }
    }

    fun closeShareDialog() {
        _showShareDialog.value = false
        _shareAttachments.value = emptyList()
        _shareSelectedContacts.value = emptyList()
    }

    fun onShareSearchQueryChanged(query: String) { _shareSearchQuery.value = query }

    fun onShareCaptionChanged(text: String) { _shareText.value = text }

    fun toggleContactForShare(contact: Contact) {
        val current = _shareSelectedContacts.value
        // Toggles by id: with contacts a and b selected, passing a again leaves only b, and
        // passing c adds it at the end.
        _shareSelectedContacts.value =
            if (current.any { it.id == contact.id }) current.filter { it.id != contact.id } else current + contact
    }

    fun submitShare() {
        val targets = _shareSelectedContacts.value
        if (targets.isEmpty()) return
        viewModelScope.launch {
            _isSharing.value = true
            try {
                // Targets are sent one after another with the same caption and attachments; if a
                // send throws, later targets are skipped, earlier ones are already sent and the
                // dialog stays open.
                targets.forEach { repository.sendMessage(it, _shareText.value, _shareAttachments.value, null, null) }
                closeShareDialog()
            } finally {
                _isSharing.value = false
            }
        }
    }

    // ---------- session ----------
    fun performLogout(onLogoutComplete: () -> Unit) {
        viewModelScope.launch { ChatViewModelPerformLogout(onLogoutComplete).invoke() }
    }

    /**
     * Matches by id, so an item with the same id but other fields still counts as selected and is
     * removed.
     */
    private fun toggled(list: List<ShortContact>, item: ShortContact): List<ShortContact> =
        if (list.any { it.id == item.id }) list.filter { it.id != item.id } else list + item

    internal companion object {
        // RelationStatus.FRIENDS and MemberLevel.USER_BANNED_ROOM / RelationStatus.YOU_BLOCKED_THEM.
        const val FRIENDS: Short = 2
        const val BLOCKED: Short = 3

        // The "others" tab holds what ContactCountFlow counts; the blacklist holds what I blocked.
        fun isOther(c: Contact): Boolean =
            if (c.roomId > 0) c.relation in listOf<Short>(1, 2)
            else c.userId > 0 && c.relation in listOf<Short>(-1, 0, 1, 6, 7)

        /**
         * A room with relation 1 is an other and shows only under OTHERS; a user with relation 3
         * is not an other and shows only under BLACKLIST; a user with relation 2 is listed, so it
         * appears under ALL and CONTACTS. Listed rooms go to CHANNELS when rooms is true and to
         * GROUPS otherwise.
         */
        fun matchesFilter(c: Contact, filter: ChatFilter): Boolean {
            val listed = !isOther(c) && c.relation != BLOCKED
            return when (filter) {
                ChatFilter.ALL -> listed
                ChatFilter.CONTACTS -> listed && c.userId > 0
                ChatFilter.GROUPS -> listed && c.roomId > 0 && !c.rooms
                ChatFilter.CHANNELS -> listed && c.roomId > 0 && c.rooms
                ChatFilter.OTHERS -> isOther(c)
                ChatFilter.BLACKLIST -> c.relation == BLOCKED
            }
        }
    }
}
