package pw.prirovik.reports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.decodeToImageBitmap

/**
 * A picked image shown as a thumbnail filling its tile.
 */
@Composable
internal fun ImagePreview(imageBytes: ByteArray) {
    val bitmap = remember(imageBytes) { imageBytes.decodeToImageBitmap() }
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop,
    )
}
