/*
 * Lazily builds a 24 by 24 disc icon and caches it in a file-private variable, so the path is
 * built only once.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.clock.
 */
private var _clock: ImageVector? = null

/** Placeholder art: a solid grey disc. Built on the first read and reused afterwards. */
val ChatImages.clock: ImageVector
    get() {
        if (_clock != null) {
            return _clock!!
        }
        _clock = ImageVector.Builder(
            name = "clock",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF757575))) {
                // Two radius 10 half circles, (2,12) to (22,12) and back, close into a full disc
                // centred on (12,12) that touches all four edges of the viewport.
                moveTo(2f, 12f)
                arcTo(10f, 10f, 0f, true, true, 22f, 12f)
                arcTo(10f, 10f, 0f, true, true, 2f, 12f)
                close()
            }
        }.build()
        return _clock!!
    }
