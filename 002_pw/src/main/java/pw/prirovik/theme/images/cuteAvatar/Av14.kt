/*
 * Builds one avatar image as a Compose ImageVector of 189.3 by 189.3 units from filled and stroked
 * paths, then keeps it in a file-level variable so later reads skip the building. Paths paint in
 * the order they are added, so each covers whatever earlier paths it overlaps. The order is the
 * background disc, then black circles with inner circles, the large white shape, two black lobes
 * with white rings and small white marks, and last the strokes and filled shape at bottom center.
 * Most paired features mirror about x ≈ 94.28 rather than the viewport center of 94.65.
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
 * Holds the built vector. It stays null until the first read of Av14, and after that the getter
 * returns this same instance instead of rebuilding.
 */
private var cachedAv14: ImageVector? = null

/**
 * Extension getter read as CuteAvatars.Av14, and every read goes through the cache check below.
 */
val CuteAvatars.Av14: ImageVector
    get() {
        // The elvis operator returns the cached vector when one exists. Otherwise the builder
        // runs, and the also block at the end stores the result. Default size in dp equals the
        // viewport size, so one path unit maps to one dp at natural size.
        return cachedAv14 ?: ImageVector
            .Builder(
                name = "Av14",
                defaultWidth = 189.3.dp,
                defaultHeight = 189.3.dp,
                viewportWidth = 189.3f,
                viewportHeight = 189.3f
            ).apply {
                // Background disc whose radius of 94.65 is half the 189.3 viewport, so it touches
                // all four edges.
                path(fill = SolidColor(Color(0xFFFFB8CB))) {
                    moveTo(94.65f, 94.65f)
                    // Moves from the center (94.65, 94.65) to (27.72, 161.58), a point on the
                    // circle since 66.93·√2 ≈ 94.65. The first arc crosses the diameter to
                    // (161.58, 27.72) and the second returns. The 90 rotation has no effect
                    // because both radii are equal.
                    moveToRelative(-66.93f, 66.93f)
                    arcToRelative(94.65f, 94.65f, 90f, true, true, 133.86f, -133.86f)
                    arcToRelative(94.65f, 94.65f, 90f, true, true, -133.86f, 133.86f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 3f,
                ) {
                    // Uses the same two-arc circle pattern: start at the center, step left by the
                    // radius 21.62, then arc 43.24 right and back. The result is a circle spanning
                    // x 16.25 to 59.49, filled and also outlined 3 units wide.
                    moveTo(37.87f, 47.33f)
                    moveToRelative(-21.62f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, 43.24f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, -43.24f, 0f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color(0xFFFFC5AE)),
                ) {
                    moveTo(40.82f, 50.29f)
                    moveToRelative(-2.4f, 10.14f)
                    // Equal radii make this a circle too. The start (38.42, 60.43) and end (43.23,
                    // 40.15) are 20.84 apart, twice 10.42, with midpoint (40.82, 50.29), so it
                    // sits inside the black circle, slightly right of and below its center.
                    arcToRelative(10.42f, 10.42f, 58.34f, true, true, 4.81f, -20.28f)
                    arcToRelative(10.42f, 10.42f, 58.34f, true, true, -4.81f, 20.28f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 3f,
                ) {
                    moveTo(150.69f, 47.33f)
                    moveToRelative(-21.62f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, 43.24f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, -43.24f, 0f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color(0xFFFFC5AE)),
                ) {
                    // Partner of the inner circle on the other side, with center (147.73, 50.28),
                    // start (140.82, 58.08) and end (154.63, 42.47), again a 20.84 chord through
                    // the center.
                    moveTo(147.73f, 50.28f)
                    moveToRelative(-6.91f, 7.8f)
                    arcToRelative(10.42f, 10.42f, 86.51f, true, true, 13.81f, -15.61f)
                    arcToRelative(10.42f, 10.42f, 86.51f, true, true, -13.81f, 15.61f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 3f,
                ) {
                    // Repeats the four circle paths above with identical geometry and paint,
                    // drawing them a second time at the same positions.
                    moveTo(37.87f, 47.33f)
                    moveToRelative(-21.62f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, 43.24f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, -43.24f, 0f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color(0xFFFFC5AE)),
                ) {
                    moveTo(40.82f, 50.29f)
                    moveToRelative(-2.4f, 10.14f)
                    arcToRelative(10.42f, 10.42f, 58.34f, true, true, 4.81f, -20.28f)
                    arcToRelative(10.42f, 10.42f, 58.34f, true, true, -4.81f, 20.28f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 3f,
                ) {
                    moveTo(150.69f, 47.33f)
                    moveToRelative(-21.62f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, 43.24f, 0f)
                    arcToRelative(21.62f, 21.62f, 0f, true, true, -43.24f, 0f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color(0xFFFFC5AE)),
                ) {
                    moveTo(147.73f, 50.28f)
                    moveToRelative(-6.91f, 7.8f)
                    arcToRelative(10.42f, 10.42f, 86.51f, true, true, 13.81f, -15.61f)
                    arcToRelative(10.42f, 10.42f, 86.51f, true, true, -13.81f, 15.61f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.White),
                ) {
                    // Drawn after the circles, this white shape covers the parts of them that
                    // reach inward past x ≈ 20.64 and below y ≈ 30.59.
                    moveTo(123.51f, 36.09f)
                    arcToRelative(79.69f, 79.69f, 0f, false, false, -29.23f, -5.5f)
                    curveToRelative(-40.67f, 0f, -73.64f, 30f, -73.64f, 67f)
                    // A reflective curve mirrors the previous curve's second control point through
                    // the current point. That control was (20.64, 60.59) and the current point is
                    // (20.64, 97.59), so the implied control is (20.64, 134.59), which keeps the
                    // left edge smooth. The curve ends at (94.28, 164.59).
                    reflectiveCurveToRelative(33f, 67f, 73.64f, 67f)
                    curveToRelative(31.42f, 0f, 58.23f, -17.91f, 68.8f, -43.12f)
                    // Starting at (163.08, 121.47), this arc reaches (167.92, 97.59), and the
                    // absolute curve after it returns to the start point (123.51, 36.09).
                    arcToRelative(61.37f, 61.37f, 0f, false, false, 4.84f, -23.88f)
                    curveTo(167.92f, 70f, 149.63f, 46.38f, 123.51f, 36.09f)
                    close()
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                ) {
                    // The relative curve ends at (54.82, 124.36), two absolute curves pass (27.14,
                    // 96.8) and (58, 69), and the 23.93 arc closes back at the start.
                    moveTo(82.29f, 93.42f)
                    curveToRelative(0f, 14.71f, -11.85f, 28.91f, -27.47f, 30.94f)
                    curveTo(38f, 126.56f, 25.07f, 113.76f, 27.14f, 96.8f)
                    curveTo(29.05f, 81f, 43.24f, 69f, 58f, 69f)
                    arcTo(23.93f, 23.93f, 0f, false, true, 82.29f, 93.42f)
                    close()
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                ) {
                    // Mirrors the left lobe about x ≈ 94.28, since 82.29 + 106.27 = 188.56. The
                    // arc's sweep flag is false here, not true, because mirroring reverses the
                    // travel direction.
                    moveTo(106.27f, 93.42f)
                    curveToRelative(0f, 14.71f, 11.84f, 28.91f, 27.46f, 30.94f)
                    curveToRelative(16.86f, 2.2f, 29.75f, -10.6f, 27.69f, -27.56f)
                    curveTo(159.5f, 81f, 145.31f, 69f, 130.57f, 69f)
                    arcTo(23.92f, 23.92f, 0f, false, false, 106.27f, 93.42f)
                    close()
                }
                path(
                    name = "",
                    stroke = SolidColor(Color.White),
                    strokeLineWidth = 2f,
                ) {
                    // Ring of radius 8 with no fill, so the black lobe beneath shows through its
                    // middle.
                    moveTo(60.57f, 102.28f)
                    moveToRelative(-8f, 0f)
                    arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                    arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.White),
                ) {
                    // Small white mark starting 4.63 units left of the ring's center (60.57 − 4.63
                    // = 55.94), looping up to (61, 97.28) and back.
                    moveTo(55.94f, 102.28f)
                    arcToRelative(3.82f, 3.82f, 0f, false, true, 5.06f, -5f)
                    curveToRelative(-0.66f, 0.42f, -1.18f, 0.75f, -1.64f, 1.11f)
                    arcToRelative(13.18f, 13.18f, 0f, false, false, -1.23f, 1.08f)
                    arcToRelative(10.91f, 10.91f, 0f, false, false, -1.08f, 1.23f)
                    curveTo(56.69f, 101.11f, 56.36f, 101.63f, 55.94f, 102.28f)
                    close()
                }
                path(
                    name = "",
                    stroke = SolidColor(Color.White),
                    strokeLineWidth = 2f,
                ) {
                    moveTo(127.98f, 102.28f)
                    moveToRelative(-8f, 0f)
                    arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                    arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.White),
                ) {
                    // The same mark shifted right by 67.41 units, matching the ring offset 127.98
                    // − 60.57, rather than mirrored, so both marks lean the same way.
                    moveTo(123.35f, 102.28f)
                    arcToRelative(3.81f, 3.81f, 0f, false, true, 5.05f, -5f)
                    curveToRelative(-0.65f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
                    arcToRelative(13.18f, 13.18f, 0f, false, false, -1.23f, 1.08f)
                    arcToRelative(10.91f, 10.91f, 0f, false, false, -1.08f, 1.23f)
                    curveTo(124.1f, 101.11f, 123.77f, 101.63f, 123.35f, 102.28f)
                    close()
                }
                path(
                    name = "",
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 3f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    // Open stroke with round caps and joins and no fill. It goes down 3.91 units
                    // to (93.56, 126.7), and the reflective curve then continues smoothly to
                    // (81.45, 130.7).
                    moveTo(93.56f, 122.79f)
                    curveToRelative(0.44f, 0.87f, 0f, 3.91f, 0f, 3.91f)
                    reflectiveCurveToRelative(-3.16f, 7.11f, -12.11f, 4f)
                }
                path(
                    name = "",
                    stroke = SolidColor(Color.Black),
                    strokeLineWidth = 3f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    // Mirrors the previous stroke, starting 1.44 units to its right and ending at
                    // (107.11, 130.7).
                    moveTo(95f, 122.79f)
                    curveToRelative(-0.44f, 0.87f, 0f, 3.91f, 0f, 3.91f)
                    reflectiveCurveToRelative(3.16f, 7.11f, 12.11f, 4f)
                }
                path(
                    name = "",
                    fill = SolidColor(Color.Black),
                ) {
                    // Filled shape whose top edge runs from x 102.36 to 86 at y 110.23, then dips
                    // to its lowest point at (94.2, 125).
                    moveTo(102.36f, 110.23f)
                    horizontalLineTo(86f)
                    curveToRelative(-2.24f, 0f, -3.62f, 4f, -2.46f, 5.59f)
                    curveTo(86.35f, 119.59f, 90.9f, 125f, 94.2f, 125f)
                    // Reflects the prior control (90.9, 125) through (94.2, 125) to (97.5, 125),
                    // so the bottom stays flat at its lowest point before rising to (104.82,
                    // 115.84).
                    reflectiveCurveToRelative(7.84f, -5.39f, 10.62f, -9.16f)
                    curveTo(106f, 114.25f, 104.6f, 110.23f, 102.36f, 110.23f)
                    close()
                }
            }.build() // Cache the built image
                .also { cachedAv14 = it }
    }
