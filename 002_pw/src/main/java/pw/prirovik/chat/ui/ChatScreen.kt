/*
 * Builds the main chat screen around one ChatViewModel. ChatScreen collects the view model's flows
 * into Compose State objects, shows the share, complaint, members, create-room, update-room,
 * invite and contact-info dialogs from those flags, and wraps everything in a navigation drawer
 * under a custom LocalUriHandler. Layout then runs ChatBody to ChatScreenLayout, which measures
 * the available width, and on to ChatScreenBody, which shows either a resizable two-pane split or
 * one page at a time with a slide animation. Most State objects are passed down unread, so each
 * value is read in the composable that uses it. User actions go back to the view model through
 * small top-level helpers, several of which read the edit contact at click time.
 */
package pw.prirovik.chat.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallState
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ChatDrawerContent
import pw.prirovik.chat.ui.components.ChatTopBar
import pw.prirovik.chat.ui.components.ComplainDialog
import pw.prirovik.chat.ui.components.ComplaintReason
import pw.prirovik.chat.ui.components.ConnectionBanner
import pw.prirovik.chat.ui.components.ContactFilterBar
import pw.prirovik.chat.ui.components.ContactInfoDialog
import pw.prirovik.chat.ui.components.ContactListItem
import pw.prirovik.chat.ui.components.CreateRoomDialog
import pw.prirovik.chat.ui.components.InternalUriHandler
import pw.prirovik.chat.ui.components.InviteMembersDialog
import pw.prirovik.chat.ui.components.ResizableSplitLayout
import pw.prirovik.chat.ui.components.RoomMembersDialog
import pw.prirovik.chat.ui.components.SearchListItem
import pw.prirovik.chat.ui.components.ShareContentDialog
import pw.prirovik.chat.ui.components.UpdateRoomDialog
import pw.prirovik.core.utils.BackHandler
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.SharedContent
import pw.prirovik.core.utils.UniversalScrollbar
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.softWhite
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.reset

