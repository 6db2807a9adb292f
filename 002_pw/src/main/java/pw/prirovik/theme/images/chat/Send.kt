/*
 * Defines a send icon as an extension on ChatImages that is built once and then reused. The getter
 * returns the stored vector if there is one. Otherwise it builds one black filled path with two
 * subpaths, stores it in the private field and returns it, so every later read gets the same
 * instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access and reused afterwards.
private var _Send: ImageVector? = null

val ChatImages.Send: ImageVector
    get() {
        if (_Send != null) {
            return _Send!!
        }
        // The viewport matches the default dp size, so at 200.dp one path unit draws as one dp.
        _Send = ImageVector.Builder(
            name = "Send",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 200.0f,
            viewportHeight = 200.0f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer outline winds clockwise on screen. Relative steps resolve against the
                // pen, so the second point is (12.5 + 9.75, 23.88 - 5.13) = (22.25, 18.75).
                moveToRelative(12.5f, 23.88f)
                lineToRelative(9.75f, -5.13f)
                lineTo(187.5f, 93.11f)
                lineTo(187.5f, 105.0f)
                lineTo(22.25f, 179.13f)
                lineToRelative(-9.75f, -5.25f)
                lineTo(32.29f, 100.0f)
                close()
                // The inner outline winds the other way, so the default nonzero fill leaves it
                // hollow. Its detour through (45.15, 92.98), (112.5, 93.75) and (112.5, 106.25)
                // keeps a strip outside the hole, and that strip stays filled.
                moveTo(45.15f, 106.25f)
                lineTo(29.13f, 164.12f)
                lineToRelative(139.62f, -65.37f)
                lineTo(29.13f, 35.48f)
                lineToRelative(16.02f, 57.5f)
                lineToRelative(67.35f, 0.77f)
                verticalLineToRelative(12.5f)
                close()
            }
        }.build()
        return _Send!!
    }
