package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography
import com.mikepenz.markdown.m3.Markdown
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.localization.LocalStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.forward
import pw.prirovik.theme.images.chat.trash

/**
 * MAX_QUOTE_TEXT_LENGTH applies only when QuoteBlock is called with limitHeight set to true.
 */
object QuoteConsts {
    const val MAX_QUOTE_TEXT_LENGTH = 250
    const val THUMBNAIL_SIZE_DP = 20f
    const val QUOTE_CORNER_RADIUS = 7f
}

/**
 * Matches a lone "\n" with no newline on either side, so paragraph breaks ("\n\n") stay as they
 * are. For example, "a\nb\n\nc" becomes "a  \nb\n\nc".
 */
private val SingleNewlineRegex = Regex("(?<!\n)\n(?!\n)")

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
    val strings = LocalStrings.current

    // Logic
    val isDeleted = shortContact == null && originalContent.isBlank()

    // Recomputed only when the text or limitHeight changes. Truncation runs before the newline
    // rewrite, so the inserted spaces never count toward the limit. A 300-character text becomes
    // its first 250 characters plus "...", 253 in all.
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
    val textGrey = Color(0xFF777777)

    // Order matters here. clip comes before background so the fill is rounded, and clickable comes
    // before padding so the padded margin also responds to taps.
    val finalModifier = modifier
        .clip(RoundedCornerShape(QuoteConsts.QUOTE_CORNER_RADIUS.dp))
        .background(quoteBackground)
        .clickable { onClick() }
        .drawWithContent { drawContent() }
        .padding(horizontal = 7.dp, vertical = 4.dp)

    Column(modifier = finalModifier) {
        // The deleted view appears only when the contact is null and the text is blank. A null
        // contact with text still gets the normal view, using avatar id 0.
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
                    if (isForward) {
                        // The padding is applied after size, so the 4dp end gap comes out of the
                        // 16dp box and the glyph itself is drawn in the remaining 12dp.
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
                        // A null or blank image falls back to the generated avatar rather than
                        // requesting an image.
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
                // heightIn only caps the measured height. clipToBounds keeps taller Markdown from
                // drawing past the 60dp cap.
                Modifier.heightIn(max = 60.dp).clipToBounds()
            } else {
                Modifier
            }

            Box(
                modifier = Modifier.then(contentModifier),
                contentAlignment = Alignment.TopStart
            ) {
                // Blank content, for example a quote with only an attachment, shows the attachment
                // label instead of an empty Markdown block.
                if (previewContent.isNotBlank()) {
                    val baseTypography = MaterialTheme.typography
                    val quoteTextColor = Color.DarkGray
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
