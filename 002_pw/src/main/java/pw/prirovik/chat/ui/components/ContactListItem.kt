package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.mediumGray
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.audio
import pw.prirovik.theme.images.chat.check
import pw.prirovik.theme.images.chat.doubleCheck
import pw.prirovik.theme.images.chat.document
import pw.prirovik.theme.images.chat.edit
import pw.prirovik.theme.images.chat.image
import pw.prirovik.theme.images.chat.video
import pw.prirovik.theme.images.chat.zip

/**
 * One row of the contact list: avatar, title with presence colour, last message preview, time with
 * unread or read state, and an edit toggle highlighted while isEditActive.
 */
@Composable
fun ContactListItem(
    contact: Contact,
    myUserId: Int,
    isEditActive: Boolean,
    onEditClick: () -> Unit,
    onClick: (Contact) -> Unit
) {
    val strings = localStrings.current
    
    // Attachment categories show only an icon and drop the text; any other category shows
    // contact.content as the preview. Keyed on both fields, so a change to either recomputes the
    // pair.
    val contentText = remember(contact.category, contact.content) {
        when (contact.category) {
            AttachmentCategory.IMAGES -> Pair(ChatImages.image, "")
            AttachmentCategory.VIDEO -> Pair(ChatImages.video, "")
            AttachmentCategory.AUDIO -> Pair(ChatImages.audio, "")
            AttachmentCategory.DOCUMENTS -> Pair(ChatImages.document, "")
            AttachmentCategory.ARCHIVES -> Pair(ChatImages.zip, "")
            else -> Pair(null, contact.content)
        }
    }
    val contentIcon = contentText.first
    val contentString = contentText.second

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(contact) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Аватар
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            // A blank or whitespace-only image name falls back to the generated vector avatar
            // instead of a network load.
            if (contact.image.isNotBlank()) {
                AsyncImage(
                    model = "https://chat.example/static/uploads//profiles/small/" + contact.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)).background(Color.LightGray),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The avatar key is userId when positive, else roomId, so a user and a room
                // sharing a number get the same generated avatar; remember keyed on it recomputes
                // only when that key changes.
                val id = if (contact.userId > 0) contact.userId else contact.roomId
                val vector = remember(id) { CuteAvatarHelper.getAvatarVector(id) }
                Icon(imageVector = vector, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
            }
        }
        Spacer(Modifier.width(8.dp))

        // Основной контент (Имя и Сообщение)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically)
        ) {
            // Presence other than ONLINE or IDLE leaves the colour unspecified, so the title uses
            // the default text colour.
            val textColor = remember(contact.presence) {
                when (contact.presence) {
                    Presence.ONLINE -> Color(0xFF4CAF50)
                    Presence.IDLE -> Color(0xFF2E7D32)
                    else -> Color.Unspecified
                }
            }
            // A non-blank note replaces the contact name as the title.
            Text(
                text = if (contact.note.isBlank()) contact.name else contact.note,
                color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal
            )

            if (contentIcon != null) {
                Spacer(Modifier.width(16.dp))
                Icon(contentIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color(0xFF2196F3))
            } else {
                Text(
                    text = contentString,
                    color = Color.Gray,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 14.sp,
                    lineHeight = 14.sp,
                )
            }
        }

        // Блок статусов (Время, Индикаторы прочтения/количества)
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {

            Text(
                text = TimeFormatter.format(contact.time, strings.yesterday),
                fontSize = 12.sp,
                color = mediumGray
            )
            Spacer(Modifier.height(4.dp))
            // A non-zero unread badge takes precedence; the read tick appears only when nothing is
            // unread and the last message was sent by myUserId.
            if (contact.unread > 0) {
                // The minimum width of 20dp with height 20dp keeps a one-digit count circular;
                // longer counts widen the badge horizontally.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 20.dp)
                        .height(20.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF9E9E9E))
                        .padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = contact.unread.toString(),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else if (contact.senderId == myUserId) {
                // Only READ counts as read; every other status shows the single grey 12dp check.
                val isRead = contact.status == MessageStatus.READ
                Icon(
                    imageVector = if (isRead) ChatImages.doubleCheck else ChatImages.check,
                    contentDescription = strings.status,
                    tint = if (isRead) Color.Unspecified else Color.Gray,
                    modifier = Modifier.size(if (isRead) 16.dp else 12.dp)
                )
            }
        }

        Spacer(Modifier.width(8.dp))

        // Кнопка редактирования
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(if (isEditActive) brandColor else Color.Transparent)
                .clickable { onEditClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = ChatImages.edit,
                contentDescription = strings.edit,
                modifier = Modifier.size(20.dp),
                tint = if (isEditActive) Color.White else Color.Gray
            )
        }
    }
}

@Composable
fun SearchListItem(
    sc: ShortContact,
    onClick: () -> Unit
) {
    val id = if (sc.userId > 0) sc.userId else sc.roomId
    // The note always wins. Otherwise rooms use name as is, while users join first and last name
    // and fall back to username when both are blank (e.g. "" + " " + "" trims to "" and gives
    // username).
    val displayName = if (sc.note.isBlank()) {
        if (sc.roomId > 0) sc.name else (sc.firstName + " " + sc.lastName).trim()
            .ifBlank { sc.username }
    } else sc.note
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            if (sc.image.isNotBlank()) {
                AsyncImage(
                    model = "https://chat.example/static/uploads//profiles/small/" + sc.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)).background(Color.LightGray),
                    contentScale = ContentScale.Crop
                )
            } else {
                val vector = remember(id) { CuteAvatarHelper.getAvatarVector(id) }
                Icon(imageVector = vector, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
            }
        }
        Spacer(Modifier.width(12.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = displayName,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )

            Text(
                text = "@${sc.username}",
                color = Color.Gray,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontSize = 14.sp,
            )
        }
    }
}
