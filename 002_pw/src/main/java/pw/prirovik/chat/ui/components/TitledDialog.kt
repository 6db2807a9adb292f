/*
 * Supplies the shared frame and closing button row of the chat dialogs; neither function keeps any
 * state. TitledDialog wraps its content in a Compose Dialog, and both the dialog's dismiss request
 * and the close icon call the same onDismiss. DialogActions pairs a Cancel button, which also
 * calls onDismiss, with a confirm button that the caller enables and marks busy.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.close

/** The chat dialogs' frame: a white rounded card with [title] and a close icon over [content]. */
@Composable
fun TitledDialog(title: String, onDismiss: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The caller's modifier is appended after clip, background, padding and width. A
        // verticalScroll passed in, as ContactInfoDialog does, therefore scrolls the header
        // together with the content, inside the padding.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(16.dp)
                .fillMaxWidth()
                .then(modifier)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                // The close icon has a localized content description and calls onDismiss when
                // tapped, the same as dismissing from outside the card.
                Icon(ChatImages.close, localStrings.current.close, modifier = Modifier.size(24.dp).clickable { onDismiss() }, tint = Color.Gray)
            }
            // The content runs in ColumnScope, so callers can use column modifiers such as
            // align(Alignment.CenterHorizontally).
            content()
        }
    }
}

/** A chat dialog's closing row: Cancel, then the brand-coloured [confirm] button, a spinner on it while [busy]. */
@Composable
fun DialogActions(confirm: String, enabled: Boolean, busy: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cancel is never disabled, even while busy, so the dialog can always be closed.
        TextButton(onClick = onDismiss) { Text(localStrings.current.cancel, color = Color.Gray) }
        Spacer(Modifier.width(8.dp))
        // enabled and busy are separate parameters, and every caller here passes enabled false
        // while busy, so the spinner always sits on a disabled button.
        Button(onClick = onConfirm, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = brandColor)) {
            // The spinner takes the place of the label while busy.
            if (busy) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            else Text(confirm, color = Color.White)
        }
    }
}
