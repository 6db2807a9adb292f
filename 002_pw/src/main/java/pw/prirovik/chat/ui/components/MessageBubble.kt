package pw.prirovik.chat.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach

import coil3.compose.AsyncImage

import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.localization.LocalStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.check

// Matches a lone line break that is neither preceded nor followed by another one.
private val SingleNewlineRegex = Regex("(?<!\n)\n(?!\n)")

/**
 * Turns a line underlined with '=' into an ATX heading by prefixing "# ", for example "Title\n==="
 * becomes "# Title\n===". The '=' line itself is kept. Only '=' underlines are handled; a '-'
 * underline is left alone. A line already starting with "# " after trimming is not prefixed twice.
 */
private fun String.replaceSetextHeadings(): String {
    // split keeps trailing empty pieces, and a newline is added only between pieces. A trailing
    // newline and the line count therefore survive, and "" returns "".
    val lines = split("\n")
    val sb = StringBuilder()
    for (i in lines.indices) {
        val line = lines[i]

        val isOriginalH1 =
            i + 1 < lines.size && lines[i + 1].matches(Regex("^=+\\s*$"))

        val isAlreadyH1 =
            line.trim().startsWith("# ")

        sb.append(if (isOriginalH1 && !isAlreadyH1) "# $line" else line)
        if (i != lines.lastIndex) sb.append("\n")
    }
    return sb.toString()
}

