package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.Copy
import pw.prirovik.theme.images.chat.edit
import pw.prirovik.theme.images.chat.forward
import pw.prirovik.theme.images.chat.pin
import pw.prirovik.theme.images.chat.PinOff
import pw.prirovik.theme.images.chat.Reply
import pw.prirovik.theme.images.chat.Select
import pw.prirovik.theme.images.chat.smileyWink
import pw.prirovik.theme.images.chat.trash

/**
 * Each member is a val on an object, so every lambda is created once and the same instance is
 * handed out on every use.
 */
internal object ComposableSingletonsMessageBubble {

    /** Code block: bordered, horizontally scrollable monospace text. */
    val codeBlock: @Composable (MarkdownComponentModel) -> Unit = { codeComp ->
        Box(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, Color(0xFFE5E0D8), RoundedCornerShape(6.dp))
                .background(Color(0xFFF8F5F2))
                .horizontalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            // Inside horizontalScroll the width is unbounded, so long code lines stay on one line
            // and scroll instead of wrapping. The 12 dp padding sits after the scroll, so it
            // scrolls with the text. The outer 6 dp padding sits before the clip, so it stays
            // outside the border.
            Text(
                text = codeComp.content,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontFamily = FontFamily.Monospace,
                    color = Color(0xFF333333)
                )
            )
        }
    }

    // Message action icons, 20 dp.

    val smileyWinkIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.smileyWink,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * Like every icon here, contentDescription is null, so accessibility services skip the icon.
     * Any label must come from the element that hosts it.
     */
    val replyIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.Reply,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * Keep all action icons at 20 dp so they line up in a row.
     */
    val forwardIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.forward,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val editIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.edit,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val trashIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.trash,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val copyIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.Copy,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val selectIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.Select,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val pinIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.pin,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    val pinOffIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ChatImages.PinOff,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
