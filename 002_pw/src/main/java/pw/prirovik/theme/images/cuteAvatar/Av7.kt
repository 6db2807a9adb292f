/*
 * Builds a vector image with Compose's ImageVector.Builder and exposes it as an extension
 * property. The getter stores the result in a file-private variable, so later reads return the
 * same instance. The builder appends paths in a square viewport 189.3 units wide. Paths are
 * painted in the order they are added, so each later path covers earlier ones and reordering them
 * changes the image. Many shapes come in left and right pairs whose coordinates mirror each other
 * about a vertical line near x = 94.2 to 94.7.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeCap.Companion.Round as RoundCap
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.StrokeJoin.Companion.Round as RoundJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built image: null means not built yet. Only the getter below writes it, and it is
 * private to this file.
 */
private var _Av7: ImageVector? = null

/**
 * The image is built on the first read only. Every later read returns the cached instance without
 * rebuilding the paths.
 */
val CuteAvatars.Av7: ImageVector
    get(
    ) {
        // Fast path: skips the builder entirely once a value has been stored.
        if (_Av7 != null) {
            return _Av7!!
        }
        // The viewport matches the default size, 189.3 by 189.3, so at the default size one path
        // unit draws as one dp. Changing one without the other rescales every coordinate below.
        _Av7 = Builder(
                name = "Av7",
                defaultWidth = 189.3.dp,
                defaultHeight = 189.3.dp,
                viewportWidth = 189.3f,
                viewportHeight = 189.3f
            ).apply {
                // Filled-only path. With stroke null, the stroke width, cap, join and miter values
                // have no visible effect. The same holds for every path with stroke = null below.
                path(
                    fill = SolidColor(Color(0xFF54D3D0)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The move to the centre (94.65, 94.65) and then by (-66.93, 66.93) lands at
                    // (27.72, 161.58). That point is 66.93·√2 ≈ 94.65 from the centre, which is
                    // exactly the radius. The two arcs each cover a chord of (±133.86, ∓133.86), a
                    // full diameter. Together they trace a disk of radius 94.65 that fills the
                    // whole 189.3 viewport.
                    moveTo(94.65f, 94.65f)
                    moveToRelative(-66.93f, 66.93f)
                    arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc = true, 133.86f, -133.86f)
                    arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc = true, -133.86f, 133.86f)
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
                    // Traced with absolute ends: (35.34, 25.71), (51.78, 25.27), (28.37, 14.79),
                    // (19.88, 24.93), (24.45, 47.39), (28.11, 31.61). The last arc returns to the
                    // start, so close() adds no visible segment.
                    moveTo(35.34f, 25.71f)
                    lineToRelative(16.44f, -0.44f)
                    arcTo(70.87f, 70.87f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 28.37f, 14.79f)
                    curveToRelative(-5.21f, -1.21f, -9.19f, 3.62f, -8.49f, 10.14f)
                    arcToRelative(120.07f, 120.07f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.57f, 22.46f)
                    lineToRelative(3.66f, -15.78f)
                    arcTo(7.65f, 7.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 35.34f, 25.71f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFA81D)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // This path passes through (51.78, 25.27), (35.34, 25.71), (28.11, 31.61) and
                    // (24.45, 47.39). Those are the same points used by the previous path, so the
                    // two shapes meet edge to edge along that boundary. Moving a vertex in one
                    // path without the other opens a gap or an overlap.
                    moveTo(75.51f, 47.07f)
                    arcToRelative(118.65f, 118.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -23.73f, -21.8f)
                    lineToRelative(-16.44f, 0.44f)
                    arcToRelative(7.65f, 7.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.23f, 5.9f)
                    lineTo(24.45f, 47.39f)
                    arcTo(154.0f, 154.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 37.79f, 77.83f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFC5AE)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // This is drawn after the larger shape above and sits inside its outline, so
                    // it paints on top of it.
                    moveTo(45.34f, 78.81f)
                    curveTo(39.48f, 68.0f, 34.06f, 55.44f, 32.76f, 39.7f)
                    curveToRelative(-0.38f, -4.67f, 2.65f, -8.11f, 6.46f, -7.24f)
                    curveToRelative(13.39f, 3.0f, 24.74f, 11.78f, 34.83f, 23.33f)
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
                    // Mirror of the path that starts at (35.34, 25.71): each x here is about
                    // 189.34 minus the left-hand x. For example, 154.0 mirrors 35.34, and the arc
                    // ends at (160.97, 14.79), which mirrors (28.37, 14.79).
                    moveTo(154.0f, 25.71f)
                    lineToRelative(-16.44f, -0.44f)
                    // A horizontal reflection reverses the direction in which a path runs. That is
                    // why isPositiveArc is flipped relative to the left-hand counterpart for the
                    // same curve.
                    arcToRelative(70.78f, 70.78f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 23.41f, -10.48f)
                    curveToRelative(5.2f, -1.21f, 9.18f, 3.62f, 8.49f, 10.14f)
                    arcToRelative(121.69f, 121.69f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.57f, 22.46f)
                    lineToRelative(-3.67f, -15.78f)
                    arcTo(7.63f, 7.63f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 154.0f, 25.71f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFA81D)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Mirror of the path starting at (75.51, 47.07). Its absolute points run
                    // (137.53, 25.27), (153.97, 25.71), (161.19, 31.61), (164.86, 47.39), (151.52,
                    // 77.83). These pair with the left-hand points and again share vertices with
                    // the right-hand path above.
                    moveTo(113.79f, 47.07f)
                    arcToRelative(119.0f, 119.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 23.74f, -21.8f)
                    lineToRelative(16.44f, 0.44f)
                    arcToRelative(7.63f, 7.63f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.22f, 5.9f)
                    lineToRelative(3.67f, 15.78f)
                    arcToRelative(154.57f, 154.57f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -13.34f, 30.44f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFC5AE)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Mirror of the path starting at (45.34, 78.81): 144.0 + 45.34 ≈ 189.34. The
                    // relative control offsets have their x signs flipped for the same reason.
                    moveTo(144.0f, 78.81f)
                    curveTo(149.82f, 68.0f, 155.25f, 55.44f, 156.54f, 39.7f)
                    curveToRelative(0.39f, -4.67f, -2.64f, -8.11f, -6.46f, -7.24f)
                    curveToRelative(-13.38f, 3.0f, -24.73f, 11.78f, -34.82f, 23.33f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFA81D)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Large closed outline drawn over most of the earlier shapes. The paths after
                    // it paint on top of it.
                    moveTo(154.41f, 74.1f)
                    curveToRelative(-11.18f, -26.65f, -33.52f, -37.79f, -60.24f, -37.79f)
                    // The first control point is the reflection of the previous curve's second
                    // control point. That point is (120.89, 36.31), reflected about the current
                    // point (94.17, 36.31), which gives (67.45, 36.31).
                    reflectiveCurveTo(45.11f, 47.45f, 33.92f, 74.1f)
                    curveToRelative(-3.78f, 9.0f, -7.54f, 23.59f, -7.23f, 33.27f)
                    curveTo(27.8f, 141.3f, 53.36f, 160.0f, 94.17f, 160.0f)
                    // The reflected control point is (134.98, 160), taken from (53.36, 160) about
                    // (94.17, 160). The explicit control point and end are (160.53, 141.3) and
                    // (161.64, 107.37), roughly the mirror of the left side.
                    reflectiveCurveToRelative(66.36f, -18.7f, 67.47f, -52.63f)
                    curveTo(162.0f, 97.69f, 158.19f, 83.1f, 154.41f, 74.1f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFFAF0)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The final curveTo ends back at (99.65, 125.0), so close() adds no visible
                    // segment.
                    moveTo(99.65f, 125.0f)
                    curveToRelative(-1.79f, -0.11f, -3.62f, -0.17f, -5.48f, -0.17f)
                    curveToRelative(-1.53f, 0.0f, -3.0f, 0.0f, -4.51f, 0.12f)
                    curveToRelative(1.18f, -19.56f, -65.65f, -20.0f, -71.12f, -10.69f)
                    curveToRelative(2.58f, 14.6f, 13.46f, 25.37f, 24.58f, 32.0f)
                    arcToRelative(115.67f, 115.67f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 35.37f, 13.55f)
                    // A tiny relative step of (0, -0.14) between two arcs. The curves on either
                    // side keep their own endpoints, so the arc chords stay as given.
                    curveToRelative(0.0f, -0.05f, 0.0f, -0.09f, 0.0f, -0.14f)
                    arcToRelative(88.57f, 88.57f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 32.18f, -0.17f)
                    curveToRelative(0.0f, 0.1f, 0.07f, 0.2f, 0.11f, 0.31f)
                    arcToRelative(115.76f, 115.76f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 35.37f, -13.55f)
                    curveToRelative(11.12f, -6.59f, 22.0f, -17.36f, 24.57f, -32.0f)
                    curveTo(165.29f, 105.0f, 98.45f, 105.41f, 99.65f, 125.0f)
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
                    // Same disk construction as the first path. The pen steps 8 left to (52.46,
                    // 104.31), and two arcs of radius 8 each span a 16-unit chord, a full
                    // diameter. This draws a disk of radius 8 centred at (60.46, 104.31).
                    moveTo(60.46f, 104.31f)
                    moveToRelative(-8.0f, 0.0f)
                    arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 16.0f, 0.0f)
                    arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -16.0f, 0.0f)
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
                    // Starts 4.63 left of the disk centre (60.46, 104.31), inside its radius of 8.
                    // Being drawn after the disk, it shows on top of it.
                    moveTo(55.83f, 104.31f)
                    arcToRelative(3.81f, 3.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.05f, -5.0f)
                    curveToRelative(-0.65f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
                    // Absolute arc end, where the right-hand counterpart uses a relative arc. The
                    // target point must therefore move with the disk if its centre changes.
                    arcTo(13.11f, 13.11f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 58.0f, 101.44f)
                    arcToRelative(12.0f, 12.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.08f, 1.24f)
                    arcTo(18.79f, 18.79f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 55.83f, 104.31f)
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
                    // Same radius-8 disk, centred at (127.87, 104.31). Its centre pairs with
                    // (60.46, 104.31) about x ≈ 94.17.
                    moveTo(127.87f, 104.31f)
                    moveToRelative(-8.0f, 0.0f)
                    arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 16.0f, 0.0f)
                    arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -16.0f, 0.0f)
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
                    // Starts 4.63 left of the centre (127.87, 104.31), the same offset as the
                    // left-hand counterpart, not its mirror.
                    moveTo(123.24f, 104.31f)
                    arcToRelative(3.81f, 3.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.0f, -5.0f)
                    curveToRelative(-0.66f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
                    arcToRelative(11.85f, 11.85f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.31f, 2.31f)
                    arcTo(18.79f, 18.79f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 123.24f, 104.31f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFFAF0)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The arcs have x radius 18.89 and chords of ±37.78 = 2 × 18.89, so each spans
                    // a full horizontal diameter. Together they form an ellipse centred at (94.17,
                    // 131.89) with radii 18.89 by 14.76.
                    moveTo(75.28f, 131.89f)
                    arcToRelative(18.89f, 14.76f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 37.78f, 0.0f)
                    arcToRelative(18.89f, 14.76f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -37.78f, 0.0f)
                    close()
                }
                // Stroked, open path with no fill and no close(). Its two free ends therefore show
                // the round caps, and the 3-unit width sets the line thickness.
                path(
                    fill = null,
                    stroke = SolidColor(Color(0xFF998271)),
                    strokeLineWidth = 3.0f,
                    strokeLineCap = RoundCap,
                    strokeLineJoin = RoundJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The first curve's second control point equals its end (93.45, 128.72). The
                    // following reflective curve therefore starts with its control point on the
                    // current point. It ends at (81.33, 132.72).
                    moveTo(93.45f, 124.81f)
                    curveToRelative(0.43f, 0.88f, 0.0f, 3.91f, 0.0f, 3.91f)
                    reflectiveCurveToRelative(-3.16f, 7.11f, -12.12f, 4.0f)
                }
                path(
                    fill = null,
                    stroke = SolidColor(Color(0xFF998271)),
                    strokeLineWidth = 3.0f,
                    strokeLineCap = RoundCap,
                    strokeLineJoin = RoundJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Mirror of the stroke above: 93.45 and 94.88 sit about x ≈ 94.17. Only the x
                    // signs of the offsets differ, so the curve ends at (107.0, 132.72).
                    moveTo(94.88f, 124.81f)
                    curveToRelative(-0.43f, 0.88f, 0.0f, 3.91f, 0.0f, 3.91f)
                    reflectiveCurveToRelative(3.16f, 7.11f, 12.12f, 4.0f)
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
                    moveTo(99.85f, 116.13f)
                    // From (99.85, 116.13) the path runs left to (88.32, 116.13), then curves down
                    // to (86.58, 118.66) and (94.09, 125.13).
                    horizontalLineTo(88.32f)
                    curveToRelative(-1.58f, 0.0f, -2.56f, 1.42f, -1.74f, 2.53f)
                    curveToRelative(2.0f, 2.67f, 5.18f, 6.47f, 7.51f, 6.47f)
                    // Reflects the previous control point (91.76, 125.13) about (94.09, 125.13),
                    // which gives (96.42, 125.13). The path then reaches (101.59, 118.66), and the
                    // last curveTo returns to the start.
                    reflectiveCurveToRelative(5.54f, -3.8f, 7.5f, -6.47f)
                    curveTo(102.41f, 117.55f, 101.43f, 116.13f, 99.85f, 116.13f)
                    close()
                }
            }
            .build()
        // Never null here, because the block above has just assigned it in this same call.
        return _Av7!!
    }
