/*
 * Lazily builds a 24 by 24 pushpin icon as one outline and caches it in a file-private variable,
 * so the path is built once.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.pin.
 */
private var _pin: ImageVector? = null

/** Placeholder art: a solid orange pushpin: diamond head on a stem. Built on the first read and reused afterwards. */
val ChatImages.pin: ImageVector
    get() {
        if (_pin != null) {
            return _pin!!
        }
        _pin = ImageVector.Builder(
            name = "pin",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The head is a diamond with its tip at (12,2) and its widest points at (6,8) and
            // (18,8); it narrows to a stem 2 wide, from x 11 to 13, running from y 13 down to y
            // 22.
            path(fill = SolidColor(Color(0xFFEF6C00))) {
                moveTo(12f, 2f)
                lineTo(18f, 8f)
                lineTo(13f, 13f)
                lineTo(13f, 22f)
                lineTo(11f, 22f)
                lineTo(11f, 13f)
                lineTo(6f, 8f)
                close()
            }
        }.build()
        return _pin!!
    }
