package pw.prirovik.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pw.prirovik.chat.model.Contact

/**
 * Every action is a caller-supplied callback, so navigation and logout are decided by the caller.
 */
@Composable
fun ChatScreen(
    onLogout: () -> Unit,
    onProfileSettings: () -> Unit,
    onAppSettings: () -> Unit,
    onReports: () -> Unit,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit
) {
}

/**
 * State arrives as parameters and events leave as callbacks; this area keeps no state of its own.
 */
@Composable
fun ChatListArea(
    modifier: Modifier = Modifier,
    searchQuery: String,
    searchResults: List<Contact>,
    contacts: List<Contact>,
    myId: Int,
    activeEditId: String,
    selectedFilter: ChatFilter,
    othersCount: Int,
    onFilterSelected: (ChatFilter) -> Unit,
    onEditContactClicked: (Contact) -> Unit,
    onContactSelected: (Contact) -> Unit,
    onSearchResultClicked: (Contact) -> Unit,
    onCreateRoomClick: (String) -> Unit,
    onRefreshContacts: () -> Unit
) {
}

/**
 * Taps are passed to the callbacks with the tapped Contact.
 */
@Composable
fun ContactList(
    modifier: Modifier = Modifier,
    contacts: List<Contact>,
    myId: Int,
    activeEditId: String,
    onEditClick: (Contact) -> Unit,
    onContactClick: (Contact) -> Unit,
    onRefreshClick: () -> Unit
) {
}
