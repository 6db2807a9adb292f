/*
 * Renders one row of a contact list in a forward-message dialog: the function returns a lambda
 * that a lazy list calls per index, reading the contact from items. A row is highlighted when any
 * selected contact shares its id, and a tap passes the contact to onToggleContact, so the caller
 * must update selectedContacts for the highlight to change. While isForwarding is true, taps are
 * ignored.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.chat.model.Contact
import pw.prirovik.theme.colors.cornflowerBlue

/**
 * The returned lambda captures these arguments, and index must lie within items or items[index]
 * throws.
 */
@Composable
internal fun ForwardMessageDialogItemContent(
    items: List<Contact>,
    selectedContacts: List<Contact>,
    isForwarding: Boolean,
    onToggleContact: (Contact) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
  val contact = items[index]
  val isSelected = selectedContacts.any { it.id == contact.id }
  val enabled = !isForwarding
  val onClick = remember(onToggleContact, contact) { { onToggleContact(contact) } }

  Row(
    modifier =
      Modifier.fillMaxWidth()
        .clickable(enabled = enabled, onClick = onClick)
        .background(
          if (isSelected) {
            // Selected rows get a faint accent tint, while unselected rows stay transparent so the
            // dialog background shows through.
            cornflowerBlue.copy(alpha = 0.1f)
          } else {
            Color.Transparent
          }
        )
        .padding(12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Box(
      modifier = Modifier.size(48.dp),
      contentAlignment = Alignment.Center
    ) {
      // A blank image name, even one made only of spaces, skips the network load and uses a
      // generated vector avatar.
      if (contact.image.isNotBlank()) {
        AsyncImage(
          model = "https://messenger.example/static/uploads/" +
            "//profiles/small/${contact.image}",
          contentDescription = null,
          modifier = Modifier.fillMaxSize()
            .clip(CircleShape)
            .background(Color.LightGray),
          contentScale = ContentScale.Crop
        )
      } else {
        // Without a user id the avatar is derived from the room id
        val effectiveId = if (contact.userId > 0) {
          // A userId of zero or below counts as missing.
          contact.userId
        } else {
          contact.roomId
        }
        val avatarVector = CuteAvatarHelper.getAvatarVector(effectiveId)
        // Color.Unspecified keeps the vector's own colours instead of tinting it.
        Icon(
          imageVector = avatarVector,
          contentDescription = null,
          modifier = Modifier.fillMaxSize(),
          tint = Color.Unspecified
        )
      }
    }

    Spacer(modifier = Modifier.width(12.dp))

    // weight(1f) gives the text the width left after the 48dp avatar and 12dp spacer, so long
    // names are cut with an ellipsis.
    Column(modifier = Modifier.weight(1f)) {
      // The label falls back from note to name to username; for example, a blank note and name
      // "Ann" shows "Ann", and if all three are blank the text is empty.
      val name = contact.note.ifBlank {
        contact.name
      }.ifBlank {
        contact.username
      }
      Text(
        text = name,
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )
      // If the label fell back to the username, it appears twice, as "bob" and "@bob".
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
