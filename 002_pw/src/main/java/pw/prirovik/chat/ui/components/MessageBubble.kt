/*
 * Renders one chat message as a full-width row made of an optional selection circle, an optional
 * sender avatar and a bubble. The bubble stacks the author name, reply or forward quotes,
 * attachments grouped by category, the message text, time and edited labels, an upload bar,
 * reactions and a context menu. Message text is normalized and parsed into tokens inside a
 * LaunchedEffect. A derived state then turns those tokens into an annotated string plus timestamp
 * extras, and that result decides between the Markdown renderer and a plain Text with highlighted
 * placeholders. Each menu item calls a small helper that clears the shared showMenu state before
 * it forwards the message or its id to the caller's callback.
 */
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
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import coil3.compose.AsyncImage
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.compose.components.markdownComponents
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography
import kotlin.math.abs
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
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.edit
import pw.prirovik.theme.images.chat.pin
import pw.prirovik.theme.images.chat.smileyWink
import pw.prirovik.theme.images.chat.Copy
import pw.prirovik.theme.images.chat.PinOff
import pw.prirovik.theme.images.chat.Reply
import pw.prirovik.theme.images.chat.Select
import pw.prirovik.theme.images.chat.check
import pw.prirovik.theme.images.chat.forward
import pw.prirovik.theme.images.chat.trash

// Matches a lone line break that is neither preceded nor followed by another one.
private val SingleNewlineRegex = Regex("(?<!\n)\n(?!\n)")

/**
 * Rewrites a line that is followed by a line made only of '=' (plus trailing whitespace) into an
 * ATX heading by prefixing "# ", and keeps the underline line where it is. For example,
 * "Title\n===" becomes "# Title\n===". A line whose trimmed text already starts with "# " is left
 * untouched, so a second pass adds no second prefix.
 */
private fun String.replaceSetextHeadings(): String {
    val lines = split("\n")
    val sb = StringBuilder()
    // Lines are rejoined with "\n" only between items, so the original separators come back
    // exactly. This includes an empty last item left by a trailing newline: "a\n" splits to ["a",
    // ""] and comes back as "a\n".
    for (i in lines.indices) {
        val line = lines[i]

        // The bounds check keeps the last line from looking past the end. The pattern needs at
        // least one '=' and then only whitespace, so an underline such as "==x" does not count.
        val isOriginalH1 =
            i + 1 < lines.size && lines[i + 1].matches(Regex("^=+\\s*$"))

        val isAlreadyH1 =
            line.trim().startsWith("# ")

        // Only the titled line changes. For the pair "Title  " and "===", the first becomes "#
        // Title  " and the "===" line is copied unchanged on the next pass of the loop.
        sb.append(if (isOriginalH1 && !isAlreadyH1) "# $line" else line)
        if (i != lines.lastIndex) sb.append("\n")
    }
    return sb.toString()
}

/**
 * Builds the whole visual for one message. Every nullable callback is swapped for a no-op where it
 * is used, so passing null turns that action into nothing rather than failing. isMe flips the
 * alignment, corner shape, colour and side spacers. inSelectionMode moves clicks from the bubble's
 * menu to the row's select toggle.
 */
