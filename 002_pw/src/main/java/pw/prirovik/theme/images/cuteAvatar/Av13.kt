/*
 * Builds a Compose vector avatar on a 189.3-unit square and exposes it as an extension property on
 * CuteAvatars. The getter builds the ImageVector on first read, keeps it in a private top-level
 * nullable, and returns that same instance on later reads. Paths paint in declaration order, so
 * later shapes cover earlier ones. The layers are a background disc, two stroked stalks with dot
 * tips, a two-tone round body, two eyes with highlights, stripes clipped to the lower body, and
 * two mirrored side shapes.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector. It stays null until the getter first runs.
 */
private var _Av13: ImageVector? = null

val CuteAvatars.Av13: ImageVector
    get() {
        // Once built, the image is returned as-is, so later reads skip the builder entirely.
        if (_Av13 != null) {
            return _Av13!!
        }

        // The viewport matches the default size, so one path unit equals one dp.
        _Av13 = ImageVector.Builder(
            name = "Av13",
            defaultWidth = 189.3.dp,
            defaultHeight = 189.3.dp,
            viewportWidth = 189.3f,
            viewportHeight = 189.3f
        ).apply {
            // Full disc of radius 94.65 centred in the viewport. The relative move lands at
            // (27.72, 161.58), which is on the circle because 66.93·√2 ≈ 94.65. Two half arcs
            // reach the opposite point (161.58, 27.72) and come back, since an arc whose start
            // equals its end would draw nothing.
            path(fill = SolidColor(Color(0xFFD8EF91))) {
                moveTo(94.65f, 94.65f)
                moveToRelative(-66.93f, 66.93f)
                arcToRelative(94.65f, 94.65f, 90f, isMoreThanHalf = true, isPositiveArc = true, 133.86f, -133.86f)
                arcToRelative(94.65f, 94.65f, 90f, isMoreThanHalf = true, isPositiveArc = true, -133.86f, 133.86f)
            }
            // Stroke only, so the open curve is drawn as a line and is never filled.
            path(stroke = SolidColor(Color(0xFF35190E)), strokeLineWidth = 6f) {
                moveTo(71.22f, 62.7f)
                curveToRelative(1.3f, -16.31f, -8.62f, -32.92f, -23.59f, -39.51f)
            }
            path(fill = SolidColor(Color(0xFF35190E))) {
                moveTo(46.78f, 20.06f)
                // The start moves to (43.31, 28.44). The arc chord (6.94, -16.76) is about 18.14
                // long, which is twice the 9.07 radius, so the two arcs form a full dot. The
                // rotation has no effect because both radii are equal.
                moveToRelative(-3.47f, 8.38f)
                arcToRelative(9.07f, 9.07f, 67.51f, isMoreThanHalf = true, isPositiveArc = true, 6.94f, -16.76f)
                arcToRelative(9.07f, 9.07f, 67.51f, isMoreThanHalf = true, isPositiveArc = true, -6.94f, 16.76f)
            }
            path(stroke = SolidColor(Color(0xFF35190E)), strokeLineWidth = 6f) {
                moveTo(118.09f, 62.7f)
                curveToRelative(-1.3f, -16.31f, 8.61f, -32.92f, 23.59f, -39.51f)
            }
            path(fill = SolidColor(Color(0xFF35190E))) {
                moveTo(133.77f, 22.41f)
                // This circle is built differently: a relative arc runs to (140.19, 11.3), then an
                // absolute arc returns to the start.
                arcToRelative(9.07f, 9.07f, 0f, true, false, 6.42f, -11.11f)
                arcTo(9.08f, 9.08f, 0f, false, false, 133.77f, 22.41f)
                close()
            }
            // The lower body runs from (35.83, 71.25) along a large arc to (153.48, 71.25). It
            // returns along a curve dipping to y = 88.63. The same outline is reused as the stripe
            // clip.
            path(fill = SolidColor(Color(0xFFFFD45C))) {
                moveTo(35.83f, 71.25f)
                arcToRelative(64.87f, 64.87f, 0f, true, false, 117.65f, 0f)
                curveToRelative(-15.54f, 10.8f, -36.18f, 17.38f, -58.83f, 17.38f)
                reflectiveCurveTo(51.37f, 82.05f, 35.83f, 71.25f)
                close()
            }
            // The top cap uses the same dividing curve as the lower body, traced the other way, so
            // the two regions meet without a gap.
            path(fill = SolidColor(Color(0xFF35190E))) {
                moveTo(94.65f, 33.73f)
                arcTo(64.87f, 64.87f, 0f, false, false, 35.83f, 71.25f)
                curveTo(51.37f, 82.05f, 72f, 88.63f, 94.65f, 88.63f)
                reflectiveCurveToRelative(43.29f, -6.58f, 58.83f, -17.38f)
                arcTo(64.89f, 64.89f, 0f, false, false, 94.65f, 33.73f)
                close()
            }
            // The move puts the start at the left edge (62.95, 62.46). Two arcs spanning 16 units
            // form an 8-radius eye with a 2-unit white ring.
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = SolidColor(Color.White),
                strokeLineWidth = 2f
            ) {
                moveTo(70.95f, 62.46f)
                moveToRelative(-8f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
            }
            // The highlight is declared after the eye, so it paints on top of it.
            path(fill = SolidColor(Color.White)) {
                moveTo(66.32f, 62.46f)
                arcToRelative(3.82f, 3.82f, 0f, false, true, 5.06f, -5.06f)
                curveToRelative(-0.66f, 0.43f, -1.18f, 0.76f, -1.64f, 1.12f)
                arcToRelative(12.17f, 12.17f, 0f, false, false, -2.31f, 2.3f)
                curveTo(67.07f, 61.28f, 66.74f, 61.8f, 66.32f, 62.46f)
                close()
            }
            // Same eye, shifted 47.4 units to the right.
            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = SolidColor(Color.White),
                strokeLineWidth = 2f
            ) {
                moveTo(118.35f, 62.46f)
                moveToRelative(-8f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
                arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
            }
            path(fill = SolidColor(Color.White)) {
                moveTo(113.72f, 62.46f)
                arcToRelative(3.82f, 3.82f, 0f, false, true, 5f, -5.06f)
                curveToRelative(-0.66f, 0.43f, -1.17f, 0.76f, -1.63f, 1.12f)
                arcToRelative(12f, 12f, 0f, false, false, -1.23f, 1.07f)
                arcToRelative(13f, 13f, 0f, false, false, -1.08f, 1.23f)
                curveTo(114.47f, 61.28f, 114.14f, 61.8f, 113.72f, 62.46f)
                close()
            }
            // Stripes show only inside the lower-body outline. They run past the body on both
            // sides, so their round caps are cut off by the clip.
            group(
                clipPathData = PathData {
                    moveTo(35.83f, 71.25f)
                    arcToRelative(64.87f, 64.87f, 0f, true, false, 117.65f, 0f)
                    curveToRelative(-15.54f, 10.8f, -36.18f, 17.38f, -58.83f, 17.38f)
                    reflectiveCurveTo(51.37f, 82.05f, 35.83f, 71.25f)
                    close()
                }
            ) {
                path(
                    stroke = SolidColor(Color(0xFF35190E)),
                    strokeLineWidth = 9f,
                    strokeLineCap = StrokeCap.Round
                ) {
                    moveTo(15.21f, 96.37f)
                    lineTo(178.8f, 96.37f)
                }
                path(
                    stroke = SolidColor(Color(0xFF35190E)),
                    strokeLineWidth = 9f,
                    strokeLineCap = StrokeCap.Round
                ) {
                    moveTo(25.22f, 117.38f)
                    lineTo(178.8f, 117.38f)
                }
                path(
                    stroke = SolidColor(Color(0xFF35190E)),
                    strokeLineWidth = 9f,
                    strokeLineCap = StrokeCap.Round
                ) {
                    moveTo(25.22f, 136.39f)
                    lineTo(178.8f, 136.39f)
                }
                path(
                    stroke = SolidColor(Color(0xFF35190E)),
                    strokeLineWidth = 9f,
                    strokeLineCap = StrokeCap.Round
                ) {
                    moveTo(25.22f, 157.4f)
                    lineTo(178.8f, 157.4f)
                }
            }
            // Declared after the stripe group, so this shape covers the stripes where they
            // overlap.
            path(fill = SolidColor(Color(0xFF73D3DD))) {
                moveTo(22.36f, 123.13f)
                curveToRelative(8.88f, -17.57f, 56.91f, -33.58f, 56.91f, -33.58f)
                reflectiveCurveTo(94.84f, 137.72f, 86f, 155.29f)
                arcToRelative(35.63f, 35.63f, 0f, true, true, -63.6f, -32.16f)
                close()
            }
            // Mirror of the previous shape about x = 94.65, for example 189.3 − 22.36 ≈ 167.
            path(fill = SolidColor(Color(0xFF73D3DD))) {
                moveTo(167f, 123.13f)
                curveTo(158.07f, 105.56f, 110f, 89.55f, 110f, 89.55f)
                reflectiveCurveToRelative(-15.58f, 48.17f, -6.7f, 65.74f)
                arcTo(35.64f, 35.64f, 0f, false, false, 167f, 123.13f)
                close()
            }
        }.build()

        // Non-null here, because the value was assigned just above.
        return _Av13!!
    }
