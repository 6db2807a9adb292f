/*
 * Draws one video attachment tile for a chat message: a black rounded box sized from the
 * attachment's width and height, a thumbnail or placeholder icon, a round status badge in the
 * centre and a duration and size label in the bottom-left corner. The tile holds no state of its
 * own; whether the file is cached comes from the attachment's local path, and download progress
 * comes from the caller through isDownloading. The tap handler and the badge both branch on these
 * two flags, so a change to one should be matched in the other.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import pw.prirovik.chat.model.Attachment
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.download
import pw.prirovik.theme.images.chat.play

@Composable
fun VideoAttachmentItem(
    attachment: Attachment,
    messageId: String,
    isDownloading: Boolean,
    onDownloadRequest: (Attachment, String) -> Unit,
    onPlay: (Attachment) -> Unit,
) {
    val strings = localStrings.current
    // Cached means only that localPath is non-null; the path's contents are not checked.
    val isCached = attachment.localPath != null

    // Both sides must be positive, so a zero or negative width or height falls through to the
    // fixed-height fallback.
    val hasDimensions = attachment.width > 0 && attachment.height > 0
    // For a 320 by 180 attachment the tile is at most 320.dp wide with ratio 320/180 ≈ 1.78, so at
    // full width it is 180.dp tall and in a narrower space it shrinks in proportion.
    val dynamicModifier = if (hasDimensions) {
        Modifier
            .widthIn(max = attachment.width.dp)
            .aspectRatio(attachment.width.toFloat() / attachment.height.toFloat())
    } else {
        Modifier
            .fillMaxWidth()
            .heightIn(min = 150.dp, max = 250.dp)
    }

    // Keyed on every value the lambda reads, so it is rebuilt whenever state changes instead of
    // keeping old flag values. A download is requested only when the file is neither cached nor
    // downloading; every other case, including a tap during download, calls onPlay.
    val onClick = remember(isCached, isDownloading, onDownloadRequest, attachment, messageId, onPlay) {
        {
            if (!isCached && !isDownloading) {
                onDownloadRequest(attachment, messageId)
            } else {
                onPlay(attachment)
            }
        }
    }

    Box(
        modifier = dynamicModifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color.Black)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        val thumbignailPath = attachment.localThumbPath
        // Order of preference: a non-null, non-empty local thumbnail path, then the remote thumb
        // value, then an empty string.
        val thumbData = when {
            !thumbignailPath.isNullOrEmpty() -> thumbignailPath
            attachment.thumb != "" -> attachment.thumb
            else -> ""
        }

        // isBlank also treats a thumb made only of whitespace as missing, so the placeholder play
        // icon is shown.
        if (thumbData.isBlank()) {
            Icon(
                imageVector = ChatImages.play,
                contentDescription = strings.noThumbnail,
                modifier = Modifier.fillMaxSize(0.5f),
                tint = Color.White.copy(alpha = 0.3f),
            )
        } else {
            // With known dimensions the box already has the video's aspect ratio, so Fit shows the
            // whole frame; the fallback box has an arbitrary height, so Crop fills it without
            // bars.
            val contentScale = if (hasDimensions) ContentScale.Fit else ContentScale.Crop
            AsyncImage(
                model = thumbData,
                contentDescription = strings.videoThumbnail,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
        }

        // Status overlay: progress, download or play icon
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(Color.Black.copy(alpha = 0.6f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // An active download takes precedence over the cached check, so the spinner shows even
            // if a local path exists.
            if (isDownloading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else if (!isCached) {
                Icon(
                    imageVector = ChatImages.download,
                    contentDescription = strings.downloadVideo,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
            } else {
                Icon(
                    imageVector = ChatImages.play,
                    contentDescription = strings.playVideo,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
            }
        }

        // Duration and size overlay
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(6.dp)
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Duration and size are widened to Long for TimeFormatter and joined by a bullet, e.g.
            // formatted duration • formatted size.
            val info = "${TimeFormatter.formatDuration(attachment.duration.toLong())} \u2022 ${TimeFormatter.formatFileSize(attachment.size.toLong())}"
            Text(
                text = info,
                color = Color.White,
                fontSize = 10.sp,
            )
        }
    }
}
