/*
 * Draws one row of a lazy chat list as a MessageBubble. The constructor fixes the message list,
 * the room contact, the callbacks and the State holders. invoke looks up the message at an index
 * and derives the sender, pin, highlight and selection flags from those states. Everything else
 * goes to the bubble unchanged. Reading each state's value inside invoke ties the row's
 * recomposition to those states.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.data.PinnedMessageWithDetails
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.MessageBubble

/**
 * Callbacks are passed through as given, so the same function objects reach every bubble. The
 * State fields are read only in invoke, never at construction, so each render sees current values.
 */
class ChatWallMessageItem(
    private val items: List<MessageWithRelations>,
    private val safeContact: Contact,
    private val getProfile: (Int) -> ShortContact?,
    private val onPinStable: (MessageWithRelations) -> Unit,
    private val onUnpinStable: (String) -> Unit,
    private val onSelectToggleStable: (String) -> Unit,
    private val onEnterSelectionModeStable: (String) -> Unit,
    private val onDownloadRequestStable: (Attachment, String) -> Unit,
    private val onSaveFileStable: (Attachment) -> Unit,
    private val isDownloading: (String) -> Boolean,
    private val getDownloadProgress: (String) -> Float,
    private val onImageClickStable: (Attachment) -> Unit,
    private val onVideoClickStable: (Attachment) -> Unit,
    private val onOpenEmojiPickerStable: (String) -> Unit,
    private val onToggleReactionStable: (String, String) -> Unit,
    private val onReplyStable: (MessageWithRelations) -> Unit,
    private val onForwardStable: (MessageWithRelations) -> Unit,
    private val onEditStable: (MessageWithRelations) -> Unit,
    private val onDeleteStable: (MessageWithRelations) -> Unit,
    private val onQuoteClickStable: (String) -> Unit,
    private val onRetryMessageStable: (String) -> Unit,
    private val onAuthorClickStable: (ShortContact?) -> Unit,
    private val uploadProgressMapState: State<Map<String, Float?>?>,
    private val myIdState: State<Int>,
    private val pinnedMessagesState: State<List<PinnedMessageWithDetails>>,
    private val highlightedMessageIdState: MutableState<String?>,
    private val isSelectionModeState: State<Boolean>,
    private val selectedMessageIdsState: State<Set<String?>>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items; an index outside it throws
        // IndexOutOfBoundsException rather than skipping the row.
        val chatMessage = items[index]
        // A message counts as the user's own when its senderId equals the current id, e.g. sender
        // 7 with myIdState 7 gives isMe true.
        val isMe = chatMessage.message.senderId == myIdState.value
        // Find pin details for this message if it's pinned
        val pinDetails = pinnedMessagesState.value
            .firstOrNull { pd: PinnedMessageWithDetails -> pd.pin.messageId == chatMessage.message.id }
            ?.pin
        // pinnedMessageDetails is null when no pin's messageId matches. isGroupChat is true only
        // for a positive roomId, so roomId 3 is a group and 0 is not. uploadProgress is a lambda
        // remembered per state and message, so the map is read only when the bubble calls it. It
        // yields null when the map is null or has no entry for this message id.
        MessageBubble(
            message = chatMessage,
            isMe = isMe,
            currentUserId = myIdState.value,
            isGroupChat = safeContact.roomId > 0,
            getProfile = getProfile,
            roomContactId = safeContact.id,
            roomContactRoomId = safeContact.roomId,
            roomContactName = safeContact.name,
            roomContactImage = safeContact.image,
            pinnedMessageDetails = pinDetails,
            myLevel = safeContact.relation,
            onPin = onPinStable,
            onUnpin = onUnpinStable,
            isHighlighted = chatMessage.message.id == highlightedMessageIdState.value,
            inSelectionMode = isSelectionModeState.value,
            isSelected = selectedMessageIdsState.value
                .contains(chatMessage.message.id),
            onSelectToggle = onSelectToggleStable,
            onEnterSelectionMode = onEnterSelectionModeStable,
            onDownloadRequest = onDownloadRequestStable,
            onSaveFile = onSaveFileStable,
            isDownloading = isDownloading,
            getDownloadProgress = getDownloadProgress,
            onImageClick = onImageClickStable,
            onVideoClick = onVideoClickStable,
            onOpenEmojiPicker = onOpenEmojiPickerStable,
            onToggleReaction = onToggleReactionStable,
            onReply = onReplyStable,
            onForward = onForwardStable,
            onEdit = onEditStable,
            onDelete = onDeleteStable,
            onQuoteClick = onQuoteClickStable,
            onRetryMessage = onRetryMessageStable,
            onAuthorClick = onAuthorClickStable,
            uploadProgress = remember(uploadProgressMapState, chatMessage) {
                { uploadProgressMapState.value?.get(chatMessage.message.id) }
            }
        )
    }
}
