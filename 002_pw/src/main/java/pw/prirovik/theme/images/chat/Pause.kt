package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Lazily builds a 24 by 24 pause icon of two bars in one path and caches it in a file-private
 * variable.
 */
private var _pause: ImageVector? = null

/** Placeholder art: two solid purple bars. Built on the first read and reused afterwards. */
val ChatImages.pause: ImageVector
    get() {
        // Later reads take this branch and return the cached instance without rebuilding.
        if (_pause != null) {
            return _pause!!
        }
        _pause = ImageVector.Builder(
            name = "pause",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Each bar is 4 wide and 16 tall, from y 4 to 20; the bars span x 6 to 10 and x 14 to
            // 18, so the 4 unit gap is centred on x 12.
            path(fill = SolidColor(Color(0xFF6A1B9A))) {
                moveTo(6f, 4f)
                lineTo(10f, 4f)
                lineTo(10f, 20f)
                lineTo(6f, 20f)
                close()
                moveTo(14f, 4f)
                lineTo(18f, 4f)
                lineTo(18f, 20f)
                lineTo(14f, 20f)
                close()
            }
        }.build()
        return _pause!!
    }
