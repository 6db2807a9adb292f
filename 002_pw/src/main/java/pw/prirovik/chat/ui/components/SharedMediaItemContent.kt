/*
 * Renders one row of a shared-media list as a composable function object that a lazy list calls
 * with its item scope and an index. The attachment at that index is looked up, and its message is
 * found in sharedMediaMessages by messageId. From that message it works out a sender label and a
 * short date string, and shows them as a header line above AudioAttachmentItem. Download state is
 * true when the attachment id is in downloadingAttachments, and both callbacks pass through
 * unchanged.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.TimeFormatter

internal class SharedMediaItemContent(
    private val items: List<Attachment>,
    private val sharedMediaMessages: Map<String, Message>,
    private val myId: Int,
    private val contact: Contact,
    private val participantProfiles: Map<Int, ShortContact>,
    private val tz: TimeZone,
    private val downloadingAttachments: Set<String>,
    private val onDownloadRequest: (Attachment, String) -> Unit,
    private val onSaveFile: (Attachment) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the list lookup throws.
        val att = items[index]
        // msg is null when the message is not in the map, which gives the label "Unknown" and an
        // empty date.
        val msg = sharedMediaMessages[att.messageId]
        val senderProfile = msg?.let { participantProfiles[it.senderId] }
        // The cases are checked in order, so your own message wins over a post, and a post wins
        // over a profile. For example, firstName "Ann" and a blank lastName give "Ann" after trim.
        // If both names are blank the username is used, and "Unknown" is the last fallback.
        val senderName =
            when {
                // With a null msg the left side is null, so this case and the post case both fail.
                msg?.senderId == myId -> "Me"
                msg?.post == true -> contact.name
                senderProfile != null ->
                    "${senderProfile.firstName} ${senderProfile.lastName}".trim()
                        .ifBlank { senderProfile.username } ?: "Unknown"
                else -> "Unknown"
            }
        val dateStr =
            if (msg != null) {
                // For example, 9:07 on 5 March becomes "Mar 5 at 09:07": the month enum name is
                // cut to three letters and capitalised, the hour and minute are zero-padded, and
                // the day is not.
                val local = msg.createdAt.toLocalDateTime(tz)
                "${
                    local.month.name.take(3).lowercase()
                        .replaceFirstChar { it.uppercase() }
                } ${local.dayOfMonth} at ${
                    local.hour.toString().padStart(2, '0')
                }:${
                    local.minute.toString().padStart(2, '0')
                }"
            } else {
                ""
            }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
        ) {
            // The start padding indents the header 56dp from the row's own padding.
            Row(
                modifier = Modifier.padding(start = 56.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(senderName, color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.width(8.dp))
                // duration is widened to Long for formatDuration and shown after the date.
                Text(
                    "$dateStr, ${TimeFormatter.formatDuration(att.duration.toLong())}",
                    color = Color.Gray,
                    fontSize = 13.sp,
                )
            }
            AudioAttachmentItem(
                attachment = att,
                messageId = att.messageId,
                isDownloading = att.id in downloadingAttachments,
                onDownloadRequest = onDownloadRequest,
                onSaveFile = onSaveFile,
            )
        }
    }
}
