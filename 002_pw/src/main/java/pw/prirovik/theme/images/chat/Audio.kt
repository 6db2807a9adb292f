/*
 * Builds a vector icon of a page with a folded top-right corner carrying a musical note, on a 150
 * by 200 viewport, and exposes it as an extension property on ChatImages. The first read builds
 * the ImageVector and stores it in a private file-level variable, and later reads return that same
 * instance. The icon draws the note and the page frame as filled black shapes, then draws the same
 * two outlines again as 1-unit black strokes.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon; it stays null until the getter first runs and then holds the instance
 * returned on every later read.
 */
private var _Audio: ImageVector? = null

val ChatImages.audio: ImageVector
    get() {
        // Returns the cached vector so the path data is built only on the first access.
        if (_Audio != null) {
            return _Audio!!
        }
        // The viewport matches the 150.dp by 200.dp default size, so at that size one path unit
        // equals one dp.
        _Audio = ImageVector.Builder(
            name = "Audio",
            defaultWidth = 150.dp,
            defaultHeight = 200.dp,
            viewportWidth = 150.0f,
            viewportHeight = 200.0f
        ).apply {
            // Filled note: the outline starts at the flag's top-right at (112.5, 83), rounds its
            // upper corners and runs left to the top of the stem at (75, 86.13).
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(112.5f, 83.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -4.81f,
                    -9.85f
                )
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -10.73f,
                    -2.27f
                )
                lineTo(84.46f, 74.0f)
                arcTo(12.5f, 12.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 75.0f, 86.13f)
                // The stem drops to y 139.96 (86.13 + 53.83), and the relative arc then reaches
                // the top of the head at (62.5, 137.51).
                verticalLineToRelative(53.83f)
                arcToRelative(
                    32.5f,
                    32.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -12.5f,
                    -2.45f
                )
                // These curves trace an oval head through (37.5, about 156.26) on the left, (62.5,
                // 175) at the bottom and (87.5, about 156.25) on the right; each reflective
                // segment mirrors the previous control point so the joins stay smooth.
                curveToRelative(-6.25f, 0.0f, -12.18f, 1.67f, -16.73f, 4.71f)
                curveToRelative(-4.5f, 3.0f, -8.27f, 7.85f, -8.27f, 14.04f)
                reflectiveCurveToRelative(3.76f, 11.04f, 8.27f, 14.04f)
                curveTo(50.33f, 173.32f, 56.26f, 175.0f, 62.5f, 175.0f)
                reflectiveCurveToRelative(
                    12.18f,
                    -1.67f,
                    16.73f,
                    -4.71f
                )
                curveToRelative(4.5f, -3.0f, 8.27f, -7.85f, 8.27f, -14.04f)
                // Climbs the right side of the stem to (87.5, 111.12) and slants up to (112.5,
                // 104.87); close() then runs straight up to the start and finishes the flag.
                verticalLineToRelative(-45.13f)
                lineToRelative(25.0f, -6.25f)
                close()
            }
            // Filled page frame made of an outer contour and an inner contour inset by 12.5 units;
            // the inner one winds the opposite way, so under the default non-zero fill rule only
            // the band between them is painted.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(150.0f, 175.0f)
                verticalLineTo(56.25f)
                // This diagonal from (150, 56.25) to (93.75, 0) cuts off the folded corner.
                lineTo(93.75f, 0.0f)
                horizontalLineTo(25.0f)
                arcTo(25.0f, 25.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 25.0f)
                verticalLineToRelative(150.0f)
                arcToRelative(
                    25.0f,
                    25.0f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    25.0f,
                    25.0f
                )
                horizontalLineToRelative(100.0f)
                curveToRelative(6.63f, 0.0f, 12.99f, -2.63f, 17.68f, -7.32f)
                arcTo(25.0f, 25.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 150.0f, 175.0f)
                // Inner contour: the arc from (93.75, 37.5) to (112.5, 56.25) draws the
                // turned-over flap, then the path follows the page 12.5 units inside the outer
                // edge with 12.5-radius corners, and close() drops back from (93.75, 12.5) to the
                // start.
                moveTo(93.75f, 37.5f)
                arcToRelative(
                    18.75f,
                    18.75f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    18.75f,
                    18.75f
                )
                horizontalLineToRelative(25.0f)
                verticalLineTo(175.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    -12.5f,
                    12.5f
                )
                horizontalLineTo(25.0f)
                arcTo(12.5f, 12.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.5f, 175.0f)
                verticalLineTo(25.0f)
                arcTo(12.5f, 12.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 25.0f, 12.5f)
                horizontalLineToRelative(68.75f)
                close()
            }
            // Outline pass that repeats the note geometry with a 1-unit stroke and no fill, so the
            // stroke straddles the filled edge by half a unit on each side.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(112.5f, 83.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -4.81f,
                    -9.85f
                )
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -10.73f,
                    -2.27f
                )
                lineTo(84.46f, 74.0f)
                arcTo(12.5f, 12.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 75.0f, 86.13f)
                verticalLineToRelative(53.83f)
                arcToRelative(
                    32.5f,
                    32.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    -12.5f,
                    -2.45f
                )
                curveToRelative(-6.25f, 0.0f, -12.18f, 1.67f, -16.73f, 4.71f)
                curveToRelative(-4.5f, 3.0f, -8.27f, 7.85f, -8.27f, 14.04f)
                reflectiveCurveToRelative(3.76f, 11.04f, 8.27f, 14.04f)
                curveTo(50.33f, 173.32f, 56.26f, 175.0f, 62.5f, 175.0f)
                reflectiveCurveToRelative(
                    12.18f,
                    -1.67f,
                    16.73f,
                    -4.71f
                )
                curveToRelative(4.5f, -3.0f, 8.27f, -7.85f, 8.27f, -14.04f)
                verticalLineToRelative(-45.13f)
                lineToRelative(25.0f, -6.25f)
                close()
            }
            // Outline pass for the page frame, with the same geometry as the filled frame, stroked
            // at 1 unit.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(150.0f, 175.0f)
                verticalLineTo(56.25f)
                lineTo(93.75f, 0.0f)
                horizontalLineTo(25.0f)
                arcTo(25.0f, 25.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 25.0f)
                verticalLineToRelative(150.0f)
                arcToRelative(
                    25.0f,
                    25.0f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    25.0f,
                    25.0f
                )
                horizontalLineToRelative(100.0f)
                curveToRelative(6.63f, 0.0f, 12.99f, -2.63f, 17.68f, -7.32f)
                arcTo(25.0f, 25.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 150.0f, 175.0f)
                // Closing the outer contour before the inner subpath starts makes the stroke join
                // its last segment to its first at (150, 175).
                close()
                moveTo(93.75f, 37.5f)
                arcToRelative(
                    18.75f,
                    18.75f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    18.75f,
                    18.75f
                )
                horizontalLineToRelative(25.0f)
                verticalLineTo(175.0f)
                arcToRelative(
                    12.5f,
                    12.5f,
                    0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    -12.5f,
                    12.5f
                )
                horizontalLineTo(25.0f)
                arcTo(12.5f, 12.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.5f, 175.0f)
                verticalLineTo(25.0f)
                arcTo(12.5f, 12.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 25.0f, 12.5f)
                horizontalLineToRelative(68.75f)
                close()
            }
        }.build()
        // The non-null assertion holds because the built vector was assigned just above.
        return _Audio!!
    }
