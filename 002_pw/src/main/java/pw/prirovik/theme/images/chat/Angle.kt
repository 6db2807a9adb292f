/*
 * Lazily builds a 24 by 24 chevron icon and caches it in a file-private variable, so every read
 * after the first returns the same ImageVector instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.angle; only the getter below assigns it.
 */
private var _angle: ImageVector? = null

/** Placeholder art: a solid upward chevron. Built on the first read and reused afterwards. */
val ChatImages.angle: ImageVector
    get() {
        if (_angle != null) {
            return _angle!!
        }
        _angle = ImageVector.Builder(
            name = "angle",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // One closed outline: the outer edge runs (3,16) to the apex (12,7) to (21,16), and
            // the inner edge returns through (12,13), so the band is 6 units thick at the apex.
            path(fill = SolidColor(Color(0xFF455A64))) {
                moveTo(3f, 16f)
                lineTo(12f, 7f)
                lineTo(21f, 16f)
                lineTo(18f, 19f)
                lineTo(12f, 13f)
                lineTo(6f, 19f)
                close()
            }
        }.build()
        return _angle!!
    }
