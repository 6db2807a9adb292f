package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.ui.components.ComplainDialog
import pw.prirovik.chat.ui.components.ContactInfoDialog
import pw.prirovik.chat.ui.components.CreateRoomDialog
import pw.prirovik.chat.ui.components.InviteMembersDialog
import pw.prirovik.chat.ui.components.RoomMembersDialog
import pw.prirovik.chat.ui.components.ShareContentDialog
import pw.prirovik.chat.ui.components.UpdateRoomDialog
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.core.utils.DevLogger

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
    // The factory lambda runs only when no ChatViewModel is stored yet for the current owner.
    // Later recompositions get the same instance back.
    val viewModel: ChatViewModel = viewModel {
        createChatViewModel(this)
    }

    val contacts by viewModel.contacts.collectAsState()
    val myId by viewModel.myId.collectAsState()
    val selectedContact by viewModel.selectedContact.collectAsState()
    val selectedFilter by viewModel.selectedFilter.collectAsState()
    val userProfile by viewModel.userProfile.collectAsState()
    val othersCount by viewModel.othersCount.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val searchResults by viewModel.searchResults.collectAsState()
    val connectionState by viewModel.connectionState.collectAsState()
    val isGlobalMuted by viewModel.isGlobalMuted.collectAsState()
    val activeEditContact by viewModel.activeEditContact.collectAsState()
    // Shared content comes from the app-wide DeepLinkManager rather than the view model, so it can
    // arrive before this screen is first composed.
    val sharedContent by DeepLinkManager.sharedContent.collectAsState()

    // Keyed on sharedContent, so this runs once per new shared value, not on every recomposition.
    // A null value is ignored, and a repeat of an equal value does not reopen the dialog.
    LaunchedEffect(sharedContent) {
        if (sharedContent != null) {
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
    // to screenContent as the layout threshold.
    val expandedBreakpoint = 840.dp
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Reading isOpen during composition makes ChatScreen recompose when the drawer opens or
    // closes, which keeps gesturesEnabled in step.
    val isDrawerOpen = drawerState.isOpen

    LaunchedEffect(drawerState) {
        snapshotFlow { drawerState.isOpen }.collect { }
    }

    val showComplainDialog by viewModel.showComplainDialog.collectAsState()
    // The complaint, members, update and invite dialogs all need both their own flag and a
    // non-null activeEditContact. If either is missing, nothing is shown, and the `!!` inside
    // rests on that check.
    if (showComplainDialog && activeEditContact != null) {
        ComplainDialog(
            target = activeEditContact!!,
            onDismiss = { viewModel.closeComplainDialog() },
            onSubmit = { reason, text, images ->
                submitComplaint(viewModel, activeEditContact, reason, text, images)
            }
        )
    }

    // ========= ROOM MEMBERS DIALOG STATE ========
    val showMembersDialog by viewModel.showMembersDialog.collectAsState()
    val membersMode by viewModel.roomMembersMode.collectAsState()
    val membersSearchQuery by viewModel.membersSearchQuery.collectAsState()
    val filteredRoomMembers by viewModel.filteredRoomMembers.collectAsState()
    val selectedRoomMembers by viewModel.selectedRoomMembers.collectAsState()
    val isManagingMembers by viewModel.isManagingMembers.collectAsState()
    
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
            onBulkAction = { action -> applyMemberBulkAction(viewModel, activeEditContact, action) },
            onActionMember = { member -> viewModel.toggleRoomMember(member) }
        )
    }

    // ========= CREATE ROOM DIALOG STATE ========
    val createRoomType by viewModel.createRoomType.collectAsState()
    val isCreatingRoom by viewModel.isCreatingRoom.collectAsState()

    // The dialog is driven by the room type alone. A null type means no dialog, so closing must
    // reset the type rather than a separate flag.
    if (createRoomType != null) {
        CreateRoomDialog(
            roomType = createRoomType!!,
            isLoading = isCreatingRoom,
            onDismiss = viewModel::closeCreateRoomDialog,
            onCreate = { name, avatarBytes ->
                createRoom(viewModel, name, avatarBytes)
            }
        )
    }

    // ========= UPDATE ROOM DIALOG STATE ========
    val showUpdateRoomDialog by viewModel.showUpdateRoomDialog.collectAsState()
    val isUpdatingRoom by viewModel.isUpdatingRoom.collectAsState()

    if (showUpdateRoomDialog && activeEditContact != null) {
        UpdateRoomDialog(
            room = activeEditContact!!,
            isLoading = isUpdatingRoom,
            onDismiss = viewModel::closeUpdateRoomDialog,
            onUpdate = { name, desc, type, limit, avatar, password ->
                updateRoom(viewModel, activeEditContact, name, desc, type, limit, avatar, password)
            }
        )
    }

    // ========= INVITE MEMBERS DIALOG STATE ========
    val showInviteDialog by viewModel.showInviteDialog.collectAsState()
    val inviteSearchQuery by viewModel.inviteSearchQuery.collectAsState()
    val inviteSearchResults by viewModel.inviteSearchResults.collectAsState()
    val selectedUsersToInvite by viewModel.selectedUsersToInvite.collectAsState()
    val isInviting by viewModel.isInviting.collectAsState()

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

    // Restarts whenever myId changes, and a new value cancels the pending check. Only 0 and -1
    // start the wait. After 500 ms the live value is re-read instead of the captured myId, so an
    // id that arrives during the delay stops the logout. The re-check treats any value of 0 or
    // less as missing.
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

    // Shown whenever a contact is being edited, so it stays composed while the dialogs it opens
    // (update, complain, invite, members) are visible. Dismissing it calls clearEditMode.
    if(activeEditContact != null) {
        ContactInfoDialog(
            myId = myId,
            contact = activeEditContact!!,
            onDismiss = {
                viewModel.clearEditMode()
            },
            onNewNickname = { value: String -> editContactField(viewModel, activeEditContact, value) },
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
            onKickMember = { contact: Contact -> kickMember(viewModel, contact) }
        )
    }

    // Gestures follow the open state. While the drawer is closed, swiping cannot open it, so it
    // opens only from code using scope and drawerState. Once open, a swipe can close it.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = isDrawerOpen,
        drawerContent = {
            drawerContent(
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
            screenContent(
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
    )
}
