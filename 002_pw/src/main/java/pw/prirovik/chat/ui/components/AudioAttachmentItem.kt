/*
 * Draws one chat audio attachment as a row with a round action button, a seek slider, elapsed and
 * total time, and file size. While the file has no local path the button requests a download; once
 * cached it plays or pauses a player created for this item. Items coordinate through
 * ActiveAudioController: starting playback announces this item's path, and every item watches the
 * announced path and pauses itself when a different one appears. The player's isPlaying and
 * position flows drive the icon, slider and time text, and leaving composition releases the player
 * and withdraws this item's announcement if it still holds it.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.ranges.coerceIn
import pw.prirovik.chat.model.Attachment
import pw.prirovik.core.utils.ActiveAudioController
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.core.utils.rememberAudioPlayer
import pw.prirovik.theme.colors.cornflowerBlue
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.download
import pw.prirovik.theme.images.chat.pause
import pw.prirovik.theme.images.chat.play

@Composable
fun AudioAttachmentItem(
    attachment: Attachment,
    messageId: String,
    isDownloading: Boolean,
    onDownloadRequest: (Attachment, String) -> Unit,
    onSaveFile: (Attachment) -> Unit
) {
    // The two flows collected from this player are the only source for the play state and position
    // shown below.
    val audioPlayer = rememberAudioPlayer()
    val isPlayingState by audioPlayer.isPlaying.collectAsState()
    val currentPosMsState by audioPlayer.currentPositionMs.collectAsState()

    // A non-null localPath means the file is on the device, which decides between the download
    // branch and the playback branch everywhere below.
    val isCached = attachment.localPath != null
    // The attachment's duration is in seconds, so 90 becomes 90000 ms, matching the player's
    // position unit.
    val durationMs = attachment.duration * 1000L

    // Comparing this shared value with this attachment's localPath tells whether this item
    // currently owns playback.
    val currentPlayingPath by ActiveAudioController.currentPlayingPath.collectAsState()

    // Pause this player when another attachment starts playing
    LaunchedEffect(currentPlayingPath) {
        // Pausing needs all three conditions: a cached file, an announced value that differs from
        // this path, and this player actually playing.
        if (attachment.localPath != null &&
            currentPlayingPath != attachment.localPath &&
            isPlayingState) {
            audioPlayer.pause()
        }
    }

    // Runs when this player stops, for example at the end of the file. Because of the path check,
    // a pause forced by another item does not clear that item's announcement.
    LaunchedEffect(isPlayingState) {
        if (!isPlayingState && attachment.localPath != null &&
            currentPlayingPath == attachment.localPath) {
            ActiveAudioController.notifyStopped(attachment.localPath)
        }
    }
    // The Unit key makes this run once per item. Inside onDispose, currentPlayingPath is read
    // through its delegate, so it sees the value at disposal time.
    DisposableEffect(Unit) {
        onDispose {
            audioPlayer.release()
            if (attachment.localPath != null && currentPlayingPath == attachment.localPath) {
                ActiveAudioController.notifyStopped(attachment.localPath)
            }
        }
    }

    // Any position above zero is shown even when paused, so a paused clip keeps its place;
    // otherwise the display falls back to 0.
    val displayPositionMs = if (isPlayingState || currentPosMsState > 0L) {
        currentPosMsState
    } else {
        0L
    }

    val accentPurple = cornflowerBlue
    // A name starting with "record_" marks a recording whose file name is hidden; the check is
    // recomputed only when ogName changes.
    val isAutoVoiceRecord = remember(attachment.ogName) { attachment.ogName.startsWith("record_") }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = 280.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black.copy(alpha = 0.04f))
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(accentPurple)
                .clickable {
                    // An uncached file that is already downloading ignores taps. A cached file
                    // toggles between pause and play and reports each change to the controller.
                    if (!isCached && !isDownloading) {
                        onDownloadRequest(attachment, messageId)
                    } else if (isCached) {
                        if (isPlayingState) {
                            audioPlayer.pause()
                            ActiveAudioController.notifyStopped(attachment.localPath)
                        } else {
                            audioPlayer.play(attachment.localPath)
                            ActiveAudioController.notifyPlaying(attachment.localPath)
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            val iconModifier = Modifier.size(20.dp)
            // The order matters: the download spinner takes precedence over every other state, and
            // the download icon takes precedence over play or pause.
            when {
                isDownloading -> {
                    CircularProgressIndicator(modifier = iconModifier, color = Color.White, strokeWidth = 2.dp)
                }
                !isCached -> {
                    Icon(ChatImages.download, "Fetch", modifier = iconModifier, tint = Color.White)
                }
                isPlayingState -> {
                    Icon(ChatImages.pause, "Pause", modifier = iconModifier, tint = Color.White)
                }
                else -> {
                    Icon(ChatImages.play, "Play", modifier = iconModifier, tint = Color.White)
                }
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!isAutoVoiceRecord) {
                    Text(
                        text = attachment.ogName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    // Using an empty Spacer so the download icon stays correctly aligned to the far right
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Saving to disk is only offered once the file is cached locally.
                if (isCached) {
                    IconButton(
                        onClick = { onSaveFile(attachment) },
                        modifier = Modifier.size(24.dp)
                    ) {
                        Icon(ChatImages.download, "Save to Disk", tint = accentPurple, modifier = Modifier.size(18.dp))
                    }
                }
            }

            // For example, 45000 ms of 90000 gives 0.5. A zero duration yields 0 instead of
            // dividing by zero, and coerceIn clamps a position past the end to 1.
            val sliderPercent = if (durationMs > 0L) (displayPositionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
            Slider(
                value = sliderPercent,
                onValueChange = { newPercent ->
                    if (isCached && durationMs > 0) {
                        // Turns the dragged fraction back into milliseconds, so 0.25 of 90000
                        // seeks to 22500. Drags are ignored when the file is uncached or has no
                        // duration, so the slider stays where the player puts it.
                        audioPlayer.seekTo((newPercent * durationMs).toLong())
                    }
                },
                modifier = Modifier.height(18.dp),
                colors = SliderDefaults.colors(
                    thumbColor = accentPurple,
                    activeTrackColor = accentPurple,
                    inactiveTrackColor = accentPurple.copy(alpha = 0.2f)
                )
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Integer division truncates the position to whole seconds, so 45999 ms shows as
                // 45 s, next to the total duration, which is already in seconds.
                Text(
                    text = "${TimeFormatter.formatDuration(displayPositionMs / 1000)} / ${TimeFormatter.formatDuration(attachment.duration.toLong())}",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
                Text(
                    text = TimeFormatter.formatFileSize(attachment.size.toLong()),
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
        }
    }
}