// Main chat screen: wires the chat view model to its state, shows the share, complaint,
// members, room and contact dialogs, and hosts the navigation drawer.
@Composable
fun ChatScreen(
    onLogout: () -> Unit,
    onProfileSettings: () -> Unit,
    onAppSettings: () -> Unit,
    onReports: () -> Unit,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit
) {
    // The factory lambda runs only when the current ViewModelStoreOwner holds no ChatViewModel
    // yet. The same instance is therefore reused across recompositions and configuration changes
    // instead of being rebuilt each time ChatScreen runs.
    val viewModel: ChatViewModel = viewModel {
        createChatViewModel(this)
    }

    // These stay as State objects rather than delegated values, so ChatBody and ChatDrawer can
    // read .value themselves. A change to, say, the contact list then does not need to re-run
    // ChatScreen.
    val contacts = viewModel.contacts.collectAsState()
    val myIdState = viewModel.myId.collectAsState()
    // The unwrapped myId drives the logout check and ContactInfoDialog. myIdState is still passed
    // down as a State for the contact list.
    val myId by myIdState
    val selectedContact = viewModel.selectedContact.collectAsState()
    val selectedFilter = viewModel.selectedFilter.collectAsState()
    val userProfile = viewModel.userProfile.collectAsState()
    val othersCount = viewModel.othersCount.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val searchResults = viewModel.searchResults.collectAsState()
    val connectionState = viewModel.connectionState.collectAsState()
    val isGlobalMuted = viewModel.isGlobalMuted.collectAsState()
    val activeEditContactState = viewModel.activeEditContact.collectAsState()
    // The State object is kept as well as the delegated value. The submit helpers such as
    // submitComplaintFromEdit receive it and read .value when the user taps, so they act on the
    // contact being edited at that moment, not one captured during an earlier composition.
    val activeEditContact by activeEditContactState
    // Shared content comes from the global DeepLinkManager rather than the view model, so content
    // handed in from outside reaches the screen even when it arrives before ChatScreen starts.
    val sharedContent by DeepLinkManager.sharedContent.collectAsState()

    // The effect restarts whenever sharedContent changes to an unequal value, and a null value
    // does nothing. Delivering the same content twice in a row therefore does not reopen the
    // dialog.
    LaunchedEffect(sharedContent) {
        if (sharedContent != null) {
            // The `!!` is needed because Kotlin does not smart-cast a delegated local property
            // after the null check.
            viewModel.openShareDialog(sharedContent!!)
        }
    }

    val showShareDialog by viewModel.showShareDialog.collectAsState()
    val shareText by viewModel.shareText.collectAsState()
    val shareAttachments by viewModel.shareAttachments.collectAsState()
    val shareSelectedContacts by viewModel.shareSelectedContacts.collectAsState()
    val isSharing by viewModel.isSharing.collectAsState()
    val shareSearchQuery by viewModel.shareSearchQuery.collectAsState()
    val shareSearchResults by viewModel.shareSearchResults.collectAsState()

    // The dialog exists only while the view model's flag is true. Each of its events, including
    // dismissal through closeShareDialog, goes straight to a view model method, so this screen
    // holds no share state of its own.
    if (showShareDialog) {
        ShareContentDialog(
            shareText = shareText,
            shareAttachments = shareAttachments,
            searchQuery = shareSearchQuery,
            searchResults = shareSearchResults,
            selectedContacts = shareSelectedContacts,
            isSharing = isSharing,
            onSearchQueryChanged = viewModel::onShareSearchQueryChanged,
            onCaptionChanged = viewModel::onShareCaptionChanged,
            onToggleContact = viewModel::toggleContactForShare,
            onDismiss = viewModel::closeShareDialog,
            onShare = viewModel::submitShare
        )
    }

    // The 840 dp width is the lower bound of the Material expanded window-size class. It is passed
    // to ChatBody as the layout threshold.
    val expandedBreakpoint = 840.dp
    // The drawer starts closed, and rememberDrawerState keeps its open or closed position across
    // recompositions.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Reading isOpen here makes ChatScreen recompose when the drawer opens or closes. The value is
    // used below as gesturesEnabled, so swiping only works while the drawer is open. Opening from
    // the closed state has to come from code, such as the menu click in ChatScreenContent.
    val isDrawerOpen = drawerState.isOpen

    // The effect is keyed on the remembered drawerState, so it starts once. snapshotFlow emits the
    // open flag each time it changes, and every emission goes to DrawerUpdateCollector.
    LaunchedEffect(drawerState) {
        snapshotFlow { drawerState.isOpen }.collect(DrawerUpdateCollector)
    }

    val showComplainDialog by viewModel.showComplainDialog.collectAsState()
    // The dialog needs both the flag and a contact in edit mode. If the edit contact becomes null
    // while the flag is still true, the dialog disappears without closeComplainDialog being
    // called.
    if (showComplainDialog && activeEditContact != null) {
        ComplainDialog(
            contact = activeEditContact!!,
            onDismiss = { viewModel.closeComplainDialog() },
            onSendComplaint = { reason, text, images ->
                submitComplaintFromEdit(viewModel, activeEditContactState, reason, text, images)
            }
        )
    }

    // ========= ROOM MEMBERS DIALOG STATE ========
    val showMembersDialog by viewModel.showMembersDialog.collectAsState()
    // The mode decides below whether RoomMembersDialog is shown as a member list or as a
    // blacklist.
    val membersMode by viewModel.roomMembersMode.collectAsState()
    val membersSearchQuery by viewModel.membersSearchQuery.collectAsState()
    val filteredRoomMembers by viewModel.filteredRoomMembers.collectAsState()
    val selectedRoomMembers by viewModel.selectedRoomMembers.collectAsState()
    val isManagingMembers by viewModel.isManagingMembers.collectAsState()
    
    // Tapping a single member runs onMembersSearchResultClicked, which closes this dialog and
    // leaves edit mode before the member is opened. Bulk actions instead take the room id from the
    // edit contact read at submit time.
    if (showMembersDialog && activeEditContact != null) {
        RoomMembersDialog(
            contactType = activeEditContact!!.relation,
            searchQuery = membersSearchQuery,
            members = filteredRoomMembers,
            selectedMembers = selectedRoomMembers,
            isLoading = isManagingMembers,
            isBlacklistMode = membersMode == RoomMembersMode.BLACKLIST,
            onSearchQueryChanged = viewModel::onMembersSearchQueryChanged,
            onToggleMemberSelection = viewModel::toggleRoomMemberSelection,
            onDismiss = viewModel::closeMembersDialog,
            onBulkAction = { action -> submitBulkMemberActionFromEdit(viewModel, activeEditContactState, action) },
            onActionMember = { member -> onMembersSearchResultClicked(viewModel, member) }
        )
    }

    // ========= CREATE ROOM DIALOG STATE ========
    val createRoomType by viewModel.createRoomType.collectAsState()
    // Unlike the other room dialogs, this one does not depend on activeEditContact. The create
    // button in ChatListArea passes "group" or "channel" to openCreateRoomDialog.
    val isCreatingRoom by viewModel.isCreatingRoom.collectAsState()

    // A non-null room type is itself the open flag. There is no separate Boolean for this dialog.
    if (createRoomType != null) {
        CreateRoomDialog(
            roomType = createRoomType!!,
            isLoading = isCreatingRoom,
            onDismiss = viewModel::closeCreateRoomDialog,
            onCreate = { name, avatarBytes ->
                onCreateRoomSubmitted(viewModel, name, avatarBytes)
            }
        )
    }

    // ========= UPDATE ROOM DIALOG STATE ========
    val showUpdateRoomDialog by viewModel.showUpdateRoomDialog.collectAsState()
    val isUpdatingRoom by viewModel.isUpdatingRoom.collectAsState()

    // The six values from the dialog's onSubmit are forwarded in the same order to
    // submitUpdateRoom, along with the edit contact read when Submit is pressed.
    if (showUpdateRoomDialog && activeEditContact != null) {
        UpdateRoomDialog(
            contact = activeEditContact!!,
            isLoading = isUpdatingRoom,
            onDismiss = viewModel::closeUpdateRoomDialog,
            onSubmit = { name, desc, type, limit, avatar, password ->
                onUpdateRoomSubmitted(viewModel, activeEditContactState, name, desc, type, limit, avatar, password)
            }
        )
    }

    // ========= INVITE MEMBERS DIALOG STATE ========
    val showInviteDialog by viewModel.showInviteDialog.collectAsState()
    val inviteSearchQuery by viewModel.inviteSearchQuery.collectAsState()
    val inviteSearchResults by viewModel.inviteSearchResults.collectAsState()
    val selectedUsersToInvite by viewModel.selectedUsersToInvite.collectAsState()
    val isInviting by viewModel.isInviting.collectAsState()

    // onInvite reads the delegated activeEditContact inside the lambda. The read goes through the
    // State when the button is tapped, not when the dialog was composed.
    if (showInviteDialog && activeEditContact != null) {
        InviteMembersDialog(
            searchQuery = inviteSearchQuery,
            searchResults = inviteSearchResults,
            selectedUsers = selectedUsersToInvite,
            isLoading = isInviting,
            onSearchQueryChanged = viewModel::onInviteSearchQueryChanged,
            onToggleUser = viewModel::toggleUserForInvite,
            onDismiss = viewModel::closeInviteDialog,
            onInvite = { viewModel.submitInvites(activeEditContact!!) }
        )
    }

    // Only 0 and -1 count as "no id yet" and start the timer. If a real id arrives first, the key
    // changes, this coroutine is cancelled and no logout happens. Example: myId is 0 at start and
    // becomes 42 after 200 ms, so the delay is cancelled. If it is still 0 after 500 ms, the check
    // below re-reads the flow and logs out.
    LaunchedEffect(myId) {
        if (myId == 0 || myId == -1) {
            delay(500)
            // Still no valid id after the delay: log out
            if (viewModel.myId.value <= 0) {
                DevLogger.log("AUTH", "no myId, log out")
                onLogout()
            }
        }
    }

    // The complaint, members, update-room and invite dialogs also require a non-null
    // activeEditContact, so they can only appear while this info dialog's contact is set. Every
    // action reads the contact when it is tapped.
    if(activeEditContact != null) {
        ContactInfoDialog(
            myId = myId,
            contact = activeEditContact!!,
            onDismiss = {
                viewModel.clearEditMode()
            },
            onNewNickname = { value: String -> onSaveNoteSubmitted(viewModel, activeEditContactState, value) },
            onToggleMute = { viewModel.toggleNotifications(activeEditContact!!) },
            onBlock = { viewModel.blockContact(activeEditContact!!) },
            onRequestAccess = { viewModel.requestToJoin(activeEditContact!!) },
            onCancelRequest = { viewModel.cancelJoinRequest(activeEditContact!!) },
            onAccept = { viewModel.acceptJoinRequest(activeEditContact!!) },
            onReject = { viewModel.rejectJoinRequest(activeEditContact!!) },
            onUnblock = { viewModel.unblockContact(activeEditContact!!) },
            onClearHistory = { viewModel.clearHistory(activeEditContact!!) },
            onDelete = { viewModel.removeContact(activeEditContact!!) },
            onDeleteRoom = { viewModel.deleteRoom(activeEditContact!!) },
            onUpdateRoom = { viewModel.openUpdateRoomDialog() },
            onComplain = { viewModel.openComplainDialog() },
            onInviteMembers = { viewModel.openInviteDialog(activeEditContact!!.roomId) },
            onViewMembers = { viewModel.openMembersDialog(activeEditContact!!.roomId) },
            onViewBlacklist = { viewModel.openMembersDialog(activeEditContact!!.roomId, RoomMembersMode.BLACKLIST) },
            onOpenChat = { contact: Contact -> onContactSelectedFromList(viewModel, contact) }
        )
    }

    // In-app chat links (https://messenger.example/chat/<username>, prirovik://chat/<username>)
    // open the chat; every other link goes on to the platform handler.
    val platformUriHandler = LocalUriHandler.current
    // remember is keyed on the platform handler, so a new InternalUriHandler wrapper is built only
    // when the underlying handler instance changes.
    val internalUriHandler = remember(platformUriHandler) { InternalUriHandler(platformUriHandler) }

    // Only the drawer and body below see internalUriHandler. The dialogs composed earlier in
    // ChatScreen sit outside this provider and keep the platform handler.
    CompositionLocalProvider(LocalUriHandler provides internalUriHandler) {
    // The drawer content gets the userProfile State unread. The body gets the width threshold and
    // every state the list and chat panes need.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = isDrawerOpen,
        drawerContent = {
            ChatDrawer(
                scope,
                drawerState,
                onProfileSettings,
                onAppSettings,
                viewModel,
                onLogout,
                onReports,
                userProfile
            )
        },
        content = {
            ChatBody(
                expandedBreakpoint,
                selectedContact,
                onInitiateCall,
                viewModel,
                scope,
                drawerState,
                searchQuery,
                isGlobalMuted,
                connectionState,
                searchResults,
                contacts,
                myIdState,
                activeEditContactState,
                selectedFilter,
                othersCount,
                onManageStorageClick,
            )
        }
    )
    }
}

