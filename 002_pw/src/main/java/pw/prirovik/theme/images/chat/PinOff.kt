/*
 * Builds a 24-unit line icon on the first read of ChatImages.PinOff and keeps it in a file-private
 * field, so every later read returns the same ImageVector. It is drawn as four black paths, each
 * stroked 1.5 units wide with round caps and joins: a corner-to-corner diagonal, an outline broken
 * in two places, and two short straight lines.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedPinOff: ImageVector? = null

public val ChatImages.PinOff: ImageVector
    get() {
        if (cachedPinOff != null) {
            return cachedPinOff!!
        }
        // The 24-unit viewport is scaled to the 200dp default size, so one unit is about 8.33dp
        // and each stroke is about 12.5dp wide at that size.
        cachedPinOff = ImageVector.Builder(
            name = "PinOff",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(3f, 3f)
                lineToRelative(18f, 18f)
            }
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(15f, 4.5f)
                lineToRelative(-3.249f, 3.249f)
                // This relative move lifts the pen from (11.751, 7.749) to (9.181, 9.182), which
                // leaves a gap on either side of the x = y diagonal drawn by the first path.
                moveToRelative(-2.57f, 1.433f)
                lineToRelative(-2.181f, 0.818f)
                lineToRelative(-1.5f, 1.5f)
                lineToRelative(7f, 7f)
                lineToRelative(1.5f, -1.5f)
                lineToRelative(0.82f, -2.186f)
                // The second gap works the same way: the pen jumps from (14.82, 14.814) to (16.25,
                // 12.251), across the diagonal, and the last segment ends at (19.5, 9).
                moveToRelative(1.43f, -2.563f)
                lineToRelative(3.25f, -3.251f)
            }
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(9f, 15f)
                lineToRelative(-4.5f, 4.5f)
            }
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(14.5f, 4f)
                lineToRelative(5.5f, 5.5f)
            }
        }.build()
        return cachedPinOff!!
    }
