/*
 * Lazily builds and caches a white check mark icon drawn as one open polyline with a thick round
 * stroke, exposed as an extension property on ChatImages. The private _SelectMessage field is
 * filled on first access and returned afterwards.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val ChatImages.SelectMessage: ImageVector
        get() {
            if (_SelectMessage != null) {
                return _SelectMessage!!
            }
            _SelectMessage = Builder(name = "SelectMessage", defaultWidth = 138.0.dp, defaultHeight =
                    113.0.dp, viewportWidth = 138.0f, viewportHeight = 113.0f).apply {
                // The stroke only, 12.5 units wide with round caps and joins, so the corners and
                // ends of the check are rounded.
                path(fill = null, fillAlpha = 1.0f, stroke = SolidColor(White), strokeAlpha = 1.0f,
                        strokeLineWidth = 12.5f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // The points are (131.25, 6.25), (43.75, 106.25) and (6.25, 68.75). Each end
                    // sits 6.25 units, half the stroke width, from the edges it nears, for example
                    // 131.25 + 6.25 = 137.5 within the width of 138.
                    moveToRelative(131.25f, 6.25f)
                    lineToRelative(-87.5f, 100.0f)
                    lineToRelative(-37.5f, -37.5f)
                }
            }
                    .build()
            return _SelectMessage!!
        }

/**
 * Cached icon for SelectMessage. It is null until the first read.
 */
private var _SelectMessage: ImageVector? = null
