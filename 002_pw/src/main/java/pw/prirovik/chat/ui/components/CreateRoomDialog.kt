/*
 * Collects a name and an optional avatar for a new group or channel and passes them to onCreate;
 * it creates nothing itself. The name, the avatar bytes and a missing-name flag live in remembered
 * state. The image picker writes the picked bytes into avatar, and the preview box decodes them
 * when it composes. While isLoading, the picker, the name field and the create button are
 * disabled, and the button shows a spinner.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.decodeToImageBitmap
import pw.prirovik.core.utils.rememberImagePicker
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.image

/**
 * Creates a group or a channel (roomType "group" or "channel"): a name and an optional avatar.
 * The dialog stays open while isLoading; the caller closes it through onDismiss.
 */
@Composable
fun CreateRoomDialog(
    roomType: String,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onCreate: (String, ByteArray?) -> Unit
) {
    val s = localStrings.current
    // Only the exact string "group" selects the group texts; any other roomType gets the channel
    // texts.
    val isGroup = roomType == "group"
    var name by remember { mutableStateOf("") }
    var avatar by remember { mutableStateOf<ByteArray?>(null) }
    var nameMissing by remember { mutableStateOf(false) }
    // Each pick replaces the stored bytes. Nothing here clears the avatar once one has been
    // picked.
    val imagePicker = rememberImagePicker { bytes -> avatar = bytes }

    TitledDialog(if (isGroup) s.createGroup else s.createChannel, onDismiss) {
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // clip comes before border and background, so both follow the 10 dp rounded shape. The
            // box opens the picker only while not loading.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, brandColor, RoundedCornerShape(10.dp))
                    .background(Color(0xFFF5F5F5))
                    .clickable(enabled = !isLoading) { imagePicker.pickImage() },
                contentAlignment = Alignment.Center
            ) {
                val bytes = avatar
                if (bytes != null) {
                    // The bytes are decoded inline on each composition of this box, not
                    // remembered. The image is cropped to fill the 64 dp square.
                    Image(bytes.decodeToImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Icon(ChatImages.image, null, tint = brandColor)
                }
            }
            Spacer(Modifier.width(12.dp))
            // Typing clears nameMissing, so the red border and the hint below go away as soon as
            // the user edits after a failed attempt.
            OutlinedTextField(
                value = name,
                onValueChange = { name = it; nameMissing = false },
                modifier = Modifier.weight(1f),
                placeholder = { Text(if (isGroup) s.placeholderGroupName else s.placeholderChannelName, color = Color.Gray) },
                singleLine = true,
                enabled = !isLoading,
                isError = nameMissing,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedBorderColor = brandColor,
                    cursorColor = brandColor
                )
            )
        }
        // Appears only after Create was pressed with a blank name.
        if (nameMissing) Text(s.errorNameRequired, color = Color.Red, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        Text(if (isGroup) s.noteCreateGroup else s.noteCreateChannel, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(16.dp))
        // A blank name, whitespace only included, sets nameMissing instead of calling onCreate.
        // Otherwise the name is trimmed, so "  Team " is sent as "Team" with the current avatar or
        // null.
        DialogActions(s.btnCreate, !isLoading, isLoading, onDismiss) { if (name.isBlank()) nameMissing = true else onCreate(name.trim(), avatar) }
    }
}
