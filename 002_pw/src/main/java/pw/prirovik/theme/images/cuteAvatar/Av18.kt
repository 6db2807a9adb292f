/*
 * Builds a vector image on the first read of CuteAvatars.Av18 and keeps it in a file-level cache,
 * so later reads get the same ImageVector without rebuilding it. Paths paint in the order they are
 * added, each over the ones before: a large disc first, then shapes in pairs mirrored across the
 * vertical centre line, then a band and a domed shape that share an edge, and last two dark
 * circles, each with a small white shape on top. No path has a stroke, so every shape comes from
 * its fill alone.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of Av18. After that it holds the built vector, and nothing in this
 * file clears it.
 */
private var _Av18: ImageVector? = null

val CuteAvatars.Av18: ImageVector
    get() {
        if (_Av18 != null) {
            // The double-bang is needed because Kotlin cannot smart-cast a mutable top-level var
            // after a null check.
            return _Av18!!
        }
        // The viewport equals the default dp size, so at the default size one path unit is one dp;
        // at any other size every coordinate scales by the same factor. Every mirrored pair below
        // also relies on the width 236.33: a left shape at x has its partner at 236.33 minus x.
        _Av18 = ImageVector.Builder(
            name = "Av18",
            defaultWidth = 236.33f.dp,
            defaultHeight = 189.3f.dp,
            viewportWidth = 236.33f,
            viewportHeight = 189.3f
        ).apply {
            // With stroke null, the strokeAlpha, width, cap, join and miter arguments have no
            // visible effect; only the fill colour and the NonZero rule shape the result. This
            // same argument block repeats on every path.
            path(
                fill = SolidColor(Color(0xFFFFD16C)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at the disc's centre (118.17, 94.65) only as the reference point for the
                // relative move that follows.
                moveTo(118.17f, 94.65f)
                // Lands on (51.24, 161.58), which is 66.93 times the square root of two, about
                // 94.65, from the centre, so it lies on the circle.
                moveToRelative(-66.93f, 66.93f)
                // The chord (133.86, -133.86) is about 189.3 long, twice the radius, so this is an
                // exact half circle ending at the opposite point (185.1, 27.72). The 90 degree
                // rotation changes nothing because both radii are equal.
                arcToRelative(94.65f, 94.65f, 90f, true, true, 133.86f, -133.86f)
                // The second half returns to the start, which completes a disc spanning y 0 to
                // 189.3, the full viewport height, and x 23.52 to 212.82. There is no close(),
                // because a fill closes the outline by itself.
                arcToRelative(94.65f, 94.65f, 90f, true, true, -133.86f, 133.86f)
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Left member of a pair with the path starting at (168.47, 154.89), since 67.86 +
                // 168.47 = 236.33. In the partner every relative x offset is negated.
                moveTo(67.86f, 154.89f)
                curveToRelative(0.59f, 5.31f, 5f, 10.59f, 10.34f, 10.07f)
                curveToRelative(5.83f, -0.57f, 8.88f, -7.06f, 10.79f, -12.6f)
                curveToRelative(2.76f, -8f, 5f, -19.43f, -6f, -18.31f)
                // This absolute curve ends exactly on the start point, so close() adds no visible
                // edge.
                curveTo(72.9f, 135.08f, 66.83f, 145.49f, 67.86f, 154.89f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Mirrors the path starting at (186.81, 135.73). Mirroring reverses the turning
                // direction, so the partner's arcs use sweep true where these use false. An edit
                // to either side must flip both the flag and the x signs to keep the pair
                // symmetric.
                moveTo(49.52f, 135.73f)
                // This arc is absolute here but relative in the partner: 186.81 + 1.57 = 188.38
                // there, and 236.33 - 188.38 is about 48.
                arcTo(14.56f, 14.56f, 0f, false, false, 48f, 144.6f)
                arcToRelative(8.35f, 8.35f, 0f, false, false, 5.62f, 6.62f)
                curveToRelative(4f, 1.09f, 8f, -1.67f, 10.78f, -4.77f)
                curveToRelative(3.46f, -3.9f, 13f, -18.86f, 6.53f, -23.39f)
                // The first control point is the previous curve's second control point reflected
                // about the current point, which keeps the join smooth.
                reflectiveCurveTo(51.91f, 130.8f, 49.52f, 135.73f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Pairs with the path at (198, 115.8), since 38.32 + 198 is about 236.33.
                moveTo(38.32f, 115.8f)
                curveToRelative(-0.18f, 2.34f, 1.55f, 4.49f, 3.65f, 5.55f)
                arcToRelative(17.9f, 17.9f, 0f, false, false, 6.85f, 1.42f)
                curveToRelative(6.29f, 0.46f, 27.68f, -1f, 16.77f, -11f)
                curveTo(61f, 107.6f, 39f, 107.12f, 38.32f, 115.8f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(186.81f, 135.73f)
                arcToRelative(14.49f, 14.49f, 0f, false, true, 1.57f, 8.87f)
                arcToRelative(8.35f, 8.35f, 0f, false, true, -5.62f, 6.62f)
                curveToRelative(-4f, 1.09f, -8f, -1.67f, -10.78f, -4.77f)
                curveToRelative(-3.46f, -3.9f, -13f, -18.86f, -6.53f, -23.39f)
                reflectiveCurveTo(184.42f, 130.8f, 186.81f, 135.73f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(168.47f, 154.89f)
                curveToRelative(-0.59f, 5.31f, -5f, 10.59f, -10.34f, 10.07f)
                curveToRelative(-5.83f, -0.57f, -8.87f, -7.06f, -10.79f, -12.6f)
                curveToRelative(-2.76f, -8f, -5f, -19.43f, 6f, -18.31f)
                curveTo(163.43f, 135.08f, 169.51f, 145.49f, 168.47f, 154.89f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(198f, 115.8f)
                curveToRelative(0.17f, 2.34f, -1.56f, 4.49f, -3.65f, 5.55f)
                // Radius 18 and dx -6.86 here, against 17.9 and 6.85 on the left, so this pair is
                // symmetric only to within a few hundredths.
                arcToRelative(18f, 18f, 0f, false, true, -6.86f, 1.42f)
                curveToRelative(-6.29f, 0.46f, -27.68f, -1f, -16.76f, -11f)
                curveTo(175.35f, 107.6f, 197.37f, 107.12f, 198f, 115.8f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Pairs with the path at (35.91, 90.32). The first curve reaches x 200.43 + 34.49
                // = 234.92, near the right viewport edge and well outside the disc, which ends at
                // 212.82.
                moveTo(200.43f, 90.32f)
                curveToRelative(12.47f, 1.39f, 26.45f, -4.71f, 34.49f, -14.51f)
                curveToRelative(2f, -2.48f, 1.85f, -5.73f, -0.4f, -7.56f)
                curveToRelative(-7.8f, -6.3f, -16.3f, -12.07f, -26.64f, -14.57f)
                curveToRelative(-10.79f, -2.61f, -31.55f, -1.59f, -33.35f, 11.87f)
                curveTo(172.89f, 77.76f, 188.87f, 89f, 200.43f, 90.32f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Pairs with the path at (42.14, 37.7), whose two arcs use sweep true.
                moveTo(194.19f, 37.7f)
                arcToRelative(3.6f, 3.6f, 0f, false, false, -4.38f, -4.58f)
                arcToRelative(42.69f, 42.69f, 0f, false, false, -9.66f, 3.71f)
                curveToRelative(-8.86f, 4.87f, -19f, 30.74f, -1.44f, 28.58f)
                curveToRelative(5.07f, -0.62f, 8.75f, -7.92f, 10.65f, -11.81f)
                curveTo(190.36f, 51.56f, 192.31f, 43.51f, 194.19f, 37.7f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(35.91f, 90.32f)
                // This is the absolute form of the partner's relative step: 35.91 - 12.47 = 23.44
                // and 90.32 + 1.39 = 91.71. Its end x of 1.42 mirrors 234.92.
                curveTo(23.44f, 91.71f, 9.45f, 85.61f, 1.42f, 75.81f)
                curveToRelative(-2f, -2.48f, -1.86f, -5.73f, 0.39f, -7.56f)
                curveToRelative(7.8f, -6.3f, 16.3f, -12.07f, 26.64f, -14.57f)
                curveTo(39.24f, 51.07f, 60f, 52.09f, 61.81f, 65.55f)
                curveTo(63.44f, 77.76f, 47.46f, 89f, 35.91f, 90.32f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(42.14f, 37.7f)
                arcToRelative(3.6f, 3.6f, 0f, false, true, 4.38f, -4.58f)
                arcToRelative(42.51f, 42.51f, 0f, false, true, 9.66f, 3.71f)
                curveToRelative(8.86f, 4.87f, 19f, 30.74f, 1.44f, 28.58f)
                // The partner writes this curve in relative form and ends it at (189.36, 53.6);
                // 236.33 - 189.36 is about 47.
                curveTo(52.55f, 64.79f, 48.87f, 57.49f, 47f, 53.6f)
                curveTo(46f, 51.56f, 44f, 43.51f, 42.14f, 37.7f)
                close()
            }
            // This band and the next path run along the same curve from (118.17, 125.19) out to
            // the corners near y 97.5. The left half matches exactly and the right half differs by
            // fractions of a unit, so the two shapes meet edge to edge. Moving that curve in only
            // one of the paths opens a gap or an overlap.
            path(
                fill = SolidColor(Color(0xFFFFC0C0)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(118.17f, 125.19f)
                // The relative end point is 118.17 - 65.25 = 52.92 and 125.19 - 27.63 = 97.56, the
                // band's left corner.
                curveToRelative(-28.9f, 0f, -53.8f, -7.89f, -65.25f, -27.63f)
                curveTo(53f, 132.92f, 82.18f, 146f, 118.17f, 146f)
                // The implied control point is (82.18, 146) reflected about (118.17, 146), giving
                // (154.16, 146). The curve ends at (183.41, 97.52), the band's right corner.
                reflectiveCurveToRelative(65.15f, -13.12f, 65.24f, -48.48f)
                curveTo(172f, 117.3f, 147.06f, 125.19f, 118.17f, 125.19f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFF7171)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Follows the shared edge to the right, ending at (183.41, 97.56). The outline
                // then climbs over the top, comes down the left side and returns along the mirror
                // of the first curve.
                moveTo(118.17f, 125.19f)
                curveToRelative(28.89f, 0f, 53.79f, -7.89f, 65.24f, -27.63f)
                // Rises 0.16, from 97.56 to 97.4, before the arc. The verticalLineToRelative on
                // the left side drops by the same 0.16, so the closing curve starts on the band's
                // corner.
                verticalLineTo(97.4f)
                arcToRelative(63.06f, 63.06f, 0f, false, false, -5.69f, -26.23f)
                // After the arc the point is (177.72, 71.17). This curve ends at (118.17, 36.9),
                // the top of the shape on the centre line.
                curveToRelative(-10.19f, -22.4f, -33f, -34.27f, -59.55f, -34.27f)
                // Ends at x 58.61, the mirror of 177.72, since 236.33 - 177.72 is about 58.61.
                reflectiveCurveTo(68.8f, 48.77f, 58.61f, 71.17f)
                arcTo(63.06f, 63.06f, 0f, false, false, 52.92f, 97.4f)
                verticalLineToRelative(0.16f)
                // Same curve as the band's first curve, traced in the opposite direction.
                curveTo(64.37f, 117.3f, 89.27f, 125.19f, 118.17f, 125.19f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF35190E)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Centre of a dark circle of radius 8. The relative move goes to its leftmost
                // point, and two half circles with a chord of 16 go to (92.46, 99.61) and back. It
                // is added after the domed shape, so it paints over it.
                moveTo(84.46f, 99.61f)
                moveToRelative(-8f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
            }
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts 4.63 left of the dark circle's centre and stays within its radius of 8.
                // The white shape comes later, so it shows on top of the circle.
                moveTo(79.83f, 99.61f)
                arcToRelative(3.49f, 3.49f, 0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.63f, 2.63f, 0f, false, true, -0.22f, -1f)
                arcToRelative(3.58f, 3.58f, 0f, false, true, 0.23f, -1.46f)
                arcToRelative(5f, 5f, 0f, false, true, 0.39f, -0.76f)
                arcToRelative(5.2f, 5.2f, 0f, false, true, 0.55f, -0.69f)
                arcToRelative(5f, 5f, 0f, false, true, 0.69f, -0.55f)
                arcToRelative(4.21f, 4.21f, 0f, false, true, 0.76f, -0.39f)
                arcToRelative(3.24f, 3.24f, 0f, false, true, 0.77f, -0.2f)
                arcToRelative(2.8f, 2.8f, 0f, false, true, 0.7f, 0f)
                arcToRelative(2.54f, 2.54f, 0f, false, true, 0.58f, 0.08f)
                arcToRelative(2f, 2f, 0f, false, true, 0.43f, 0.14f)
                lineToRelative(0.35f, 0.18f)
                arcToRelative(2.79f, 2.79f, 0f, false, true, -0.32f, 0.22f)
                curveToRelative(-0.21f, 0.12f, -0.47f, 0.3f, -0.76f, 0.5f)
                arcToRelative(12.39f, 12.39f, 0f, false, false, -3.26f, 3.25f)
                curveToRelative(-0.19f, 0.29f, -0.37f, 0.53f, -0.49f, 0.76f)
                // Both points equal the start, so this curve returns to (79.83, 99.61) and close()
                // adds only a zero-length edge.
                reflectiveCurveTo(79.83f, 99.61f, 79.83f, 99.61f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF35190E)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Mirror of the first dark circle, since 84.46 + 151.87 = 236.33.
                moveTo(151.87f, 99.61f)
                moveToRelative(-8f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
            }
            path(
                fill = SolidColor(Color.White),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This shape is shifted, not mirrored: 147.24 is 4.63 left of 151.87, the same
                // offset as in the other circle, so both white shapes face the same way.
                moveTo(147.24f, 99.61f)
                arcToRelative(3.49f, 3.49f, 0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.46f, 2.46f, 0f, false, true, -0.22f, -1f)
                arcToRelative(3.58f, 3.58f, 0f, false, true, 0.23f, -1.46f)
                arcToRelative(4.21f, 4.21f, 0f, false, true, 0.39f, -0.76f)
                arcToRelative(5.2f, 5.2f, 0f, false, true, 0.55f, -0.69f)
                arcToRelative(5f, 5f, 0f, false, true, 0.69f, -0.55f)
                arcToRelative(4.21f, 4.21f, 0f, false, true, 0.76f, -0.39f)
                arcToRelative(3.13f, 3.13f, 0f, false, true, 0.77f, -0.2f)
                arcToRelative(2.8f, 2.8f, 0f, false, true, 0.7f, 0f)
                arcToRelative(2.54f, 2.54f, 0f, false, true, 0.58f, 0.08f)
                arcToRelative(2f, 2f, 0f, false, true, 0.43f, 0.14f)
                lineToRelative(0.35f, 0.18f)
                arcToRelative(2.79f, 2.79f, 0f, false, true, -0.32f, 0.22f)
                curveToRelative(-0.21f, 0.12f, -0.48f, 0.3f, -0.77f, 0.5f)
                // The other white shape uses a single arc of radius 12.39 here; this one splits it
                // into two arcs, of radii 13.78 and 13.17.
                arcToRelative(13.78f, 13.78f, 0f, false, false, -1.77f, 1.47f)
                arcTo(13.17f, 13.17f, 0f, false, false, 148f, 98.52f)
                curveToRelative(-0.19f, 0.29f, -0.38f, 0.53f, -0.5f, 0.76f)
                // This absolute arc lands back on the start point, so close() adds no visible
                // edge.
                arcTo(3.49f, 3.49f, 0f, false, true, 147.24f, 99.61f)
                close()
            }
        }.build()
        // Returns the value just stored. As in the early return, the double-bang is needed because
        // the mutable var cannot be smart-cast.
        return _Av18!!
    }
