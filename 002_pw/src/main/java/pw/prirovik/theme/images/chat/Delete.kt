/*
 * Lazily builds a 24 by 24 minus bar icon and caches it in a file-private variable, so later reads
 * return the same ImageVector.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.delete.
 */
private var _delete: ImageVector? = null

/** Placeholder art: a solid red minus bar (remove). Built on the first read and reused afterwards. */
val ChatImages.delete: ImageVector
    get() {
        if (_delete != null) {
            return _delete!!
        }
        _delete = ImageVector.Builder(
            name = "delete",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The bar is 18 wide, from x 3 to 21, and 4 tall, from y 10 to 14, so it is centred on
            // the viewport's middle line y 12.
            path(fill = SolidColor(Color(0xFFE53935))) {
                moveTo(3f, 10f)
                lineTo(21f, 10f)
                lineTo(21f, 14f)
                lineTo(3f, 14f)
                close()
            }
        }.build()
        return _delete!!
    }
