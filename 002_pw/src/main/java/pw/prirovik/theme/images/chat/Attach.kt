/*
 * Lazily builds a 24 by 24 capsule icon from two half circles and two straight sides, and caches
 * it so every later read returns the same instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.attach, which assigns it once.
 */
private var _attach: ImageVector? = null

/** Placeholder art: a solid brown upright capsule. Built on the first read and reused afterwards. */
val ChatImages.attach: ImageVector
    get() {
        if (_attach != null) {
            return _attach!!
        }
        _attach = ImageVector.Builder(
            name = "attach",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF5D4037))) {
                moveTo(8f, 6f)
                // A radius 4 half circle from (8,6) to (16,6) peaks at y 2; the matching arc at
                // the bottom reaches y 22, so the capsule is 8 wide and 20 tall.
                arcTo(4f, 4f, 0f, false, true, 16f, 6f)
                lineTo(16f, 18f)
                arcTo(4f, 4f, 0f, false, true, 8f, 18f)
                close()
            }
        }.build()
        return _attach!!
    }
