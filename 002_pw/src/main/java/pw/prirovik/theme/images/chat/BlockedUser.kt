/*
 * Lazily builds a 24 by 24 octagon icon and caches it in a file-private variable, so the path is
 * built only on the first read of ChatImages.blockedUser.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read; the getter below is its only writer.
 */
private var _blockedUser: ImageVector? = null

/** Placeholder art: a solid red octagon. Built on the first read and reused afterwards. */
val ChatImages.blockedUser: ImageVector
    get() {
        if (_blockedUser != null) {
            return _blockedUser!!
        }
        _blockedUser = ImageVector.Builder(
            name = "blockedUser",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Each corner of the 20 by 20 square from 2 to 22 is cut 6 units along both edges: the
            // straight sides are 8 long and the diagonals about 8.5, which is close to a regular
            // octagon.
            path(fill = SolidColor(Color(0xFFC62828))) {
                moveTo(8f, 2f)
                lineTo(16f, 2f)
                lineTo(22f, 8f)
                lineTo(22f, 16f)
                lineTo(16f, 22f)
                lineTo(8f, 22f)
                lineTo(2f, 16f)
                lineTo(2f, 8f)
                close()
            }
        }.build()
        return _blockedUser!!
    }
