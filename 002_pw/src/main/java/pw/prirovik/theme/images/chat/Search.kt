/*
 * Lazily builds a 24 by 24 magnifier icon of a disc and a separate handle in one path, and caches
 * it in a file-private variable.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.search.
 */
private var _search: ImageVector? = null

/** Placeholder art: a solid disc with a handle. Built on the first read and reused afterwards. */
val ChatImages.search: ImageVector
    get() {
        if (_search != null) {
            return _search!!
        }
        _search = ImageVector.Builder(
            name = "search",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF37474F))) {
                // The disc has radius 7 and is centred on (10,10), built from two half circles
                // between (3,10) and (17,10).
                moveTo(3f, 10f)
                arcTo(7f, 7f, 0f, true, true, 17f, 10f)
                arcTo(7f, 7f, 0f, true, true, 3f, 10f)
                close()
                // The handle is a 45-degree quad; its inner corner (14,16) lies about 7.2 from
                // (10,10), just outside the radius 7 disc, so the two shapes do not overlap.
                moveTo(14f, 16f)
                lineTo(16f, 14f)
                lineTo(22f, 20f)
                lineTo(20f, 22f)
                close()
            }
        }.build()
        return _search!!
    }