// Draws the contact list: an empty-state message with a refresh button, or a scrollable
// list of contacts with dividers and a scrollbar.
@Composable
fun ContactList(
    modifier: Modifier = Modifier,
    contacts: List<Contact>,
    myId: Int,
    activeEditId: String?,
    onEditClick: (Contact) -> Unit,
    onContactClick: (Contact) -> Unit,
    onRefreshClick: () -> Unit
) {
    // When the list is empty, a centered message and a refresh button replace the list. The button
    // calls onRefreshClick, which ChatListContentWrapper wires to forceRefreshContacts.
    if (contacts.isEmpty()) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = localStrings.current.noContacts,
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = onRefreshClick,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = brandColor)
                ) {
                    // Row content: an 18dp white reset icon, an 8dp gap, then the refresh label.
                    Icon(
                        imageVector = ChatImages.reset,
                        contentDescription = localStrings.current.refresh,
                        modifier = Modifier
                            .size(18.dp),
                        tint = Color.White
                    )

                    // This spacer makes the 8 dp gap between the reset icon and the refresh label.
                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = localStrings.current.refresh,
                        color = Color.White
                    )
                }
            }
        }
    } else {
        // The scroll state is remembered only inside the non-empty branch. If the list empties and
        // fills again, the branch re-enters composition and scrolling restarts at the top.
        val scrollState = rememberScrollState()

        // Основной Box (контейнер для списка и скроллбара)
        Box(modifier = modifier.fillMaxSize()) {

            // 2. Контейнер с контактами
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every contact is composed at once inside the scrolling Column, in list order. An
                // item is highlighted for editing only when its id equals activeEditId, so a null
                // activeEditId highlights nothing.
                contacts.forEach { contact ->
                    ContactListItem(
                        contact = contact,
                        myUserId = myId,
                        isEditActive = activeEditId == contact.id,
                        onEditClick = { onEditClick(contact) },
                        onClick = { onContactClick(contact) }
                    )
                    // A divider follows each item, including the last one.
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color.LightGray
                    )
                }
            }

            // 3. Кастомный скроллбар (поверх контента, справа)
            UniversalScrollbar(
                scrollState,
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .padding(vertical = 4.dp),
                Color.DarkGray.copy(alpha = 0.5f)
            )
        }
    }
}

/*
 * Shows the search results while a query of at least two characters is
 * entered; otherwise shows the filter bar, the create-room button for
 * groups and channels, and the contact list.
 */
