package pw.prirovik.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ContactFilterBar
import pw.prirovik.chat.ui.components.SearchListItem
import pw.prirovik.core.utils.UniversalScrollbar
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.softWhite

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
    // A query of 0 or 1 character shows the normal contact list, and searchResults is ignored. The
    // scroll state exists only in this branch, so each new search starts at the top.
    if (searchQuery.length >= 2) {
        val scrollState = rememberScrollState()
        // The Box lets the scrollbar overlay the right edge of the results instead of taking its
        // own space beside them.
        Box(modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
            ) {
                // Every result is composed at once inside the scrolling Column. A divider follows
                // each item, including the last one.
                searchResults.forEach { shortContact ->
                    SearchListItem(
                        contact = shortContact,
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
                color = Color.DarkGray.copy(0.5f)
            )
        }
    } else {

        // The caller's modifier goes on the outer container in both branches, and inner children
        // start from a fresh Modifier.
        Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            ContactFilterBar(selectedFilter, onFilterSelected, othersCount)

            if (selectedFilter == ChatFilter.GROUPS || selectedFilter == ChatFilter.CHANNELS) {
                val buttonText = if (selectedFilter == ChatFilter.GROUPS)
                    localStrings.current.createGroup
                else
                    localStrings.current.createChannel

                // The callback only ever gets "group" or "channel", because this branch runs only
                // for the GROUPS and CHANNELS filters.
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

            // weight(1f) gives the list whatever height is left below the filter bar and the
            // optional create button. The list scrolls within that height.
            ContactList(
                modifier = Modifier.weight(1f),
                contacts = contacts,
                myId = myId,
                activeEditId = activeEditId,
                onEditContactClicked = onEditContactClicked,
                onContactSelected = onContactSelected,
                onRefreshContacts = onRefreshContacts
            )
        }
    }
}
