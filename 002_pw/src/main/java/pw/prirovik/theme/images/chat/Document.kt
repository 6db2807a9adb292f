/*
 * Supplies a black vector drawing on a 180 by 208 viewport as an extension property of ChatImages,
 * built on first read and cached in a file-private variable. The getter checks that cache and runs
 * the ImageVector builder with one filled path only when the cache is empty, then stores and
 * returns the result, so later reads reuse the same object. The path is a long run of small closed
 * subpaths. Most are straight bands 12.5 units wide laid along a centre line, joined by arcs and
 * curves, so all the line work is drawn by filling rather than by stroking.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The first read pays for building every path command below, and each later read returns the
 * stored object without rebuilding it.
 */
public val ChatImages.document: ImageVector
    get() {
        // An empty cache is the only trigger for building, and the backing variable is private, so
        // nothing outside this file can force a rebuild.
        if (_Document != null) {
            return _Document!!
        }
        // The default size equals the viewport size, so one viewport unit maps to one dp at the
        // default size, and the drawing is 208/180 ≈ 1.16 times taller than wide.
        _Document = Builder(name = "Document", defaultWidth = 180.0.dp, defaultHeight =
                208.0.dp, viewportWidth = 180.0f, viewportHeight = 208.0f).apply {
            // The stroke is null, so the width, cap, join and miter values have no visible effect,
            // and every visible edge comes from the fill. DefaultFillType is the non-zero winding
            // rule, so a spot covered by several overlapping subpaths stays filled unless their
            // windings cancel.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The arc from (68.88, 13.93) has radius 6.25 and moves 12.5 down to (68.88,
                // 26.43), giving a semicircular end of diameter 12.5, which matches the width of
                // the bands below.
                moveTo(68.88f, 13.93f)
                arcToRelative(6.25f, 6.25f, 0.0f, true, false, 0.0f, 12.5f)
                verticalLineToRelative(-12.5f)
                moveToRelative(29.03f, 6.25f)
                verticalLineToRelative(-6.25f)
                close()
                moveTo(107.74f, 24.26f)
                lineTo(112.16f, 19.84f)
                lineTo(112.16f, 19.84f)
                close()
                moveTo(169.17f, 85.74f)
                lineTo(173.6f, 81.33f)
                horizontalLineToRelative(-0.0f)
                close()
                moveTo(173.25f, 95.59f)
                horizontalLineToRelative(6.25f)
                verticalLineToRelative(-0.0f)
                close()
                moveTo(173.25f, 180.36f)
                horizontalLineToRelative(6.25f)
                close()
                moveTo(152.37f, 201.25f)
                verticalLineToRelative(6.25f)
                close()
                moveTo(61.92f, 201.25f)
                verticalLineToRelative(6.25f)
                close()
                moveTo(47.29f, 124.64f)
                arcToRelative(6.25f, 6.25f, 0.0f, true, false, -12.5f, 0.0f)
                horizontalLineToRelative(12.5f)
                // Relative moves start from the point where the previous command ended. Here the
                // arc and line leave the pen at (47.29, 124.64), so this move lands on (109.92,
                // 23.66), and reordering the commands above would shift this cap.
                moveToRelative(62.63f, -100.98f)
                arcToRelative(6.25f, 6.25f, 0.0f, false, false, -12.5f, 0.0f)
                horizontalLineToRelative(12.5f)
                moveToRelative(59.85f, 72.41f)
                arcToRelative(6.25f, 6.25f, 0.0f, true, false, 0.0f, -12.5f)
                verticalLineToRelative(12.5f)
                moveTo(54.25f, 27.14f)
                arcToRelative(6.25f, 6.25f, 0.0f, true, false, -12.5f, 0.0f)
                horizontalLineToRelative(12.5f)
                moveTo(48.0f, 93.3f)
                horizontalLineToRelative(-6.25f)
                verticalLineToRelative(0.08f)
                close()
                moveTo(37.56f, 103.75f)
                lineToRelative(0.08f, -6.25f)
                horizontalLineToRelative(-0.08f)
                close()
                moveTo(12.5f, 55.0f)
                arcTo(6.25f, 6.25f, 0.0f, true, false, 0.0f, 55.0f)
                horizontalLineToRelative(12.5f)
                // After the absolute arc and the 12.5 step, the pen is at (12.5, 55), so this move
                // lands on (68.88, 20.18). The following steps close a 29.03 by 12.5 rectangle
                // spanning y from 13.93 to 26.43.
                moveToRelative(56.38f, -34.82f)
                verticalLineToRelative(6.25f)
                horizontalLineToRelative(29.03f)
                verticalLineToRelative(-12.5f)
                horizontalLineToRelative(-29.03f)
                close()
                moveTo(97.9f, 20.18f)
                lineTo(97.9f, 26.43f)
                curveToRelative(2.03f, 0.0f, 3.98f, 0.81f, 5.42f, 2.25f)
                lineToRelative(4.42f, -4.42f)
                lineToRelative(4.42f, -4.42f)
                arcToRelative(20.16f, 20.16f, 0.0f, false, false, -14.26f, -5.91f)
                close()
                // This diagonal band runs from (107.74, 24.26) to (169.17, 85.74). Its two long
                // edges are offset by (±4.42, ∓4.42) from that centre line, and 4.42·√2 ≈ 6.25,
                // which is half the band width.
                moveTo(107.74f, 24.26f)
                lineTo(103.32f, 28.67f)
                lineTo(164.75f, 90.16f)
                lineTo(169.18f, 85.74f)
                lineTo(173.6f, 81.32f)
                lineTo(112.16f, 19.84f)
                close()
                moveTo(169.17f, 85.74f)
                lineTo(164.75f, 90.16f)
                arcTo(7.68f, 7.68f, 0.0f, false, true, 167.0f, 95.59f)
                lineToRelative(6.25f, -0.0f)
                lineToRelative(6.25f, -0.0f)
                arcToRelative(20.2f, 20.2f, 0.0f, false, false, -5.9f, -14.26f)
                close()
                // This vertical band spans x from 167 to 179.5, centred on 173.25, and runs 84.77
                // units from y 95.59 down to 180.36.
                moveTo(173.25f, 95.59f)
                lineTo(167.0f, 95.59f)
                verticalLineToRelative(84.77f)
                horizontalLineToRelative(12.5f)
                lineTo(179.5f, 95.59f)
                close()
                // The corner arcs pair an inner radius near 14.6 with an outer radius near 27.1.
                // The two differ by the 12.5 band width, so the rounded corner keeps the same
                // thickness as the straight bands it joins.
                moveTo(173.25f, 180.36f)
                lineTo(167.0f, 180.36f)
                curveToRelative(0.0f, 3.88f, -1.54f, 7.61f, -4.28f, 10.36f)
                lineToRelative(4.42f, 4.42f)
                lineToRelative(4.42f, 4.42f)
                arcToRelative(27.15f, 27.15f, 0.0f, false, false, 7.94f, -19.19f)
                close()
                moveTo(167.14f, 195.13f)
                lineTo(162.71f, 190.71f)
                arcToRelative(14.62f, 14.62f, 0.0f, false, true, -10.34f, 4.29f)
                verticalLineToRelative(12.5f)
                arcToRelative(27.11f, 27.11f, 0.0f, false, false, 19.18f, -7.95f)
                close()
                // This bottom band spans y from 195 to 207.5 and x from 61.92 to 152.37, meeting
                // the rounded corners on both sides.
                moveTo(152.37f, 201.25f)
                lineTo(152.37f, 195.0f)
                lineTo(61.92f, 195.0f)
                verticalLineToRelative(12.5f)
                horizontalLineToRelative(90.46f)
                close()
                moveTo(61.92f, 201.25f)
                lineTo(61.92f, 195.0f)
                arcToRelative(14.61f, 14.61f, 0.0f, false, true, -10.34f, -4.29f)
                lineToRelative(-4.42f, 4.42f)
                lineToRelative(-4.42f, 4.42f)
                arcToRelative(27.12f, 27.12f, 0.0f, false, false, 19.18f, 7.95f)
                close()
                moveTo(47.16f, 195.13f)
                lineTo(51.58f, 190.71f)
                arcToRelative(14.65f, 14.65f, 0.0f, false, true, -4.28f, -10.36f)
                horizontalLineToRelative(-12.5f)
                curveToRelative(0.0f, 7.2f, 2.86f, 14.1f, 7.94f, 19.19f)
                close()
                // This vertical band spans x from 34.79 to 47.29 and y from 124.65 to 180.36, so
                // it starts where the cap drawn at (41.04, 124.64) sits.
                moveTo(41.04f, 180.36f)
                horizontalLineToRelative(6.25f)
                verticalLineToRelative(-55.71f)
                horizontalLineToRelative(-12.5f)
                verticalLineToRelative(55.71f)
                close()
                // The band spans x from 97.42 to 109.92 and runs from y 23.66 to 75.89. The curve
                // that follows turns it toward the diagonal corner at (107.74, 85.74).
                moveTo(103.67f, 23.66f)
                horizontalLineToRelative(-6.25f)
                verticalLineToRelative(52.23f)
                horizontalLineToRelative(12.5f)
                lineTo(109.92f, 23.66f)
                close()
                moveTo(103.67f, 75.89f)
                horizontalLineToRelative(-6.25f)
                curveToRelative(0.0f, 5.35f, 2.12f, 10.48f, 5.9f, 14.27f)
                lineToRelative(4.42f, -4.42f)
                lineToRelative(4.42f, -4.42f)
                arcToRelative(7.69f, 7.69f, 0.0f, false, true, -2.25f, -5.43f)
                close()
                moveTo(107.74f, 85.74f)
                lineTo(103.32f, 90.16f)
                arcToRelative(20.16f, 20.16f, 0.0f, false, false, 14.26f, 5.91f)
                verticalLineToRelative(-12.5f)
                arcToRelative(7.66f, 7.66f, 0.0f, false, true, -5.42f, -2.25f)
                close()
                // This horizontal band spans y from 83.57 to 96.07 and x from 117.58 to 169.77,
                // closing the shape between the two corner joins.
                moveTo(117.58f, 89.82f)
                verticalLineToRelative(6.25f)
                horizontalLineToRelative(52.19f)
                verticalLineToRelative(-12.5f)
                horizontalLineToRelative(-52.19f)
                close()
                // This band spans x from 41.75 to 54.25 and runs 66.16 units from y 27.14 to 93.3,
                // ending where the small rounded tip below begins.
                moveTo(48.0f, 27.14f)
                horizontalLineToRelative(-6.25f)
                verticalLineToRelative(66.16f)
                horizontalLineToRelative(12.5f)
                lineTo(54.25f, 27.14f)
                close()
                // The next four subpaths step around a small rounded end in short slanted pieces.
                // Moves like (5.79, 2.35) have length √(5.79² + 2.35²) ≈ 6.25, so each piece stays
                // half a band width off its centre line.
                moveTo(48.0f, 93.3f)
                lineTo(41.75f, 93.39f)
                arcToRelative(4.1f, 4.1f, 0.0f, false, true, -0.3f, 1.59f)
                lineToRelative(5.79f, 2.35f)
                lineToRelative(5.79f, 2.35f)
                arcToRelative(16.6f, 16.6f, 0.0f, false, false, 1.22f, -6.45f)
                close()
                moveTo(47.24f, 97.32f)
                lineTo(41.45f, 94.97f)
                curveToRelative(-0.2f, 0.5f, -0.51f, 0.96f, -0.89f, 1.34f)
                lineToRelative(4.42f, 4.42f)
                lineToRelative(4.42f, 4.42f)
                arcToRelative(16.6f, 16.6f, 0.0f, false, false, 3.63f, -5.47f)
                close()
                moveTo(44.98f, 100.73f)
                lineTo(40.56f, 96.31f)
                arcToRelative(4.1f, 4.1f, 0.0f, false, true, -1.34f, 0.89f)
                lineToRelative(2.36f, 5.79f)
                lineToRelative(2.36f, 5.79f)
                arcToRelative(16.55f, 16.55f, 0.0f, false, false, 5.47f, -3.63f)
                close()
                moveTo(41.58f, 102.99f)
                lineTo(39.22f, 97.2f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, true, -1.58f, 0.3f)
                lineToRelative(-0.08f, 6.25f)
                lineToRelative(-0.08f, 6.25f)
                curveToRelative(2.21f, 0.03f, 4.41f, -0.38f, 6.45f, -1.22f)
                close()
                moveTo(37.56f, 103.75f)
                lineTo(37.56f, 97.5f)
                arcToRelative(4.43f, 4.43f, 0.0f, false, true, -2.94f, -1.14f)
                curveToRelative(-0.7f, -0.65f, -1.24f, -1.61f, -1.24f, -3.06f)
                horizontalLineToRelative(-12.5f)
                curveToRelative(0.0f, 10.42f, 8.52f, 16.7f, 16.69f, 16.7f)
                close()
                // This band spans x from 20.88 to 33.38 and y from 30.63 to 93.3, forming the left
                // side of the loop that the arch below closes over.
                moveTo(27.13f, 93.3f)
                horizontalLineToRelative(6.25f)
                lineTo(33.38f, 30.63f)
                horizontalLineToRelative(-12.5f)
                verticalLineToRelative(62.68f)
                close()
                // These two subpaths make the arch at the top. The outer edge reaches y 0 and the
                // inner edge reaches y 12.5 at x 48, so the arch keeps the same 12.5 thickness.
                moveTo(27.13f, 30.63f)
                horizontalLineToRelative(6.25f)
                curveToRelative(0.0f, -5.61f, 1.52f, -10.23f, 3.96f, -13.3f)
                curveTo(39.64f, 14.42f, 43.04f, 12.5f, 48.0f, 12.5f)
                lineTo(48.0f, 0.0f)
                curveToRelative(-8.71f, 0.0f, -15.75f, 3.61f, -20.46f, 9.56f)
                curveToRelative(-4.58f, 5.78f, -6.66f, 13.35f, -6.66f, 21.06f)
                close()
                moveTo(48.0f, 6.25f)
                verticalLineToRelative(6.25f)
                curveToRelative(5.01f, 0.0f, 8.41f, 1.89f, 10.69f, 4.73f)
                curveToRelative(2.41f, 2.99f, 3.93f, 7.53f, 3.93f, 13.13f)
                horizontalLineToRelative(12.5f)
                curveToRelative(0.0f, -7.71f, -2.08f, -15.23f, -6.69f, -20.96f)
                curveTo(63.69f, 3.5f, 56.66f, 0.0f, 48.0f, 0.0f)
                close()
                // This band spans x from 62.63 to 75.13 and y from 30.35 to 90.75. The curve after
                // it bends down to the cap centred at (37.56, 124.64).
                moveTo(68.88f, 30.35f)
                horizontalLineToRelative(-6.25f)
                lineTo(62.63f, 90.75f)
                horizontalLineToRelative(12.5f)
                lineTo(75.13f, 30.35f)
                close()
                moveTo(68.88f, 90.75f)
                horizontalLineToRelative(-6.25f)
                curveToRelative(0.0f, 16.01f, -10.0f, 27.64f, -25.06f, 27.64f)
                verticalLineToRelative(12.5f)
                curveToRelative(23.36f, 0.0f, 37.56f, -18.72f, 37.56f, -40.14f)
                close()
                // The outer curve mirrors the inner one across x 37.56, and the band is 12.5 thick
                // between y 118.39 and 130.89 at the bottom.
                moveTo(37.56f, 124.64f)
                verticalLineToRelative(-6.25f)
                curveToRelative(-15.06f, 0.0f, -25.06f, -11.63f, -25.06f, -27.64f)
                lineTo(0.0f, 90.75f)
                curveToRelative(0.0f, 21.43f, 14.2f, 40.14f, 37.56f, 40.14f)
                close()
                // This last band spans x from 0 to 12.5 and y from 55 to 90.75, linking the
                // rounded cap at (6.25, 55) to the curve above.
                moveTo(6.25f, 90.75f)
                horizontalLineToRelative(6.25f)
                lineTo(12.5f, 55.0f)
                lineTo(0.0f, 55.0f)
                verticalLineToRelative(35.75f)
                close()
            }
        }
        .build()
        // The only assignment to _Document stores a non-null value before this read, so the `!!`
        // cannot fail at this point.
        return _Document!!
    }

/**
 * Holds the built vector. It is null until the first read of the property above and is only ever
 * assigned a non-null value, so once set it stays set.
 */
private var _Document: ImageVector? = null
