/*
 * Lazily builds a 150 by 150 line drawing as an ImageVector exposed as download on ChatImages and
 * caches it in a file-private variable, so the first read builds it and later reads return that
 * same instance. The one path is stroked black, 16.667 units wide with round caps and joins, and
 * has no fill.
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

private var _Download: ImageVector? = null

val ChatImages.download: ImageVector
    get() {
        if (_Download != null) {
            return _Download!!
        }
        _Download = ImageVector.Builder(name = "Download", defaultWidth = 150.0.dp, defaultHeight =
                150.0.dp, viewportWidth = 150.0f, viewportHeight = 150.0f).path(fill =
                null, fillAlpha = 1.0f, stroke = SolidColor(Color.Black), strokeAlpha =
                1.0f, strokeLineWidth = 16.667f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            // Open tray: from (8.33, 108.33) down to 116.66, a radius 25 corner to (33.33,
            // 141.66), across to 116.66, round to (141.66, 116.66), then back up to 108.33.
            moveTo(8.33f, 108.33f)
            verticalLineToRelative(8.33f)
            arcToRelative(25.0f, 25.0f, 0.0f, false, false, 25.0f, 25.0f)
            horizontalLineToRelative(83.33f)
            curveToRelative(6.63f, 0.0f, 12.99f, -2.63f, 17.68f, -7.32f)
            arcToRelative(25.0f, 25.0f, 0.0f, false, false, 7.32f, -17.68f)
            verticalLineToRelative(-8.33f)
            // Downward chevron from (108.33, 75) to the tip at (75, 108.33) and up to (41.67, 75),
            // then a shaft from the tip up 100 units to y 8.33.
            moveTo(108.33f, 75.0f)
            lineTo(75.0f, 108.33f)
            moveToRelative(0.0f, 0.0f)
            lineTo(41.67f, 75.0f)
            moveTo(75.0f, 108.33f)
            verticalLineToRelative(-100.0f)
        }.build()
        return _Download!!
    }
