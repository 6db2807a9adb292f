/*
 * Lazily builds and caches one Compose ImageVector on a 189.3 by 189.3 viewport. The getter checks
 * the file-private _Av6 field. Only when that field is null does it run the Builder, add every
 * path in source order, call build() and store the result, so later reads return that same
 * instance. Paths are painted in the order they are added, so each covers whatever earlier paths
 * it overlaps, and moving a block changes what shows. Most round shapes are a move to a point on
 * their edge followed by two half-arcs, the way vector path data expresses a full circle or
 * ellipse.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * An extension property cannot hold a backing field, so the cached image lives in the private _Av6
 * declared below this getter.
 */
public val CuteAvatars.Av6: ImageVector
    get() {
        // Once the image is built, the same ImageVector is returned without rebuilding any path.
        if (_Av6 != null) {
            // _Av6 is a mutable top-level property, so Kotlin will not smart-cast it after the
            // null check; the !! asserts the non-null value just tested.
            return _Av6!!
        }
        // Default size and viewport use the same numbers, so at default size one path unit maps to
        // one dp; drawing the image at another size scales all coordinates together.
        _Av6 = Builder(name = "Av6", defaultWidth = 189.3.dp, defaultHeight =
                189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f).apply {
            // Fill-only background; stroke is null, so the 0.0f line width is never used.
            path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // Circle trace: the centre (94.65, 94.65) moves by (-66.93, 66.93) to (27.72,
                // 161.58), arcs to (161.58, 27.72) and arcs back. The chord is 133.86 × √2 ≈
                // 189.3, the full diameter, so the whole viewport is covered.
                moveTo(94.65f, 94.65f)
                moveToRelative(-66.93f, 66.93f)
                // Because the chord equals the diameter, each arc is exactly a half circle; with
                // equal radii the 90-degree rotation has no visible effect.
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, 133.86f, -133.86f)
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, -133.86f, 133.86f)
            }
            // Each of these discs is both filled and stroked in the same colour at width 4. A
            // stroke is centred on the outline, so the visible radius is r + 2, for example 13.5 +
            // 2 = 15.5 here.
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Pattern for the discs below: moveTo the centre (43.33, 138.22), move by minus
                // the radius to the leftmost point (29.83, 138.22), then two arcs of ±2r across
                // the diameter and back.
                moveTo(43.33f, 138.22f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(59.93f, 151.57f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Smaller disc of radius 11, so it reaches 13 units from its centre once the
                // width-4 stroke is added.
                moveTo(82.12f, 159.0f)
                moveToRelative(-11.0f, 0.0f)
                arcToRelative(11.0f, 11.0f, 0.0f, true, true, 22.0f, 0.0f)
                arcToRelative(11.0f, 11.0f, 0.0f, true, true, -22.0f, 0.0f)
            }
            // Mirror of the disc at (43.33, 138.22): 43.33 + 145.98 = 189.31, so the pair sits
            // symmetrically about x ≈ 94.65, the viewport centre. The next two discs mirror the
            // ones at 59.93 and 82.12 the same way.
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(145.98f, 138.22f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(129.37f, 151.57f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(107.18f, 159.0f)
                moveToRelative(-11.0f, 0.0f)
                arcToRelative(11.0f, 11.0f, 0.0f, true, true, 22.0f, 0.0f)
                arcToRelative(11.0f, 11.0f, 0.0f, true, true, -22.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Radius 19.5; its mirror is the disc at x 129.05 (60.26 + 129.05 = 189.31).
                moveTo(60.26f, 43.06f)
                moveToRelative(-19.5f, 0.0f)
                arcToRelative(19.5f, 19.5f, 0.0f, true, true, 39.0f, 0.0f)
                arcToRelative(19.5f, 19.5f, 0.0f, true, true, -39.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Largest disc in the ring, radius 23.56, starting 23.56 left of (95.42, 37.22).
                moveTo(95.42f, 37.22f)
                moveToRelative(-23.56f, 0.0f)
                arcToRelative(23.56f, 23.56f, 0.0f, true, true, 47.12f, 0.0f)
                arcToRelative(23.56f, 23.56f, 0.0f, true, true, -47.12f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(35.16f, 62.0f)
                // The offset (-13.13, 7.72) has length √(172.4 + 59.6) ≈ 15.23, the radius, so the
                // start still lies on the circle, just not at its leftmost point. With equal radii
                // the 104.54-degree rotation changes nothing.
                moveToRelative(-13.13f, 7.72f)
                arcToRelative(15.23f, 15.23f, 104.54f, true, true, 26.26f, -15.44f)
                arcToRelative(15.23f, 15.23f, 104.54f, true, true, -26.26f, 15.44f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(22.79f, 103.67f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(14.25f, 74.83f)
                // Unlike the other discs, this arc runs from (14.25, 74.83) to (33.34, 74.83).
                // That chord of 19.09 ≈ 13.5 × √2 makes it span 270 degrees with the large-arc
                // flag set, and the absolute arcTo below closes the remaining 90 degrees back to
                // the start with radius 13.48.
                arcToRelative(13.5f, 13.5f, 0.0f, true, false, 19.09f, 0.0f)
                arcTo(13.48f, 13.48f, 0.0f, false, false, 14.25f, 74.83f)
                close()
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(30.2f, 123.49f)
                // The offset (-4.57, 10.94) has length ≈ 11.86, the radius, so the diameter runs
                // diagonally from (25.63, 134.43) to (34.77, 112.54) and back.
                moveToRelative(-4.57f, 10.94f)
                arcToRelative(11.86f, 11.86f, 67.67f, true, true, 9.14f, -21.89f)
                arcToRelative(11.86f, 11.86f, 67.67f, true, true, -9.14f, 21.89f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(129.05f, 43.06f)
                moveToRelative(-19.5f, 0.0f)
                arcToRelative(19.5f, 19.5f, 0.0f, true, true, 39.0f, 0.0f)
                arcToRelative(19.5f, 19.5f, 0.0f, true, true, -39.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(154.14f, 62.01f)
                // The offset (-14.83, 3.48) has length √(219.9 + 12.1) ≈ 15.23, again the radius;
                // the arcs cross the diameter to the opposite point and back.
                moveToRelative(-14.83f, 3.48f)
                arcToRelative(15.23f, 15.23f, 121.81f, true, true, 29.66f, -6.95f)
                arcToRelative(15.23f, 15.23f, 121.81f, true, true, -29.66f, 6.95f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(166.51f, 103.67f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Same radius of 13.5 as the disc at (166.51, 103.67), centred 19.3 units higher
                // and 1 unit further left.
                moveTo(165.51f, 84.37f)
                moveToRelative(-13.5f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, 27.0f, 0.0f)
                arcToRelative(13.5f, 13.5f, 0.0f, true, true, -27.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
                    strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(159.1f, 123.5f)
                // Mirror of the diagonal disc at (30.2, 123.49), since 30.2 + 159.1 = 189.3; the
                // start offset has the same two magnitudes, swapped between x and y.
                moveToRelative(-10.94f, 4.57f)
                arcToRelative(11.86f, 11.86f, 112.33f, true, true, 21.89f, -9.14f)
                arcToRelative(11.86f, 11.86f, 112.33f, true, true, -21.89f, 9.14f)
            }
            // Added after the ring, so it paints over any disc it overlaps. Four cubic segments
            // outline a closed oval through (60.52, 62.43), (38.9, 82.87), (17.28, 63.38) and
            // (38.9, 42.94), then back to the start.
            path(fill = SolidColor(Color(0xFFFFD45C)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(60.52f, 62.43f)
                curveToRelative(0.0f, 11.29f, -9.68f, 20.44f, -21.62f, 20.44f)
                // Each reflective curve uses the mirror of the previous segment's second control
                // point as its own first one, keeping the outline smooth at every joint. Each
                // segment starts where the last ended, so their order matters.
                reflectiveCurveToRelative(-21.62f, -8.2f, -21.62f, -19.49f)
                reflectiveCurveTo(27.0f, 42.94f, 38.9f, 42.94f)
                reflectiveCurveTo(60.52f, 51.15f, 60.52f, 62.43f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFF9F7D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Ellipse 20.84 wide and 19.7 tall, centred at (41.86, 65.23), painted on top of
                // the oval from the previous path.
                moveTo(31.44f, 65.23f)
                arcToRelative(10.42f, 9.85f, 0.0f, true, false, 20.84f, 0.0f)
                arcToRelative(10.42f, 9.85f, 0.0f, true, false, -20.84f, 0.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFD45C)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Same radii as the curve-built oval above (21.62 by 20.44) but written with arcs;
                // its centre is (151.72, 62.43).
                moveTo(130.1f, 62.43f)
                arcToRelative(21.62f, 20.44f, 0.0f, true, false, 43.24f, 0.0f)
                arcToRelative(21.62f, 20.44f, 0.0f, true, false, -43.24f, 0.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFF9F7D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Centre (148.76, 65.23), 10.42 right of the start, with the same radii as the
                // ellipse at 31.44.
                moveTo(138.34f, 65.23f)
                arcToRelative(10.42f, 9.85f, 0.0f, true, false, 20.84f, 0.0f)
                arcToRelative(10.42f, 9.85f, 0.0f, true, false, -20.84f, 0.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFE388)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Largest shape after the background: an ellipse with radii 64.87 by 61. It runs
                // from x 29.78 to 159.52, centred at x 94.65 like the background circle, and spans
                // y 42.3 to 164.3, covering the inner parts of the ring discs it overlaps.
                moveTo(29.78f, 103.3f)
                arcToRelative(64.87f, 61.0f, 0.0f, true, false, 129.74f, 0.0f)
                arcToRelative(64.87f, 61.0f, 0.0f, true, false, -129.74f, 0.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFD45C)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Closed outline: from (88.47, 134.75) right 12.36 to (100.83, 134.75), then a
                // radius-149 arc up to (122.69, 48.56). A curve leads to (94.69, 42.0) and its
                // reflection to (66.69, 48.56), and a radius-148.9 arc returns to the start. The
                // result is 12.36 wide at the bottom and 56 wide at the top.
                moveTo(88.47f, 134.75f)
                horizontalLineToRelative(12.36f)
                arcToRelative(149.0f, 149.0f, 0.0f, false, true, 21.86f, -86.19f)
                curveToRelative(-6.0f, -3.0f, -18.13f, -6.56f, -28.0f, -6.56f)
                reflectiveCurveToRelative(-22.1f, 3.31f, -28.0f, 6.56f)
                // The absolute arcTo lands exactly on the starting point, so close() adds no extra
                // edge.
                arcTo(148.9f, 148.9f, 0.0f, false, true, 88.47f, 134.75f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFF9F3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Starts and ends at (94.0, 114.47); two small arcs of radius 13.93 run along the
                // bottom from (67.18, 135.42) through (94.62, 138.79) to (122.07, 135.42).
                moveTo(94.0f, 114.47f)
                curveToRelative(-19.24f, 1.76f, -26.82f, 13.25f, -26.82f, 20.95f)
                arcToRelative(13.93f, 13.93f, 0.0f, false, false, 27.44f, 3.37f)
                arcToRelative(13.93f, 13.93f, 0.0f, false, false, 27.45f, -3.37f)
                // The absolute curveTo returns to the start point whatever the earlier relative
                // segments did, so close() meets the start.
                curveTo(122.1f, 127.72f, 110.61f, 114.47f, 94.0f, 114.47f)
                close()
            }
            path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Radius-8 disc at (60.95, 110.31). Its twin at x 128.36 is added further down,
                // and each disc is followed by its own small white path so that path paints on
                // top.
                moveTo(60.95f, 110.31f)
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Starts 4.63 left of the disc centre (60.95 - 56.32) and walks around with short
                // arcs; the final absolute arcTo returns to (56.32, 110.31) so close() meets the
                // start.
                moveTo(56.32f, 110.31f)
                arcToRelative(3.49f, 3.49f, 0.0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.44f, 2.44f, 0.0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.63f, 3.63f, 0.0f, false, true, 0.23f, -1.47f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
                arcToRelative(5.0f, 5.0f, 0.0f, false, true, 0.55f, -0.69f)
                arcToRelative(5.2f, 5.2f, 0.0f, false, true, 0.69f, -0.55f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.76f, -0.39f)
                arcToRelative(4.5f, 4.5f, 0.0f, false, true, 0.76f, -0.2f)
                arcToRelative(2.82f, 2.82f, 0.0f, false, true, 0.7f, 0.0f)
                arcToRelative(2.1f, 2.1f, 0.0f, false, true, 0.59f, 0.08f)
                arcToRelative(2.17f, 2.17f, 0.0f, false, true, 0.43f, 0.14f)
                arcToRelative(2.46f, 2.46f, 0.0f, false, true, 0.35f, 0.18f)
                lineToRelative(-0.33f, 0.22f)
                curveToRelative(-0.2f, 0.11f, -0.47f, 0.3f, -0.76f, 0.49f)
                arcToRelative(13.81f, 13.81f, 0.0f, false, false, -1.78f, 1.48f)
                arcTo(13.0f, 13.0f, 0.0f, false, false, 57.0f, 109.22f)
                curveToRelative(-0.2f, 0.3f, -0.38f, 0.53f, -0.5f, 0.76f)
                arcTo(3.49f, 3.49f, 0.0f, false, true, 56.32f, 110.31f)
                close()
            }
            path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(128.36f, 110.31f)
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Same construction as the white path at 56.32, starting at the same 4.63 offset
                // from its disc centre (128.36 - 123.73).
                moveTo(123.73f, 110.31f)
                arcToRelative(3.49f, 3.49f, 0.0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.44f, 2.44f, 0.0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.46f, 3.46f, 0.0f, false, true, 0.23f, -1.47f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
                arcToRelative(5.0f, 5.0f, 0.0f, false, true, 0.55f, -0.69f)
                arcToRelative(5.2f, 5.2f, 0.0f, false, true, 0.69f, -0.55f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.76f, -0.39f)
                arcToRelative(4.5f, 4.5f, 0.0f, false, true, 0.76f, -0.2f)
                arcToRelative(2.8f, 2.8f, 0.0f, false, true, 0.7f, 0.0f)
                arcToRelative(2.0f, 2.0f, 0.0f, false, true, 0.58f, 0.08f)
                arcToRelative(1.81f, 1.81f, 0.0f, false, true, 0.43f, 0.14f)
                arcToRelative(2.32f, 2.32f, 0.0f, false, true, 0.36f, 0.18f)
                lineToRelative(-0.33f, 0.22f)
                curveToRelative(-0.2f, 0.11f, -0.47f, 0.3f, -0.76f, 0.49f)
                arcToRelative(13.81f, 13.81f, 0.0f, false, false, -1.78f, 1.48f)
                arcToRelative(13.0f, 13.0f, 0.0f, false, false, -1.47f, 1.77f)
                curveToRelative(-0.2f, 0.3f, -0.38f, 0.53f, -0.5f, 0.76f)
                arcTo(3.49f, 3.49f, 0.0f, false, true, 123.73f, 110.31f)
                close()
            }
            // Stroke-only path: fill is null, and round caps and joins soften the open ends of the
            // width-3 line. From (93.93, 133.0) it drops to (93.93, 136.91), then curves to
            // (81.82, 140.91).
            path(fill = null, stroke = SolidColor(Color(0xFF564F4A)),
                    strokeLineWidth = 3.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                    StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(93.93f, 133.0f)
                curveToRelative(0.44f, 0.87f, 0.0f, 3.91f, 0.0f, 3.91f)
                reflectiveCurveToRelative(-3.16f, 7.11f, -12.11f, 4.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF564F4A)),
                    strokeLineWidth = 3.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                    StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Mirror of the previous stroke, starting 1.44 to its right and ending at (107.48,
                // 140.91).
                moveTo(95.37f, 133.0f)
                curveToRelative(-0.44f, 0.87f, 0.0f, 3.91f, 0.0f, 3.91f)
                reflectiveCurveToRelative(3.16f, 7.11f, 12.11f, 4.0f)
            }
            // Added last, so it paints over both strokes. Its top edge runs from x 100.34 to 88.81
            // (11.53 wide) at y 124.32, and its lowest point (94.57, 133.32) lies near the
            // strokes' starting height of 133.0.
            path(fill = SolidColor(Color(0xFFA57A5D)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(100.34f, 124.32f)
                horizontalLineTo(88.81f)
                curveToRelative(-1.59f, 0.0f, -2.56f, 1.42f, -1.74f, 2.53f)
                curveToRelative(2.0f, 2.66f, 5.17f, 6.47f, 7.5f, 6.47f)
                reflectiveCurveToRelative(5.54f, -3.81f, 7.5f, -6.47f)
                // The absolute curveTo ends on the start point (100.34, 124.32), so close() adds
                // no edge.
                curveTo(102.9f, 125.74f, 101.92f, 124.32f, 100.34f, 124.32f)
                close()
            }
        }
        .build()
        // _Av6 was just assigned the non-null result of build(), which is what the !! relies on.
        return _Av6!!
    }

// Built on first access and reused afterwards.
@Suppress("ObjectPropertyName")
private var _Av6: ImageVector? = null
