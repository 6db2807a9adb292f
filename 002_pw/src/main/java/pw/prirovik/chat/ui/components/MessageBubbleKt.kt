/*
 * Private helpers for the message bubble UI. Small functions read or write Compose state for the
 * bubble color and the menu flag, three composables pass their arguments straight on to
 * MessageBubble, QuoteBlock and IsolatedUploadProgressBar, and a draw routine paints a fading
 * shadow over quoted content.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.ShortContact

/**
 * Reading State.value inside composition or drawing subscribes that scope, so a later color change
 * causes it to update.
 */
private fun readBubbleColor(bubbleColor: State<Color>): Color {
    return bubbleColor.value
}

/**
 * Returns the current menu flag; a caller that reads it during composition recomposes when the
 * flag changes.
 */
private fun readShowMenu(showMenu: MutableState<Boolean>): Boolean {
    return showMenu.value
}

/**
 * Assigning the MutableState marks every scope that read the flag as invalid, so the menu shows or
 * hides on the next frame.
 */
private fun writeShowMenu(showMenu: MutableState<Boolean>, value: Boolean) {
    showMenu.value = value
}

// Recomposition entry: calls MessageBubble again with the same arguments.
@Composable
private fun forwardMessageBubble(
    message: MessageWithRelations,
    isMe: Boolean,
    isGroupChat: Boolean,
    getProfile: (String?) -> ResolvedProfile?,
    roomContactId: String?,
    roomContactRoomId: Int,
    roomContactName: String?,
    roomContactImage: String?,
    pinnedMessageDetails: PinnedMessage?,
    myLevel: Short,
    onPin: (String) -> Unit,
    onUnpin: (String) -> Unit,
    isHighlighted: Boolean,
    inSelectionMode: Boolean,
    isSelected: Boolean,
    onSelectToggle: () -> Unit,
    onEnterSelectionMode: () -> Unit,
    onDownloadRequest: (MessageWithRelations, DownloadConfig) -> Unit,
    onSaveFile: (MessageWithRelations) -> Unit,
    isDownloading: (String) -> Boolean,
    getDownloadProgress: (String) -> Float,
    onImageClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    onOpenEmojiPicker: (String) -> Unit,
    onToggleReaction: (String, String) -> Unit,
    onReply: (String) -> Unit,
    onForward: (String) -> Unit,
    onEdit: (String, String) -> Unit,
    onDelete: (String) -> Unit,
    onQuoteClick: (String) -> Unit,
    onRetryMessage: (String) -> Unit,
    onAuthorClick: (String) -> Unit,
    uploadProgress: () -> Float?,
    modifier: Modifier
) = MessageBubble(
    message, isMe, isGroupChat, getProfile, roomContactId, roomContactRoomId, roomContactName, roomContactImage, pinnedMessageDetails, myLevel, onPin, onUnpin, isHighlighted, inSelectionMode, isSelected, onSelectToggle, onEnterSelectionMode, onDownloadRequest, onSaveFile, isDownloading, getDownloadProgress, onImageClick, onVideoClick, onOpenEmojiPicker, onToggleReaction, onReply, onForward, onEdit, onDelete, onQuoteClick, onRetryMessage, onAuthorClick, uploadProgress, modifier
)


/**
 * Draws the content, then a short dark-to-transparent gradient along its top edge.
 */
private fun drawQuoteShadow(drawWithContent: ContentDrawScope) {
    // The content is drawn first so that the gradient lands on top of it; drawing the rectangle
    // first would leave the shadow hidden underneath.
    drawWithContent.drawContent()
    // The conversion uses the scope's density, so at density 2.0 the 4.dp band becomes 8 px tall.
    val shadowHeight = with(drawWithContent) { 4.dp.toPx() }
    // The rectangle starts at the top-left corner by default and spans the full width, and its
    // height equals the gradient's endY, so the fade from 0.2 alpha black reaches transparent
    // exactly at the rectangle's bottom edge.
    drawWithContent.drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color.Black.copy(alpha = 0.2f),
                Color.Transparent
            ),
            startY = 0f,
            endY = shadowHeight
        ),
        size = Size(drawWithContent.size.width, shadowHeight)
    )
}

// Recomposition entry: calls QuoteBlock again with the same arguments.
@Composable
private fun forwardQuoteBlock(
    shortContact: ShortContact,
    originalContent: String?,
    isForward: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    limitHeight: Boolean
) = QuoteBlock(shortContact, originalContent, isForward, onClick, modifier, limitHeight)

/**
 * Recomposition entry: calls IsolatedUploadProgressBar again with the same progress provider.
 */
@Composable
private fun forwardIsolatedUploadProgressBar(progressProvider: () -> Float) = IsolatedUploadProgressBar(progressProvider)
