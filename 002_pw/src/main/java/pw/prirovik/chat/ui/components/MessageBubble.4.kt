package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.AppStrings

@Composable
private fun ReactionEmojiContent(
    reacts: List<Reaction>,
    getProfile: (Int) -> ShortContact?,
    emoji: String,
) {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One reactor gets an avatar before the emoji. Any other count, including an empty list,
        // shows the emoji followed by the count, so an empty list would show "0".
        if (reacts.size == 1) {
            val userId = reacts.first().userId
            val contact = getProfile(userId)
            val avatarFileName = contact?.image // [Вытаскиваем имя файла]

            // A null contact and a blank file name are treated alike, so both fall back to the
            // generated avatar.
            if (!avatarFileName.isNullOrBlank()) { // [Рисуем картинку]
                AsyncImage(
                    model = "https://prirovik.example/static/uploads//profiles/small/$avatarFileName",
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Color.LightGray),
                    contentScale = ContentScale.Crop
                )
            } else { // [Рисуем сгенерированный аватар как запасной вариант]
                // Keyed on userId so the vector is rebuilt only when the reacting user changes,
                // not on every recomposition.
                val avatarVector = remember(userId) { CuteAvatarHelper.getAvatarVector(userId) }
                Icon(
                    imageVector = avatarVector,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clip(CircleShape),
                    tint = Color.Unspecified
                )
            }

            Spacer(modifier = Modifier.width(4.dp))
            Text(text = emoji, fontSize = 22.sp)
        } else {
            Text(text = emoji, fontSize = 22.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "${reacts.size}", color = Color.DarkGray, fontSize = 13.sp)
        }
    }
}

private fun pickEmojiForMessage(
    onOpenEmojiPicker: (Int) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    // Every menu action closes the menu before calling its callback, so the callback runs with the
    // menu already hidden.
    showMenu.value = false
    onOpenEmojiPicker(message.message.id)
}

private fun replyToMessage(
    onReply: (MessageWithRelations) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onReply(message)
}

private fun forwardMessage(
    onForward: (MessageWithRelations) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onForward(message)
}

private fun editMessage(
    onEdit: (MessageWithRelations) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onEdit(message)
}

private fun deleteMessage(
    onDelete: (MessageWithRelations) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onDelete(message)
}

private fun copyMessageText(
    clipboardManager: ClipboardManager,
    strings: AppStrings,
    showMenu: MutableState<Boolean>,
    message: MessageWithRelations
) {
    showMenu.value = false
    val builder = StringBuilder()
    val ogContent = message.message.ogContent
    // A quoted original comes first, headed by the author's name and set off from the reply by a
    // blank line. A blank original adds nothing.
    if (ogContent.isNotBlank()) {
        val authorName = getDisplayName(message.shortContact)
        builder.append(authorName).append("\n")
        builder.append(ogContent).append("\n\n")
    }
    builder.append(message.message.content)

    // With ogContent "Hi", author "Ann" and empty content, the builder holds "Ann\nHi\n\n", which
    // becomes "Ann\nHi".
    val textToCopy = builder.toString().trim() // [Обрезаем пробелы по краям]
    clipboardManager.setText(AnnotatedString(textToCopy))
    // The snackbar is shown after the clipboard write, so it only appears if setText returned.
    SnackbarManager.show(strings.copiedToClipboard)
}

private fun enterSelectionForMessage(
    onEnterSelectionMode: (Int) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onEnterSelectionMode(message.message.id)
}

private fun pinMessage(
    onPin: (MessageWithRelations) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onPin(message)
}

/**
 * Unpinning needs only the message id, while pinning passes the whole message.
 */
private fun unpinMessage(
    onUnpin: (Int) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onUnpin(message.message.id)
}
