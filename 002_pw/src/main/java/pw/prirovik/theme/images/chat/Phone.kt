/*
 * Lazily builds a 24 by 24 handset-like icon as one eight-point outline and caches it, so later
 * reads return the same ImageVector.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.phone.
 */
private var _phone: ImageVector? = null

/** Placeholder art: a solid teal handset-like bar. Built on the first read and reused afterwards. */
val ChatImages.phone: ImageVector
    get() {
        if (_phone != null) {
            return _phone!!
        }
        _phone = ImageVector.Builder(
            name = "phone",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF00897B))) {
                // The path steps from the upper-left end (3,6) to (8,3) and (11,8), cuts inward
                // through (9,10) and (14,15), then out through (16,13) and (21,16) to the
                // lower-right end (18,21) before closing.
                moveTo(3f, 6f)
                lineTo(8f, 3f)
                lineTo(11f, 8f)
                lineTo(9f, 10f)
                lineTo(14f, 15f)
                lineTo(16f, 13f)
                lineTo(21f, 16f)
                lineTo(18f, 21f)
                close()
            }
        }.build()
        return _phone!!
    }
