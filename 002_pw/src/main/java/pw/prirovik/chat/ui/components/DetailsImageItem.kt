/*
 * Draws one thumbnail from a list of image byte arrays as a lazy-list item. The instance is
 * invoked as a composable with a LazyItemScope and an index. The index picks the bytes to show and
 * is passed back through onRemoveImage when the trash button is clicked. The caller owns the list
 * and does the actual removal.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.trash

class DetailsImageItem(
    private val items: List<ByteArray>,
    private val onRemoveImage: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // This throws IndexOutOfBoundsException if index is outside items, so the lazy list's item
        // count must match items.size.
        val imageBytes = items[index]

        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Coil takes the raw bytes as the model, and Crop fills the 60dp square without
            // letterboxing.
            AsyncImage(
                model = imageBytes,
                contentDescription = "Attached Image $index",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Remove button in the top-end corner of the thumbnail
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(20.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(bottomStart = 8.dp))
                    .clickable { onRemoveImage(index) },
                contentAlignment = Alignment.Center
            ) {
                // The icon is 12dp inside a 20dp black box at 60% alpha, so it stays visible on
                // any image.
                Icon(
                    imageVector = ChatImages.trash,
                    contentDescription = "Remove",
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
            }
        }
    }
}
