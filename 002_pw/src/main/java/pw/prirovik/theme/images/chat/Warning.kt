/*
 * Lazily builds a 24 by 24 triangle icon and caches it in a file-private variable, so every read
 * after the first returns the same ImageVector.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.warning.
 */
private var _warning: ImageVector? = null

/** Placeholder art: a solid amber triangle. Built on the first read and reused afterwards. */
val ChatImages.warning: ImageVector
    get() {
        if (_warning != null) {
            return _warning!!
        }
        _warning = ImageVector.Builder(
            name = "warning",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFFF9A825))) {
                // The apex is at (12,2) and the base runs from (1,21) to (23,21), so the triangle
                // is 22 wide and 19 tall and extends to within 1 unit of the viewport's sides.
                moveTo(12f, 2f)
                lineTo(23f, 21f)
                lineTo(1f, 21f)
                close()
            }
        }.build()
        return _warning!!
    }
