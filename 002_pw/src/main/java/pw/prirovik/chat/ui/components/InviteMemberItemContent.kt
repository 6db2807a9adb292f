/*
 * Renders one row of a contact-picking list, with an avatar, a display name and the username, for
 * use inside a lazy list. The caller builds the class once with the contact list, the current
 * selection, an inviting flag and a toggle callback, then calls the instance with a row index. The
 * row reads the contact at that index and checks it against the selection. A tap hands the contact
 * back through the callback, and the caller then updates the selection it passes in.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.theme.colors.cornflowerBlue

/**
 * All inputs are fixed when the object is built, so a changed selection or inviting flag only
 * shows after the caller passes a new instance.
 */
class InviteMemberItemContent(
    private val items: List<ShortContact>,
    private val selectedUsers: List<ShortContact>,
    private val isInviting: Boolean,
    private val onToggleUser: (ShortContact) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within items, or the list lookup throws.
        val user = items[index]
        // Selection is matched by id rather than object equality, so a copy of a contact with the
        // same id still shows as selected.
        val isSelected = selectedUsers.any { it.id == user.id }
        
        // Taps are disabled while an invite is running. The click and background modifiers come
        // before the padding, so the tap area and the tint cover the whole padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = !isInviting,
                    onClick = { onToggleUser(user) }
                )
                .background(
                    if (isSelected) cornflowerBlue.copy(alpha = 0.1f) else Color.Transparent
                )
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
                // A blank or whitespace-only image name falls back to the generated avatar.
                if (user.image.isNotBlank()) {
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(Color.LightGray),
                        contentScale = ContentScale.Crop,
                        model = "https://prirovik.example/static/uploads//profiles/small/${user.image}",
                        contentDescription = null
                    )
                } else {
                    // Use avatar as fallback
                    val avatarVector = CuteAvatarHelper.getAvatarVector(user.userId)
                    // An unspecified tint keeps the vector's own colours instead of the content
                    // colour.
                    Icon(
                        imageVector = avatarVector,
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // The weight lets the text column take the space the fixed-size avatar and spacer
            // leave.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f)
            ) {
                // Example: with an empty note and names "Ann" and "", the result is "Ann" after
                // trimming. If all three are blank, the title falls back to the username.
                val displayName = user.note.ifBlank { "${user.firstName} ${user.lastName}".trim() }
                val mainTitle = displayName.ifBlank { user.username }
                Text(
                    text = mainTitle,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The handle is always shown, even when the title above already fell back to the
                // username.
                Text(
                    "@${user.username}",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }
        }
    }
}
