/*
 * Lazily builds a 24 by 24 X icon as one twelve-point outline and caches it, so every later read
 * returns the same instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.close, whose getter is its only writer.
 */
private var _close: ImageVector? = null

/** Placeholder art: a solid red X. Built on the first read and reused afterwards. */
val ChatImages.close: ImageVector
    get() {
        if (_close != null) {
            return _close!!
        }
        _close = ImageVector.Builder(
            name = "close",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Each arm is the band between diagonal edges such as (5,3) to (12,10) and (3,5) to
            // (10,12); the four inner points meet at (12,10), (14,12), (12,14) and (10,12), a
            // small diamond around the centre.
            path(fill = SolidColor(Color(0xFFD32F2F))) {
                moveTo(5f, 3f)
                lineTo(12f, 10f)
                lineTo(19f, 3f)
                lineTo(21f, 5f)
                lineTo(14f, 12f)
                lineTo(21f, 19f)
                lineTo(19f, 21f)
                lineTo(12f, 14f)
                lineTo(5f, 21f)
                lineTo(3f, 19f)
                lineTo(10f, 12f)
                lineTo(3f, 5f)
                close()
            }
        }.build()
        return _close!!
    }
