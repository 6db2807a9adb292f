/*
 * Holds a reusable composable lambda that draws the chat close image as a 16 dp icon, for any slot
 * taking composable content.
 */
package pw.prirovik.reports.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.close

/**
 * With a null contentDescription, accessibility services treat this icon as decorative.
 */
val CloseIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = ChatImages.close,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
}
