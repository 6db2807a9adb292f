/*
 * Renders the inside of one chat message bubble as a single vertical column, in a fixed
 * top-to-bottom order: author name, reply quote, forward block, images, audio, files, videos,
 * text, reactions, upload progress, then a footer row. Everything shown is driven by the
 * parameters. The message and its pre-split attachment lists supply the content, and lambdas
 * report clicks and downloads back to the caller. Download and upload progress are pulled through
 * functions rather than passed as values. The only state it writes is the caller-owned showMenu
 * flag, which opens and closes the per-message actions menu.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.AppStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.mediumGray
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.check
import pw.prirovik.theme.images.chat.clock
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.doubleCheck
import pw.prirovik.theme.images.chat.moreActions
import pw.prirovik.theme.images.chat.pin
import pw.prirovik.theme.images.chat.reset

/**
 * Each attachment kind arrives in its own list, and every section is skipped when its list is
 * empty, so a text-only message draws no attachment UI. The isMe flag selects the own-message
 * extras: the upload bar, the status icon, and retry/delete on failure. The isPinned and isEdited
 * flags only add small markers next to the time.
 */
@Composable
private fun MessageBubbleContent(
    isMe: Boolean,
    isGroupChat: Boolean,
    author: ShortContact,
    message: MessageWithRelations,
    onQuoteClick: (String?) -> Unit,
    imageAttachments: List<Attachment>,
    onImageClick: (Attachment) -> Unit,
    audioAttachments: List<Attachment>,
    fileAttachments: List<Attachment>,
    videoAttachments: List<Attachment>,
    uploadProgress: () -> Float,
    isDownloading: (String) -> Boolean,
    onDownloadRequest: (String, String) -> Unit,
    onSaveFile: (Attachment) -> Unit,
    getDownloadProgress: (String) -> Float?,
    onVideoClick: (Attachment) -> Unit,
    onToggleReaction: (String, String) -> Unit,
    getProfile: (String) -> ShortContact,
    showMenu: MutableState<Boolean>,
    onOpenEmojiPicker: (String) -> Unit,
    onReply: (MessageWithRelations) -> Unit,
    onForward: (MessageWithRelations) -> Unit,
    canEdit: Boolean,
    onEdit: (MessageWithRelations) -> Unit,
    onDelete: (MessageWithRelations) -> Unit,
    clipboardManager: ClipboardManager,
    strings: AppStrings,
    onEnterSelectionMode: (MessageWithRelations) -> Unit,
    isPinned: Boolean,
    onPin: (MessageWithRelations) -> Unit,
    canUnpin: Boolean,
    onUnpin: (MessageWithRelations) -> Unit,
    isEdited: Boolean,
    onRetryMessage: (messageLocalID: String) -> Unit
) {
    // The column wraps its content width, so the bubble grows with its widest child (such as the
    // 220dp progress bars) instead of filling the row. The 8dp padding applies on all sides of the
    // content.
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(8.dp)
    ) {
        // Display author name in group chats (only for messages from others)
        if (!isMe && isGroupChat) {
            // Shown only for other people's messages in group chats. The name is cut to one line
            // with an ellipsis, and its color comes from rememberAuthorColor keyed on senderId, so
            // it follows the sender rather than the message.
            Text(
                text = getDisplayName(author),
                color = rememberAuthorColor(message.message.senderId),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(bottom = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Quote block
        if (message.message.replyTo != null) {
            // Wrapping the call in remember, keyed on the callback and the message, gives
            // QuoteBlock the same lambda instance across recompositions until either key changes.
            // Clicking it passes the replyTo value to onQuoteClick.
            val handleQuoteClick = remember(onQuoteClick, message) {
                { onQuoteClick(message.message.replyTo) }
            }

            // The quote is filled from message.shortContact and message.ogContent with isForward =
            // false. The forward block below uses the same two fields.
            QuoteBlock(
                contact = message.shortContact,
                content = message.message.ogContent,
                isForward = false,
                onClick = handleQuoteClick,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }

        // Forward block
        if (message.message.forward != null) {
            // A remembered empty lambda, so the forward block has a click handler that does
            // nothing and keeps the same instance across recompositions.
            val handleQuoteClick = remember { {} }

            // Drawn whenever forward is non-null, independently of replyTo, so a message with both
            // shows two stacked blocks. Only this one sets compact = false.
            QuoteBlock(
                contact = message.shortContact,
                content = message.message.ogContent,
                isForward = true,
                onClick = handleQuoteClick,
                modifier = Modifier.padding(bottom = 4.dp),
                compact = false
            )
        }

        // Image attachments grid
        if (imageAttachments.isNotEmpty()) {
            // Recreated only when onImageClick changes. Each tapped image is routed through
            // onImageAttachmentClick together with the caller's callback.
            val handleImageClick = remember(onImageClick) {
                { attachment: Attachment ->
                    onImageAttachmentClick(onImageClick, attachment)
                }
            }
            ImageAttachmentGrid(
                imageAttachments = imageAttachments,
                onImageClick = handleImageClick
            )
            // A 4dp gap below the grid. The audio and file sections add the same gap after each
            // item, and the video section adds one after its column.
            Spacer(Modifier.height(4.dp))
        }

        // Audio attachments
        if (audioAttachments.isNotEmpty()) {
            // Each audio item gets its own download flag, looked up by attachment id. The shared
            // onDownloadRequest and onSaveFile callbacks are passed straight through.
            audioAttachments.forEach { audioAtt ->
                AudioAttachmentItem(
                    attachment = audioAtt,
                    messageId = message.message.id,
                    isDownloading = isDownloading(audioAtt.id),
                    onDownloadRequest = onDownloadRequest,
                    onSaveFile = onSaveFile
                )
                // Per-attachment download progress
                val progress = getDownloadProgress(audioAtt.id)
                // The bar appears only while progress is strictly between 0 and 1. For example,
                // 0.42 shows a bar, while null, 0f or 1f hide it, so nothing is drawn before a
                // download starts or after it finishes.
                if (progress != null && progress > 0f && progress < 1f) {
                    Spacer(Modifier.height(2.dp))
                    // LinearProgressIndicator takes a provider lambda here. Keying remember on
                    // progress builds a new provider each time the value changes, so the bar
                    // tracks the latest reading.
                    val iProgressProvider = remember(progress) {
                        { progress }
                    }
                    // A fixed 220dp by 3dp bar with ends rounded at half its height (1.5dp). The
                    // track is black at 10% alpha, under the brandColor fill.
                    LinearProgressIndicator(
                        progress = iProgressProvider,
                        modifier = Modifier
                            .width(220.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(1.5.dp)),
                        color = brandColor,
                        trackColor = Color.Black.copy(alpha = 0.1f)
                    )
                }
                // This trailing spacer is added after every audio item, whether or not a bar was
                // shown.
                Spacer(Modifier.height(4.dp))
            }
        }

        // File attachments
        if (fileAttachments.isNotEmpty()) {
            // Works the same way as the audio loop, only rendering FileAttachmentItem for each
            // entry.
            fileAttachments.forEach { fileAtt ->
                FileAttachmentItem(
                    attachment = fileAtt,
                    messageId = message.message.id,
                    isDownloading = isDownloading(fileAtt.id),
                    onDownloadRequest = onDownloadRequest,
                    onSaveFile = onSaveFile
                )
                // Per-attachment download progress
                val progress = getDownloadProgress(fileAtt.id)
                // Uses the same strictly-between-0-and-1 rule as audio, so a finished or unstarted
                // file download shows no bar.
                if (progress != null && progress > 0f && progress < 1f) {
                    Spacer(Modifier.height(2.dp))
                    val iProgressProvider = remember(progress) {
                        { progress }
                    }
                    LinearProgressIndicator(
                        progress = iProgressProvider,
                        modifier = Modifier
                            .width(220.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(1.5.dp)),
                        color = brandColor,
                        trackColor = Color.Black.copy(alpha = 0.1f)
                    )
                }
                Spacer(Modifier.height(4.dp))
            }
        }

        // Video attachments
        if (videoAttachments.isNotEmpty()) {
            // Videos use spacedBy(4.dp) for the gap between items instead of a spacer after each
            // one. VideoAttachmentItem gets onVideoClick in place of a save callback.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                videoAttachments.forEach { videoAtt ->
                    VideoAttachmentItem(
                        attachment = videoAtt,
                        messageId = message.message.id,
                        isDownloading = isDownloading(videoAtt.id),
                        onDownloadRequest = onDownloadRequest,
                        onClick = onVideoClick
                    )
                    // Per-attachment download progress
                    val videoProgress = getDownloadProgress(videoAtt.id)
                    // Uses the same visibility rule as the other bars. A separate provider is
                    // remembered for each video, keyed on its own progress value.
                    if (videoProgress != null && videoProgress > 0f && videoProgress < 1f) {
                        Spacer(Modifier.height(2.dp))
                        val vProgressProvider = remember(videoProgress) {
                            { videoProgress }
                        }
                        LinearProgressIndicator(
                            progress = vProgressProvider,
                            modifier = Modifier
                                .width(220.dp)
                                .height(3.dp)
                                .clip(RoundedCornerShape(1.5.dp)),
                            color = brandColor,
                            trackColor = Color.Black.copy(alpha = 0.1f)
                        )
                    }
                }
            }
            // A single 4dp gap after the whole video column, not one per item.
            Spacer(Modifier.height(4.dp))
        }

        // Message text content (selectable for copying)
        if (message.message.content.isNotBlank()) {
            // Skipped for blank content, so a message of only spaces or newlines shows no text
            // block. SelectionContainer lets the user select and copy the text.
            SelectionContainer {
                MessageContentText(message)
            }
        }

        // Reactions Row
        if (message.reactions.isNotEmpty()) {
            // groupBy keeps first-seen order. For example, reactions [like by A, heart by B, like
            // by C] become {like: [A, C], heart: [B]}, so ReactionsRow receives two groups.
            val groupedReactions = message.reactions.groupBy { it.emoji }
            // Align reactions to the end and add top padding
            FlowRow(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 6.dp),
                horizontalArrangement = Arrangement.End,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The row is aligned to the end of the bubble with a 6dp top gap. The FlowRow
                // wraps chips onto new lines when they exceed the bubble width.
                ReactionsRow(
                    groupedReactions = groupedReactions,
                    onToggleReaction = onToggleReaction,
                    message = message,
                    getProfile = getProfile
                )
            }
        }

        // Upload progress bar for own messages in "none" status
        if (isMe && message.message.status == MessageStatus.NONE) {
            // Shown only for own messages still in NONE status. uploadProgress is passed as a
            // function and never called here, so changes in its value are read inside
            // IsolatedUploadProgressBar, not in this composable.
            IsolatedUploadProgressBar(uploadProgress)
        }

        // Time and status row
        Row(
            modifier = Modifier.align(Alignment.End).padding(top = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // "More actions" trigger button and DropdownMenu anchor
            Box(contentAlignment = Alignment.TopStart) {
                // The clickable comes before padding and size, so the tap target covers the 16dp
                // icon plus its 16dp end padding, 32dp in total. The row's 16dp spacing then
                // follows before the time group.
                Icon(
                    imageVector = ChatImages.moreActions,
                    contentDescription = "More actions",
                    modifier = Modifier
                        .clickable(onClick = remember {
                            { setMenuShown(showMenu, true) }
                        })
                        .padding(end = 16.dp)
                        .size(16.dp),
                    tint = Color.Gray.copy(alpha = 0.6f)
                )

                // Placed in the same Box as the icon so the menu anchors at the icon's position.
                // Both opening and dismissing go through setMenuShown on the shared showMenu
                // state.
                DropdownMenu(
                    expanded = isMenuShown(showMenu),
                    onDismissRequest = remember {
                        { setMenuShown(showMenu, false) }
                    },
                    modifier = Modifier.background(Color(0xFFFFF6EA))
                ) {
                    // Gets the full set of action callbacks and permission flags, together with
                    // the same showMenu state that controls whether the menu is expanded.
                    MessageMenuItems(
                        onOpenEmojiPicker = onOpenEmojiPicker,
                        message = message,
                        onReply = onReply,
                        onForward = onForward,
                        canEdit = canEdit,
                        onEdit = onEdit,
                        onDelete = onDelete,
                        clipboardManager = clipboardManager,
                        strings = strings,
                        onEnterSelectionMode = onEnterSelectionMode,
                        isPinned = isPinned,
                        onPin = onPin,
                        canUnpin = canUnpin,
                        onUnpin = onUnpin,
                        showMenu = showMenu
                    )
                }
            }

            // Time + status
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pin marker appears before the edited label and the time whenever isPinned is
                // true, whether or not canUnpin allows unpinning.
                if (isPinned) {
                    Icon(
                        imageVector = ChatImages.pin,
                        contentDescription = "Pinned",
                        modifier = Modifier.size(13.dp),
                        tint = mediumGray
                    )
                }
                // The edited label uses strings.changed, in the same color and size as the
                // timestamp.
                if (isEdited) {
                    Text(
                        text = strings.changed,
                        color = mediumGray,
                        fontSize = 13.sp
                    )
                }
                // The timestamp comes from createdAt and is the only footer element shown for
                // every message.
                Text(
                    text = TimeFormatter.formatTime(message.message.createdAt),
                    color = mediumGray,
                    fontSize = 13.sp
                )

                // The delivery state is shown only on the sender's own messages. Others' messages
                // end at the timestamp.
                if (isMe) {
                    // A failed send replaces the status icon with retry and delete actions. Retry
                    // passes message.message.id to onRetryMessage, which names that argument
                    // messageLocalID.
                    if (message.message.status == MessageStatus.FAILED) {
                        Icon(
                            imageVector = ChatImages.reset,
                            contentDescription = "Retry",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    onClick = remember(onRetryMessage, message) {
                                        { onRetryMessage(message.message.id) }
                                    }
                                )
                                .padding(2.dp),
                            tint = mediumGray
                        )
                        // Together with the row's 4dp spacing on each side of this spacer, the
                        // retry and delete icons end up 4 + 12 + 4 = 20dp apart.
                        Spacer(modifier = Modifier.width(12.dp))

                        // This calls the same onDelete callback as the menu's delete entry, with
                        // the whole message. The modifier order gives a 20dp tap target around a
                        // glyph inset by 2dp.
                        Icon(
                            imageVector = ChatImages.close,
                            contentDescription = "Cancel and Delete",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    onClick = remember(onDelete, message) {
                                        { onDelete(message) }
                                    }
                                )
                                .padding(2.dp),
                            tint = Color.Red.copy(alpha = 0.7f)
                        )
                    } else {
                        // Any status other than FAILED, NONE, SENT or READ falls back to the clock
                        // icon, the same icon as NONE.
                        val statusIcon = when (message.message.status) {
                            MessageStatus.NONE -> ChatImages.clock
                            MessageStatus.SENT -> ChatImages.check
                            MessageStatus.READ -> ChatImages.doubleCheck
                            else -> ChatImages.clock
                        }

                        // Only READ gets the fixed distinct tint, so the double check stands apart
                        // from the gray single check and clock.
                        val statusColor = if (message.message.status == MessageStatus.READ) {
                            Color(0xFF34B7F1)
                        } else {
                            mediumGray
                        }

                        val iColorFilter = ColorFilter.tint(statusColor)

                        // The icon has a null contentDescription, so accessibility services skip
                        // it. The icon is drawn with the computed tint at 18dp.
                        Image(
                            imageVector = statusIcon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            colorFilter = iColorFilter
                        )
                    }
                }
            }
        }
    }
}
