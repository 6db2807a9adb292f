/*
 * Builds a 189.3 by 189.3 vector avatar on the first read and keeps it in a private nullable
 * top-level field, so every later read returns the same ImageVector. The getter checks the field
 * and runs the builder only while the field is null. The builder stacks twenty-six filled paths in
 * paint order: a circle filling the whole viewport, a rounded five-pointed star, two dark eye
 * discs each topped by a small white highlight, and twenty small oval dots. Every path has an
 * opaque solid fill and no stroke, so the stroke width, cap, join and miter arguments have no
 * visible effect.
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

/**
 * Extension property with a custom getter and no stored state of its own; the built vector lives
 * in the private field at the end of the file.
 */
public val CuteAvatars.Av2: ImageVector
get() {
    // Once the vector has been built, it is returned from here without rebuilding.
    if (_Av2 != null) {
        return _Av2!!
    }
    // The default size of 189.3 dp matches the 189.3-unit viewport, so at default size one path
    // unit is one dp; at any other size every coordinate scales by the same ratio.
    _Av2 = Builder(name = "Av2", defaultWidth = 189.3.dp, defaultHeight =
            189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f).apply {
        // Painted first, so every later path covers it where they overlap; each later path is
        // likewise painted over all the paths before it.
        path(fill = SolidColor(Color(0xFF54D3D0)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            // Starts at the viewport centre, and the relative move then steps 66.93 left and 66.93
            // down to (27.72, 161.58), the point on the circle 45 degrees below-left of the centre
            // (94.65 / √2 ≈ 66.93).
            moveTo(94.65f, 94.65f)
            moveToRelative(-66.93f, 66.93f)
            // Half-circle of radius 94.65 to (161.58, 27.72): the chord has legs of 133.86, so its
            // length is 133.86 × √2 ≈ 189.3, exactly the diameter. The 90-degree rotation changes
            // nothing because both radii are equal.
            arcToRelative(94.65f, 94.65f, 90.0f, true, true, 133.86f, -133.86f)
            // The second half returns to the start and completes the disc; under SVG arc rules a
            // single arc whose end equals its start draws nothing, so the circle needs two halves.
            arcToRelative(94.65f, 94.65f, 90.0f, true, true, -133.86f, 133.86f)
        }
        // Star outline drawn over the circle.
        path(fill = SolidColor(Color(0xFFFFD4E1)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            // Starts just right of the top tip and runs clockwise; straight edges alternate with
            // 12-unit arcs that round every corner.
            moveTo(105.93f, 15.3f)
            lineToRelative(16.34f, 33.09f)
            // Arcs with the sweep flag false round the inner notches. Here the line above ends at
            // (122.27, 48.39), and the arc moves to (131.27, 54.96).
            arcToRelative(12.0f, 12.0f, 0.0f, false, false, 9.0f, 6.57f)
            lineToRelative(36.53f, 5.31f)
            // Arcs with the sweep flag true round the outer tips, as this one does at the right
            // point.
            arcToRelative(12.0f, 12.0f, 0.0f, false, true, 6.66f, 20.49f)
            lineToRelative(-26.43f, 25.76f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, false, -3.46f, 10.63f)
            lineToRelative(6.24f, 36.38f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, true, -17.43f, 12.66f)
            // Absolute and relative commands are mixed. Moving an earlier point shifts every later
            // relative segment but leaves the absolute targets fixed, so any edit must be checked
            // against the coordinates that follow.
            lineTo(100.75f, 149.0f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, false, -11.18f, 0.0f)
            lineTo(56.9f, 166.19f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, true, -17.42f, -12.66f)
            lineToRelative(6.24f, -36.38f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, false, -3.46f, -10.63f)
            lineTo(15.83f, 80.76f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, true, 6.66f, -20.49f)
            lineTo(59.0f, 55.0f)
            arcToRelative(12.0f, 12.0f, 0.0f, false, false, 9.05f, -6.57f)
            lineTo(84.39f, 15.3f)
            // An absolute arc from (84.39, 15.3) back to the start spans a 21.54-wide chord and
            // rounds the top tip; the close() after it adds no visible segment.
            arcTo(12.0f, 12.0f, 0.0f, false, true, 105.93f, 15.3f)
            close()
        }
        // Left eye, drawn over the star.
        path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            // The centre is (61.46, 91.16). Stepping 8 left to (53.46, 91.16) and drawing two
            // 16-wide half-arcs of radius 8 gives a full disc of diameter 16, built the same way
            // as the background circle.
            moveTo(61.46f, 91.16f)
            moveToRelative(-8.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
        }
        // White highlight, painted after the left eye disc so it shows on top of it.
        path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            // Starts 4.63 left of the left eye's centre, inside the 8-unit disc. A chain of small
            // arcs climbs up and to the right, a short line and curve turn back, and the final
            // absolute arc returns to the start.
            moveTo(56.83f, 91.16f)
            arcToRelative(2.75f, 2.75f, 0.0f, false, true, -0.4f, -1.36f)
            arcToRelative(3.65f, 3.65f, 0.0f, false, true, 0.23f, -1.47f)
            arcToRelative(3.83f, 3.83f, 0.0f, false, true, 0.39f, -0.75f)
            arcToRelative(5.29f, 5.29f, 0.0f, false, true, 0.55f, -0.7f)
            arcToRelative(5.2f, 5.2f, 0.0f, false, true, 0.69f, -0.55f)
            arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.76f, -0.39f)
            arcToRelative(4.5f, 4.5f, 0.0f, false, true, 0.76f, -0.2f)
            arcToRelative(2.82f, 2.82f, 0.0f, false, true, 0.7f, 0.0f)
            arcToRelative(2.55f, 2.55f, 0.0f, false, true, 0.59f, 0.08f)
            arcToRelative(2.0f, 2.0f, 0.0f, false, true, 0.43f, 0.14f)
            arcToRelative(2.46f, 2.46f, 0.0f, false, true, 0.35f, 0.18f)
            lineToRelative(-0.33f, 0.22f)
            curveToRelative(-0.2f, 0.11f, -0.47f, 0.3f, -0.76f, 0.49f)
            arcTo(14.68f, 14.68f, 0.0f, false, false, 59.0f, 88.3f)
            arcToRelative(13.2f, 13.2f, 0.0f, false, false, -1.47f, 1.78f)
            curveToRelative(-0.19f, 0.29f, -0.38f, 0.52f, -0.5f, 0.75f)
            arcTo(3.49f, 3.49f, 0.0f, false, true, 56.83f, 91.16f)
            close()
        }
        // The right eye repeats the left one shifted 67.41 along x, with its centre at (128.87,
        // 91.16).
        path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(128.87f, 91.16f)
            moveToRelative(-8.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
        }
        path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            // Placed 4.63 left of the right eye's centre, the same offset the left highlight has
            // from its eye.
            moveTo(124.24f, 91.16f)
            arcToRelative(2.75f, 2.75f, 0.0f, false, true, -0.4f, -1.36f)
            arcToRelative(3.65f, 3.65f, 0.0f, false, true, 0.23f, -1.47f)
            arcToRelative(3.83f, 3.83f, 0.0f, false, true, 0.39f, -0.75f)
            arcToRelative(4.58f, 4.58f, 0.0f, false, true, 0.55f, -0.7f)
            arcToRelative(5.2f, 5.2f, 0.0f, false, true, 0.69f, -0.55f)
            arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.76f, -0.39f)
            arcToRelative(4.5f, 4.5f, 0.0f, false, true, 0.76f, -0.2f)
            arcToRelative(2.82f, 2.82f, 0.0f, false, true, 0.7f, 0.0f)
            arcToRelative(2.55f, 2.55f, 0.0f, false, true, 0.59f, 0.08f)
            arcToRelative(2.17f, 2.17f, 0.0f, false, true, 0.43f, 0.14f)
            arcToRelative(2.46f, 2.46f, 0.0f, false, true, 0.35f, 0.18f)
            lineToRelative(-0.33f, 0.22f)
            curveToRelative(-0.2f, 0.11f, -0.47f, 0.3f, -0.76f, 0.49f)
            arcToRelative(14.68f, 14.68f, 0.0f, false, false, -1.78f, 1.48f)
            arcTo(12.49f, 12.49f, 0.0f, false, false, 125.0f, 90.08f)
            arcToRelative(8.09f, 8.09f, 0.0f, false, false, -0.5f, 0.75f)
            arcTo(3.49f, 3.49f, 0.0f, false, true, 124.24f, 91.16f)
            close()
        }
        // Each dot is a closed oval about 10 units tall: one cubic runs from the top point to a
        // point near the bottom, and a smooth cubic comes back to the start.
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(30.8f, 68.0f)
            // For this dot the cubic ends at (31.71, 78.0), and its second control point is (25.3,
            // 78.0).
            curveToRelative(-6.43f, 0.0f, -5.5f, 10.0f, 0.91f, 10.0f)
            // The first control point is implied: the previous second control point reflected
            // through the current point, 2 × 31.71 − 25.3 = 38.12, giving (38.12, 78.0). The two
            // halves therefore meet without a kink at the bottom.
            reflectiveCurveTo(37.2f, 68.0f, 30.8f, 68.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(50.34f, 63.87f)
            curveToRelative(-6.44f, 0.0f, -6.64f, 10.0f, -0.19f, 10.0f)
            reflectiveCurveTo(56.79f, 63.87f, 50.34f, 63.87f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(73.25f, 54.16f)
            curveToRelative(-6.34f, 0.0f, -7.73f, 9.91f, -1.3f, 9.91f)
            reflectiveCurveTo(79.68f, 54.16f, 73.25f, 54.16f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(81.64f, 35.53f)
            curveToRelative(-6.42f, 0.0f, -5.5f, 10.0f, 0.91f, 10.0f)
            reflectiveCurveTo(88.05f, 35.53f, 81.64f, 35.53f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(41.72f, 87.0f)
            curveToRelative(-6.43f, 0.0f, -5.65f, 10.0f, 0.77f, 10.0f)
            reflectiveCurveTo(48.14f, 87.0f, 41.72f, 87.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(56.94f, 106.0f)
            curveToRelative(-6.36f, 0.0f, -7.61f, 9.93f, -1.18f, 9.93f)
            reflectiveCurveTo(63.37f, 106.0f, 56.94f, 106.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(53.33f, 129.0f)
            curveToRelative(-6.41f, 0.0f, -7.18f, 10.0f, -0.74f, 10.0f)
            reflectiveCurveTo(59.77f, 129.0f, 53.33f, 129.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(50.0f, 150.71f)
            curveToRelative(-6.45f, 0.0f, -5.93f, 10.0f, 0.49f, 10.0f)
            reflectiveCurveTo(56.42f, 150.71f, 50.0f, 150.71f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(71.65f, 141.92f)
            curveToRelative(-6.44f, 0.0f, -5.88f, 10.0f, 0.54f, 10.0f)
            reflectiveCurveTo(78.07f, 141.92f, 71.65f, 141.92f)
            close()
        }
        // The right-hand dots mirror the left ones about x = 95.65. For each pair the start x
        // values add up to about 191.3 (30.8 + 160.5), and the relative x values flip sign, so a
        // change on one side needs the matching change on the other.
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(160.5f, 68.0f)
            // Mirrored segment: the controls at −6.43 and −5.5 on the left become +6.43 and +5.5
            // here.
            curveToRelative(6.43f, 0.0f, 5.5f, 10.0f, -0.91f, 10.0f)
            reflectiveCurveTo(154.1f, 68.0f, 160.5f, 68.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(141.0f, 63.87f)
            curveToRelative(6.44f, 0.0f, 6.64f, 10.0f, 0.19f, 10.0f)
            reflectiveCurveTo(134.51f, 63.87f, 141.0f, 63.87f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(118.05f, 54.16f)
            curveToRelative(6.34f, 0.0f, 7.73f, 9.91f, 1.31f, 9.91f)
            reflectiveCurveTo(111.62f, 54.16f, 118.05f, 54.16f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(109.66f, 35.53f)
            curveToRelative(6.42f, 0.0f, 5.5f, 10.0f, -0.91f, 10.0f)
            reflectiveCurveTo(103.25f, 35.53f, 109.66f, 35.53f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(149.58f, 87.0f)
            curveToRelative(6.43f, 0.0f, 5.65f, 10.0f, -0.77f, 10.0f)
            reflectiveCurveTo(143.16f, 87.0f, 149.58f, 87.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(134.36f, 106.0f)
            curveToRelative(6.36f, 0.0f, 7.61f, 9.93f, 1.18f, 9.93f)
            reflectiveCurveTo(127.93f, 106.0f, 134.36f, 106.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(138.0f, 129.0f)
            curveToRelative(6.41f, 0.0f, 7.18f, 10.0f, 0.74f, 10.0f)
            reflectiveCurveTo(131.53f, 129.0f, 138.0f, 129.0f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(141.3f, 150.71f)
            curveToRelative(6.45f, 0.0f, 5.93f, 10.0f, -0.49f, 10.0f)
            reflectiveCurveTo(134.88f, 150.71f, 141.3f, 150.71f)
            close()
        }
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(119.65f, 141.92f)
            curveToRelative(6.44f, 0.0f, 5.88f, 10.0f, -0.54f, 10.0f)
            reflectiveCurveTo(113.23f, 141.92f, 119.65f, 141.92f)
            close()
        }
        // The last two dots lie near the vertical centre line and have no mirrored partner.
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(93.7f, 132.42f)
            curveToRelative(-6.41f, 0.0f, -5.09f, 9.92f, 1.28f, 9.92f)
            reflectiveCurveTo(100.07f, 132.42f, 93.7f, 132.42f)
            close()
        }
        // Starts at y 13.28, above the star's straight top at y 15.3. Because it is painted after
        // the star, it shows over the rounded top tip wherever the two overlap.
        path(fill = SolidColor(Color(0xFFFFB8CB)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero) {
            moveTo(94.9f, 13.28f)
            curveToRelative(-6.45f, 0.0f, -6.2f, 10.0f, 0.24f, 10.0f)
            reflectiveCurveTo(101.34f, 13.28f, 94.9f, 13.28f)
            close()
        }
    }
    .build()
    // The field has just been given the built vector, and nothing in this file ever assigns it
    // null, so this returns the new instance.
    return _Av2!!
}

/**
 * Cache behind the getter. It is null until the first read and only ever receives non-null values;
 * being private, it can be set only from this file.
 */
private var _Av2: ImageVector? = null
