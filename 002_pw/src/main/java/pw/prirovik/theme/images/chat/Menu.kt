/*
 * Lazily builds a 24 by 24 menu icon of three bars in a single path and caches it, so every read
 * after the first returns the same instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.menu, which assigns it once.
 */
private var _menu: ImageVector? = null

/** Placeholder art: three solid dark bars. Built on the first read and reused afterwards. */
val ChatImages.menu: ImageVector
    get() {
        if (_menu != null) {
            return _menu!!
        }
        _menu = ImageVector.Builder(
            name = "menu",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF424242))) {
                // Each moveTo starts a new closed bar 18 wide and 3 tall; the tops are at 5, 10.5
                // and 16 and the gaps are 2.5, so the middle bar is centred on y 12.
                moveTo(3f, 5f)
                lineTo(21f, 5f)
                lineTo(21f, 8f)
                lineTo(3f, 8f)
                close()
                // Moving this bar changes the vertical centring; the gaps above and below it are
                // set equal at 2.5.
                moveTo(3f, 10.5f)
                lineTo(21f, 10.5f)
                lineTo(21f, 13.5f)
                lineTo(3f, 13.5f)
                close()
                moveTo(3f, 16f)
                lineTo(21f, 16f)
                lineTo(21f, 19f)
                lineTo(3f, 19f)
                close()
            }
        }.build()
        return _menu!!
    }