@Composable
fun MessageBubble(
    message: MessageWithRelations,
    isMe: Boolean,
    isGroupChat: Boolean = false,
    getProfile: (userId: Int) -> ShortContact?,
    roomContactId: String,
    roomContactRoomId: Int,
    roomContactName: String,
    roomContactImage: String,
    pinnedMessageDetails: PinnedMessage? = null,
    myLevel: Short = 0,
    onPin: ((MessageWithRelations) -> Unit)? = {},
    onUnpin: ((String) -> Unit)? = {},
    isHighlighted: Boolean = false,
    inSelectionMode: Boolean = false,
    isSelected: Boolean = false,
    onSelectToggle: ((String) -> Unit)? = {},
    onEnterSelectionMode: ((String) -> Unit)? = {},
    onDownloadRequest: ((Attachment, String) -> Unit)? = { _, _ -> },
    onSaveFile: ((Attachment) -> Unit)? = {},
    isDownloading: (String) -> Boolean,
    getDownloadProgress: (String) -> Float,
    onImageClick: ((Attachment) -> Unit)? = {},
    onVideoClick: ((Attachment) -> Unit)? = {},
    onOpenEmojiPicker: ((String) -> Unit)? = {},
    onToggleReaction: ((String, String) -> Unit)? = { _, _ -> },
    onReply: ((MessageWithRelations) -> Unit)? = {},
    onForward: ((MessageWithRelations) -> Unit)? = {},
    onEdit: ((MessageWithRelations) -> Unit)? = {},
    onDelete: ((MessageWithRelations) -> Unit)? = {},
    onQuoteClick: ((String) -> Unit)? = {},
    onRetryMessage: ((String) -> Unit)? = {},
    onAuthorClick: ((ShortContact?) -> Unit)? = {},
    uploadProgress: (() -> Float?)? = { 0f },
    modifier: Modifier = Modifier,
) {
    // Alpha 0xE6 is about 90% opacity.
    val baseColor = if (isMe) Color(0xE6FFEDD8) else Color.White

    val targetColor = if (isHighlighted) Color(0xFFB3E5FC) else baseColor
    // The 800 ms tween applies both when the highlight turns on and when it fades back.
    val bubbleColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 800)
    )
    // The top corner on the sender's side is square, top-end for own messages and top-start for
    // others. Start and end follow layout direction.
    val bubbleShape = if (isMe) RoundedCornerShape(12.dp, 0.dp, 12.dp, 12.dp) else RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)

    val imageAttachments = message.attachments.filter { it.category == AttachmentCategory.IMAGES }
    val audioAttachments = message.attachments.filter { it.category == AttachmentCategory.AUDIO }
    val videoAttachments = message.attachments.filter { it.category == AttachmentCategory.VIDEO }
    val fileAttachments = message.attachments.filter { it.category == AttachmentCategory.DOCUMENTS || it.category == AttachmentCategory.ARCHIVES }
    // editedAt must be strictly later than createdAt. An equal timestamp does not count as an
    // edit.
    val isEdited = message.message.editedAt != null && message.message.editedAt > message.message.createdAt

    var showMenu by remember { mutableStateOf(false) }
    val strings = LocalStrings.current

    val messageAge = Clock.System.now() - message.message.createdAt
    // Only own messages younger than 48 hours are editable. The age is taken at composition time,
    // so the flag changes only on recomposition.
    val canEdit = isMe && messageAge < 48.toDuration(DurationUnit.HOURS)
    val isPinned = pinnedMessageDetails != null
    // Global pins can only be removed from level 8 upwards.
    val canUnpin = if (isPinned) {
        // isPinned guarantees pinnedMessageDetails is non-null here. Non-global pins can be
        // removed at any level.
        if (pinnedMessageDetails!!.isGlobal) myLevel >= 8 else true
    } else false

    val clipboardManager = LocalClipboardManager.current

    // Posts in a room with a positive room id are attributed to the room contact, not the sender.
    // The result is cached per these keys, so getProfile is called again only when one of them
    // changes.
    val author = remember(message.message.senderId, message.message.post, roomContactId, roomContactName, roomContactImage, roomContactRoomId) {
        if (message.message.post && roomContactRoomId > 0) {
            ShortContact(
                id = roomContactId,
                room = roomContactRoomId,
                name = roomContactName,
                image = roomContactImage
            )
        } else {
            getProfile(message.message.senderId)
        }
    }

    // Clicks are enabled only in selection mode, so taps elsewhere reach the bubble's own
    // handlers.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = inSelectionMode,
                onClick = { onSelectToggle?.invoke(message.message.id) }
            ),
        verticalAlignment = Alignment.Bottom
    ) {

        if (inSelectionMode) {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(if (isSelected) brandColor else Color.Transparent)
                    .border(1.5.dp, if (isSelected) brandColor else Color.Gray, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                if (isSelected) {
                    Icon(
                        imageVector = ChatImages.check,
                        contentDescription = "Selected",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                }
            }
        }

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = if (isMe) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The 0.2 spacer on the opposite side plus the bubble's 0.8 weight caps the bubble at
            // about 80% of the row. fill = false lets short messages shrink to their content.
            if (isMe) {
                Spacer(Modifier.weight(0.2f))
            } else if (isGroupChat) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(Color.LightGray)
                        .clickable { onAuthorClick?.invoke(author) },
                    contentAlignment = Alignment.Center
                ) {
                    if (!author?.image.isNullOrBlank()) {
                        val cleanImage = author?.image
                        val avatarUrl = "https://media.example/static/uploads//profiles/small/${cleanImage}"

                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Takes the first positive id among author userId and senderId, falling
                        // back to roomId. The same id always asks for the same vector.
                        val validId = author?.userId?.takeIf { it > 0 }
                            ?: message.message.senderId.takeIf { it > 0 }
                            ?: message.message.roomId

                        val avatarVector = CuteAvatarHelper.getAvatarVector(validId)
                        Icon(
                            imageVector = avatarVector,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // Besides the weight share, width never exceeds 600 dp.
            Surface(
                modifier = Modifier
                    .weight(0.8f, fill = false)
                    .widthIn(max = 600.dp),
                shape = bubbleShape,
                color = bubbleColor,
                shadowElevation = 1.5.dp,
                border = BorderStroke(0.5.dp, Color.Black.copy(alpha = 0.05f))
            ) {
                Column(modifier = Modifier.padding(8.dp)) {
                    val originalQuote = message.quote
                    // Quotes get only the heading rewrite, not the line-break rewrite, and the
                    // result is cached per quote object.
                    val quote = remember(originalQuote) {
                        originalQuote?.copy(text = originalQuote.text.replaceSetextHeadings())
                    }
                    if (quote != null) {
                        val quoteBackground = remember(isMe) {
                            Color.Black.copy(alpha = 0.05f)
                        }

                        Surface(
                            color = quoteBackground,
                            shape = RoundedCornerShape(8.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                                .clickable { quote.id?.let { onQuoteClick?.invoke(it) } }
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.padding(8.dp)
                            ) {
                                if (quote.attachments.isNotEmpty()) {
                                    val first = quote.attachments.first()
                                    // Only the first attachment is previewed. Anything whose mime
                                    // doesn't start with "video/" takes the image path.
                                    val isVideo = first.mime.startsWith("video/")
                                    Box(
                                        modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(Color.Gray.copy(alpha = 0.2f))
                                    ) {
                                        if (isVideo) {
                                            // The thumbnail ignores clicks; the surrounding quote
                                            // surface handles them.
                                            VideoAttachmentContent(attachment = first, size = 32.dp, onVideoClick = { _ -> })
                                        } else {
                                            ImageAttachmentContent(first.url(), 32.dp)
                                        }
                                    }
                                }

                                Column(Modifier.padding(horizontal = 6.dp)) {
                                    // Falls back to the numeric sender id when no profile is
                                    // known.
                                    val name = remember(quote.senderId) { getProfile(quote.senderId)?.name ?: quote.senderId.toString() }
                                    Text(
                                        text = name,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = brandColor
                                    )

                                    val quoteText = remember(quote.text) {
                                        val text = quote.text
                                        val tokens = parseMarkdown(text)

                                        annotateMarkdown(tokens)
                                    }

                                    // A blank quote text hides the text line while the sender name
                                    // still shows.
                                    if (quote.text.isNotBlank()) {
                                        Text(
                                            text = quoteText,
                                            style = MaterialTheme.typography.bodySmall,
                                            maxLines = 5,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant
                                        )
                                    }
                                }
                            }
                        }
                    }

                    if (imageAttachments.isNotEmpty()) {
                        MessageImageGrid(imageAttachments, onImageClick)
                    }

                    if (audioAttachments.isNotEmpty()) {
                        val singleColumnModifier = Modifier.fillMaxWidth()
                        audioAttachments.fastForEach { attachment ->
                            ChatAudioPlayer(
                                attachment = attachment,
                                isDownloading = isDownloading(attachment.id),
                                downloadProgress = getDownloadProgress(attachment.id),
                                onDownloadRequest = onDownloadRequest ?: { _, _ -> },
                                modifier = singleColumnModifier
                            )
                        }
                    }

                    if (fileAttachments.isNotEmpty()) {
                        val singleColumnModifier = Modifier.fillMaxWidth()
                        // Null callbacks are replaced by no-ops so the row always receives a
                        // function.
                        fileAttachments.fastForEach { FileAttachmentRow(it, onDownloadRequest ?: { _, _ -> }, onSaveFile ?: {}, getDownloadProgress(it.id), singleColumnModifier, null) }
                    }

                    if (videoAttachments.isNotEmpty()) {
                        Column(Modifier.padding(top = 4.dp).fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                            videoAttachments.fastForEach { att ->
                                Box(Modifier.padding(vertical = 4.dp)) {
                                    VideoAttachmentContent(att, onVideoClick)
                                }
                            }
                        }
                    }

                    if (message.message.text.isNotEmpty()) {
                        // No key, so this holder lives as long as this slot. The effect below
                        // refills it whenever the text changes. Parsing happens after the first
                        // composition, so the first frame always has empty tokens.
                        val annotatedStringRes = remember {
                            mutableStateOf(emptyList<MarkdownToken>())
                        }

                        LaunchedEffect(message.message.text) {
                            val text = message.message.text
                            // Lone line breaks become "  \n", a Markdown hard break, so a single
                            // Enter shows as a new line instead of joining the two lines. Double
                            // breaks stay paragraph breaks. This runs before
                            // replaceSetextHeadings, so "Title\n===" becomes "# Title  \n===". The
                            // underline regex allows trailing whitespace, so the two added spaces
                            // don't stop it from matching.
                            val normalized = text
                                .replace(SingleNewlineRegex, "  \n")
                                .replaceSetextHeadings()
                            val tokens = parseMarkdown(normalized)

                            annotatedStringRes.value = tokens
                        }

                        // Yields null while tokens are empty, which sends rendering to the
                        // Markdown fallback. Otherwise it rebuilds the string whenever the token
                        // list is replaced.
                        val annotated: Pair<AnnotatedString, List<HtmlExtra>>? by derivedStateOf {
                            val tokens = annotatedStringRes.value
                            if (tokens.isEmpty()) {
                                return@derivedStateOf null
                            }

                            val builder = AnnotatedString.Builder()
                            val extras = mutableListOf<HtmlExtra>()
                            tokens.forEach { token ->
                                when (token) {
                                    is MarkdownToken.Text -> builder.append(token.text)

                                    is MarkdownToken.Format -> {
                                        builder.pushStyle(token.style)
                                        builder.append(token.text)
                                        builder.pop()
                                    }

                                    is MarkdownToken.DiscordTimestamp -> {
                                        // start is read before the placeholder is appended, so it
                                        // is the offset of that placeholder. U+FFFC is one char,
                                        // so each timestamp shifts the later text by exactly 1.
                                        extras += HtmlExtra.Timestamp(
                                            start = builder.length,
                                            text = token.text,
                                            epochSeconds = token.epochSeconds
                                        )
                                        val placeholder = "\uFFFC"
                                        builder.append(placeholder)
                                    }
                                }
                            }

                            Pair(builder.toAnnotatedString(), extras)
                        }

                        val regularBottomPadding = 4.dp
                        val bubblePadding = 8.dp

                        BoxWithConstraints {
                            val contentModifier = Modifier
                                .fillMaxWidth()
                                .padding(end = if (isEdited) 60.dp else 0.dp)

                            Box(contentModifier) {

                                val highlightColor: Color = remember {
                                    Color.Gray.copy(alpha = 0.38f)
                                }
                                // Updated from each text layout. It is drawn on a canvas declared
                                // before the text, so the highlights sit underneath it.
                                // matchParentSize keeps the canvas in the same coordinates as the
                                // text.
                                var mentionRects by remember { mutableStateOf(emptyList<Rect>()) }

                                if (mentionRects.isNotEmpty()) {
                                    Canvas(modifier = Modifier.matchParentSize()) {
                                        val r = 4.dp.toPx()
                                        mentionRects.fastForEach { rect ->
                                            drawRoundRect(
                                                color = highlightColor,
                                                topLeft = rect.topLeft,
                                                size = rect.size,
                                                cornerRadius = CornerRadius(r, r)
                                            )
                                        }
                                    }
                                }

                                // The Markdown path runs when tokens aren't parsed yet or no
                                // timestamp token was found. It renders the raw message text, not
                                // the normalized string. The annotated Text path is used only when
                                // at least one timestamp extra exists.
                                if (annotated?.second.isNullOrEmpty()) {
                                    Markdown(
                                        content = message.message.text,
                                        modifier = Modifier.padding(end = if (isEdited) 52.dp else 0.dp)
                                    )
                                } else {
                                    Text(
                                        text = annotated!!.first,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        inlineContent = remember {
                                            base64ImageInlineContent
                                        },
                                        onTextLayout = { tlr: TextLayoutResult ->
                                            mentionRects = calculateMentionRects(tlr)
                                        }
                                    )
                                }
                            }

                            // In this text branch the time appears only for edited messages. The
                            // branch without text always shows it.
                            if (isEdited) {
                                val timeString = remember(message.message.createdAt) {
                                    // Shows the creation time, not the edit time, as HH:mm in the
                                    // device zone. Hours and minutes are zero-padded, so 9:05
                                    // becomes "09:05".
                                    message.message.createdAt.toLocalDateTime(TimeZone.currentSystemDefault()).time.format(LocalTime.Format { hour(); char(':'); minute() })
                                }

                                Row(
                                    verticalAlignment = Alignment.Bottom,
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(bottom = regularBottomPadding, end = bubblePadding)
                                ) {
                                    AnimatedVisibility(isEdited) {
                                        Text(
                                            text = strings.messageEdited,
                                            style = MaterialTheme.typography.labelSmall,
                                            color = Color(0xFF868686),
                                            modifier = Modifier.padding(end = 4.dp)
                                        )
                                    }
                                    Text(
                                        text = timeString,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier.padding(end = if (isMe) 4.dp else 0.dp)
                                    )
                                    if (isMe) {
                                        Icon(
                                            ChatImages.check,
                                            null,
                                            Modifier.size(16.dp),
                                            tint = Color(0xFF4CAF50)
                                        )
                                    }
                                }
                            }
                        }
                    } else {

                        Box(Modifier.fillMaxWidth()) {

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(end = 4.dp)
                            ) {
                                AnimatedVisibility(isEdited) {
                                    Text(
                                        text = strings.messageEdited,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = Color(0xFF868686),
                                        modifier = Modifier.padding(end = 4.dp)
                                    )
                                }
                                val timeColor = MaterialTheme.colorScheme.onSurface
                                Text(
                                    text = message.message.createdAt.toLocalDateTime(
                                        TimeZone.currentSystemDefault()
                                    ).time.format(LocalTime.Format { hour(); char(':'); minute() }),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = timeColor,
                                    modifier = Modifier.padding(end = if (isMe) 4.dp else 0.dp)
                                )
                                if (isMe) {
                                    Icon(
                                        ChatImages.check,
                                        null,
                                        Modifier.size(14.dp),
                                        tint = Color(0xFF4CAF50)
                                    )
                                }
                            }
                        }
                    }
                    // A null lambda, or a lambda returning null, shows no progress at all.
                    if (uploadProgress != null) {
                        val fraction = uploadProgress()

                        fraction?.let { progress ->
                            val progressAnimation by animateFloatAsState(
                                targetValue = progress,
                                animationSpec = tween(durationMillis = 150)
                            )
                            // The status row and bar disappear once the animated value reaches
                            // exactly 1f. The 150 ms tween keeps them visible briefly after the
                            // target hits 1.
                            if (progressAnimation != 1f) {
                                Box(
                                    modifier = Modifier.padding(top = 6.dp)
                                ) {
                                    Row(
                                        modifier = Modifier.align(Alignment.TopEnd),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // "Sent" needs both readAt and deliveredAt to be set.
                                        AnimatedVisibility(
                                            message.message.readAt != null && message.message.deliveredAt != null) {
                                            Text(
                                                "Sent",
                                                style = MaterialTheme.typography.labelSmall,
                                                color = brandColor,
                                                modifier = Modifier.padding(end = 4.dp)
                                            )
                                        }
                                        // The retry button shows while either timestamp is
                                        // missing.
                                        AnimatedVisibility(
                                            (message.message.readAt == null || message.message.deliveredAt == null) || (message.message.readAt == null && message.message.deliveredAt == null)) {
                                            IconButton(
                                                modifier = Modifier.size(16.dp),
                                                onClick = {
                                                    onRetryMessage?.invoke(message.message.id)
                                                },
                                            ) {
                                                Icon(
                                                    imageVector = when {
                                                        progress == 1f -> Icons.Filled.Error
                                                        else -> Icons.Outlined.Autorenew
                                                    },
                                                    contentDescription = null,
                                                    modifier = Modifier.size(12.dp),
                                                    tint = when {
                                                        progress == 1f -> MaterialTheme.colorScheme.error
                                                        else -> MaterialTheme.colorScheme.onSurface
                                                    }
                                                )
                                            }
                                        }
                                    }
                                    Column(
                                        Modifier.fillMaxHeight(),
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        LinearProgressIndicator(
                                            modifier = Modifier.fillMaxWidth(),
                                            progress = { progressAnimation },
                                            color = MaterialTheme.colorScheme.onSurface,
                                            trackColor = MaterialTheme.colorScheme.outline,
                                            gapSize = 0.dp,
                                            drawStopIndicator = {},
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The reactions row is omitted entirely when there are no reactions.
                    if (message.reactions.isNotEmpty()) {
                        MessageReactionsRow(
                            reactions = message.reactions,
                            currentUserId = message.message.senderId,
                            onToggleReaction = { emoji -> onToggleReaction?.invoke(message.message.id, emoji) },
                            onAddReaction = { onOpenEmojiPicker?.invoke(message.message.id) },
                            getProfile = getProfile
                        )
                    }
                }
            }

            // Mirrors the leading spacer of own messages so that others' bubbles stay to the start
            // side.
            if (!isMe) Spacer(Modifier.weight(0.2f))
        }
    }
}