@Composable
fun ChatListArea(
    modifier: Modifier = Modifier,
    searchQuery: String,
    searchResults: List<ShortContact>,
    contacts: List<Contact>,
    myId: Int,
    activeEditId: String?,
    selectedFilter: ChatFilter,
    othersCount: Int,
    onFilterSelected: (ChatFilter) -> Unit,
    onEditContactClicked: (Contact) -> Unit,
    onContactSelected: (Contact) -> Unit,
    onSearchResultClicked: (ShortContact) -> Unit,
    onCreateRoomClick: (String) -> Unit,
    onRefreshContacts: () -> Unit
) {
    // The threshold is two characters. Example: "a" still shows the filter bar and contacts, while
    // "ab" switches to the search results. An empty result list shows a blank area, not the
    // empty-contacts message.
    if (searchQuery.length >= 2) {
        // This scroll state is separate from ContactList's, so scrolling search results does not
        // move the contact list's position.
        val scrollState = rememberScrollState()
        Box(modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
            ) {
                // Each result gets a divider, and a tap passes that ShortContact to
                // onSearchResultClicked.
                searchResults.forEach { shortContact ->
                    SearchListItem(
                        sc = shortContact,
                        onClick = { onSearchResultClicked(shortContact) }
                    )
                    HorizontalDivider(thickness = .5.dp, color = Color.LightGray)
                }
            }
            UniversalScrollbar(
                state = scrollState,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .padding(vertical = 4.dp),
                thumbColor = Color.DarkGray.copy(0.5f)
            )
        }
    } else {

        // The filter bar and the optional create button take their natural height. ContactList
        // gets weight(1f), so it fills the rest of the column.
        Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            ContactFilterBar(selectedFilter, onFilterSelected, othersCount)

            // The create button only appears under the GROUPS and CHANNELS filters. Any other
            // filter goes straight from the filter bar to the list.
            if (selectedFilter == ChatFilter.GROUPS || selectedFilter == ChatFilter.CHANNELS) {
                val buttonText = if (selectedFilter == ChatFilter.GROUPS)
                    localStrings.current.createGroup
                else
                    localStrings.current.createChannel

                // This plain string is the room type handed to onCreateRoomClick. CreateRoomDialog
                // later receives it through the view model's createRoomType.
                val type = if (selectedFilter == ChatFilter.GROUPS) "group" else "channel"

                TextButton(
                    onClick = { onCreateRoomClick(type) },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = softWhite,
                        contentColor = brandColor
                    )
                ) {
                    Text(buttonText, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                }
            }

            // The list gets the edit id and the three callbacks unchanged from this function's
            // parameters.
            ContactList(
                modifier = Modifier.weight(1f),
                contacts = contacts,
                myId = myId,
                activeEditId = activeEditId,
                onEditClick = onEditContactClicked,
                onContactClick = onContactSelected,
                onRefreshClick = onRefreshContacts
            )
        }
    }
}

// Reads the chat screen state and wires view-model callbacks into the chat list area.
@Composable
private fun ChatListContentWrapper(
    viewModel: ChatViewModel,
    searchQueryState: State<String>,
    searchResultsState: State<List<ShortContact>>,
    contactsState: State<List<Contact>>,
    myIdState: State<Int>,
    activeEditContactState: State<Contact?>,
    selectedFilterState: State<ChatFilter>,
    othersCountState: State<Int>,
    modifier: Modifier = Modifier
) {
    // Reading each .value here makes this wrapper the place that recomposes when these states
    // change, not the screens above it.
    val searchQuery = searchQueryState.value
    val searchResults = searchResultsState.value
    val contacts = contactsState.value
    val myId = myIdState.value
    // The edit id is null when no contact is being edited, and then no list item is highlighted.
    val editingId = activeEditContactState.value?.id
    val filter = selectedFilterState.value
    val othersCount = othersCountState.value

    // Each bound reference is remembered per view model, so ChatListArea keeps the same callback
    // objects between recompositions. New ones are created only if the view model instance
    // changes.
    val onFilterSelected = remember(viewModel) { viewModel::onFilterSelected }
    val onEditContactClicked = remember(viewModel) { viewModel::onEditContactClicked }
    val onContactSelected = remember(viewModel) { viewModel::onContactSelected }
    val onSearchResultClicked = remember(viewModel) { viewModel::onSearchResultClicked }
    val onCreateRoomClicked = remember(viewModel) { viewModel::openCreateRoomDialog }
    val onRefresh = remember(viewModel) { viewModel::forceRefreshContacts }

    ChatListArea(
        modifier = modifier,
        searchQuery = searchQuery,
        searchResults = searchResults,
        contacts = contacts,
        myId = myId,
        activeEditId = editingId,
        selectedFilter = filter,
        othersCount = othersCount,
        onFilterSelected = onFilterSelected,
        onEditContactClicked = onEditContactClicked,
        onContactSelected = onContactSelected,
        onSearchResultClicked = onSearchResultClicked,
        onCreateRoomClick = onCreateRoomClicked,
        onRefreshContacts = onRefresh
    )
}

/**
 * Shows the content below the Scaffold top bar. When the layout is wide, a resizable split shows
 * the list pane and the chat pane side by side. When it is narrow, AnimatedContent shows either
 * the list or the selected chat and slides between them. Both paths share the same view model and
 * State objects, so switching layouts keeps the selection.
 */
