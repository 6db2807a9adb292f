/*
 * Presents a search-driven user picker inside TitledDialog. Query, results, selection and loading
 * state all come from the caller, and every change goes back through callbacks. Each result row is
 * drawn by the renderer that InviteMemberItemContent returns. SearchField, the shared search box
 * of the chat dialogs, is also defined here.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor

/**
 * Picks users to invite into a room: a search field (short queries list friends, longer ones
 * search locally and on the server), the results as InviteMemberItemContent rows, and an invite
 * button for the selected users.
 */
@Composable
fun InviteMembersDialog(
    searchQuery: String,
    searchResults: List<ShortContact>,
    selectedUsers: List<ShortContact>,
    isLoading: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    onToggleUser: (ShortContact) -> Unit,
    onDismiss: () -> Unit,
    onInvite: () -> Unit
) {
    val s = localStrings.current
    // Built from the current lists on each composition; each lazy item calls it with its item
    // scope and its index into searchResults.
    val row = InviteMemberItemContent(searchResults, selectedUsers, isLoading, onToggleUser)

    TitledDialog(s.inviteNewMembers, onDismiss) {
        Spacer(Modifier.height(12.dp))
        SearchField(searchQuery, s.searchUsersToInvite, onSearchQueryChanged)
        Spacer(Modifier.height(8.dp))
        LazyColumn(Modifier.fillMaxWidth().height(320.dp)) {
            // Rows are keyed by contact id so that they keep their identity when results reorder.
            // LazyColumn rejects duplicate keys, so each id may appear only once in searchResults.
            items(searchResults.size, key = { searchResults[it].id }) { index -> row(this, index) }
        }
        Spacer(Modifier.height(12.dp))
        // The label counts the selection; three selected users read "Add (3)". The button is
        // disabled with no selection and while loading.
        DialogActions("${s.add} (${selectedUsers.size})", !isLoading && selectedUsers.isNotEmpty(), isLoading, onDismiss, onInvite)
    }
}

/** The search field of the chat dialogs (invite, members, share). */
@Composable
internal fun SearchField(value: String, placeholder: String, onValueChange: (String) -> Unit) {
    // Stateless: the caller owns the text and gets each edit through onValueChange.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder, color = Color.Gray) },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            focusedBorderColor = brandColor,
            unfocusedBorderColor = Color.LightGray,
            cursorColor = brandColor
        )
    )
}
