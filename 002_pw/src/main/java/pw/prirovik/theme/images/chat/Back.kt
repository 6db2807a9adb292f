/*
 * Builds a back-arrow icon on a 512-unit viewport, a left-pointing chevron plus a horizontal
 * shaft, and caches it in a private file-level variable so later reads return the first-built
 * instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _Back: ImageVector? = null

val ChatImages.back: ImageVector
    get() {
        if (_Back != null) {
            return _Back!!
        }
        _Back = ImageVector.Builder(
            name = "Back",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 512.0f,
            viewportHeight = 512.0f
        ).apply {
            // Drawn only as a 48-unit stroke with round caps and joins; the chevron runs from
            // (244, 400) to the tip at (100, 256) and up to (244, 112).
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 48.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f
            ) {
                moveTo(244.0f, 400.0f)
                lineTo(100.0f, 256.0f)
                lineToRelative(144.0f, -144.0f)
                // The shaft starts at x 120 rather than at the tip, so its 24-unit round cap ends
                // inside the tip's rounded join.
                moveTo(120.0f, 256.0f)
                horizontalLineToRelative(292.0f)
            }
        }.build()
        return _Back!!
    }
