/*
 * Picks the target chats for shared content inside TitledDialog. The caption field edits shareText
 * itself through onCaptionChanged. Query, results, selection and the sharing flag come from the
 * caller. The names of the attached files are listed above the caption, and each result row is
 * drawn by ShareContentDialogItem from its index and the full lists.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor

/**
 * Sends shared-in content (text and files) to the chosen chats: the files by name, a caption
 * field, a search over the chats that accept it, rows of ShareContentDialogItem, and a send button.
 */
@Composable
fun ShareContentDialog(
    shareText: String,
    shareAttachments: List<PendingAttachment>,
    searchQuery: String,
    searchResults: List<Contact>,
    selectedContacts: List<Contact>,
    isSharing: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    onCaptionChanged: (String) -> Unit,
    onToggleContact: (Contact) -> Unit,
    onDismiss: () -> Unit,
    onShare: () -> Unit
) {
    val s = localStrings.current

    TitledDialog(s.shareTo, onDismiss) {
        // One line per attachment, cut to a single line; nothing shows when there are no
        // attachments.
        shareAttachments.forEach {
            Text(it.name, color = Color.DarkGray, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(8.dp))
        // Disabled while sharing, so the caption cannot change during a send; it grows to at most
        // four lines.
        OutlinedTextField(
            value = shareText,
            onValueChange = onCaptionChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(s.addAComment, color = Color.Gray) },
            maxLines = 4,
            enabled = !isSharing,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                unfocusedTextColor = Color.Black,
                focusedBorderColor = brandColor,
                cursorColor = brandColor
            )
        )
        Spacer(Modifier.height(8.dp))
        SearchField(searchQuery, s.search, onSearchQueryChanged)
        LazyColumn(Modifier.fillMaxWidth().height(280.dp)) {
            // Keyed by contact id. Each item gets its index together with the whole results and
            // selection lists.
            items(searchResults.size, key = { searchResults[it].id }) { index ->
                ShareContentDialogItem(index, searchResults, selectedContacts, isSharing, onToggleContact)
            }
        }
        Spacer(Modifier.height(12.dp))
        // Two chosen chats read "Send (2)". Sending needs at least one chat and is blocked while a
        // share is running, when the button shows a spinner instead.
        DialogActions("${s.send} (${selectedContacts.size})", !isSharing && selectedContacts.isNotEmpty(), isSharing, onDismiss, onShare)
    }
}
