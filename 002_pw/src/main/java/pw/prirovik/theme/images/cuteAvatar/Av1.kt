/*
 * Builds a vector drawing on a square viewport of 187.85 units, layer by layer, and exposes it as
 * a read-only extension property on CuteAvatars. The first read runs ImageVector.Builder, stacks
 * filled and stroked paths in order so later paths paint over earlier ones, then stores the built
 * image in a file-private variable. Later reads return that stored instance, so the path data is
 * parsed and built once per process. All coordinates are absolute viewport units, and most shapes
 * come in left and right pairs mirrored around an x of about 93.3.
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
 * Holds the image after the first build; null means the getter has not finished a build yet.
 */
private var cachedAv1: ImageVector? = null
val CuteAvatars.Av1: ImageVector
    get() {
        // Copying to a local lets the null check smart-cast, since a top-level var cannot be
        // smart-cast directly.
        val cached = cachedAv1
        if (cached != null) return cached

        // Default size and viewport match, so one viewport unit maps to one dp when drawn at the
        // default size.
        val built =
            ImageVector.Builder(
                name = "Av1",
                defaultWidth = 187.85.dp,
                defaultHeight = 187.85.dp,
                viewportWidth = 187.85f,
                viewportHeight = 187.85f,
            ).apply {
                // Full background disc: starting at the center (93.93, 93.93), the relative move
                // lands on the circle at (27.51, 160.35), since 93.93 times cos 45 degrees is
                // about 66.42. Two large-arc halves then go to the opposite point (160.35, 27.51)
                // and back. With equal radii the 90 degree rotation has no effect, and the radius
                // 93.93 makes the disc fill the 187.85 viewport edge to edge.
                path(fill = SolidColor(Color(0xFFFFD16C))) {
                    moveTo(93.93f, 93.93f)
                    moveToRelative(-66.42f, 66.42f)
                    arcToRelative(93.93f, 93.93f, 90.0f, true, true, 132.84f, -132.84f)
                    arcToRelative(93.93f, 93.93f, 90.0f, true, true, -132.84f, 132.84f)
                }
                // Wide rounded shape spanning x from 24.76 to 162.76; each reflective curve
                // mirrors the previous control point, which keeps the joins smooth.
                path(fill = SolidColor(Color(0xFFEDE4F7))) {
                    moveTo(162.76f, 104.8f)
                    curveToRelative(0.0f, 33.87f, -22.11f, 61.34f, -69.0f, 61.34f)
                    reflectiveCurveToRelative(-69.0f, -27.47f, -69.0f, -61.34f)
                    reflectiveCurveToRelative(23.0f, -38.44f, 67.62f, -38.44f)
                    reflectiveCurveTo(162.76f, 70.93f, 162.76f, 104.8f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF686A9D))) {
                    moveTo(28.12f, 87.0f)
                    reflectiveCurveTo(11.2f, 48.06f, 19.8f, 31.0f)
                    reflectiveCurveTo(70.0f, 53.46f, 70.0f, 53.46f)
                    close()
                }
                // Lighter shape drawn after the one above it so it paints inside it.
                path(fill = SolidColor(Color(0xFFFBC5B2))) {
                    moveTo(32.44f, 78.29f)
                    reflectiveCurveTo(21.9f, 45.0f, 32.44f, 43.47f)
                    reflectiveCurveToRelative(27.18f, 11.0f, 27.18f, 11.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF686A9D))) {
                    moveTo(158.48f, 87.0f)
                    reflectiveCurveTo(175.4f, 48.06f, 166.8f, 31.0f)
                    reflectiveCurveToRelative(-50.2f, 22.42f, -50.2f, 22.42f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFFBC5B2))) {
                    moveTo(154.17f, 78.29f)
                    reflectiveCurveToRelative(10.54f, -33.31f, 0.0f, -34.82f)
                    reflectiveCurveToRelative(-27.19f, 11.0f, -27.19f, 11.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF686A9D))) {
                    moveTo(26.0f, 121.0f)
                    reflectiveCurveToRelative(22.51f, 4.62f, 45.81f, -13.12f)
                    curveToRelative(16.46f, -12.54f, 21.9f, -33.79f, 21.9f, -33.79f)
                    reflectiveCurveToRelative(0.0f, 14.42f, 21.93f, 33.79f)
                    curveToRelative(21.43f, 19.0f, 45.77f, 13.52f, 45.77f, 13.52f)
                    reflectiveCurveToRelative(16.69f, -78.0f, -67.66f, -78.0f)
                    curveTo(9.69f, 43.47f, 26.0f, 121.0f, 26.0f, 121.0f)
                    close()
                }
                // Filled circle of radius 7.98 centered at (59.83, 111.07): the relative move
                // shifts to the left edge at x 51.85, and two half arcs of 15.96 go across and
                // back.
                path(fill = SolidColor(Color(0xFF35190E))) {
                    moveTo(59.83f, 111.07f)
                    moveToRelative(-7.98f, 0.0f)
                    arcToRelative(7.98f, 7.98f, 0.0f, true, true, 15.96f, 0.0f)
                    arcToRelative(7.98f, 7.98f, 0.0f, true, true, -15.96f, 0.0f)
                }
                // White highlight painted over the dark circle, starting 4.62 left of its center
                // and arcing up to (60.21, 106.07).
                path(fill = SolidColor(Color.White)) {
                    moveTo(55.21f, 111.07f)
                    arcToRelative(3.8f, 3.8f, 0.0f, false, true, 5.0f, -5.0f)
                    curveToRelative(-0.66f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
                    arcToRelative(14.52f, 14.52f, 0.0f, false, false, -1.23f, 1.07f)
                    arcToRelative(13.11f, 13.11f, 0.0f, false, false, -1.07f, 1.23f)
                    curveTo(56.0f, 109.9f, 55.63f, 110.41f, 55.21f, 111.07f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF35190E))) {
                    moveTo(127.08f, 111.07f)
                    moveToRelative(-7.98f, 0.0f)
                    arcToRelative(7.98f, 7.98f, 0.0f, true, true, 15.96f, 0.0f)
                    arcToRelative(7.98f, 7.98f, 0.0f, true, true, -15.96f, 0.0f)
                }
                path(fill = SolidColor(Color.White)) {
                    moveTo(122.46f, 111.07f)
                    arcToRelative(3.8f, 3.8f, 0.0f, false, true, 5.0f, -5.0f)
                    curveToRelative(-0.66f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
                    arcToRelative(14.52f, 14.52f, 0.0f, false, false, -1.23f, 1.07f)
                    arcToRelative(13.11f, 13.11f, 0.0f, false, false, -1.07f, 1.23f)
                    curveTo(123.21f, 109.9f, 122.88f, 110.41f, 122.46f, 111.07f)
                    close()
                }
                path(
                    stroke = SolidColor(Color(0xFF998271)),
                    strokeLineWidth = 3.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(92.5f, 125.0f)
                    curveToRelative(0.44f, 0.89f, 0.0f, 10.0f, 0.0f, 10.0f)
                    reflectiveCurveToRelative(-3.19f, 7.19f, -12.24f, 4.0f)
                }
                path(
                    stroke = SolidColor(Color(0xFF998271)),
                    strokeLineWidth = 3.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                ) {
                    moveTo(94.0f, 125.0f)
                    curveToRelative(-0.44f, 0.89f, 0.0f, 10.0f, 0.0f, 10.0f)
                    reflectiveCurveToRelative(3.2f, 7.19f, 12.25f, 4.0f)
                }
                // Small filled shape drawn after both strokes, so it covers their top ends near y
                // 125.
                path(fill = SolidColor(Color(0xFFEEA085))) {
                    moveTo(85.0f, 125.49f)
                    lineToRelative(7.91f, 6.67f)
                    lineToRelative(8.32f, -6.67f)
                    arcToRelative(2.06f, 2.06f, 0.0f, false, false, 0.0f, -2.17f)
                    curveToRelative(-0.7f, -1.15f, -15.25f, -1.71f, -16.23f, 0.0f)
                    reflectiveCurveTo(85.0f, 125.49f, 85.0f, 125.49f)
                    close()
                }
                // Six thin 1-unit strokes, three on each side, all drawn last so they sit on top
                // of every fill.
                path(stroke = SolidColor(Color(0xFF555555)), strokeLineWidth = 1.0f) {
                    moveTo(79.52f, 126.8f)
                    lineTo(64.98f, 126.22f)
                }
                path(stroke = SolidColor(Color(0xFF555555)), strokeLineWidth = 1.0f) {
                    moveTo(81.52f, 131.61f)
                    lineTo(55.36f, 131.61f)
                }
                path(stroke = SolidColor(Color(0xFF555555)), strokeLineWidth = 1.0f) {
                    moveTo(77.78f, 135.09f)
                    lineTo(62.5f, 139.16f)
                }
                path(stroke = SolidColor(Color(0xFF555555)), strokeLineWidth = 1.0f) {
                    moveTo(110.14f, 134.81f)
                    lineTo(124.02f, 138.88f)
                }
                path(stroke = SolidColor(Color(0xFF555555)), strokeLineWidth = 1.0f) {
                    moveTo(106.27f, 131.33f)
                    lineTo(130.68f, 131.33f)
                }
                path(stroke = SolidColor(Color(0xFF555555)), strokeLineWidth = 1.0f) {
                    moveTo(108.14f, 126.52f)
                    lineTo(121.71f, 125.94f)
                }
            }.build()

        // The store happens only after a successful build, so a throwing build leaves the cache
        // null and the next read tries again.
        cachedAv1 = built
        return built
    }
