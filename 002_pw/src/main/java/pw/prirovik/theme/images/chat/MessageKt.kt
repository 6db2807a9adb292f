/*
 * Builds a 200 by 200 vector icon of a speech bubble with three dots, and keeps it in a file-level
 * variable so the builder runs only on the first read of the property. Each read first checks that
 * variable; if it is empty, the getter builds the image, stores it, and returns it. Paths are
 * painted in order: three identical translucent circles at the centre, then the bubble outline
 * with a hollow interior, then three opaque dots in a row.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon. It is null until the getter first runs and keeps that same instance for
 * later reads.
 */
private var _Message: ImageVector? = null
public val ChatImages.Message: ImageVector
    get() {
        // When the icon is already cached, it is returned without rebuilding. The `!!` is needed
        // because a mutable top-level var cannot be smart-cast after the null check.
        if (_Message != null) {
            return _Message!!
        }
        // The viewport matches the default dp size, so one path unit equals one dp when the icon
        // is drawn at its default 200 dp.
        _Message = ImageVector.Builder(
            name = "Message",
            defaultWidth = 200.0.dp,
            defaultHeight = 200.0.dp,
            viewportWidth = 200.0f,
            viewportHeight = 200.0f,
        ).apply {
            // Draws a circle of radius 12.5 centred at (100,100). Fill and stroke are black at
            // 0.18 alpha.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0.18f,
                stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 0.18f,
                strokeLineWidth = 0.3906f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                // A single arc cannot start and end at the same point, so each circle moves to its
                // left edge (87.5,100). It then draws one 25-unit half-arc to the right edge and a
                // second one back.
                moveTo(100.0f, 100.0f)
                moveToRelative(-12.5f, 0.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    25.0f,
                    0.0f,
                )
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    -25.0f,
                    0.0f,
                )
            }
            // Repeats the previous circle on the same pixels. Each translucent layer compounds, so
            // three layers give roughly 1 - 0.82^3, about 0.45 opacity, where they overlap.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0.18f,
                stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 0.18f,
                strokeLineWidth = 0.3906f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                moveTo(100.0f, 100.0f)
                moveToRelative(-12.5f, 0.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    25.0f,
                    0.0f,
                )
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    -25.0f,
                    0.0f,
                )
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0.18f,
                stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 0.18f,
                strokeLineWidth = 0.3906f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
            ) {
                moveTo(100.0f, 100.0f)
                moveToRelative(-12.5f, 0.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    25.0f,
                    0.0f,
                )
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    -25.0f,
                    0.0f,
                )
            }
            // The first contour is the bubble's outer edge, including the tail at lower left. The
            // second contour is the inner edge.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(187.0f, 98.5f)
                curveToRelative(0.0f, 47.8f, -39.3f, 84.1f, -82.2f, 85.1f)
                curveToRelative(-10.7f, 0.2f, -25.1f, -2.2f, -38.5f, -6.9f)
                curveToRelative(-2.0f, -0.7f, -4.1f, -1.0f, -6.1f, -0.3f)
                // Straight edge of the tail, running 30 units left and 11 down.
                lineToRelative(-30.0f, 11.0f)
                // Rounds the tail's tip before the line back up toward the bubble body.
                curveToRelative(-6.0f, 2.2f, -12.0f, -3.4f, -10.3f, -9.5f)
                lineToRelative(7.8f, -27.5f)
                curveToRelative(0.6f, -2.2f, 0.6f, -4.8f, 0.6f, -4.8f)
                curveToRelative(-9.0f, -13.1f, -15.8f, -33.4f, -15.2f, -50.2f)
                // Absolute curves that sweep over the top to (100.5,12) and back down to the start
                // point (187,98.5), closing the outer contour.
                curveTo(14.5f, 52.6f, 48.2f, 12.0f, 100.5f, 12.0f)
                curveTo(148.3f, 12.0f, 187.0f, 50.8f, 187.0f, 98.5f)
                close()
                // The inner contour runs top to left, the opposite direction to the outer
                // contour's right to bottom. Under the default non-zero fill this leaves the
                // interior hollow, giving an outline about 10 units thick at the top (21.9 - 12).
                moveTo(100.5f, 21.9f)
                curveToRelative(-46.7f, 0.0f, -73.5f, 31.9f, -77.3f, 74.1f)
                curveToRelative(-1.3f, 14.5f, 6.3f, 36.2f, 14.0f, 47.6f)
                curveToRelative(0.0f, 0.0f, 0.7f, 1.6f, 0.2f, 3.5f)
                lineToRelative(-7.1f, 24.1f)
                curveToRelative(-1.5f, 5.4f, 1.2f, 7.9f, 6.4f, 5.9f)
                lineToRelative(23.6f, -9.9f)
                curveToRelative(1.7f, -0.6f, 7.2f, -0.6f, 8.9f, 0.0f)
                curveToRelative(11.6f, 4.0f, 23.4f, 7.0f, 32.7f, 6.8f)
                curveToRelative(37.1f, -0.9f, 75.8f, -30.5f, 75.8f, -71.8f)
                // Mirrors the previous curve's second control point, then ends back at the
                // contour's start (100.5,21.9) before closing.
                reflectiveCurveTo(141.8f, 21.9f, 100.5f, 21.9f)
                close()
            }
            // Opaque centre dot of radius 12.9. The translucent circles reach at most 12.5 +
            // 0.3906/2, about 12.7, so this dot fully covers them.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(100.0f, 100.0f)
                moveToRelative(-12.9f, 0.0f)
                arcToRelative(
                    12.9f,
                    12.9f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    25.8f,
                    0.0f,
                )
                arcToRelative(
                    12.9f,
                    12.9f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    -25.8f,
                    0.0f,
                )
            }
            // Left dot centred at x = 64.8, so it spans 51.9 to 77.7.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(64.8f, 100.0f)
                moveToRelative(-12.9f, 0.0f)
                arcToRelative(
                    12.9f,
                    12.9f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    25.8f,
                    0.0f,
                )
                arcToRelative(
                    12.9f,
                    12.9f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    -25.8f,
                    0.0f,
                )
            }
            // Right dot centred at x = 133.7, spanning 120.8 to 146.6.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(133.7f, 100.0f)
                moveToRelative(-12.9f, 0.0f)
                arcToRelative(
                    12.9f,
                    12.9f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    25.8f,
                    0.0f,
                )
                arcToRelative(
                    12.9f,
                    12.9f,
                    0.0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    -25.8f,
                    0.0f,
                )
            }
        }.build()
        // The variable was assigned just above, so it is non-null here.
        return _Message!!
    }
