/*
 * Renders one chat file attachment as a tappable row with a status icon and the file's original
 * name. The caller owns the download state: it passes isDownloading and two callbacks, and this
 * row only chooses which callback a tap fires. A file counts as downloaded once its attachment
 * carries a local path, so the caller must pass back an updated attachment for taps to switch from
 * downloading to saving.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.theme.colors.cornflowerBlue
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.document
import pw.prirovik.theme.images.chat.zip

@Composable
fun FileAttachmentItem(
  attachment: Attachment,
  messageId: String,
  isDownloading: Boolean,
  onDownloadRequest: (Attachment, String) -> Unit,
  onSaveFile: (Attachment) -> Unit,
) {
  // Only a non-null localPath marks the file as present on the device; a non-null path is not
  // checked further here.
  val isCached = attachment.localPath != null

  Row(
    modifier =
      Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(6.dp))
        .clickable {
          // A download is requested only when there is no local copy and none is already running.
          // A tap during a running download falls through to onSaveFile instead of starting a
          // second download.
          if (!isCached && !isDownloading) {
            onDownloadRequest(attachment, messageId)
          } else {
            onSaveFile(attachment)
          }
        }
        .padding(horizontal = 2.dp, vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Leading icon: download progress spinner or document/zip icon
    Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
      // The spinner takes precedence over the file icon whenever isDownloading is true, even if a
      // local path is already set.
      if (isDownloading) {
        CircularProgressIndicator(
          modifier = Modifier.size(20.dp),
          color = cornflowerBlue,
          strokeWidth = 2.dp,
        )
      } else {
        // Only the ARCHIVES category gets the zip icon; every other category shows the document
        // icon.
        val icon =
          if (attachment.category == AttachmentCategory.ARCHIVES) ChatImages.zip
          else ChatImages.document
        Icon(
          imageVector = icon,
          contentDescription = "File Attachment",
          modifier = Modifier.size(28.dp),
          tint = Color.Black.copy(alpha = 0.8f),
        )
      }
    }

    Spacer(modifier = Modifier.width(8.dp))

    // Filename
    Text(
      text = attachment.ogName,
      color = cornflowerBlue,
      fontSize = 16.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
