/*
 * Lazily builds a 24 by 24 bin icon, a lid and a tapered body as two subpaths, and caches it so
 * the path is built only once.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.trash.
 */
private var _trash: ImageVector? = null

/** Placeholder art: a solid dark red bin with a lid. Built on the first read and reused afterwards. */
val ChatImages.trash: ImageVector
    get() {
        if (_trash != null) {
            return _trash!!
        }
        _trash = ImageVector.Builder(
            name = "trash",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFFB71C1C))) {
                // The lid is 16 by 3, from (4,4) to (20,7), which leaves a 1 unit gap above the
                // body, whose top edge is at y 8.
                moveTo(4f, 4f)
                lineTo(20f, 4f)
                lineTo(20f, 7f)
                lineTo(4f, 7f)
                close()
                // The body tapers from 12 wide at the top (x 6 to 18) to 9 wide at the bottom (x
                // 7.5 to 16.5, y 22).
                moveTo(6f, 8f)
                lineTo(18f, 8f)
                lineTo(16.5f, 22f)
                lineTo(7.5f, 22f)
                close()
            }
        }.build()
        return _trash!!
    }
