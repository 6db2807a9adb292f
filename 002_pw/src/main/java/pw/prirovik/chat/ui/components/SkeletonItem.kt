/*
 * Draws one fixed-size placeholder: a full-width, 64 dp tall box in half-transparent light grey
 * with rounded corners.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A grey placeholder that stands for one shared-media item while its page is still loading. */
@Composable
fun SkeletonItem() {
    // padding comes before clip and background, so the 4 dp margin stays clear and neighbouring
    // skeletons show a gap between them.
    Box(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.LightGray.copy(alpha = 0.5f))
    )
}
