package pw.prirovik.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ChatTopBar
import pw.prirovik.chat.ui.components.ComplaintReason
import pw.prirovik.chat.ui.components.ConnectionBanner

/**
 * The extras are ignored; every ViewModel is built with no arguments.
 */
private fun createChatViewModel(extras: CreationExtras): ChatViewModel = ChatViewModel()

private fun submitComplaintFromEdit(
    viewModel: ChatViewModel,
    activeEditContact: State<Contact?>,
    reason: ComplaintReason,
    desc: String,
    images: List<ByteArray>
) {
    // Only valid while an edit contact is active; a null edit contact throws here instead of
    // filing a complaint.
    viewModel.submitComplaint(chatScreenActiveEditContact(activeEditContact)!!, reason, desc, images)
}

private fun submitBulkMemberActionFromEdit(
    viewModel: ChatViewModel,
    activeEditContact: State<Contact?>,
    action: MemberBulkAction
) {
    // Same precondition: the bulk action targets the edit contact's roomId, so it needs a non-null
    // edit contact.
    viewModel.submitBulkMemberAction(chatScreenActiveEditContact(activeEditContact)!!.roomId, action)
}

private fun onMembersSearchResultClicked(viewModel: ChatViewModel, shortContact: ShortContact) {
    // The members dialog and edit mode are dismissed before the result is opened, so neither is
    // left showing over it.
    viewModel.closeMembersDialog()
    viewModel.clearEditMode()
    viewModel.onSearchResultClicked(shortContact)
}

private fun onCreateRoomSubmitted(viewModel: ChatViewModel, name: String, imageBytes: ByteArray?) {
    viewModel.submitCreateRoom(name, imageBytes)
}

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
    // Throws unless an edit contact is active; the update is applied to that contact.
    viewModel.submitUpdateRoom(
        chatScreenActiveEditContact(activeEditContact)!!,
        name,
        username,
        about,
        status,
        imageBytes,
        emojiList
    )
}

private fun onSaveNoteSubmitted(viewModel: ChatViewModel, activeEditContact: State<Contact?>, note: String) {
    // Throws unless an edit contact is active.
    viewModel.saveNote(chatScreenActiveEditContact(activeEditContact)!!, note)
}

private fun onContactSelectedFromList(viewModel: ChatViewModel, contact: Contact) {
    viewModel.onContactSelected(contact)
}

private fun onProfileSettingsClicked(
    scope: CoroutineScope,
    onProfileSettings: () -> Unit,
    drawerState: DrawerState
) {
    // launch returns at once, so the callback runs while the drawer is still closing rather than
    // after it.
    scope.launch { drawerState.close() }
    onProfileSettings()
}

private fun onAppSettingsClicked(
    scope: CoroutineScope,
    onAppSettings: () -> Unit,
    drawerState: DrawerState
) {
    scope.launch { drawerState.close() }
    onAppSettings()
}

private fun onBlacklistClicked(scope: CoroutineScope, viewModel: ChatViewModel, drawerState: DrawerState) {
    scope.launch { drawerState.close() }
    viewModel.onFilterSelected(ChatFilter.BLACKLIST)
    // Clearing the selection means the blacklist view opens with no chat selected.
    viewModel.onContactSelected(null)
}

private fun onLogoutClicked(
    scope: CoroutineScope,
    viewModel: ChatViewModel,
    drawerState: DrawerState,
    onLogout: () -> Unit
) {
    scope.launch { drawerState.close() }
    // onLogout runs only when performLogout invokes it, not right after this call.
    viewModel.performLogout { onLogout() }
}

private fun onReportsClicked(scope: CoroutineScope, onReports: () -> Unit, drawerState: DrawerState) {
    scope.launch { drawerState.close() }
    onReports()
}

private fun onEditContactRequested(viewModel: ChatViewModel, c: Contact) {
    viewModel.onEditContactClicked(c)
}

private fun onInitiateCallClicked(onInitiateCall: () -> Unit, selectedContact: State<Contact?>) {
    // Requires a selected contact, or the non-null assertion throws. The outgoing call is prepared
    // before onInitiateCall runs, so it is already set up when the callback navigates.
    CallManager.prepareOutgoingCall(chatScreenSelectedContact(selectedContact)!!)
    onInitiateCall()
}

private fun onNewContactSelected(viewModel: ChatViewModel, newContact: Contact) {
    viewModel.onContactSelected(newContact)
}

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
    myId: State<String>,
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
        ChatTopBar(
            searchQuery = chatScreenSearchQuery(searchQuery),
            onSearchChange = remember(viewModel) { viewModel::onSearchQueryChanged },
            onMenuClick = remember(scope, drawerState) {
                { scope.launch { drawerState.open() } }
            },
            isGlobalMuted = chatScreenIsGlobalMuted(isGlobalMuted),
            onToggleMute = remember(viewModel) { viewModel::toggleGlobalMute }
        )

        ConnectionBanner(connectionState = chatScreenConnectionState(connectionState))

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
