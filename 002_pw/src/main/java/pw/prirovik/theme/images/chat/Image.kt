/*
 * Lazily builds a 24 by 24 picture icon of two peaks on a flat base and caches it, so the path is
 * built only on the first read.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.image.
 */
private var _image: ImageVector? = null

/** Placeholder art: a solid green mountain on a base. Built on the first read and reused afterwards. */
val ChatImages.image: ImageVector
    get() {
        if (_image != null) {
            return _image!!
        }
        _image = ImageVector.Builder(
            name = "image",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The base runs along y 20 from x 2 to 22; the higher peak is at (9,8), the lower one
            // at (16,10), and the valley between them dips to (13,14).
            path(fill = SolidColor(Color(0xFF2E7D32))) {
                moveTo(2f, 20f)
                lineTo(9f, 8f)
                lineTo(13f, 14f)
                lineTo(16f, 10f)
                lineTo(22f, 20f)
                close()
            }
        }.build()
        return _image!!
    }
