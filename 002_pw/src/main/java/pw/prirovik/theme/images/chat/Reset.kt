/*
 * Lazily builds a 24 by 24 ring icon from two circles in one path and caches it, so later reads
 * return the same instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.reset.
 */
private var _reset: ImageVector? = null

/** Placeholder art: a solid blue ring. Built on the first read and reused afterwards. */
val ChatImages.reset: ImageVector
    get() {
        if (_reset != null) {
            return _reset!!
        }
        _reset = ImageVector.Builder(
            name = "reset",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF0277BD))) {
                // The outer radius 10 circle is traced with isPositiveArc true, and the inner
                // radius 6 circle with false.
                moveTo(2f, 12f)
                arcTo(10f, 10f, 0f, true, true, 22f, 12f)
                arcTo(10f, 10f, 0f, true, true, 2f, 12f)
                close()
                // Because the inner circle winds the opposite way, under the path's default
                // non-zero fill the winding numbers cancel inside it and it stays empty, which
                // leaves a ring 4 units wide; flipping its direction would fill the whole disc.
                moveTo(6f, 12f)
                arcTo(6f, 6f, 0f, true, false, 18f, 12f)
                arcTo(6f, 6f, 0f, true, false, 6f, 12f)
                close()
            }
        }.build()
        return _reset!!
    }