@Composable
private fun ChatScreenBody(
    isExpanded: Boolean,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQueryState: State<String>,
    isGlobalMutedState: State<Boolean>,
    connectionStateState: State<ConnectionState>,
    searchResultsState: State<List<ShortContact>>,
    contactsState: State<List<Contact>>,
    myIdState: State<Int>,
    activeEditContactState: State<Contact?>,
    selectedFilterState: State<ChatFilter>,
    othersCountState: State<Int>,
    selectedContactState: State<Contact?>,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit,
    scaffoldPadding: PaddingValues
) {
    // The Scaffold padding covers the system bars and, when shown, the top bar, so content starts
    // below both.
    val contentModifier = Modifier.fillMaxSize().padding(scaffoldPadding)

    if (isExpanded) {
        // Wide layout: contact list and chat side by side
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The sidebar starts 380 dp wide. Each pane receives a modifier from the split layout
            // through `it`. The sidebar uses ChatScreenContent, which brings its own top bar,
            // because ChatScreenLayout never shows the root top bar in the wide layout.
            ResizableSplitLayout(
                sidebarWidthInitial = 380.dp,
                sidebar = {
                    ChatScreenContent(
                        viewModel = viewModel, scope = scope, drawerState = drawerState,
                        searchQuery = searchQueryState, isGlobalMuted = isGlobalMutedState,
                        connectionState = connectionStateState,
                        searchResults = searchResultsState, contacts = contactsState,
                        myId = myIdState,
                        activeEditContact = activeEditContactState,
                        selectedFilter = selectedFilterState,
                        othersCount = othersCountState,
                        modifier = it
                    )
                },
                content = {
                    ChatDetailPane(
                        viewModel = viewModel, selectedContactState = selectedContactState,
                        onInitiateCall = onInitiateCall,
                        onManageStorageClick = onManageStorageClick, modifier = it
                    )
                }
            )
        }
    } else {
        // Narrow layout: one page at a time with a slide transition
        BackHandler(selectedContactValue(selectedContactState) != null) {
            // The back handler is active only while a chat is selected. Back then clears the
            // selection and slides back to the list. On the list page, back is not intercepted
            // here.
            viewModel.onContactSelected(null)
        }

        // Opening slides the chat in from the right, returning slides the list back from the left.
        // Because the key is the id, an updated Contact with the same id swaps content without a
        // slide; null is the list page's key.
        AnimatedContent(
            targetState = selectedContactValue(selectedContactState),
            modifier = contentModifier,
            transitionSpec = { chatContentTransform(this) },
            label = "ChatSlideAnimation",
            contentKey = ::contactKey // Only animate when switching between different chat IDs
        ) { targetContact ->
            ContactDetailContent(
                targetContact, viewModel,
                searchQueryState, searchResultsState,
                contactsState, myIdState, activeEditContactState,
                selectedFilterState, othersCountState,
                this, onInitiateCall, onManageStorageClick
            )
        }
    }
}

/**
 * Works out from the measured width whether the screen is wide, and from that whether the main top
 * bar is shown. The Scaffold shows a top bar when a call is active, or in the narrow layout with
 * no chat open. The body then renders in the space the Scaffold leaves.
 */
@Composable
private fun BoxWithConstraintsScope.ChatScreenLayout(
    expandedBreakpoint: Dp,
    selectedContactState: State<Contact?>,
    onInitiateCall: () -> Unit,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQueryState: State<String>,
    isGlobalMutedState: State<Boolean>,
    connectionStateState: State<ConnectionState>,
    searchResultsState: State<List<ShortContact>>,
    contactsState: State<List<Contact>>,
    myIdState: State<Int>,
    activeEditContactState: State<Contact?>,
    selectedFilterState: State<ChatFilter>,
    othersCountState: State<Int>,
    onManageStorageClick: () -> Unit
) {
    // maxWidth comes from the enclosing BoxWithConstraints in ChatBody. Example: at 800 dp the
    // layout is narrow, and at 900 dp it is wide.
    val isExpanded = maxWidth >= expandedBreakpoint

    // Determine if we are in a "Root" state where we show the main app TopAppBar
    // or a "Detail" state where ChatScreen handles its own header.
    val showRootTopBar = !isExpanded && selectedContactValue(selectedContactState) == null

    // 🔍 Detection: Check if there is an active call to decide if TopAppBar should be shown
    val callState by CallManager.callState.collectAsState()
    // Any call state other than ENDED counts as active, so a call in progress brings back the top
    // bar even inside an open chat or in the wide layout.
    val isCallActive = callState != CallState.ENDED
    // With no call and a chat open in the narrow layout, no Scaffold top bar is drawn, and the
    // chat page supplies its own header.
    val hasAnyTopBar = isCallActive || showRootTopBar

    // Using systemBars as content insets means scaffoldPadding also includes the status and
    // navigation bar sizes, and ChatScreenBody applies them.
    Scaffold(

        topBar = {
            // Show TopAppBar if there's an active call OR if in root state
            if (hasAnyTopBar) {
                // The call bar is also the root app bar. It gets showRootTopBar to tell the two
                // cases apart, plus the drawer state, search query, mute flag and connection state
                // it shows.
                CallTopBar(
                    isCallActive = isCallActive,
                    onInitiateCall = onInitiateCall,
                    showRootTopBar = showRootTopBar,
                    viewModel = viewModel,
                    scope = scope,
                    drawerState = drawerState,
                    searchQuery = searchQueryValue(searchQueryState),
                    isGlobalMuted = isGlobalMutedState.value,
                    connectionState = connectionStateValue(connectionStateState)
                )
            }
        },
        contentWindowInsets = WindowInsets.systemBars,
        content = { scaffoldPadding ->
            ChatScreenBody(
                isExpanded, viewModel, scope, drawerState, searchQueryState, isGlobalMutedState,
                connectionStateState,
                searchResultsState, contactsState, myIdState, activeEditContactState, selectedFilterState,
                othersCountState,
                selectedContactState,
                onInitiateCall, onManageStorageClick, scaffoldPadding
            )
        }
    )
}

private fun contactsValue(
    state: State<List<Contact>>,
): List<Contact> {
    return state.value
}

private fun myIdValue(
    state: State<Int>,
): Int {
    return state.value
}

/**
 * Returns the selection's current value. Called during composition, it subscribes the calling
 * composable to the selection.
 */
private fun selectedContactValue(
    state: State<Contact?>,
): Contact? {
    return state.value
}

