/*
 * Lazily builds a 24 by 24 left-pointing arrow icon and caches it; both the property and its field
 * use a capitalised name, unlike the other icons.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.Reply.
 */
private var _Reply: ImageVector? = null

/** Placeholder art: a solid blue arrow pointing left. Built on the first read and reused afterwards. */
val ChatImages.Reply: ImageVector
    get() {
        if (_Reply != null) {
            return _Reply!!
        }
        _Reply = ImageVector.Builder(
            name = "Reply",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The tip is at (2,12); the arrowhead's back edge at x 10 spans y 4 to 20, and the
            // shaft from x 10 to 22 is 6 tall, from y 9 to 15.
            path(fill = SolidColor(Color(0xFF1565C0))) {
                moveTo(2f, 12f)
                lineTo(10f, 4f)
                lineTo(10f, 9f)
                lineTo(22f, 9f)
                lineTo(22f, 15f)
                lineTo(10f, 15f)
                lineTo(10f, 20f)
                close()
            }
        }.build()
        return _Reply!!
    }
