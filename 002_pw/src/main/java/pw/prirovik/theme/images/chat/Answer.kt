/*
 * Lazily builds a 24 by 24 speech bubble icon and keeps it in a file-private variable, so every
 * read after the first returns the same ImageVector.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChatImages.answer, which is the only code that assigns it.
 */
private var _answer: ImageVector? = null

/** Placeholder art: a solid blue speech bubble. Built on the first read and reused afterwards. */
val ChatImages.answer: ImageVector
    get() {
        if (_answer != null) {
            return _answer!!
        }
        _answer = ImageVector.Builder(
            name = "answer",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The body is the box from x 2 to 22 and y 3 to 17, and a tail dips from its bottom
            // edge between x 5 and 10 down to the point (5,22).
            path(fill = SolidColor(Color(0xFF1976D2))) {
                moveTo(2f, 3f)
                lineTo(22f, 3f)
                lineTo(22f, 17f)
                lineTo(10f, 17f)
                lineTo(5f, 22f)
                lineTo(5f, 17f)
                lineTo(2f, 17f)
                close()
            }
        }.build()
        return _answer!!
    }