private fun selectedFilterValue(
    state: State<ChatFilter>,
): ChatFilter {
    return state.value
}

/**
 * Returns the profile shown in the drawer. It is read inside ChatDrawer, so profile changes
 * recompose only the drawer.
 */
private fun userProfileValue(
    state: State<UserProfile>,
): UserProfile {
    return state.value
}

private fun othersCountValue(
    state: State<Int>,
): Int {
    return state.value
}

/**
 * Returns the current search text for the top bars.
 */
private fun searchQueryValue(
    state: State<String>,
): String {
    return state.value
}

private fun searchResultsValue(
    state: State<List<ShortContact>>,
): List<ShortContact> {
    return state.value
}

/**
 * Returns the current connection state for the top bar and the banner.
 */
private fun connectionStateValue(
    state: State<ConnectionState>,
): ConnectionState {
    return state.value
}

// Readers for the screen's delegated state.
private fun isGlobalMuted(state: State<Boolean>): Boolean = state.value
private fun activeEditContact(state: State<Contact>): Contact = state.value
private fun sharedContent(state: State<SharedContent>): SharedContent = state.value
private fun showShareDialog(state: State<Boolean>): Boolean = state.value
private fun shareText(state: State<String>): String = state.value
private fun shareAttachments(state: State<List<PendingAttachment>>): List<PendingAttachment> = state.value
private fun shareSelectedContacts(state: State<List<Contact>>): List<Contact> = state.value
private fun isSharing(state: State<Boolean>): Boolean = state.value
private fun shareSearchQuery(state: State<String>): String = state.value
private fun shareSearchResults(state: State<List<Contact>>): List<Contact> = state.value
private fun isComplainOpen(state: State<Boolean>): Boolean = state.value
private fun isMembersOpen(state: State<Boolean>): Boolean = state.value
private fun roomMembersMode(state: State<RoomMembersMode>): RoomMembersMode = state.value
private fun membersSearchQuery(state: State<String>): String = state.value
private fun filteredRoomMembers(state: State<List<ShortContact>>): List<ShortContact> = state.value
private fun selectedRoomMembers(state: State<List<ShortContact>>): List<ShortContact> = state.value
private fun isManagingMembers(state: State<Boolean>): Boolean = state.value
private fun createRoomType(state: State<String>): String = state.value
private fun isCreatingRoom(state: State<Boolean>): Boolean = state.value
private fun isUpdateRoomOpen(state: State<Boolean>): Boolean = state.value
private fun isUpdatingRoom(state: State<Boolean>): Boolean = state.value
private fun isInviteOpen(state: State<Boolean>): Boolean = state.value
private fun inviteSearchQuery(state: State<String>): String = state.value
private fun inviteSearchResults(state: State<List<ShortContact>>): List<ShortContact> = state.value
private fun selectedUsersToInvite(state: State<List<ShortContact>>): List<ShortContact> = state.value
private fun isInviting(state: State<Boolean>): Boolean = state.value

/**
 * Builds the drawer's callbacks and passes them to ChatDrawerContent in order. Each one is
 * remembered with keys for exactly the values it captures, so it is rebuilt only when one of them
 * changes. Every navigation callback starts closing the drawer in a coroutine and then runs its
 * action at once, without waiting for the close to finish.
 */
@Composable
private fun ChatDrawer(
    scope: CoroutineScope,
    drawerState: DrawerState,
    onProfileSettings: () -> Unit,
    onAppSettings: () -> Unit,
    viewModel: ChatViewModel,
    onLogout: () -> Unit,
    onReports: () -> Unit,
    userProfileState: State<UserProfile>
) {
    // The profile value is read here, not in ChatScreen, so profile updates recompose only the
    // drawer.
    val userProfile = userProfileValue(userProfileState)
    ChatDrawerContent(
        userProfile,
        remember(scope, drawerState) { { scope.launch { closeDrawer(drawerState) } } },
        remember(scope, drawerState, onProfileSettings) { { onProfileSettingsClicked(scope, onProfileSettings, drawerState) } },
        remember(scope, drawerState, onAppSettings) { { onAppSettingsClicked(scope, onAppSettings, drawerState) } },
        remember { { } },
        remember(scope, drawerState, viewModel) { { onBlacklistClicked(scope, viewModel, drawerState) } },
        remember(scope, drawerState, viewModel, onLogout) { { onLogoutClicked(scope, viewModel, drawerState, onLogout) } },
        remember(scope, drawerState, onReports) { { onReportsClicked(scope, onReports, drawerState) } },
    )
}

/**
 * Wraps the layout in a full-size BoxWithConstraints. ChatScreenLayout is an extension on that
 * scope and needs the measured maxWidth to compare against expandedBreakpoint.
 */
@Composable
private fun ChatBody(
    expandedBreakpoint: Dp,
    selectedContact: State<Contact?>,
    onInitiateCall: () -> Unit,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQuery: State<String>,
    isGlobalMuted: State<Boolean>,
    connectionState: State<ConnectionState>,
    searchResults: State<List<ShortContact>>,
    contacts: State<List<Contact>>,
    myId: State<Int>,
    activeEditContact: State<Contact?>,
    selectedFilter: State<ChatFilter>,
    othersCount: State<Int>,
    onManageStorageClick: () -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ChatScreenLayout(
            expandedBreakpoint,
            selectedContact,
            onInitiateCall,
            viewModel,
            scope,
            drawerState,
            searchQuery,
            isGlobalMuted,
            connectionState,
            searchResults,
            contacts,
            myId,
            activeEditContact,
            selectedFilter,
            othersCount,
            onManageStorageClick,
        )
    }
}

/**
 * Builds a ChatViewModel with no constructor arguments. The viewModel factory in ChatScreen calls
 * it only when no instance is stored yet.
 */
private fun createChatViewModel(extras: CreationExtras): ChatViewModel = ChatViewModel()

/**
 * Reads the edit contact when the complaint is sent. The `!!` relies on ComplainDialog being shown
 * only while that contact is non-null.
 */
