package pw.prirovik.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact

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
    // Reading each State's value here ties recomposition to this function rather than to the
    // caller holding the states.
    val searchQuery = searchQueryState.value
    val searchResults = searchResultsState.value
    val contacts = contactsState.value
    val myId = myIdState.value
    // Null when no contact is being edited.
    val editingId = activeEditContactState.value?.id
    val filter = selectedFilterState.value
    val othersCount = othersCountState.value

    // Remembered per viewModel so each recomposition passes the same callback instances, letting
    // ChatListArea skip when only unrelated state changed; a new viewModel yields fresh
    // references.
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
        editingContactId = editingId,
        selectedFilter = filter,
        othersCount = othersCount,
        onFilterSelected = onFilterSelected,
        onEditContactClicked = onEditContactClicked,
        onContactSelected = onContactSelected,
        onSearchResultClicked = onSearchResultClicked,
        onCreateRoomClicked = onCreateRoomClicked,
        onRefresh = onRefresh
    )
}
