/*
 * Lazily builds and caches a 209 by 165 ImageVector exposed as exit on ChatImages, stroked black
 * at width 12.5 with round caps and joins and no fill. The first read fills a file-private
 * variable, and later reads return it.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _Exit: ImageVector? = null

val ChatImages.exit: ImageVector
    get() {
        if (_Exit != null) {
            return _Exit!!
        }
        _Exit = ImageVector.Builder(name = "Exit", defaultWidth = 209.0.dp, defaultHeight =
                165.0.dp, viewportWidth = 209.0f, viewportHeight = 165.0f).path(fill =
                null, fillAlpha = 1.0f, stroke = SolidColor(Color.Black), strokeAlpha =
                1.0f, strokeLineWidth = 12.5f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            // Rounded frame open on the right: it runs from (134.5, 44.75) up and across the top,
            // down the left side, along the bottom, and back up to (134.5, 120.25), leaving a gap
            // between y 44.75 and 120.25.
            moveTo(134.5f, 44.75f)
            verticalLineTo(25.88f)
            curveToRelative(0.0f, -5.01f, -1.98f, -9.81f, -5.49f, -13.35f)
            arcTo(18.69f, 18.69f, 0.0f, false, false, 115.75f, 7.0f)
            horizontalLineToRelative(-90.0f)
            arcToRelative(18.69f, 18.69f, 0.0f, false, false, -13.26f, 5.53f)
            arcTo(18.94f, 18.94f, 0.0f, false, false, 7.0f, 25.88f)
            verticalLineToRelative(113.25f)
            arcToRelative(18.94f, 18.94f, 0.0f, false, false, 5.49f, 13.35f)
            arcTo(18.69f, 18.69f, 0.0f, false, false, 25.75f, 158.0f)
            horizontalLineToRelative(90.0f)
            curveToRelative(4.97f, 0.0f, 9.74f, -1.99f, 13.26f, -5.53f)
            arcToRelative(18.94f, 18.94f, 0.0f, false, false, 5.49f, -13.35f)
            verticalLineTo(120.25f)
            // This move is relative to the frame's end, so it lands on (164.5, 44.75). From there
            // the chevron points right to (202, 82.5) and back to (164.5, 120.25), and the shaft
            // runs left from the tip to x 74.03.
            moveToRelative(30.0f, -75.5f)
            lineTo(202.0f, 82.5f)
            moveToRelative(0.0f, 0.0f)
            lineToRelative(-37.5f, 37.75f)
            moveTo(202.0f, 82.5f)
            horizontalLineTo(74.03f)
        }.build()
        return _Exit!!
    }
