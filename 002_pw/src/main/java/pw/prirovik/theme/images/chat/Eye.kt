/*
 * Builds a filled black eye icon as a Compose ImageVector on a 16x16 viewport and keeps it in a
 * file-private var, so the ChatImages getter runs the builder only on the first read and returns
 * that same instance afterwards. The oppositely wound inner subpaths become holes under the
 * NonZero fill rule.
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

public val ChatImages.Eye: ImageVector
    get() {
        // Skips building once the cached vector exists.
        if (_Eye != null) {
            return _Eye!!
        }
        // The 16-unit viewport is scaled to the 200dp default size, so one unit draws as 12.5dp.
        _Eye = Builder(
            name = "Eye",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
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
                // Outer outline runs from the top (8,3) through the left tip (0,8), the bottom
                // (8,13) and the right tip (16,8); each reflective curve mirrors the previous
                // control point.
                moveTo(8.0f, 3.0f)
                curveToRelative(-3.489f, 0.0f, -6.514f, 2.032f, -8.0f, 5.0f)
                curveToRelative(1.486f, 2.968f, 4.511f, 5.0f, 8.0f, 5.0f)
                reflectiveCurveToRelative(6.514f, -2.032f, 8.0f, -5.0f)
                curveToRelative(-1.486f, -2.968f, -4.511f, -5.0f, -8.0f, -5.0f)
                close()
                // The inner edge is wound against the outline, so the white of the eye is left
                // unfilled, but between (4.241,5.538) and (11.759,5.538) it bends around a
                // radius-4 circle centred at (8,6.907), which stays filled as the pupil.
                moveTo(11.945f, 5.652f)
                curveToRelative(0.94f, 0.6f, 1.737f, 1.403f, 2.335f, 2.348f)
                curveToRelative(-0.598f, 0.946f, -1.395f, 1.749f, -2.335f, 2.348f)
                curveToRelative(-1.181f, 0.753f, -2.545f, 1.152f, -3.944f, 1.152f)
                reflectiveCurveToRelative(-2.763f, -0.398f, -3.945f, -1.152f)
                curveToRelative(-0.94f, -0.6f, -1.737f, -1.403f, -2.335f, -2.348f)
                curveToRelative(0.598f, -0.946f, 1.395f, -1.749f, 2.335f, -2.348f)
                curveToRelative(0.061f, -0.039f, 0.123f, -0.077f, 0.185f, -0.114f)
                curveToRelative(-0.156f, 0.427f, -0.241f, 0.888f, -0.241f, 1.369f)
                curveToRelative(0.0f, 2.209f, 1.791f, 4.0f, 4.0f, 4.0f)
                reflectiveCurveToRelative(4.0f, -1.791f, 4.0f, -4.0f)
                curveToRelative(0.0f, -0.481f, -0.085f, -0.942f, -0.241f, -1.369f)
                curveToRelative(0.062f, 0.037f, 0.124f, 0.075f, 0.185f, 0.114f)
                verticalLineToRelative(0.0f)
                close()
                // Circle of radius 1.5 around (6.5,6.5), wound against the outline, so its winding
                // sums to zero and it shows as a highlight hole.
                moveTo(8.0f, 6.5f)
                curveToRelative(0.0f, 0.828f, -0.672f, 1.5f, -1.5f, 1.5f)
                reflectiveCurveToRelative(-1.5f, -0.672f, -1.5f, -1.5f)
                reflectiveCurveToRelative(0.672f, -1.5f, 1.5f, -1.5f)
                reflectiveCurveToRelative(1.5f, 0.672f, 1.5f, 1.5f)
                close()
            }
        }
            .build()
        return _Eye!!
    }

/**
 * Backing field that stays null until the first read of Eye.
 */
private var _Eye: ImageVector? = null
