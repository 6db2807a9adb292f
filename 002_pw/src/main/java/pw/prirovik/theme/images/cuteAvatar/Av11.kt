/*
 * Builds Av11 lazily as a 189.3 by 212.54 vector image. The first read of the property runs
 * ImageVector.Builder and stores the result in the private _Av11 field, and every later read
 * returns that stored instance. The builder gets fourteen filled paths in order, and each one
 * paints over those before it, so the order of the path blocks sets the layering. Every path
 * passes stroke = null, so only fills are drawn and the stroke width, cap, join and miter values
 * have no visible effect. Several shapes are laid out as near mirror images about x = 94.65, half
 * the viewport width.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Extension getter on CuteAvatars; its body reads and writes only the file-level _Av11 cache,
 * never anything on the receiver.
 */
val CuteAvatars.Av11: ImageVector
    get() {
        // The cache check has to come first, or every read would rebuild all fourteen paths and
        // hand out a new ImageVector each time.
        if (_Av11 != null) {
            // The !! is required because _Av11 is a mutable top-level var, and Kotlin does not
            // smart-cast such a property after a null check.
            return _Av11!!
        }
        // The default size in dp equals the viewport size, so at its natural size one path unit
        // maps to one dp.
        _Av11 = ImageVector.Builder(
            name = "Av11",
            defaultWidth = 189.3.dp,
            defaultHeight = 212.54.dp,
            viewportWidth = 189.3f,
            viewportHeight = 212.54f
        ).apply {
            // Bottom layer: a filled disc built from two arcs rather than a circle call.
            path(
                fill = SolidColor(Color(0xFF489ED3)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The path starts at the disc's centre (94.65, 117.89).
                moveTo(94.65f, 117.89f)
                // This steps to the circle's lower-left point at 45 degrees: 94.65 / √2 ≈ 66.93 on
                // each axis. No line is drawn.
                moveToRelative(-66.93f, 66.93f)
                // The chord runs 133.86 on each axis, so its length is 133.86 × √2 ≈ 189.3, which
                // is the full diameter, and each arc is exactly a half circle. The 90 degree
                // rotation has no effect because both radii are equal.
                arcToRelative(94.65f, 94.65f, 90f, true, true, 133.86f, -133.86f)
                // The second half circle ends back at the start point, so the fill covers the
                // whole disc even without close(). The disc spans x 0 to 189.3 and y 23.24 to
                // 212.54, so it touches the viewport's left, right and bottom edges.
                arcToRelative(94.65f, 94.65f, 90f, true, true, -133.86f, 133.86f)
            }
            // Second layer, a white shape painted over the disc. Its left and right halves mirror
            // each other about x = 94.65.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outline starts at the right, goes up and over to (123, 84), and comes down
                // to the centre line.
                moveTo(149.66f, 167.6f)
                curveToRelative(10.31f, -16.46f, 12.18f, -42.64f, 5.0f, -60.34f)
                curveTo(149.72f, 95.0f, 137.79f, 82.85f, 123.0f, 84.0f)
                curveToRelative(-10.3f, 0.77f, -16.79f, 8.0f, -21.0f, 16.32f)
                curveTo(98.1f, 108.0f, 95.49f, 128.0f, 94.65f, 138.0f)
                // These three steps cut a narrow spike into the outline: down 1.94 to (94.8,
                // 139.94), left 0.3 to (94.5, 139.94), then back up to (94.65, 138.0).
                curveToRelative(0.06f, 0.7f, 0.11f, 1.35f, 0.15f, 1.94f)
                horizontalLineToRelative(-0.3f)
                curveToRelative(0.0f, -0.59f, 0.09f, -1.24f, 0.15f, -1.94f)
                curveToRelative(-0.84f, -10.0f, -3.44f, -30.0f, -7.36f, -37.71f)
                curveTo(83.1f, 92.0f, 76.61f, 84.74f, 66.3f, 84.0f)
                curveToRelative(-14.78f, -1.12f, -26.71f, 11.0f, -31.68f, 23.29f)
                curveToRelative(-7.16f, 17.7f, -5.28f, 43.88f, 5.0f, 60.34f)
                // This curve ends at about (68.48, 191.19). The teal layer below starts its inner
                // edge from the same point.
                curveToRelative(6.69f, 10.66f, 16.86f, 18.34f, 28.86f, 23.56f)
                // Two shallow arcs meet near x 94.63 at y 194.62 and rise again to about (120.79,
                // 191.19) before the final curve returns to the start.
                arcToRelative(94.43f, 94.43f, 0f, false, false, 26.15f, 3.43f)
                arcToRelative(94.5f, 94.5f, 0f, false, false, 26.16f, -3.43f)
                curveTo(132.81f, 185.94f, 143.0f, 178.26f, 149.66f, 167.6f)
                close()
            }
            // Third layer, in a colour shared with the three top shapes. It wraps around the white
            // shape and also reaches down into the white shape's middle.
            path(
                fill = SolidColor(Color(0xFF82D9DB)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outer edge starts at the right side, runs over the top and down the left
                // side.
                moveTo(163.6f, 121.7f)
                arcToRelative(75.55f, 75.55f, 0f, false, false, -1.51f, -8.0f)
                curveToRelative(-5.67f, -22.86f, -20.44f, -43.22f, -39.4f, -50.0f)
                curveToRelative(-8.63f, -3.07f, -18.13f, -5.56f, -28.0f, -5.56f)
                // A reflective curve takes its first control point as the mirror of the previous
                // curve's second control point, so the top joins smoothly at x ≈ 94.7.
                reflectiveCurveToRelative(-19.4f, 2.49f, -28.0f, 5.56f)
                curveToRelative(-19.0f, 6.74f, -33.73f, 27.1f, -39.39f, 50.0f)
                arcToRelative(73.72f, 73.72f, 0f, false, false, -1.0f, 31.05f)
                curveToRelative(0.0f, 0.23f, 0.1f, 0.46f, 0.14f, 0.69f)
                arcToRelative(65.61f, 65.61f, 0f, false, false, 4.4f, 14.2f)
                curveTo(37.84f, 175.5f, 51.0f, 186.11f, 68.5f, 191.16f)
                curveToRelative(-12.0f, -5.22f, -22.17f, -12.9f, -28.86f, -23.56f)
                curveToRelative(-10.3f, -16.46f, -12.18f, -42.64f, -5.0f, -60.34f)
                curveTo(39.59f, 95.0f, 51.52f, 82.85f, 66.3f, 84.0f)
                curveToRelative(10.31f, 0.77f, 16.8f, 8.0f, 21.0f, 16.32f)
                // The inner edge leaves the white outline here and dips down into the middle
                // through two arcs of radius 23.86.
                arcToRelative(23.86f, 23.86f, 0f, false, true, 3.0f, 9.0f)
                curveToRelative(0.46f, 5.61f, -1.6f, 11.18f, -3.53f, 16.47f)
                curveToRelative(-1.75f, 4.8f, -4.08f, 9.38f, -5.48f, 14.29f)
                reflectiveCurveToRelative(-1.79f, 10.35f, 0.33f, 15.0f)
                reflectiveCurveToRelative(7.29f, 8.13f, 12.29f, 7.1f)
                // These two curves form a small peak: up 5.63 over 0.76 units, then down 5.63 over
                // 0.77 units, before the right half mirrors the left.
                curveToRelative(0.28f, -1.88f, 0.52f, -3.76f, 0.76f, -5.63f)
                curveToRelative(0.24f, 1.87f, 0.49f, 3.75f, 0.77f, 5.63f)
                curveToRelative(5.0f, 1.0f, 10.15f, -2.46f, 12.28f, -7.1f)
                reflectiveCurveToRelative(1.74f, -10.08f, 0.34f, -15.0f)
                reflectiveCurveToRelative(-3.74f, -9.49f, -5.48f, -14.29f)
                curveToRelative(-1.93f, -5.29f, -4.0f, -10.86f, -3.54f, -16.47f)
                arcToRelative(23.86f, 23.86f, 0f, false, true, 3.0f, -9.0f)
                curveTo(106.21f, 92.0f, 112.7f, 84.74f, 123.0f, 84.0f)
                curveToRelative(14.79f, -1.12f, 26.72f, 11.0f, 31.68f, 23.29f)
                curveToRelative(7.16f, 17.7f, 5.29f, 43.88f, -5.0f, 60.34f)
                curveToRelative(-6.68f, 10.66f, -16.85f, 18.34f, -28.85f, 23.56f)
                // After the inner edge, the outline climbs back out along the outer side toward
                // the start.
                curveToRelative(17.54f, -5.0f, 30.65f, -15.66f, 37.7f, -31.49f)
                arcToRelative(65.06f, 65.06f, 0f, false, false, 4.4f, -14.2f)
                curveToRelative(0.05f, -0.23f, 0.1f, -0.46f, 0.14f, -0.69f)
                // An absolute arc back to the exact start (163.6, 121.7), so close() adds no
                // visible segment.
                arcTo(73.48f, 73.48f, 0f, false, false, 163.6f, 121.7f)
                close()
            }
            // A dark rounded shape spanning x 77 to 112.34, centred near 94.67, from y 121.61 to
            // 176.61.
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Each reflective step mirrors the previous control point, so the four segments
                // join without corners.
                moveTo(112.34f, 144.68f)
                curveToRelative(0.0f, 11.68f, -7.92f, 31.93f, -17.69f, 31.93f)
                reflectiveCurveTo(77.0f, 156.36f, 77.0f, 144.68f)
                reflectiveCurveToRelative(7.92f, -23.07f, 17.69f, -23.07f)
                reflectiveCurveTo(112.34f, 133.0f, 112.34f, 144.68f)
                close()
            }
            // Painted over the dark shape with the same x range, 77 to 112.34. It starts lower, at
            // y 134.74, so a dark rim stays visible above it.
            path(
                fill = SolidColor(Color(0xFFFFA81D)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(112.34f, 151.46f)
                curveToRelative(0.0f, 6.46f, -5.64f, 15.6f, -10.55f, 22.33f)
                // The bottom arc runs 14.28 units left, from x 101.79 to 87.51, which is symmetric
                // about x ≈ 94.65.
                arcToRelative(8.84f, 8.84f, 0f, false, true, -14.28f, 0.0f)
                curveTo(82.6f, 167.06f, 77.0f, 157.92f, 77.0f, 151.46f)
                curveToRelative(0.0f, -11.44f, 7.92f, -16.72f, 17.69f, -16.72f)
                reflectiveCurveTo(112.34f, 140.0f, 112.34f, 151.46f)
                close()
            }
            // A radius 8 disc centred at (60.72, 137.56), built with the same two-half-circle
            // pattern as the first layer.
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(60.72f, 137.56f)
                // This moves to the left edge at x 52.72. The next arc goes +16 to the right edge,
                // and the second arc comes back.
                moveToRelative(-8.0f, 0f)
                arcToRelative(8.0f, 8.0f, 0f, true, true, 16.0f, 0f)
                arcToRelative(8.0f, 8.0f, 0f, true, true, -16.0f, 0f)
            }
            // A small white mark drawn over the left disc. It starts 4.63 left of the disc centre
            // and curves up and to the right through short arcs.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Every point stays within about 5 units of the disc centre, so the mark stays
                // inside the radius 8 disc drawn just before it.
                moveTo(56.09f, 137.56f)
                lineToRelative(-0.18f, -0.35f)
                arcToRelative(2.7f, 2.7f, 0f, false, true, -0.21f, -1.0f)
                arcToRelative(3.49f, 3.49f, 0f, false, true, 0.23f, -1.47f)
                arcToRelative(3.83f, 3.83f, 0f, false, true, 0.39f, -0.75f)
                arcToRelative(4.07f, 4.07f, 0f, false, true, 0.55f, -0.69f)
                arcToRelative(3.63f, 3.63f, 0f, false, true, 0.69f, -0.55f)
                arcToRelative(3.87f, 3.87f, 0f, false, true, 0.75f, -0.4f)
                arcToRelative(3.93f, 3.93f, 0f, false, true, 0.77f, -0.19f)
                arcToRelative(2.82f, 2.82f, 0f, false, true, 0.7f, 0f)
                arcToRelative(2.54f, 2.54f, 0f, false, true, 0.58f, 0.08f)
                arcToRelative(1.81f, 1.81f, 0f, false, true, 0.43f, 0.14f)
                arcToRelative(3.15f, 3.15f, 0f, false, true, 0.36f, 0.18f)
                lineToRelative(-0.33f, 0.22f)
                curveToRelative(-0.2f, 0.12f, -0.47f, 0.3f, -0.76f, 0.5f)
                arcToRelative(13.07f, 13.07f, 0f, false, false, -1.78f, 1.47f)
                arcToRelative(13.3f, 13.3f, 0f, false, false, -1.48f, 1.78f)
                arcToRelative(8.56f, 8.56f, 0f, false, false, -0.49f, 0.76f)
                curveTo(56.18f, 137.44f, 56.09f, 137.56f, 56.09f, 137.56f)
                close()
            }
            // The right disc uses the same radius 8 and the same steps, centred at (128.13,
            // 137.56).
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(128.13f, 137.56f)
                moveToRelative(-8.0f, 0f)
                arcToRelative(8.0f, 8.0f, 0f, true, true, 16.0f, 0f)
                arcToRelative(8.0f, 8.0f, 0f, true, true, -16.0f, 0f)
            }
            // The white mark for the right disc starts at 123.5, which is the same 4.63 offset
            // from its centre. Its step sizes nearly match the left mark, so the two look alike.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(123.5f, 137.56f)
                arcToRelative(3.49f, 3.49f, 0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.88f, 2.88f, 0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.51f, 3.51f, 0f, false, true, 0.24f, -1.47f)
                arcToRelative(3.83f, 3.83f, 0f, false, true, 0.39f, -0.75f)
                arcToRelative(3.93f, 3.93f, 0f, false, true, 1.24f, -1.24f)
                arcToRelative(3.87f, 3.87f, 0f, false, true, 0.75f, -0.4f)
                arcToRelative(3.93f, 3.93f, 0f, false, true, 0.77f, -0.19f)
                arcToRelative(2.8f, 2.8f, 0f, false, true, 0.7f, 0f)
                arcToRelative(2.54f, 2.54f, 0f, false, true, 0.58f, 0.08f)
                arcToRelative(2.0f, 2.0f, 0f, false, true, 0.43f, 0.14f)
                arcToRelative(2.46f, 2.46f, 0f, false, true, 0.35f, 0.18f)
                lineToRelative(-0.32f, 0.22f)
                curveToRelative(-0.2f, 0.12f, -0.47f, 0.3f, -0.76f, 0.5f)
                arcToRelative(12.49f, 12.49f, 0f, false, false, -1.78f, 1.47f)
                arcToRelative(13.3f, 13.3f, 0f, false, false, -1.48f, 1.78f)
                arcToRelative(8.56f, 8.56f, 0f, false, false, -0.49f, 0.76f)
                curveTo(123.59f, 137.44f, 123.5f, 137.56f, 123.5f, 137.56f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFE388)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(45.16f, 152.39f)
                curveToRelative(-1.41f, -5.12f, -2.2f, -10.53f, -4.89f, -15.11f)
                reflectiveCurveToRelative(-8.05f, -8.19f, -13.18f, -6.79f)
                arcToRelative(8.82f, 8.82f, 0f, false, false, -3.0f, 1.52f)
                arcToRelative(73.81f, 73.81f, 0f, false, false, 1.19f, 12.77f)
                curveToRelative(0.0f, 0.23f, 0.1f, 0.46f, 0.14f, 0.69f)
                arcToRelative(65.61f, 65.61f, 0f, false, false, 4.4f, 14.2f)
                curveTo(36.84f, 175.5f, 50.0f, 186.11f, 67.5f, 191.16f)
                // The last two arcs return to the exact start point (45.16, 152.39).
                arcToRelative(87.84f, 87.84f, 0f, false, false, 17.68f, 3.09f)
                arcTo(62.57f, 62.57f, 0f, false, true, 45.16f, 152.39f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFE388)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // It starts at y 152.39, the same height as the left shape.
                moveTo(144.27f, 152.39f)
                curveToRelative(1.42f, -5.12f, 2.21f, -10.53f, 4.9f, -15.11f)
                reflectiveCurveToRelative(8.0f, -8.19f, 13.17f, -6.79f)
                arcToRelative(8.73f, 8.73f, 0f, false, true, 3.0f, 1.52f)
                arcToRelative(73.81f, 73.81f, 0f, false, true, -1.19f, 12.77f)
                curveToRelative(0.0f, 0.23f, -0.09f, 0.46f, -0.14f, 0.69f)
                arcToRelative(65.61f, 65.61f, 0f, false, true, -4.4f, 14.2f)
                curveToRelative(-7.0f, 15.83f, -20.16f, 26.44f, -37.7f, 31.49f)
                arcToRelative(88.07f, 88.07f, 0f, false, true, -17.69f, 3.09f)
                arcTo(62.55f, 62.55f, 0f, false, false, 144.27f, 152.39f)
                close()
            }
            // The first of three shapes at the top, sharing the third layer's colour. They lie
            // above the disc's top at y 23.24 and reach down into it.
            path(
                fill = SolidColor(Color(0xFF82D9DB)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This control point at y −0.8 lies slightly above the viewport, but the curve's
                // end points stay inside it.
                moveTo(84.1f, 16.66f)
                curveToRelative(-1.33f, -4.43f, -2.82f, -9.57f, -0.16f, -13.36f)
                curveTo(86.37f, -0.17f, 91.56f, -0.8f, 95.44f, 0.93f)
                reflectiveCurveToRelative(6.66f, 5.24f, 8.88f, 8.86f)
                arcToRelative(60.76f, 60.76f, 0f, false, true, 5.08f, 52.26f)
                curveTo(104.57f, 75.0f, 88.07f, 87.21f, 88.56f, 65.8f)
                curveTo(89.0f, 48.82f, 89.08f, 33.17f, 84.1f, 16.66f)
                close()
            }
            // The second top shape lies to the left of the first and leans toward it.
            path(
                fill = SolidColor(Color(0xFF82D9DB)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The final absolute arc ends exactly at this start point before close().
                moveTo(57.72f, 39.59f)
                curveToRelative(-2.44f, -1.94f, -5.24f, -4.12f, -5.44f, -7.23f)
                reflectiveCurveToRelative(2.48f, -5.77f, 5.47f, -6.5f)
                reflectiveCurveToRelative(6.14f, 0.1f, 9.0f, 1.27f)
                arcToRelative(38.26f, 38.26f, 0f, false, true, 23.1f, 32.78f)
                curveToRelative(0.18f, 3.7f, -0.24f, 11.31f, -3.48f, 14.0f)
                curveToRelative(-5.71f, 4.68f, -5.48f, -1.62f, -7.83f, -7.0f)
                arcTo(71.58f, 71.58f, 0f, false, false, 57.72f, 39.59f)
                close()
            }
            // The smallest top shape, furthest left.
            path(
                fill = SolidColor(Color(0xFF82D9DB)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The closing curveTo ends at the start point (46.21, 59.05).
                moveTo(46.21f, 59.05f)
                curveToRelative(-2.26f, -0.23f, -5.17f, -0.79f, -5.5f, -3.0f)
                curveToRelative(-0.29f, -2.0f, 1.94f, -3.47f, 3.91f, -4.06f)
                arcToRelative(22.26f, 22.26f, 0f, false, true, 21.05f, 4.9f)
                curveToRelative(3.78f, 3.5f, 6.93f, 9.11f, 6.55f, 14.31f)
                curveTo(63.51f, 69.62f, 56.78f, 60.1f, 46.21f, 59.05f)
                close()
            }
        }.build()
        // Returns the instance just stored, so this first caller and every later one get the same
        // object.
        return _Av11!!
    }

/**
 * The leading underscore breaks the usual naming rule for properties, so the lint warning is
 * suppressed. The field is private, so only the Av11 getter above fills it.
 */
@Suppress("ObjectPropertyName")
private var _Av11: ImageVector? = null
