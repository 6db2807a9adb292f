/*
 * Builds a 189.3 by 189.3 avatar as a Compose ImageVector from filled circles, closed curved
 * shapes and two stroked lines. The CuteAvatars getter builds it on first read and keeps it in a
 * file-private cache, so later reads return that same instance. Paths paint in declaration order,
 * so each one covers those before it. Most shapes come in left and right pairs mirrored about x =
 * 94.65, half the viewport width.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read. Nothing synchronizes it, so two threads reading at once may each
 * build an instance, and the last write is the one kept.
 */
private var av15Cache: ImageVector? = null

val CuteAvatars.Av15: ImageVector
    get() {
        av15Cache?.let { return it }
        // Viewport and default size are both 189.3, so one path unit maps to one dp.
        val builder = ImageVector.Builder(name = "Av15", defaultWidth = 189.3.dp, defaultHeight = 189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f)
        builder.path(fill = SolidColor(Color(0xFFFFD16C))) {
            moveTo(94.65f, 94.65f)
            // Steps from the centre to the point at 45 degrees on a radius-94.65 circle, since
            // 94.65/√2 ≈ 66.93. The two arcs then go to the opposite point and back, each covering
            // half the circle, so the disc fills the viewport.
            moveToRelative(-66.93f, 66.93f)
            arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 133.86f, dy1 = -133.86f)
            arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -133.86f, dy1 = 133.86f)
        }
        builder.path(fill = SolidColor(Color(0xFFC96E31))) {
            moveTo(24.23f, 79.78f)
            // Steps left by the radius to (2.61, 79.78). Two arcs spanning the 43.24 diameter then
            // close a circle of radius 21.62 centred at (24.23, 79.78).
            moveToRelative(-21.62f, 0.0f)
            arcToRelative(21.62f, 21.62f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 43.24f, dy1 = 0.0f)
            arcToRelative(21.62f, 21.62f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -43.24f, dy1 = 0.0f)
        }
        builder.path(fill = SolidColor(Color(0xFFFFC5AE))) {
            moveTo(27.19f, 82.74f)
            // Radius-12.5 circle centred at (27.19, 82.74), 2.96 right of and below the previous
            // centre, painted on top of it.
            moveToRelative(-12.5f, 0.0f)
            arcToRelative(12.5f, 12.5f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 25.0f, dy1 = 0.0f)
            arcToRelative(12.5f, 12.5f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -25.0f, dy1 = 0.0f)
        }
        builder.path(fill = SolidColor(Color(0xFFC96E31))) {
            // Mirror of the left pair: 189.3 − 24.23 = 165.07 and 189.3 − 27.19 = 162.11.
            moveTo(165.07f, 79.78f)
            moveToRelative(-21.62f, 0.0f)
            arcToRelative(21.62f, 21.62f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 43.24f, dy1 = 0.0f)
            arcToRelative(21.62f, 21.62f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -43.24f, dy1 = 0.0f)
        }
        builder.path(fill = SolidColor(Color(0xFFFFC5AE))) {
            moveTo(162.11f, 82.74f)
            moveToRelative(-12.5f, 0.0f)
            arcToRelative(12.5f, 12.5f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 25.0f, dy1 = 0.0f)
            arcToRelative(12.5f, 12.5f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -25.0f, dy1 = 0.0f)
        }
        builder.path(fill = SolidColor(Color(0xFFFFE4CC))) {
            moveTo(118.19f, 66.62f)
            // Ends at (94.65, 84.42), the notch on the centre line. The next curve ends at 71.12,
            // which mirrors 118.19 about 94.65.
            curveToRelative(-10.45f, 1.45f, -19.83f, 8.71f, -23.54f, 17.8f)
            curveTo(91.0f, 75.33f, 81.56f, 68.07f, 71.12f, 66.62f)
            curveToRelative(-14.19f, -2.0f, -28.74f, 5.57f, -36.6f, 16.87f)
            curveToRelative(-5.86f, 8.43f, -8.31f, 18.59f, -8.13f, 28.73f)
            curveToRelative(6.2f, 32.18f, 31.75f, 52.12f, 68.26f, 52.12f)
            // The reflected control point makes the join at the lowest point (94.65, 164.34)
            // smooth.
            reflectiveCurveToRelative(62.06f, -19.94f, 68.26f, -52.12f)
            curveToRelative(0.19f, -10.14f, -2.27f, -20.3f, -8.13f, -28.73f)
            curveTo(146.93f, 72.19f, 132.38f, 64.66f, 118.19f, 66.62f)
            close()
        }
        builder.path(fill = SolidColor(Color(0xFFC96E31))) {
            // Runs over the top through (94.65, 32.0), down the left side to (26.36, 112.22), then
            // retraces the upper contour of the previous shape. Its lower edge therefore meets
            // that shape within about 0.03 units.
            moveTo(162.09f, 80.48f)
            curveTo(153.84f, 47.22f, 126.32f, 32.0f, 94.65f, 32.0f)
            reflectiveCurveTo(35.46f, 47.22f, 27.22f, 80.48f)
            arcToRelative(73.75f, 73.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -1.0f, dy1 = 31.06f)
            curveToRelative(0.0f, 0.23f, 0.1f, 0.45f, 0.14f, 0.68f)
            curveToRelative(-0.18f, -10.14f, 2.27f, -20.3f, 8.13f, -28.73f)
            curveToRelative(7.86f, -11.3f, 22.41f, -18.83f, 36.6f, -16.87f)
            curveTo(81.56f, 68.07f, 91.0f, 75.33f, 94.65f, 84.42f)
            curveToRelative(3.71f, -9.09f, 13.09f, -16.35f, 23.54f, -17.8f)
            curveToRelative(14.19f, -2.0f, 28.74f, 5.57f, 36.59f, 16.87f)
            curveToRelative(5.86f, 8.43f, 8.32f, 18.59f, 8.13f, 28.73f)
            curveToRelative(0.05f, -0.23f, 0.1f, -0.45f, 0.14f, -0.68f)
            arcTo(73.59f, 73.59f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, x1 = 162.09f, y1 = 80.48f)
            close()
        }
        builder.path(fill = SolidColor(Color(0xFF35190E))) {
            moveTo(60.95f, 104.31f)
            // Radius-8 circle centred at (60.95, 104.31). The next shape sits on it, starting 4.63
            // left of that centre.
            moveToRelative(-8.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 16.0f, dy1 = 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -16.0f, dy1 = 0.0f)
        }
        builder.path(fill = SolidColor(Color.White)) {
            moveTo(56.32f, 104.31f)
            arcToRelative(3.81f, 3.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 5.0f, dy1 = -5.0f)
            curveToRelative(-0.66f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
            arcToRelative(11.16f, 11.16f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -2.31f, dy1 = 2.31f)
            curveTo(57.07f, 103.14f, 56.74f, 103.65f, 56.32f, 104.31f)
            close()
        }
        builder.path(fill = SolidColor(Color(0xFF35190E))) {
            moveTo(128.36f, 104.31f)
            moveToRelative(-8.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 16.0f, dy1 = 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -16.0f, dy1 = 0.0f)
        }
        builder.path(fill = SolidColor(Color.White)) {
            moveTo(123.73f, 104.31f)
            arcToRelative(3.81f, 3.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 5.0f, dy1 = -5.0f)
            // The same step is done here with arcs. The end offsets (−1.63, 1.11) and (−2.32,
            // 2.31) match the left highlight to within 0.01.
            arcToRelative(18.79f, 18.79f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -1.63f, dy1 = 1.11f)
            arcToRelative(11.54f, 11.54f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -2.32f, dy1 = 2.31f)
            curveTo(124.47f, 103.14f, 124.15f, 103.65f, 123.73f, 104.31f)
            close()
        }
        builder.path(stroke = SolidColor(Color(0xFF998271)), strokeLineWidth = 3.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round) {
            // An open, stroke-only path. It starts 0.72 left of the centre line, drops 9.91 and
            // bends outward to end at (81.82, 142.73). The next path mirrors it to (107.48,
            // 142.73).
            moveTo(93.93f, 128.82f)
            curveToRelative(0.44f, 0.87f, 0.0f, 9.91f, 0.0f, 9.91f)
            reflectiveCurveToRelative(-3.16f, 7.11f, -12.11f, 4.0f)
        }
        builder.path(stroke = SolidColor(Color(0xFF998271)), strokeLineWidth = 3.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round) {
            moveTo(95.37f, 128.82f)
            curveToRelative(-0.44f, 0.87f, 0.0f, 9.91f, 0.0f, 9.91f)
            reflectiveCurveToRelative(3.16f, 7.11f, 12.11f, 4.0f)
        }
        builder.path(fill = SolidColor(Color(0xFF998271))) {
            // Radius-5.5 circle centred at (94.65, 125.57). The stroke starts at y = 128.82, which
            // is 3.25 below this centre, so the circle covers them.
            moveTo(94.65f, 125.57f)
            moveToRelative(-5.5f, 0.0f)
            arcToRelative(5.5f, 5.5f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 11.0f, dy1 = 0.0f)
            arcToRelative(5.5f, 5.5f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -11.0f, dy1 = 0.0f)
        }
        val result = builder.build()
        // The vector is stored before returning, so every later read takes the early return.
        av15Cache = result
        return result
    }
