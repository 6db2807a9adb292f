/*
 * Renders one selectable contact row for a lazy list. It picks the contact by index and marks it
 * selected when its id appears in the caller's selection. Taps are reported through the callback
 * only while no send is in progress. The row shows a circular avatar, either a loaded image or a
 * generated vector, followed by a title and an optional handle. Selection state stays with the
 * caller, which must rebuild the row with an updated list after a toggle.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.chat.model.Contact
import pw.prirovik.theme.colors.cornflowerBlue

/**
 * A single row in the "Share Content" dialog's contact picker.
 */
@Composable
fun LazyItemScope.ShareContentDialogItem(
    index: Int,
    items: List<Contact>,
    selectedContacts: List<Contact>,
    isSending: Boolean,
    onToggleContact: (Contact) -> Unit
) {
    // The index must lie within items, otherwise this lookup throws.
    val contact = items[index]
    // Matching is by id rather than whole-object equality, so a selected copy with other differing
    // fields still counts. An empty selection gives false.
    val isSelected = selectedContacts.any { it.id == contact.id }
    // Clicks are disabled while sending, so the selection cannot change mid-send. Selected rows
    // get a 10% alpha tint.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isSending) { onToggleContact(contact) }
            .background(if (isSelected) cornflowerBlue.copy(alpha = 0.1f) else Color.Transparent)
            .padding(12.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // An image name that is empty or whitespace falls back to the generated avatar.
            if (contact.image.isNotBlank()) {
                coil3.compose.AsyncImage(
                    model = "https://app.example/static/uploads//profiles/small/${contact.image}",
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(Color.LightGray),
                    contentScale = ContentScale.Crop
                )
            } else {
                // A userId of 0 or below falls back to roomId, e.g. userId 0 and roomId 15 gives
                // 15.
                val effectiveId = if (contact.userId > 0) contact.userId else contact.roomId
                Icon(
                    imageVector = CuteAvatarHelper.getAvatarVector(effectiveId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.Unspecified
                )
            }
        }
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text the width left after the avatar and spacer, so the ellipsis
        // can take effect.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Priority: local note > name > username
            val displayName = contact.note.ifBlank { contact.name }
            // For example, a blank note with name "Ann" shows "Ann". When both are blank, the
            // username becomes the title.
            val contactTitle = displayName.ifBlank { contact.username }
            Text(
                text = contactTitle,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // When the title fell back to the username, the username appears twice, as title and
            // handle.
            if (contact.username.isNotBlank()) {
                Text(
                    text = "@${contact.username}",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }
        }
    }
}
