/*
 * Builds a crossed-out eye icon as a cached Compose ImageVector on a 16x16 viewport, built on the
 * first read of the ChatImages getter and then reused. A diagonal bar from the top-right to the
 * bottom-left corner shares its path with the upper-left part of the eye. Two further paths draw
 * the pupil wedge and the right half of the outline, cut back from the bar's lower edge so that a
 * gap separates them from it.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val ChatImages.EyeClosed: ImageVector
    get() {
        if (_EyeClosed != null) {
            return _EyeClosed!!
        }
        _EyeClosed = Builder(
            name = "EyeClosed",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // Bar plus the eye parts above and left of it, with two holes that NonZero leaves
            // unfilled because they are wound against the outer subpath.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Rounded top end of the bar, drawn as a curve from (14.78,0.22) to (13.719,0.22).
                moveTo(14.78f, 0.22f)
                curveToRelative(-0.293f, -0.293f, -0.768f, -0.293f, -1.061f, 0.0f)
                lineToRelative(-3.159f, 3.159f)
                curveToRelative(-0.812f, -0.246f, -1.671f, -0.378f, -2.561f, -0.378f)
                curveToRelative(-3.489f, 0.0f, -6.514f, 2.032f, -8.0f, 5.0f)
                curveToRelative(0.643f, 1.283f, 1.573f, 2.391f, 2.703f, 3.236f)
                // Drops from the left half of the eye at (2.703,11.237) onto the bar, which then
                // ends in the rounded cap at the bottom-left.
                lineToRelative(-2.484f, 2.484f)
                curveToRelative(-0.293f, 0.293f, -0.293f, 0.768f, 0.0f, 1.061f)
                curveToRelative(0.146f, 0.146f, 0.338f, 0.22f, 0.53f, 0.22f)
                reflectiveCurveToRelative(0.384f, -0.073f, 0.53f, -0.22f)
                lineToRelative(13.5f, -13.5f)
                curveToRelative(0.293f, -0.293f, 0.293f, -0.768f, 0.0f, -1.061f)
                close()
                // Highlight hole, a radius-1.5 circle around (6.5,6.5) whose lower-right quarter
                // is cut off by the straight segment below.
                moveTo(6.5f, 5.0f)
                curveToRelative(0.66f, 0.0f, 1.22f, 0.426f, 1.421f, 1.019f)
                // This chord from (7.921,6.019) to (6.019,7.921) lies exactly on the bar's upper
                // edge x+y≈13.94.
                lineToRelative(-1.902f, 1.902f)
                curveToRelative(-0.592f, -0.201f, -1.019f, -0.761f, -1.019f, -1.421f)
                curveToRelative(0.0f, -0.828f, 0.672f, -1.5f, 1.5f, -1.5f)
                close()
                // Hole forming the inside of the left half of the eye, closed along the same
                // x+y≈13.94 line by the segment below.
                moveTo(1.721f, 8.0f)
                curveToRelative(0.598f, -0.946f, 1.395f, -1.749f, 2.335f, -2.348f)
                curveToRelative(0.061f, -0.039f, 0.123f, -0.077f, 0.185f, -0.114f)
                curveToRelative(-0.156f, 0.427f, -0.241f, 0.888f, -0.241f, 1.369f)
                curveToRelative(0.0f, 0.858f, 0.27f, 1.652f, 0.73f, 2.303f)
                lineToRelative(-0.952f, 0.952f)
                curveToRelative(-0.819f, -0.576f, -1.519f, -1.311f, -2.057f, -2.162f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Lower-right wedge of the pupil, a radius-4 arc centred near (8,6.906) and cut
                // straight along x+y≈17.5, for example 11.811+5.689.
                moveTo(12.0f, 6.906f)
                curveToRelative(0.0f, -0.424f, -0.066f, -0.833f, -0.189f, -1.217f)
                lineToRelative(-5.028f, 5.028f)
                curveToRelative(0.384f, 0.123f, 0.793f, 0.189f, 1.217f, 0.189f)
                curveToRelative(2.209f, 0.0f, 4.0f, -1.791f, 4.0f, -4.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Right half of the eye outline as one crescent with no hole, starting on the cut
                // line x+y≈17.5 (12.969+4.531).
                moveTo(12.969f, 4.531f)
                // Because this cut lies at x+y≈17.5 and the bar's lower edge at x+y≈16.06, about
                // one unit of empty space runs along the bar.
                lineToRelative(-1.084f, 1.084f)
                curveToRelative(0.02f, 0.012f, 0.04f, 0.024f, 0.059f, 0.037f)
                curveToRelative(0.94f, 0.6f, 1.737f, 1.403f, 2.335f, 2.348f)
                curveToRelative(-0.598f, 0.946f, -1.395f, 1.749f, -2.335f, 2.348f)
                curveToRelative(-1.181f, 0.753f, -2.545f, 1.152f, -3.944f, 1.152f)
                curveToRelative(-0.604f, 0.0f, -1.202f, -0.074f, -1.781f, -0.219f)
                lineToRelative(-1.201f, 1.201f)
                curveToRelative(0.933f, 0.335f, 1.937f, 0.518f, 2.982f, 0.518f)
                curveToRelative(3.489f, 0.0f, 6.514f, -2.032f, 8.0f, -5.0f)
                curveToRelative(-0.703f, -1.405f, -1.752f, -2.6f, -3.031f, -3.469f)
                close()
            }
        }
            .build()
        return _EyeClosed!!
    }

/**
 * Backing field that stays null until the first read of EyeClosed.
 */
private var _EyeClosed: ImageVector? = null