private fun submitComplaintFromEdit(
    viewModel: ChatViewModel,
    activeEditContact: State<Contact?>,
    reason: ComplaintReason,
    desc: String,
    images: List<ByteArray>
) {
    viewModel.submitComplaint(activeEditContact.value!!, reason, desc, images)
}

/**
 * Bulk member actions apply to the room of the contact being edited, whose id is read at submit
 * time.
 */
private fun submitBulkMemberActionFromEdit(
    viewModel: ChatViewModel,
    activeEditContact: State<Contact?>,
    action: MemberBulkAction
) {
    viewModel.submitBulkMemberAction(activeEditContact.value!!.roomId, action)
}

/**
 * The order is: close the members dialog, leave edit mode, then open the chosen member through the
 * same path as a search-result tap.
 */
private fun onMembersSearchResultClicked(viewModel: ChatViewModel, shortContact: ShortContact) {
    viewModel.closeMembersDialog()
    viewModel.clearEditMode()
    viewModel.onSearchResultClicked(shortContact)
}

/**
 * The avatar bytes may be null when no image was chosen. The room type is not passed here, and the
 * view model is given only the name and image.
 */
private fun onCreateRoomSubmitted(viewModel: ChatViewModel, name: String, imageBytes: ByteArray?) {
    viewModel.submitCreateRoom(name, imageBytes)
}

/**
 * Forwards the update-room form together with the contact being edited, read when Submit is
 * pressed. The `!!` relies on UpdateRoomDialog being shown only while that contact is non-null.
 */
private fun onUpdateRoomSubmitted(
    viewModel: ChatViewModel,
    activeEditContact: State<Contact?>,
    name: String,
    username: String,
    about: String,
    status: Int,
    imageBytes: ByteArray?,
    emojiList: String
) {
    viewModel.submitUpdateRoom(
        activeEditContact.value!!,
        name,
        username,
        about,
        status,
        imageBytes,
        emojiList
    )
}

/**
 * Saves the text from ContactInfoDialog's onNewNickname as a note on the contact being edited,
 * read at save time.
 */
private fun onSaveNoteSubmitted(viewModel: ChatViewModel, activeEditContact: State<Contact?>, note: String) {
    viewModel.saveNote(activeEditContact.value!!, note)
}

/**
 * Opening a chat from the info dialog just selects it. In the narrow layout this starts the slide
 * from the list to the chat.
 */
private fun onContactSelectedFromList(viewModel: ChatViewModel, contact: Contact) {
    viewModel.onContactSelected(contact)
}

private fun onProfileSettingsClicked(
    scope: CoroutineScope,
    onProfileSettings: () -> Unit,
    drawerState: DrawerState
) {
    // launch returns at once, so onProfileSettings runs while the drawer is still closing.
    scope.launch { closeDrawerForProfileSettings(drawerState) }
    onProfileSettings()
}

private fun onAppSettingsClicked(
    scope: CoroutineScope,
    onAppSettings: () -> Unit,
    drawerState: DrawerState
) {
    // As with profile settings, onAppSettings runs without waiting for the drawer to close.
    scope.launch { closeDrawerForAppSettings(drawerState) }
    onAppSettings()
}

/**
 * Switching to the BLACKLIST filter and clearing the selection means the narrow layout returns to
 * the list page and shows the blacklist.
 */
private fun onBlacklistClicked(scope: CoroutineScope, viewModel: ChatViewModel, drawerState: DrawerState) {
    scope.launch { closeDrawerForBlacklist(drawerState) }
    viewModel.onFilterSelected(ChatFilter.BLACKLIST)
    viewModel.onContactSelected(null)
}

private fun onLogoutClicked(
    scope: CoroutineScope,
    viewModel: ChatViewModel,
    drawerState: DrawerState,
    onLogout: () -> Unit
) {
    // onLogout is handed to performLogout rather than called here, so when the screen leaves
    // depends on the view model invoking that callback.
    scope.launch { closeDrawerForLogout(drawerState) }
    viewModel.performLogout { onLogout() }
}

private fun onReportsClicked(scope: CoroutineScope, onReports: () -> Unit, drawerState: DrawerState) {
    // onReports runs right after the drawer close is started.
    scope.launch { closeDrawerForReports(drawerState) }
    onReports()
}

/**
 * Narrow-layout path for tapping a contact inside a chat, which puts that contact into edit mode
 * and opens its info dialog.
 */
private fun onEditContactRequested(viewModel: ChatViewModel, c: Contact) {
    viewModel.onEditContactClicked(c)
}

/**
 * Reads the selection at click time. The `!!` relies on this being wired only in ChatDetailPane's
 * non-null branch. prepareOutgoingCall runs before onInitiateCall is invoked.
 */
private fun onInitiateCallClicked(onInitiateCall: () -> Unit, selectedContact: State<Contact?>) {
    CallManager.prepareOutgoingCall(selectedContactValue(selectedContact)!!)
    onInitiateCall()
}

/**
 * A fingerprint click in the wide chat pane replaces the selection with the contact it supplies.
 */
private fun onNewContactSelected(viewModel: ChatViewModel, newContact: Contact) {
    viewModel.onContactSelected(newContact)
}

/**
 * Renders the wide layout's sidebar: a search and menu top bar, the connection banner and the chat
 * list stacked from the top. The menu click opens the drawer in a coroutine. The narrow layout
 * does not use this column and shows ChatListContentWrapper directly under the Scaffold's top bar
 * instead.
 */
