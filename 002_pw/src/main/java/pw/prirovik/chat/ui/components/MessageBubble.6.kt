package pw.prirovik.chat.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.localization.AppStrings

// The dropdown menu items that a message bubble offers
// (emoji, reply, forward, edit, delete, copy, select, pin and unpin).
@Composable
private fun ColumnScope.MessageBubbleMenuItems(
    message: MessageWithRelations,
    canUnpin: Boolean,
    canEdit: Boolean,
    isPinned: Boolean,
    showMenu: MutableState<Boolean>,
    clipboardManager: ClipboardManager,
    strings: AppStrings,
    onReply: (MessageWithRelations) -> Unit,
    onEdit: (MessageWithRelations) -> Unit,
    onDelete: (MessageWithRelations) -> Unit,
    onForward: (MessageWithRelations) -> Unit,
    onEnterSelectionMode: (MessageWithRelations) -> Unit,
    onOpenEmojiPicker: (MessageWithRelations) -> Unit,
    onPin: (MessageWithRelations) -> Unit,
    onUnpin: (MessageWithRelations) -> Unit,
) {
    // Emoji picker
    val onClickEmoji = remember(onOpenEmojiPicker, message) { { openEmojiPickerAction(onOpenEmojiPicker, message, showMenu) } }
    // Each handler is remembered with its callback and the message as keys, so a new message or
    // callback builds a fresh lambda instead of one still holding the old message.
    DropdownMenuItem(
        text = { emojiItemLabel(strings) },
        onClick = onClickEmoji,
        leadingIcon = { Icon(Icons.Default.EmojiEmotions, contentDescription = null) }
    )
    // Reply
    val onClickReply = remember(onReply, message) { { replyAction(onReply, message, showMenu) } }
    DropdownMenuItem(
        text = { replyItemLabel(strings) },
        onClick = onClickReply,
        leadingIcon = { Icon(Icons.AutoMirrored.Default.Reply, contentDescription = null) }
    )
    // Forward
    val onClickForward = remember(onForward, message) { { forwardAction(onForward, message, showMenu) } }
    DropdownMenuItem(
        text = { forwardItemLabel(strings) },
        onClick = onClickForward,
        leadingIcon = { Icon(Icons.AutoMirrored.Default.Send, contentDescription = null) }
    )
    // Edit
    if (canEdit) {
        // Edit appears only when canEdit is true. Its remembered lambda sits inside the branch, so
        // Compose drops it when canEdit turns false and builds it again when it returns.
        val onClickEdit = remember(onEdit, message) { { editAction(onEdit, message, showMenu) } }
        DropdownMenuItem(
            text = { editItemLabel(strings) },
            onClick = onClickEdit,
            leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) }
        )
    }
    // Delete
    val onClickDelete = remember(onDelete, message) { { deleteAction(onDelete, message, showMenu) } }
    DropdownMenuItem(
        text = { deleteItemLabel(strings) },
        onClick = onClickDelete,
        leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) }
    )
    // Copy
    val onClickCopy = remember(message, clipboardManager, strings) { { copyAction(clipboardManager, strings, showMenu, message) } }
    // Copy is also keyed on clipboardManager and strings, because copyAction receives both.
    DropdownMenuItem(
        text = { copyItemLabel(strings) },
        onClick = onClickCopy,
        leadingIcon = { Icon(Icons.Default.ContentCopy, contentDescription = null) }
    )
    // Select
    val onClickSelect = remember(onEnterSelectionMode, message) { { selectionAction(onEnterSelectionMode, message, showMenu) } }
    DropdownMenuItem(
        text = { selectItemLabel(strings) },
        onClick = onClickSelect,
        leadingIcon = { Icon(Icons.Default.CheckBox, contentDescription = null) }
    )
    // Pin
    if (!isPinned) {
        // An unpinned message always offers Pin, whatever canUnpin says. canUnpin only controls
        // the Unpin item below.
        val onClickPin = remember(onPin, message) { { pinAction(onPin, message, showMenu) } }
        DropdownMenuItem(
            text = { pinItemLabel(strings) },
            onClick = onClickPin,
            leadingIcon = { Icon(Icons.Default.PushPin, contentDescription = null) }
        )
    } else if (canUnpin) {
        // A pinned message shows Unpin only when canUnpin is true, so without it neither pin item
        // appears.
        val onClickUnpin = remember(onUnpin, message) { { unpinAction(onUnpin, message, showMenu) } }
        DropdownMenuItem(
            text = { unpinItemLabel(strings) },
            onClick = onClickUnpin,
            leadingIcon = { Icon(Icons.Default.Close, contentDescription = null) }
        )
    }
}
