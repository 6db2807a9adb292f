/*
 * Lazily builds a 24 by 24 tick icon and caches it in a file-private variable, so every read after
 * the first returns the same ImageVector.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.check, which assigns it once.
 */
private var _check: ImageVector? = null

/** Placeholder art: a solid green tick. Built on the first read and reused afterwards. */
val ChatImages.check: ImageVector
    get() {
        if (_check != null) {
            return _check!!
        }
        _check = ImageVector.Builder(
            name = "check",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The short arm runs from (2,13) down to the inner corner (9,14), and the long arm
            // runs up to (19,4) and (22,7) before returning to the bottom point (9,20), so the
            // stroke is 6 units thick at the joint.
            path(fill = SolidColor(Color(0xFF388E3C))) {
                moveTo(2f, 13f)
                lineTo(5f, 10f)
                lineTo(9f, 14f)
                lineTo(19f, 4f)
                lineTo(22f, 7f)
                lineTo(9f, 20f)
                close()
            }
        }.build()
        return _check!!
    }
