package pw.prirovik.chat.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.theme.colors.brandColor

private fun getDisplayName(contact: ShortContact?): String {
    if (contact == null) return "???"
    return when {
        // Both parts blank falls back to name, then username; otherwise trim drops the space when
        // only one part is set.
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
    return androidx.compose.runtime.remember(userId) {
        val colors = listOf(
            Color(0xFFE53935), Color(0xFFD81B60), Color(0xFF8E24AA),
            Color(0xFF5E35B1), Color(0xFF3949AB), Color(0xFF1E88E5),
            Color(0xFF039BE5), Color(0xFF00ACC1), Color(0xFF00897B),
            Color(0xFF43A047), Color(0xFF7CB342), Color(0xFFF4511E)
        )
        // Index always lies in 0..11; abs makes negative ids share a colour with their positive
        // twin, e.g. 25 and -25 both give 25 % 12 = 1.
        colors[abs(userId) % colors.size]
    }
}

@Composable
private fun IsolatedUploadProgressBar(progressProvider: () -> Float) {
    val initialProgress = progressProvider()
    // The bar and both spacers appear only while progress is strictly between 0 and 1, so nothing
    // is drawn at 0, at 1 or outside that range.
    if (initialProgress > 0f && initialProgress < 1f) {
        Spacer(modifier = Modifier.height(4.dp))
        // The indicator gets a lambda holding the progress read in this composition.
        val animatedProgress = androidx.compose.runtime.remember(initialProgress) {
            { initialProgress }
        }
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