@Composable
fun MessageBubble(
    message: MessageWithRelations,
    isMe: Boolean,
    currentUserId: Int,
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
    // The resting colour depends only on which side sent the message. The highlight colour below
    // replaces it while isHighlighted is true.
    val baseColor = if (isMe) Color(0xE6FFEDD8) else Color.White

    val targetColor = if (isHighlighted) Color(0xFFB3E5FC) else baseColor
    // The colour fades over 800 ms each time the target changes, so a bubble fades both into and
    // out of the highlight.
    val bubbleColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 800)
    )
    // The arguments run topStart, topEnd, bottomEnd, bottomStart. Own messages get a square
    // top-end corner and others a square top-start corner, which puts the sharp corner on the side
    // the bubble hugs.
    val bubbleShape = if (isMe) RoundedCornerShape(12.dp, 0.dp, 12.dp, 12.dp) else RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)

    // Attachments are split into four lists by category, with documents and archives sharing one
    // list. An attachment whose category is none of these five is not drawn by this composable.
    val imageAttachments = message.attachments.filter { it.category == AttachmentCategory.IMAGES }
    val audioAttachments = message.attachments.filter { it.category == AttachmentCategory.AUDIO }
    val videoAttachments = message.attachments.filter { it.category == AttachmentCategory.VIDEO }
    val fileAttachments = message.attachments.filter { it.category == AttachmentCategory.DOCUMENTS || it.category == AttachmentCategory.ARCHIVES }
    // A message counts as edited only when editedAt is strictly later than createdAt. An editedAt
    // equal to createdAt shows no "changed" label.
    val isEdited = message.message.editedAt != null && message.message.editedAt > message.message.createdAt

    // The state is remembered so it survives recomposition. The same object is handed to the menu
    // items, which set it back to false.
    val showMenu = remember { mutableStateOf(false) }
    val strings = localStrings.current

    // The age is measured at composition time and does not tick by itself. The Edit item can
    // therefore stay visible until the next recomposition after the 48-hour mark. For example, a
    // message 47 hours old can be edited, and one 49 hours old cannot.
    val messageAge = Clock.System.now() - message.message.createdAt
    val canEdit = isMe && messageAge < 48.toDuration(DurationUnit.HOURS)
    // Pinned state is taken only from whether pin details were passed in, not from any field on
    // the message.
    val isPinned = pinnedMessageDetails != null
    // Global pins can only be removed from level 8 upwards.
    val canUnpin = if (isPinned) {
        // This branch runs only when isPinned is true, so pinnedMessageDetails is non-null here.
        // Non-global pins can be removed at any level.
        if (pinnedMessageDetails!!.isGlobal) myLevel >= 8 else true
    } else false

    // The clipboard is read here because the copy helper is a plain function and cannot read
    // composition locals itself.
    val clipboardManager = LocalClipboardManager.current

    // The author is cached under these keys. getProfile is not a key, so its result is kept until
    // the sender, the post flag or one of the room contact values changes.
    val author = remember(message.message.senderId, message.message.post, roomContactId, roomContactName, roomContactImage, roomContactRoomId) {
        // For a post with a positive room id, the room itself is shown as the author. A room id of
        // 0 or less falls back to the sender's profile.
        if (message.message.post && roomContactRoomId > 0) {
            ShortContact(
                id = roomContactId,
                roomId = roomContactRoomId,
                name = roomContactName,
                image = roomContactImage
            )
        } else {
            // This lookup may return null. The null author then gets the name "???" and a
            // generated avatar further down.
            getProfile(message.message.senderId)
        }
    }

    // The whole row, including the empty space beside the bubble, acts as the select toggle, but
    // only while selection mode is on. Otherwise the row ignores clicks and the bubble handles
    // them.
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
            // The selection circle is filled and drawn with the brand-coloured border when the
            // message is selected, and is a transparent circle with a gray border when it is not.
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

        // This inner row takes all width left after the selection circle, so the circle never
        // squeezes the bubble's share below it.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = if (isMe) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Own messages get a leading spacer of weight 0.2 and others get a trailing one, so
            // together with the bubble's weight of 0.8 the bubble leans toward its sender's side.
            if (isMe) {
                Spacer(Modifier.weight(0.2f))
            } else if (isGroupChat) {
                // The avatar appears only for other people's messages in group chats. One-to-one
                // chats show no avatar.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(Color.LightGray)
                        .clickable { onAuthorClick?.invoke(author) },
                    contentAlignment = Alignment.Center
                ) {
                    // A non-blank image file name is appended to a fixed profile path and loaded
                    // as a cropped picture. A null or blank name uses the generated vector
                    // instead.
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
                        // The id for the generated avatar is chosen in order: the author's userId
                        // if it is positive, then the senderId if it is positive, and otherwise
                        // the roomId. For example, with a null author, senderId 0 and roomId 42,
                        // the avatar is chosen for 42.
                        val validId = author?.userId?.takeIf { it > 0 }
                            ?: message.message.senderId.takeIf { it > 0 }
                            ?: message.message.roomId

                        val avatarVector = CuteAvatarHelper.getAvatarVector(validId)
                        // Tint is Unspecified so the vector keeps its own colours.
                        Icon(
                            imageVector = avatarVector,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // fill = false lets the bubble be narrower than its 0.8 share for short text, and
            // widthIn caps it at 600 dp on wide screens. The click opens the menu only outside
            // selection mode, because in selection mode the row's toggle takes the click.
            Surface(
                modifier = Modifier
                    .weight(0.8f, fill = false)
                    .widthIn(max = 600.dp)
                    .clickable(enabled = !inSelectionMode) { showMenu.value = true },
                shape = bubbleShape,
                color = bubbleColor,
                shadowElevation = 1.5.dp,
                border = BorderStroke(0.5.dp, Color.Black.copy(alpha = 0.05f))
            ) {
                Column(modifier = Modifier.padding(8.dp)) {
                    // Display author name in group chats (only for messages from others)
                    if (!isMe && isGroupChat) {
                        // The name colour is keyed on senderId, so every message from the same
                        // user gets the same colour.
                        Text(
                            text = getDisplayName(author),
                            color = rememberAuthorColor(message.message.senderId),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .clickable { onAuthorClick?.invoke(author) },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // Quote block
                    if (message.message.replyTo != null) {
                        // The lambda is rebuilt whenever onQuoteClick or message changes, so it
                        // never holds an old message. It passes the replyTo id, and the trailing
                        // Unit gives the lambda the () -> Unit type that QuoteBlock expects.
                        val handleQuoteClick = remember(onQuoteClick, message) {
                            { message.message.replyTo?.let { onQuoteClick?.invoke(it) }; Unit }
                        }

                        // Reply quotes use the message's shortContact and ogContent, meaning the
                        // quoted author and original text. By default they are height-limited.
                        QuoteBlock(
                            shortContact = message.shortContact,
                            originalContent = message.message.ogContent,
                            isForward = false,
                            onClick = handleQuoteClick,
                            modifier = Modifier.padding(bottom = 4.dp)
                        )
                    }

                    // Forward block
                    if (message.message.forward != null) {
                        // A forward quote does nothing on click. limitHeight = false shows the
                        // full forwarded text with no 250-character cut and no 60 dp cap.
                        val handleQuoteClick = remember { {} }

                        QuoteBlock(
                            shortContact = message.shortContact,
                            originalContent = message.message.ogContent,
                            isForward = true,
                            onClick = handleQuoteClick,
                            modifier = Modifier.padding(bottom = 4.dp),
                            limitHeight = false
                        )
                    }

                    if (imageAttachments.isNotEmpty()) {
                        // A null onImageClick becomes a no-op, so images still show but tapping
                        // them does nothing.
                        ImageAttachmentGrid(imageAttachments, onImageClick ?: {})
                        Spacer(Modifier.height(4.dp))
                    }

                    // Audio, file and video items each show their download progress under them.
                    audioAttachments.fastForEach { attachment ->
                        AudioAttachmentItem(attachment, message.message.id, isDownloading(attachment.id), onDownloadRequest ?: { _, _ -> }, onSaveFile ?: {})
                        // The bar below each item draws only while that attachment's progress is
                        // strictly between 0 and 1.
                        IsolatedUploadProgressBar { getDownloadProgress(attachment.id) }
                    }

                    fileAttachments.fastForEach {
                        FileAttachmentItem(it, message.message.id, isDownloading(it.id), onDownloadRequest ?: { _, _ -> }, onSaveFile ?: {})
                        IsolatedUploadProgressBar { getDownloadProgress(it.id) }
                    }

                    // Videos sit in their own start-aligned column, each with vertical padding and
                    // its own download bar underneath.
                    if (videoAttachments.isNotEmpty()) {
                        Column(Modifier.padding(top = 4.dp).fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                            videoAttachments.fastForEach { att ->
                                Box(Modifier.padding(vertical = 4.dp)) {
                                    VideoAttachmentItem(att, message.message.id, isDownloading(att.id), onDownloadRequest ?: { _, _ -> }, onVideoClick ?: {})
                                }
                                IsolatedUploadProgressBar { getDownloadProgress(att.id) }
                            }
                        }
                    }


                    // With no text, only the time row in the else branch is shown under the
                    // attachments.
                    if (message.message.content.isNotEmpty()) {
                        // The token list is kept in remembered state with no key. The
                        // LaunchedEffect below refills it, and until the first parse finishes the
                        // list is empty.
                        val annotatedStringRes = remember {
                            mutableStateOf(emptyList<MarkdownToken>())
                        }

                        // The effect restarts whenever the content changes, and the run for the
                        // old content is cancelled.
                        LaunchedEffect(message.message.content) {
                            val text = message.message.content
                            // Lone newlines are turned into Markdown hard breaks first, and setext
                            // headings are rewritten second. For example, "Title\n===" becomes
                            // "Title  \n===" and then "# Title  \n===". "a\n\nb" is left alone
                            // because the regex skips doubled breaks.
                            val normalized = text
                                .replace(SingleNewlineRegex, "  \n")
                                .replaceSetextHeadings()
                            val tokens = parseMarkdown(normalized)

                            annotatedStringRes.value = tokens
                        }

                        // The annotated string is rebuilt from the current tokens. Text tokens are
                        // appended as they are, Format tokens are wrapped in their own style, and
                        // each timestamp is appended as one placeholder character whose position
                        // is recorded in extras.
                        val annotated: Pair<AnnotatedString, List<HtmlExtra>>? by derivedStateOf {
                            val tokens = annotatedStringRes.value
                            // With no tokens, the result is null. This happens before the first
                            // parse and when the parse yields nothing, and in both cases the
                            // Markdown branch below is used.
                            if (tokens.isEmpty()) {
                                return@derivedStateOf null
                            }

                            val builder = AnnotatedString.Builder()
                            val extras = mutableListOf<HtmlExtra>()
                            tokens.forEach { token ->
                                when (token) {
                                    is MarkdownToken.Text -> builder.append(token.text)

                                    is MarkdownToken.Format -> {
                                        // The push and pop pair limits the style to this token's
                                        // text, so it does not spill into later tokens.
                                        builder.pushStyle(token.style)
                                        builder.append(token.text)
                                        builder.pop()
                                    }

                                    is MarkdownToken.DiscordTimestamp -> {
                                        // start is read before the placeholder is appended, so it
                                        // equals the placeholder's index. For example, after "Meet
                                        // at " (8 characters) the extra's start is 8, and the
                                        // placeholder sits at index 8.
                                        extras += HtmlExtra.Timestamp(
                                            start = builder.length,
                                            text = token.text,
                                            epochSeconds = token.epochSeconds
                                        )
                                        // U+FFFC, the object replacement character, takes exactly
                                        // one character per timestamp. calculateMentionRects finds
                                        // the boxes to highlight by searching for this character.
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
                            // When the message is edited, 60 dp of end padding keeps room for the
                            // time row that is laid over the bottom end of this box.
                            val contentModifier = Modifier
                                .fillMaxWidth()
                                .padding(end = if (isEdited) 60.dp else 0.dp)

                            Box(contentModifier) {

                                // The highlight colour is remembered once and shared by every
                                // rounded box drawn behind the placeholders.
                                val highlightColor: Color = remember {
                                    Color.Gray.copy(alpha = 0.38f)
                                }
                                // The boxes are filled from onTextLayout. Setting them causes a
                                // recomposition, and the Canvas then draws them.
                                var mentionRects by remember { mutableStateOf(emptyList<Rect>()) }

                                if (mentionRects.isNotEmpty()) {
                                    // The Canvas is the first child of the Box, so the rounded
                                    // boxes are drawn behind the text that follows it.
                                    // matchParentSize gives the Canvas the text's bounds.
                                    Canvas(modifier = Modifier.matchParentSize()) {
                                        // The 4 dp corner radius is converted to pixels inside the
                                        // draw scope, where density is known.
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

                                // The branch depends on whether any timestamps were found. With
                                // none, or before parsing ends, the Markdown library renders the
                                // raw content. With at least one, the token-built annotated string
                                // is shown as plain Text.
                                if (annotated?.second.isNullOrEmpty()) {
                                    // The Markdown branch passes the original, unnormalized
                                    // content and uses the custom codeBlock for fenced code.
                                    Markdown(
                                        content = message.message.content,
                                        modifier = Modifier.padding(end = if (isEdited) 52.dp else 0.dp),
                                        components = markdownComponents(codeBlock = codeBlock)
                                    )
                                } else {
                                    // Reaching this branch means the list of extras is non-empty,
                                    // which needs annotated to be non-null, so the !! cannot see
                                    // null here.
                                    Text(
                                        text = annotated!!.first,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        inlineContent = remember {
                                            // The builder adds no inline-content annotations and
                                            // this map is empty, so each timestamp stays a plain
                                            // placeholder character with the rounded highlight
                                            // behind it.
                                            base64ImageInlineContent
                                        },
                                        onTextLayout = { tlr: TextLayoutResult ->
                                            mentionRects = calculateMentionRects(tlr)
                                        }
                                    )
                                }
                            }

                            if (isEdited) {
                                // The time is formatted in the device's current time zone as
                                // zero-padded hour and minute, for example 9:05 as "09:05". It is
                                // cached per createdAt.
                                val timeString = remember(message.message.createdAt) {
                                    message.message.createdAt.toLocalDateTime(TimeZone.currentSystemDefault()).time.format(LocalTime.Format { hour(); char(':'); minute() })
                                }

                                // The row is placed at the bottom end of the BoxWithConstraints,
                                // on top of the padding kept free for it above.
                                Row(
                                    verticalAlignment = Alignment.Bottom,
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(bottom = regularBottomPadding, end = bubblePadding)
                                ) {
                                    AnimatedVisibility(isEdited) {
                                        Text(
                                            text = strings.changed,
                                            style = MaterialTheme.typography.labelSmall,
                                            color = Color(0xFF868686),
                                            modifier = Modifier.padding(end = 4.dp)
                                        )
                                    }
                                    // Own messages get 4 dp of end padding so the check icon does
                                    // not touch the time.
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

                        // Without text, the time row has its own full-width box and sits at its
                        // bottom end.
                        Box(Modifier.fillMaxWidth()) {

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(end = 4.dp)
                            ) {
                                AnimatedVisibility(isEdited) {
                                    Text(
                                        text = strings.changed,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = Color(0xFF868686),
                                        modifier = Modifier.padding(end = 4.dp)
                                    )
                                }
                                val timeColor = MaterialTheme.colorScheme.onSurface
                                // This time text uses the same zone and hour:minute format as the
                                // edited overlay above.
                                Text(
                                    text = message.message.createdAt.toLocalDateTime(
                                        TimeZone.currentSystemDefault()
                                    ).time.format(LocalTime.Format { hour(); char(':'); minute() }),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = timeColor,
                                    modifier = Modifier.padding(end = if (isMe) 4.dp else 0.dp)
                                )
                                // The check icon here is 14 dp, while the one in the edited
                                // overlay is 16 dp.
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
                    // The upload section is skipped when the provider itself is null, and also
                    // when the provider returns null.
                    if (uploadProgress != null) {
                        // The provider is read during composition, so a new value shows up only
                        // when this composable recomposes.
                        val fraction = uploadProgress()

                        fraction?.let { progress ->
                            val progressAnimation by animateFloatAsState(
                                targetValue = progress,
                                animationSpec = tween(durationMillis = 150)
                            )
                            // The section hides once the animated value reaches exactly 1. A
                            // provider that returns 0 keeps the section visible with an empty bar.
                            if (progressAnimation != 1f) {
                                // The status row is aligned to the top end and the bar column
                                // fills the height, so the two are stacked in one box.
                                Box(
                                    modifier = Modifier.padding(top = 6.dp)
                                ) {
                                    Row(
                                        modifier = Modifier.align(Alignment.TopEnd),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // "Sent" once the server has the message (status SENT or READ).
                                        AnimatedVisibility(
                                            message.message.status.code >= MessageStatus.SENT.code) {
                                            Text(
                                                "Sent",
                                                style = MaterialTheme.typography.labelSmall,
                                                color = brandColor,
                                                modifier = Modifier.padding(end = 4.dp)
                                            )
                                        }
                                        // The retry button shows while the status code is below
                                        // SENT, which is the opposite of the "Sent" label's
                                        // condition. At any moment exactly one of the two is
                                        // visible.
                                        AnimatedVisibility(
                                            message.message.status.code < MessageStatus.SENT.code) {
                                            IconButton(
                                                modifier = Modifier.size(16.dp),
                                                onClick = {
                                                    onRetryMessage?.invoke(message.message.id)
                                                },
                                            ) {
                                                Icon(
                                                    imageVector = when {
                                                        // progress is the raw target, not the animated
                                                        // value, so it can read 1 while the bar is still
                                                        // animating. At 1 the icon becomes the error symbol,
                                                        // and below 1 it is the retry arrows.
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
                                        // The bar is drawn with no gap and an empty stop
                                        // indicator, so it shows as one plain fill over the
                                        // outline-coloured track.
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

                    // The reactions row, including its "+" chip, is drawn only when the message
                    // already has at least one reaction.
                    if (message.reactions.isNotEmpty()) {
                        MessageReactionsRow(
                            reactions = message.reactions,
                            currentUserId = currentUserId,
                            onToggleReaction = { emoji -> onToggleReaction?.invoke(message.message.id, emoji) },
                            onAddReaction = { onOpenEmojiPicker?.invoke(message.message.id) },
                            getProfile = getProfile
                        )
                    }

                    // The context menu opens from a click on the bubble and anchors to it.
                    DropdownMenu(
                        expanded = showMenu.value,
                        onDismissRequest = { showMenu.value = false },
                        modifier = Modifier.background(Color(0xFFFFF6EA))
                    ) {
                        // Null callbacks become no-ops before they are passed on. The items then
                        // always close the menu even when the action itself does nothing.
                        MessageBubbleMenuItems(
                            message = message, canUnpin = canUnpin, canEdit = canEdit, isPinned = isPinned,
                            showMenu = showMenu, clipboardManager = clipboardManager, strings = strings,
                            onReply = onReply ?: {}, onEdit = onEdit ?: {}, onDelete = onDelete ?: {},
                            onForward = onForward ?: {}, onEnterSelectionMode = onEnterSelectionMode ?: {},
                            onOpenEmojiPicker = onOpenEmojiPicker ?: {}, onPin = onPin ?: {}, onUnpin = onUnpin ?: {}
                        )
                    }
                }
            }

            // The trailing spacer mirrors the leading one used for own messages, and pushes
            // others' bubbles to the start.
            if (!isMe) Spacer(Modifier.weight(0.2f))
        }
    }
}

/**
 * Shared limits for quote previews: text is cut at 250 characters, and the avatar size and corner
 * radius are given as raw floats and turned into dp where they are used.
 */
object QuoteConsts {
    const val MAX_QUOTE_TEXT_LENGTH = 250
    const val THUMBNAIL_SIZE_DP = 20f
    const val QUOTE_CORNER_RADIUS = 7f
}


/**
 * Shows a compact preview of a quoted or forwarded message. A message with no author and blank
 * text counts as deleted and gets a single italic line. Any other message gets a header with an
 * optional forward icon, an avatar and a name, above a Markdown preview whose height can be
 * capped.
 */
@Composable
fun QuoteBlock(
    shortContact: ShortContact?,
    originalContent: String,
    isForward: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    limitHeight: Boolean = true
) {
    // Localized strings
    val strings = localStrings.current

    // Logic
    val isDeleted = shortContact == null && originalContent.isBlank()

    // The preview is recomputed only when the text or the height flag changes. For example, with
    // limitHeight a 300-character text becomes its first 250 characters plus "...", 253 in all,
    // and then lone newlines become hard breaks.
    val previewContent = remember(originalContent, limitHeight) {
        val safeText = if (limitHeight && originalContent.length > QuoteConsts.MAX_QUOTE_TEXT_LENGTH) {
            originalContent.take(QuoteConsts.MAX_QUOTE_TEXT_LENGTH) + "..."
        } else {
            originalContent
        }
        // Single line breaks become Markdown hard line breaks
        safeText.replace(SingleNewlineRegex, "  \n")
    }

    // Styling Constants
    val quoteBackground = Color(0xFFFFE4C4)
    // One gray is shared by the deleted icon, the deleted text, the forward icon and the author
    // name.
    val textGrey = Color(0xFF777777)

    // The order matters: clip comes before background and clickable, so both the fill and the
    // ripple follow the rounded corners. Padding comes last, so the padded area is still
    // clickable.
    val finalModifier = modifier
        .clip(RoundedCornerShape(QuoteConsts.QUOTE_CORNER_RADIUS.dp))
        .background(quoteBackground)
        .clickable { onClick() }
        .drawWithContent { drawContent() }
        .padding(horizontal = 7.dp, vertical = 4.dp)

    Column(modifier = finalModifier) {
        // A quote counts as deleted only when the contact is null and the text is blank. A null
        // contact with text shows the normal view with the name "???".
        if (isDeleted) {
            // --- Deleted View ---
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Icon(
                    imageVector = ChatImages.trash,
                    contentDescription = "Deleted",
                    modifier = Modifier.size(14.dp),
                    tint = textGrey
                )
                Text(
                    text = strings.originalMessageDeleted,
                    color = textGrey,
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        } else {
            // --- Normal View ---

            // Determine ID for Avatar generation
            val effectiveId = when {
                (shortContact?.userId ?: 0) > 0 -> shortContact?.userId ?: 0
                (shortContact?.roomId ?: 0) > 0 -> shortContact?.roomId ?: 0
                else -> 0
            }

            // Header Row
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The forward arrow is shown only for forwards, to the left of the avatar.
                    if (isForward) {
                        Icon(
                            imageVector = ChatImages.forward,
                            contentDescription = "Forwarded",
                            modifier = Modifier
                                .size(16.dp)
                                .padding(end = 4.dp),
                            tint = textGrey
                        )
                    }

                    val imageUrl = shortContact?.image

                    Box(
                        modifier = Modifier
                            .size(QuoteConsts.THUMBNAIL_SIZE_DP.dp)
                            .clip(CircleShape)
                            .background(Color.LightGray),
                        contentAlignment = Alignment.Center
                    ) {
                        // A blank image falls back to the generated avatar. Its id is the
                        // contact's userId if positive, otherwise its roomId if positive,
                        // otherwise 0, which is what a null contact gets.
                        if (!imageUrl.isNullOrBlank()) {
                            AsyncImage(
                                model = "https://chatapp.example/static/uploads//profiles/small/$imageUrl",
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            // Default Avatar Logic using effectiveId
                            Icon(
                                imageVector = CuteAvatarHelper.getAvatarVector(effectiveId),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }

                // The name uses the same rules as the group author label and is cut to one line
                // with an ellipsis.
                Text(
                    text = getDisplayName(shortContact),
                    color = textGrey,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Spacer(modifier = Modifier.height(5.dp))

            // Message Preview
            val contentModifier = if (limitHeight) {
                // With limitHeight, the preview is at most 60 dp tall and anything taller is
                // clipped, not scrolled. Forwards pass false and show everything.
                Modifier.heightIn(max = 60.dp).clipToBounds()
            } else {
                Modifier
            }

            Box(
                modifier = Modifier.then(contentModifier),
                contentAlignment = Alignment.TopStart
            ) {
                // A blank preview means the quoted message had no text, so the single-attachment
                // label is shown instead.
                if (previewContent.isNotBlank()) {
                    val baseTypography = MaterialTheme.typography
                    val quoteTextColor = Color.DarkGray
                    // Headings h1 to h3 use bold bodyMedium, h4 to h6 use bold bodySmall, and body
                    // text uses bodySmall, so quoted headings stay close to body size inside the
                    // small preview.
                    Markdown(
                        content = previewContent,
                        colors = markdownColor(text = quoteTextColor),
                        typography = markdownTypography(
                            h1 = baseTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                            h2 = baseTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                            h3 = baseTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                            h4 = baseTypography.bodySmall.copy(fontWeight = FontWeight.Bold),
                            h5 = baseTypography.bodySmall.copy(fontWeight = FontWeight.Bold),
                            h6 = baseTypography.bodySmall.copy(fontWeight = FontWeight.Bold),
                            text = baseTypography.bodySmall
                        )
                    )
                } else {
                    Text(
                        text = strings.attachmentSingular,
                        color = Color.DarkGray,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * A name is built from first and last name when either one is non-blank, joined by a space and
 * trimmed. For example, "Ann" and "" give "Ann", and "  " and "Lee" give "Lee". When both are
 * blank it falls back to name, then username, then "???", which is also what a null contact gets.
 */
private fun getDisplayName(contact: ShortContact?): String {
    if (contact == null) return "???"
    return when {
        contact.firstName.isBlank() && contact.lastName.isBlank() ->
            if (contact.name.isNotBlank()) contact.name
            else if (contact.username.isNotBlank()) contact.username
            else "???"

        else -> (contact.firstName + " " + contact.lastName).trim()
    }
}

// Picks a stable colour for each user from a fixed palette.
@Composable
private fun rememberAuthorColor(userId: Int): Color {
    // The colour is remembered per userId and picked by index from a 12-colour list. For example,
    // userId 13 gives 13 % 12 = 1, the second colour. abs makes negative ids map the same way as
    // their positive values.
    return androidx.compose.runtime.remember(userId) {
        val colors = listOf(
            Color(0xFFE53935), Color(0xFFD81B60), Color(0xFF8E24AA),
            Color(0xFF5E35B1), Color(0xFF3949AB), Color(0xFF1E88E5),
            Color(0xFF039BE5), Color(0xFF00ACC1), Color(0xFF00897B),
            Color(0xFF43A047), Color(0xFF7CB342), Color(0xFFF4511E)
        )
        colors[abs(userId) % colors.size]
    }
}

/**
 * Draws a thin brand-coloured bar only while the progress is strictly between 0 and 1. At 0 or 1
 * nothing, not even the spacers, takes up space, so finished items leave no gap.
 */
@Composable
private fun IsolatedUploadProgressBar(progressProvider: () -> Float) {
    // The value is read once in composition and shown as it is, with no animation between
    // readings.
    val initialProgress = progressProvider()
    if (initialProgress > 0f && initialProgress < 1f) {
        Spacer(modifier = Modifier.height(4.dp))
        // The indicator gets a lambda holding the progress read in this composition.
        val animatedProgress = androidx.compose.runtime.remember(initialProgress) {
            { initialProgress }
        }
        // The bar has a fixed width of 220 dp and a height of 3 dp, whatever the width of the item
        // above it.
        LinearProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier
                .width(220.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(1.5.dp)),
            color = brandColor,
            trackColor = Color.Black.copy(alpha = 0.1f)
        )
        Spacer(modifier = Modifier.height(2.dp))
    }
}

/**
 * Draws the inside of one reaction chip. With exactly one reactor it shows that person's avatar
 * followed by the emoji. With several reactors it shows the emoji followed by their count, for
 * example the emoji and then "3".
 */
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
        if (reacts.size == 1) {
            val userId = reacts.first().userId
            // getProfile may return null, and that leads to the generated avatar below.
            val contact = getProfile(userId)
            val avatarFileName = contact?.image // [Вытаскиваем имя файла]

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
                // The generated vector is remembered per userId, so the same reactor keeps the
                // same avatar across recompositions.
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
            // For groups, avatars are dropped and only the number of reactors is shown in gray.
            Text(text = emoji, fontSize = 22.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "${reacts.size}", color = Color.DarkGray, fontSize = 13.sp)
        }
    }
}

/**
 * Every menu helper below follows the same order: it clears showMenu first and then calls its
 * callback. The dropdown therefore closes even when the callback throws. This one passes only the
 * message id to the emoji picker.
 */
private fun pickEmojiForMessage(
    onOpenEmojiPicker: (String) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    onOpenEmojiPicker(message.message.id)
}

private fun replyToMessage(
    onReply: (MessageWithRelations) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    // Reply, forward, edit, delete and pin receive the whole message, while emoji, select and
    // unpin receive only its id.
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
    // Delete is handed straight to the callback with no confirmation step in this code.
    onDelete(message)
}

/**
 * Copies the message as plain text. When there is quoted text, the copy starts with the quoted
 * author's name and the quoted text, followed by a blank line and then the message's own content.
 * For example, a quote "Hi" by Ann and content "Yes" give "Ann\nHi\n\nYes". A blank quote copies
 * only the content.
 */
private fun copyMessageText(
    clipboardManager: ClipboardManager,
    strings: AppStrings,
    showMenu: MutableState<Boolean>,
    message: MessageWithRelations
) {
    showMenu.value = false
    val builder = StringBuilder()
    val ogContent = message.message.ogContent
    if (ogContent.isNotBlank()) {
        val authorName = getDisplayName(message.shortContact)
        builder.append(authorName).append("\n")
        builder.append(ogContent).append("\n\n")
    }
    // The content is appended as raw text, so Markdown markers and timestamp syntax are copied
    // exactly as written.
    builder.append(message.message.content)

    val textToCopy = builder.toString().trim() // [Обрезаем пробелы по краям]
    clipboardManager.setText(AnnotatedString(textToCopy))
    // The snackbar is shown after the clipboard is written, using the localized confirmation text.
    SnackbarManager.show(strings.copiedToClipboard)
}

private fun enterSelectionForMessage(
    onEnterSelectionMode: (String) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    // Only the id is passed, so the caller marks this message as the first one selected.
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

private fun unpinMessage(
    onUnpin: (String) -> Unit,
    message: MessageWithRelations,
    showMenu: MutableState<Boolean>
) {
    showMenu.value = false
    // Unpinning identifies the message by id alone, whereas pinning passes the whole message.
    onUnpin(message.message.id)
}

// Small composables that each show one localized action label for a message bubble.

@Composable private fun reactLabel(strings: AppStrings)  { Text(strings.react) }
/**
 * Each label reads its text from the strings passed in, not from localStrings, so the menu uses
 * the same strings object that MessageBubble read.
 */
@Composable private fun replyLabel(strings: AppStrings)  { Text(strings.reply) }
@Composable private fun forwardLabel(strings: AppStrings) { Text(strings.forward) }
@Composable private fun editLabel(strings: AppStrings)   { Text(strings.edit) }
@Composable private fun deleteLabel(strings: AppStrings) { Text(strings.delete) }
@Composable private fun copyLabel(strings: AppStrings)   { Text(strings.copy) }
@Composable private fun selectLabel(strings: AppStrings) { Text(strings.select) }
@Composable private fun pinLabel(strings: AppStrings)    { Text(strings.pinMessage) }
@Composable private fun unpinLabel(strings: AppStrings)  { Text(strings.unpinMessage) }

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
    onEnterSelectionMode: (String) -> Unit,
    onOpenEmojiPicker: (String) -> Unit,
    onPin: (MessageWithRelations) -> Unit,
    onUnpin: (String) -> Unit,
) {
    // Emoji picker
    val onClickEmoji = remember(onOpenEmojiPicker, message) { { pickEmojiForMessage(onOpenEmojiPicker, message, showMenu) } }
    // Items always appear in this order: react, reply, forward, edit, delete, copy, select, then
    // pin or unpin. Each click lambda is remembered with its callback and the message as keys, so
    // it never holds an old message. showMenu is not a key because it is the same remembered
    // object on every pass.
    DropdownMenuItem(
        text = { reactLabel(strings) },
        onClick = onClickEmoji,
        leadingIcon = { Icon(imageVector = ChatImages.smileyWink, contentDescription = null, modifier = Modifier.size(20.dp)) }
    )
    // Reply
    val onClickReply = remember(onReply, message) { { replyToMessage(onReply, message, showMenu) } }
    DropdownMenuItem(
        text = { replyLabel(strings) },
        onClick = onClickReply,
        leadingIcon = { Icon(imageVector = ChatImages.Reply, contentDescription = null, modifier = Modifier.size(20.dp)) }
    )
    // Forward
    val onClickForward = remember(onForward, message) { { forwardMessage(onForward, message, showMenu) } }
    DropdownMenuItem(
        text = { forwardLabel(strings) },
        onClick = onClickForward,
        leadingIcon = { Icon(imageVector = ChatImages.forward, contentDescription = null, modifier = Modifier.size(20.dp)) }
    )
    // Edit
    if (canEdit) {
        // Edit appears only when canEdit is true, which means an own message less than 48 hours
        // old.
        val onClickEdit = remember(onEdit, message) { { editMessage(onEdit, message, showMenu) } }
        DropdownMenuItem(
            text = { editLabel(strings) },
            onClick = onClickEdit,
            leadingIcon = { Icon(imageVector = ChatImages.edit, contentDescription = null, modifier = Modifier.size(20.dp)) }
        )
    }
    // Delete
    val onClickDelete = remember(onDelete, message) { { deleteMessage(onDelete, message, showMenu) } }
    // Delete is offered for every message, whoever sent it.
    DropdownMenuItem(
        text = { deleteLabel(strings) },
        onClick = onClickDelete,
        leadingIcon = { Icon(imageVector = ChatImages.trash, contentDescription = null, modifier = Modifier.size(20.dp)) }
    )
    // Copy
    val onClickCopy = remember(message, clipboardManager, strings) { { copyMessageText(clipboardManager, strings, showMenu, message) } }
    DropdownMenuItem(
        text = { copyLabel(strings) },
        onClick = onClickCopy,
        leadingIcon = { Icon(imageVector = ChatImages.Copy, contentDescription = null, modifier = Modifier.size(20.dp)) }
    )
    // Select
    val onClickSelect = remember(onEnterSelectionMode, message) { { enterSelectionForMessage(onEnterSelectionMode, message, showMenu) } }
    // Select switches the list into selection mode with this message chosen. The bubble's click
    // then stops opening the menu.
    DropdownMenuItem(
        text = { selectLabel(strings) },
        onClick = onClickSelect,
        leadingIcon = { Icon(imageVector = ChatImages.Select, contentDescription = null, modifier = Modifier.size(20.dp)) }
    )
    // Pin
    if (!isPinned) {
        // Pin and unpin are mutually exclusive. An unpinned message offers pin, and a pinned one
        // offers unpin only when canUnpin allows it, so a global pin seen below level 8 shows
        // neither item.
        val onClickPin = remember(onPin, message) { { pinMessage(onPin, message, showMenu) } }
        DropdownMenuItem(
            text = { pinLabel(strings) },
            onClick = onClickPin,
            leadingIcon = { Icon(imageVector = ChatImages.pin, contentDescription = null, modifier = Modifier.size(20.dp)) }
        )
    } else if (canUnpin) {
        val onClickUnpin = remember(onUnpin, message) { { unpinMessage(onUnpin, message, showMenu) } }
        DropdownMenuItem(
            text = { unpinLabel(strings) },
            onClick = onClickUnpin,
            leadingIcon = { Icon(imageVector = ChatImages.PinOff, contentDescription = null, modifier = Modifier.size(20.dp)) }
        )
    }
}

/** Code block: bordered, horizontally scrollable monospace text. */
private val codeBlock: @Composable (MarkdownComponentModel) -> Unit = { codeComp ->
    Box(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, Color(0xFFE5E0D8), RoundedCornerShape(6.dp))
            .background(Color(0xFFF8F5F2))
            .horizontalScroll(rememberScrollState())
            .padding(12.dp)
    ) {
        // The code text is shown as it is in monospace. Inside the horizontally scrolling box it
        // gets unbounded width, so long lines scroll instead of wrapping.
        Text(
            text = codeComp.content,
            style = MaterialTheme.typography.bodySmall.copy(
                fontFamily = FontFamily.Monospace,
                color = Color(0xFF333333)
            )
        )
    }
}

/** Timestamps are drawn as their placeholder with a highlight under it; no inline images. */
private val base64ImageInlineContent = emptyMap<String, InlineTextContent>()

/** Boxes of the timestamp placeholders in the laid-out text, for the highlight drawn under them. */
private fun calculateMentionRects(tlr: TextLayoutResult): List<Rect> =
    tlr.layoutInput.text.text.indices.filter { tlr.layoutInput.text.text[it] == '\uFFFC' }.map { tlr.getBoundingBox(it) }

/** One chip per emoji, own reactions outlined; a trailing chip adds another reaction. */
@Composable
private fun MessageReactionsRow(
    reactions: List<Reaction>,
    currentUserId: Int,
    onToggleReaction: (String) -> Unit,
    onAddReaction: () -> Unit,
    getProfile: (Int) -> ShortContact?,
) {
    // Chips wrap onto new lines with 4 dp between them both across and down.
    FlowRow(modifier = Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // groupBy keeps the order in which each emoji first appears. For example, reactions X by
        // A, Y by B and X by C give an X chip with 2 reactors followed by a Y chip with 1.
        reactions.groupBy { it.emoji }.forEach { (emoji, reacts) ->
            val mine = reacts.any { it.userId == currentUserId }
            // The border is brand-coloured only when the current user is among this emoji's
            // reactors. Tapping the chip passes the emoji up so that reaction can be toggled.
            Box(
                Modifier.clip(RoundedCornerShape(12.dp))
                    .background(Color.Black.copy(alpha = 0.05f))
                    .border(1.dp, if (mine) brandColor else Color.Transparent, RoundedCornerShape(12.dp))
                    .clickable { onToggleReaction(emoji) }
            ) { ReactionEmojiContent(reacts, getProfile, emoji) }
        }
        // The trailing "+" chip has no background or border and always asks for the emoji picker.
        Box(Modifier.clip(RoundedCornerShape(12.dp)).clickable { onAddReaction() }.padding(horizontal = 6.dp, vertical = 2.dp)) {
            Text("+", fontSize = 18.sp, color = Color.DarkGray)
        }
    }
}