@Composable
private fun ChatScreenContent(
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQuery: State<String>,
    isGlobalMuted: State<Boolean>,
    connectionState: State<ConnectionState>,
    searchResults: State<List<ShortContact>>,
    contacts: State<List<Contact>>,
    myId: State<Int>,
    activeEditContact: State<Contact?>,
    selectedFilter: State<ChatFilter>,
    othersCount: State<Int>,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each handler is remembered by the objects it captures, so recompositions caused by
        // typing do not create new callbacks.
        ChatTopBar(
            searchQuery = searchQueryValue(searchQuery),
            onSearchQueryChange = remember(viewModel) { searchQueryChangeHandler(viewModel) },
            onMenuClick = remember(scope, drawerState) {
                { scope.launch { openDrawer(drawerState) } }
            },
            isMuted = isGlobalMuted.value,
            onToggleMute = remember(viewModel) { toggleGlobalMuteHandler(viewModel) }
        )

        // The banner sits between the top bar and the list and gets the current connection state.
        ConnectionBanner(connectionState = connectionStateValue(connectionState))

        // No modifier is passed, so the default Modifier is used, and ChatListArea's own
        // fillMaxSize takes the space left in the column.
        ChatListContentWrapper(
            viewModel,
            searchQuery,
            searchResults,
            contacts,
            myId,
            activeEditContact,
            selectedFilter,
            othersCount
        )
    }
}

// The chat detail pane, the slide transition for opening and closing a chat, and the small
// helpers they use.
@Composable
private fun ChatDetailPane(
    viewModel: ChatViewModel,
    selectedContactState: State<Contact?>,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading the value here limits recomposition to this pane when the selection changes.
    val selectedContact = selectedContactState.value

    if (selectedContact != null) {
        // Keying on the id throws away the previous chat's remembered state when a different chat
        // is opened. An updated Contact with the same id keeps the existing ChatWallScreen.
        key(selectedContact.id) {
            Box(modifier = modifier.fillMaxSize()) {
                // isWideLayout is true here, and onBack clears the selection, which shows the
                // placeholder in this pane.
                ChatWallScreen(
                    selectedContact = selectedContact,
                    isWideLayout = true,
                    onBack = remember(viewModel) { { viewModel.onContactSelected(null) } },
                    onContactClick = remember(viewModel) { { c: Contact -> onEditContact(viewModel, c) } },
                    onInitiateCall = remember(selectedContactState, onInitiateCall) {
                        { onInitiateCallClicked(onInitiateCall, selectedContactState) }
                    },
                    onManageStorageClick = onManageStorageClick,
                    onFingerprintClick = remember(viewModel) {
                        { newContact: Contact -> onNewContactSelected(viewModel, newContact) }
                    }
                )
            }
        }
    } else {
        // With nothing selected, the right pane shows a centered hint on the surface color.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = localStrings.current.selectChatPlaceholder,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

// Opening a chat slides it in from the right; closing it slides the list back in from the left.
private fun chatContentTransform(transitionScope: AnimatedContentTransitionScope<Contact?>): ContentTransform {
    // The direction depends only on whether the target is non-null. Moving from one chat straight
    // to another therefore also slides forward. Example: with a width of 1080 px, the incoming
    // chat starts at x = 1080 and the outgoing page moves to x = -1080. clip = false lets both
    // pages draw outside the bounds during the slide.
    return with(transitionScope) {
        val forward = targetState != null
        if (forward) {
            (slideInHorizontally { w -> w } togetherWith
                    slideOutHorizontally { w -> -w })
        } else {
            (slideInHorizontally { w -> -w } togetherWith
                    slideOutHorizontally { w -> w })
        }.using(SizeTransform(clip = false))
    }
}

/**
 * AnimatedContent uses this as its content key. null stands for the list page, and a contact's id
 * stands for its chat.
 */
private fun contactKey(c: Contact?): Any? = c?.id

/**
 * Wide-pane path for tapping a contact in a chat, which puts it into edit mode.
 */
private fun onEditContact(viewModel: ChatViewModel, c: Contact) {
    viewModel.onEditContactClicked(c)
}

/**
 * Narrow-layout fingerprint handler, which makes the supplied contact the selected chat.
 */
private fun onContactReplaced(viewModel: ChatViewModel, newContact: Contact) {
    viewModel.onContactSelected(newContact)
}

/**
 * Draws one AnimatedContent page from the target it is given, not from the current selection.
 * During a slide, the outgoing page therefore keeps showing its old content. A null target shows
 * the chat list, and any other target shows that contact's chat in narrow mode.
 */
@Composable
private fun ContactDetailContent(
    contact: Contact?,
    viewModel: ChatViewModel,
    searchQuery: androidx.compose.runtime.State<String>,
    searchResults: androidx.compose.runtime.State<List<ShortContact>>,
    contacts: androidx.compose.runtime.State<List<Contact>>,
    myId: androidx.compose.runtime.State<Int>,
    activeEditContact: androidx.compose.runtime.State<Contact?>,
    selectedFilter: androidx.compose.runtime.State<ChatFilter>,
    othersCount: androidx.compose.runtime.State<Int>,
    animatedContentScope: AnimatedContentScope,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit
) {
    // The list page fills the whole page, and the Scaffold's root top bar above it stands in for
    // ChatTopBar.
    if (contact == null) {
        ChatListContentWrapper(
            viewModel = viewModel,
            searchQueryState = searchQuery,
            searchResultsState = searchResults,
            contactsState = contacts,
            myIdState = myId,
            activeEditContactState = activeEditContact,
            selectedFilterState = selectedFilter,
            othersCountState = othersCount,
            modifier = Modifier.fillMaxSize()
        )
    } else {
        // The call lambda prepares the call for this page's own contact rather than re-reading the
        // selection. Back, contact taps and fingerprint clicks go to the same view model methods
        // as in the wide pane.
        ChatWallScreen(
            selectedContact = contact,
            isWideLayout = false,
            onBack = { viewModel.onContactSelected(null) },
            onContactClick = { c: Contact -> onEditContactRequested(viewModel, c) },
            onInitiateCall = { CallManager.prepareOutgoingCall(contact); onInitiateCall() },
            onManageStorageClick = onManageStorageClick,
            onFingerprintClick = { newContact: Contact -> onContactReplaced(viewModel, newContact) }
        )
    }
}
