/*
 * Builds a layered vector image on a 189.3 by 189.3 canvas and exposes it as an extension property
 * on CuteAvatars. The image is created the first time the property is read and stored in the
 * private `_Av4` field, so later reads return that same ImageVector. The image is made of filled
 * paths painted in declaration order, so each later path covers earlier ones where they overlap: a
 * yellow disc, a blue outline, a white area, two dark dots with white highlights, and a small
 * yellow shape drawn last. None of the paths has a stroke, so only their fills appear.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val CuteAvatars.Av4: ImageVector
    get() {
        // The getter returns the cached image when one exists, so the paths below are built only
        // when `_Av4` is still null.
        if (_Av4 != null) {
            return _Av4!!
        }
        // The default size in dp matches the viewport size, so one path unit draws as one dp at
        // the default size.
        _Av4 = Builder(
            name = "Av4", defaultWidth = 189.3.dp, defaultHeight =
            189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f
        ).apply {
            // Every path below passes `stroke = null`, so the stroke width, cap, join and miter
            // values have no visible effect; only the NonZero fill is drawn.
            path(
                fill = SolidColor(Color(0xFFFFD16C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Draws a full circle with two arcs, starting at the centre and then moving to a
                // point on the rim.
                moveTo(94.65f, 94.65f)
                // Moving by (-66.93, 66.93) from the centre reaches (27.72, 161.58). That point is
                // 66.93 × √2 ≈ 94.65 from the centre, which is exactly the radius.
                moveToRelative(-66.93f, 66.93f)
                // The chord (133.86, -133.86) has a length of about 189.3, the full diameter, so
                // this arc is a half circle ending at the opposite point (161.58, 27.72). With
                // equal radii, the 90-degree rotation does not change the shape.
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, 133.86f, -133.86f)
                // The reverse chord returns to the start point and closes the second half, so the
                // circle has radius 94.65 and fills the whole viewport.
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, -133.86f, 133.86f)
            }
            path(
                fill = SolidColor(Color(0xFF489ED3)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The first subpath is a closed outline that runs over the top from x 162.09 to x
                // 27.22, then around the bottom and back to the start.
                moveTo(162.09f, 80.48f)
                curveTo(153.84f, 47.22f, 126.32f, 32.0f, 94.65f, 32.0f)
                // The reflective curve mirrors the previous control point (126.32, 32) about
                // (94.65, 32), giving (62.98, 32), so the left half of the top matches the right
                // half.
                reflectiveCurveTo(35.46f, 47.22f, 27.22f, 80.48f)
                arcToRelative(73.75f, 73.75f, 0.0f, false, false, -1.0f, 31.06f)
                curveToRelative(0.0f, 0.23f, 0.1f, 0.45f, 0.14f, 0.68f)
                curveToRelative(6.2f, 32.18f, 31.75f, 49.12f, 68.26f, 49.12f)
                // The reflective curve mirrors the bottom curve in the same way, so the lower edge
                // is symmetric about x 94.65.
                reflectiveCurveToRelative(62.06f, -16.94f, 68.26f, -49.12f)
                curveToRelative(0.05f, -0.23f, 0.1f, -0.45f, 0.14f, -0.68f)
                // The absolute arc ends exactly at the subpath's start point, so `close` adds no
                // visible segment.
                arcTo(73.59f, 73.59f, 0.0f, false, false, 162.09f, 80.48f)
                close()
                // The second subpath starts at the bottom centre and runs up the left side, across
                // a notched top and down the right side.
                moveTo(94.65f, 158.06f)
                curveToRelative(-34.74f, 0.0f, -63.46f, -21.2f, -68.23f, -48.77f)
                arcToRelative(51.77f, 51.77f, 0.0f, false, true, 2.3f, -13.89f)
                curveToRelative(0.38f, -1.2f, 0.81f, -2.38f, 1.28f, -3.55f)
                arcToRelative(43.08f, 43.08f, 0.0f, false, true, 4.52f, -8.36f)
                curveToRelative(0.5f, -0.71f, 1.0f, -1.4f, 1.55f, -2.08f)
                arcToRelative(41.28f, 41.28f, 0.0f, false, true, 3.53f, -3.84f)
                curveToRelative(0.95f, -0.91f, 1.95f, -1.78f, 3.0f, -2.59f)
                reflectiveCurveToRelative(2.12f, -1.59f, 3.23f, -2.31f)
                arcToRelative(40.48f, 40.48f, 0.0f, false, true, 12.11f, -5.28f)
                arcToRelative(36.94f, 36.94f, 0.0f, false, true, 3.91f, -0.75f)
                arcToRelative(34.84f, 34.84f, 0.0f, false, true, 4.0f, -0.32f)
                arcToRelative(34.1f, 34.1f, 0.0f, false, true, 5.33f, 0.3f)
                arcToRelative(28.47f, 28.47f, 0.0f, false, true, 3.86f, 0.81f)
                arcToRelative(30.64f, 30.64f, 0.0f, false, true, 5.48f, 2.13f)
                arcToRelative(31.45f, 31.45f, 0.0f, false, true, 3.37f, 2.0f)
                arcToRelative(32.48f, 32.48f, 0.0f, false, true, 3.08f, 2.35f)
                // Tracing from (94.65, 158.06), the previous steps end at about (86.97, 73.91).
                // This curve drops 30.56 to about (94.71, 104.47), and the next curve rises back
                // to (102.45, 73.91), which forms a downward notch centred near x 94.65.
                curveToRelative(3.41f, 2.95f, 6.12f, 26.59f, 7.74f, 30.56f)
                curveToRelative(1.62f, -4.0f, 4.33f, -27.61f, 7.74f, -30.56f)
                arcToRelative(32.48f, 32.48f, 0.0f, false, true, 3.08f, -2.35f)
                arcToRelative(31.65f, 31.65f, 0.0f, false, true, 8.86f, -4.09f)
                arcToRelative(27.85f, 27.85f, 0.0f, false, true, 3.86f, -0.81f)
                curveToRelative(14.19f, -2.0f, 28.74f, 5.57f, 36.59f, 16.87f)
                arcToRelative(41.65f, 41.65f, 0.0f, false, true, 2.94f, 4.91f)
                curveToRelative(0.36f, 0.71f, 0.7f, 1.42f, 1.0f, 2.14f)
                arcToRelative(46.47f, 46.47f, 0.0f, false, true, 2.36f, 6.68f)
                arcToRelative(49.6f, 49.6f, 0.0f, false, true, 1.18f, 5.54f)
                curveToRelative(0.19f, 1.25f, 0.34f, 2.51f, 0.44f, 3.77f)
                curveToRelative(0.08f, 0.92f, 0.12f, 1.84f, 0.15f, 2.76f)
                // The absolute curve ends at the subpath's start point (94.65, 158.06), which
                // mirrors the first relative curve of this subpath.
                curveTo(158.11f, 136.86f, 129.39f, 158.06f, 94.65f, 158.06f)
                close()
            }
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Traces nearly the same outline as the blue path's second subpath, but in the
                // opposite direction, from the bottom centre up the right side. Because this path
                // is painted after the blue path, this region shows white.
                moveTo(94.65f, 158.06f)
                curveToRelative(34.74f, 0.0f, 63.46f, -21.2f, 68.23f, -48.77f)
                curveToRelative(0.0f, -0.92f, -0.07f, -1.84f, -0.15f, -2.76f)
                curveToRelative(-0.1f, -1.26f, -0.25f, -2.52f, -0.44f, -3.77f)
                arcToRelative(49.6f, 49.6f, 0.0f, false, false, -1.18f, -5.54f)
                arcToRelative(44.75f, 44.75f, 0.0f, false, false, -3.39f, -8.82f)
                arcToRelative(41.65f, 41.65f, 0.0f, false, false, -2.94f, -4.91f)
                curveToRelative(-7.85f, -11.3f, -22.4f, -18.83f, -36.59f, -16.87f)
                arcToRelative(27.85f, 27.85f, 0.0f, false, false, -3.86f, 0.81f)
                arcToRelative(31.65f, 31.65f, 0.0f, false, false, -8.86f, 4.09f)
                arcToRelative(32.48f, 32.48f, 0.0f, false, false, -3.08f, 2.35f)
                // These two curves recreate the notch with the sign flipped: they go down to about
                // x 94.7, y 104.5 and back up.
                curveToRelative(-3.41f, 2.95f, -6.12f, 26.59f, -7.74f, 30.56f)
                curveToRelative(-1.62f, -4.0f, -4.33f, -27.61f, -7.74f, -30.56f)
                arcToRelative(32.48f, 32.48f, 0.0f, false, false, -3.08f, -2.35f)
                arcToRelative(31.45f, 31.45f, 0.0f, false, false, -3.37f, -2.0f)
                arcTo(30.64f, 30.64f, 0.0f, false, false, 75.0f, 67.43f)
                arcToRelative(28.47f, 28.47f, 0.0f, false, false, -3.86f, -0.81f)
                arcToRelative(34.1f, 34.1f, 0.0f, false, false, -5.33f, -0.3f)
                arcToRelative(36.11f, 36.11f, 0.0f, false, false, -7.87f, 1.07f)
                arcToRelative(40.48f, 40.48f, 0.0f, false, false, -12.11f, 5.28f)
                arcToRelative(41.22f, 41.22f, 0.0f, false, false, -9.74f, 8.74f)
                curveToRelative(-0.54f, 0.68f, -1.0f, 1.37f, -1.55f, 2.08f)
                arcTo(43.08f, 43.08f, 0.0f, false, false, 30.0f, 91.85f)
                curveToRelative(-0.47f, 1.17f, -0.9f, 2.35f, -1.28f, 3.55f)
                arcToRelative(51.77f, 51.77f, 0.0f, false, false, -2.3f, 13.89f)
                // Ends back at (94.65, 158.06), the start point, closing the white region along
                // the lower left.
                curveTo(31.19f, 136.86f, 59.91f, 158.06f, 94.65f, 158.06f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Uses the same circle method as the first path: the centre is (60.72, 104.31),
                // the start point is 8 units to its left, and two large arcs of radius 8 span the
                // 16-unit diameter.
                moveTo(60.72f, 104.31f)
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Starts 4.63 units left of the dark circle's centre (60.72 − 56.09), so this
                // small white shape sits inside that circle. It is drawn on top because it comes
                // later.
                moveTo(56.09f, 104.31f)
                lineToRelative(-0.18f, -0.35f)
                arcToRelative(2.82f, 2.82f, 0.0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.65f, 3.65f, 0.0f, false, true, 0.24f, -1.47f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
                arcToRelative(4.5f, 4.5f, 0.0f, false, true, 0.55f, -0.69f)
                arcToRelative(4.07f, 4.07f, 0.0f, false, true, 0.69f, -0.55f)
                arcToRelative(3.83f, 3.83f, 0.0f, false, true, 0.75f, -0.39f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, true, 0.77f, -0.2f)
                arcToRelative(2.8f, 2.8f, 0.0f, false, true, 0.7f, 0.0f)
                arcToRelative(2.08f, 2.08f, 0.0f, false, true, 0.58f, 0.08f)
                arcToRelative(1.45f, 1.45f, 0.0f, false, true, 0.43f, 0.14f)
                arcToRelative(3.15f, 3.15f, 0.0f, false, true, 0.36f, 0.18f)
                lineToRelative(-0.33f, 0.21f)
                curveToRelative(-0.2f, 0.12f, -0.47f, 0.31f, -0.76f, 0.5f)
                arcToRelative(13.85f, 13.85f, 0.0f, false, false, -1.78f, 1.47f)
                arcToRelative(14.68f, 14.68f, 0.0f, false, false, -1.48f, 1.78f)
                curveToRelative(-0.19f, 0.3f, -0.37f, 0.53f, -0.49f, 0.76f)
                // This reflective curve has its control and end points both equal to the start
                // point, so it only returns there before `close`.
                reflectiveCurveTo(56.09f, 104.31f, 56.09f, 104.31f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Draws the second dark circle the same way as the first, centred at (128.13,
                // 104.31), which is 67.41 units to the right of the first one.
                moveTo(128.13f, 104.31f)
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Starts 4.63 units left of the second circle's centre (128.13 − 123.5), the same
                // offset as the left highlight, so the two highlights sit in the same relative
                // place.
                moveTo(123.5f, 104.31f)
                arcToRelative(3.49f, 3.49f, 0.0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.82f, 2.82f, 0.0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.48f, 3.48f, 0.0f, false, true, 0.24f, -1.47f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, true, 0.55f, -0.69f)
                arcToRelative(4.07f, 4.07f, 0.0f, false, true, 0.69f, -0.55f)
                arcToRelative(3.83f, 3.83f, 0.0f, false, true, 0.75f, -0.39f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, true, 0.77f, -0.2f)
                arcToRelative(2.78f, 2.78f, 0.0f, false, true, 0.7f, 0.0f)
                arcToRelative(2.08f, 2.08f, 0.0f, false, true, 0.58f, 0.08f)
                arcToRelative(1.55f, 1.55f, 0.0f, false, true, 0.43f, 0.14f)
                arcToRelative(2.46f, 2.46f, 0.0f, false, true, 0.35f, 0.18f)
                // The two reflective curves here have the same end offsets as the `lineToRelative`
                // and `curveToRelative` pair in the left highlight.
                reflectiveCurveToRelative(-0.12f, 0.09f, -0.32f, 0.21f)
                reflectiveCurveToRelative(-0.47f, 0.31f, -0.76f, 0.5f)
                arcToRelative(13.2f, 13.2f, 0.0f, false, false, -1.78f, 1.47f)
                arcToRelative(14.68f, 14.68f, 0.0f, false, false, -1.48f, 1.78f)
                curveToRelative(-0.19f, 0.3f, -0.37f, 0.53f, -0.49f, 0.76f)
                reflectiveCurveTo(123.5f, 104.31f, 123.5f, 104.31f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFD16C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This path is painted last, so it covers the white area where the two overlap.
                moveTo(110.47f, 124.12f)
                // Runs 31.63 units to the left, to x 78.84, with both control points 8.74 units
                // lower, so the edge bows downward between the two ends.
                curveToRelative(0.0f, 8.74f, -31.63f, 8.74f, -31.63f, 0.0f)
                // The arc radius 15.82 is about half of the 31.63 chord, so the arc is roughly a
                // half circle back to the start point.
                arcToRelative(15.82f, 15.82f, 0.0f, false, true, 31.63f, 0.0f)
                close()
            }
        }
            .build()
        // `_Av4` was assigned just above, so the non-null assertion reads the image that was just
        // built.
        return _Av4!!
    }

/**
 * The backing field stays null until the first read of `Av4`, and is set once on that first read.
 */
private var _Av4: ImageVector? = null
