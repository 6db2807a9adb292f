package pw.prirovik.chat.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ChatDrawerContent
import pw.prirovik.core.utils.SharedContent

// Readers for the screen's delegated state.
private fun isGlobalMuted(state: State<Boolean>): Boolean = state.value
/**
 * Calling one of these inside a composable reads .value, so that composable recomposes whenever
 * the state changes.
 */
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
    val userProfile = currentUserProfile(userProfileState)
    // Each action is remembered with the values it captures as keys. ChatDrawerContent then gets
    // the same lambda across recompositions, and a new one only when scope, drawerState or that
    // callback changes, so a replaced scope or callback is not left captured. drawerState.close()
    // suspends, which is why it runs through scope.launch. The fifth slot gets a remembered no-op.
    ChatDrawerContent(
        userProfile,
        remember(scope, drawerState) { { scope.launch { drawerState.close() } } },
        remember(scope, drawerState, onProfileSettings) { { profileSettingsAction(scope, onProfileSettings, drawerState) } },
        remember(scope, drawerState, onAppSettings) { { appSettingsAction(scope, onAppSettings, drawerState) } },
        remember { { } },
        remember(scope, drawerState, viewModel) { { drawerViewModelAction(scope, viewModel, drawerState) } },
        remember(scope, drawerState, viewModel, onLogout) { { logoutAction(scope, viewModel, drawerState, onLogout) } },
        remember(scope, drawerState, onReports) { { reportsAction(scope, onReports, drawerState) } },
    )
}

@Composable
private fun ChatBody(
    expandedBreakpoint: Float,
    selectedContact: State<Contact?>,
    onInitiateCall: () -> Unit,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQuery: State<String>,
    isGlobalMuted: State<Boolean>,
    connectionState: State<ConnectionStatus>,
    searchResults: State<List<Chat>>,
    contacts: State<List<Contact>>,
    myId: State<String>,
    activeEditContact: State<Contact?>,
    selectedFilter: State<String>,
    othersCount: State<Int>,
    onManageStorageClick: () -> Unit,
) {
    // BoxWithConstraints exposes the incoming size limits to its content, and fillMaxSize makes
    // the box take all of that space.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The State objects are passed on unread, so their values are read only inside
        // chatContent. A change then recomposes that content instead of the whole of ChatBody.
        chatContent(
            expandedBreakpoint = expandedBreakpoint,
            selectedContact = selectedContact,
            onInitiateCall = onInitiateCall,
            viewModel = viewModel,
            scope = scope,
            drawerState = drawerState,
            searchQuery = searchQuery,
            isGlobalMuted = isGlobalMuted,
            connectionState = connectionState,
            searchResults = searchResults,
            contacts = contacts,
            myId = myId,
            activeEditContact = activeEditContact,
            selectedFilter = selectedFilter,
            othersCount = othersCount,
            onManageStorageClick = onManageStorageClick,
        )
    }
}
