/*
 * Builds a 200 by 200 dp image on a 24 by 24 viewport once, on the first read of
 * ChatImages.Videocamera, and caches it in _Videocamera. Both paths are stroked only, with width 2
 * and round caps and joins, and neither has a fill. Each viewport unit maps to about 8.33 dp, so
 * at the default size a stroke is roughly 16.7 dp wide.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _Videocamera: ImageVector? = null

val ChatImages.Videocamera: ImageVector
    get() {
        if (_Videocamera != null) {
            return _Videocamera!!
        }
        _Videocamera = ImageVector.Builder(
            name = "Videocamera",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            ) {
                // Being the first command, the relative move starts at absolute (16, 13). The open
                // polyline then passes (21.223, 16.482), (22, 16.066), (22, 7.87) and (21.248,
                // 7.438), and ends at (16, 10.5). Round caps are drawn at both open ends.
                moveToRelative(16f, 13f)
                lineToRelative(5.223f, 3.482f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.777f, -0.416f)
                verticalLineTo(7.87f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.752f, -0.432f)
                lineTo(16f, 10.5f)
            }
            // A closed rectangle from (2, 6) to (16, 18), 14 wide and 12 tall, whose corners are
            // quarter arcs of radius 2. Its right edge at x 16 is the line where the first path's
            // ends start and finish.
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            ) {
                moveTo(4f, 6f)
                lineTo(14f, 6f)
                arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 16f, 8f)
                lineTo(16f, 16f)
                arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 14f, 18f)
                lineTo(4f, 18f)
                arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2f, 16f)
                lineTo(2f, 8f)
                arcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4f, 6f)
                close()
            }
        }.build()

        return _Videocamera!!
    }
