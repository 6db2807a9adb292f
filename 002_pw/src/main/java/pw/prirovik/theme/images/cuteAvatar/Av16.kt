/*
 * Lazily builds a vector avatar and keeps it in a file-level cache, so every read after the first
 * returns the same ImageVector. The image stacks filled paths in declaration order, each painting
 * over the ones before it: a green background circle, two teal ears, a blue face ellipse, two dark
 * eyes with white highlights, and a lighter blue shape. All paths use fill only, with no stroke.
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
 * Stays null until the getter's first call and is reused after that. Only the getter in this file
 * can reach it.
 */
private var av16: ImageVector? = null

/**
 * This is an extension on the CuteAvatars object, so callers read it as CuteAvatars.Av16.
 */
val CuteAvatars.Av16: ImageVector
    get() {
        // After the first build, this returns the cached vector without rebuilding any path.
        if (av16 != null) {
            return av16!!
        }
        // The viewport matches the default size, so one path unit is one dp. The canvas is 192.37
        // by 189.3.
        av16 = ImageVector.Builder(
            name = "Av16",
            defaultWidth = 192.37.dp,
            defaultHeight = 189.3.dp,
            viewportWidth = 192.37f,
            viewportHeight = 189.3f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFD8EF91)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // background circle
                moveTo(96.52f, 94.65f)
                // This moves from the centre (96.52, 94.65) to (29.59, 161.58). That point sits on
                // the circle at 45 degrees, since 66.93 times the square root of 2 is about 94.65.
                moveToRelative(-66.93f, 66.93f)
                // Two half-circle arcs between opposite points draw the full circle of radius
                // 94.65. Its diameter, 189.3, equals the viewport height. Because rx equals ry,
                // the 90 degree rotation has no effect.
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, 133.86f, -133.86f)
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, -133.86f, 133.86f)
            }

            path(
                fill = SolidColor(Color(0xFF53B3C9)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // left  ear
                moveTo(58.12f, 91.69f)
                // This ends at (39.78, 127.32). The next reflective curve mirrors the control
                // point (51.72, 127.32) about that end, which gives (27.84, 127.32).
                curveToRelative(1.88f, 20.47f, -6.4f, 35.63f, -18.34f, 35.63f)
                reflectiveCurveTo(5.0f, 112.16f, 0.78f, 91.69f)
                curveTo(-3.92f, 69.0f, 13.58f, 48.63f, 28.0f, 48.63f)
                // The ear ends back at its start (58.12, 91.69), so close() adds no visible edge.
                reflectiveCurveTo(56.0f, 69.0f, 58.12f, 91.69f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF53B3C9)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // right ear
                moveTo(134.26f, 91.69f)
                // This mirrors the left ear, using relative offsets from x 134.26.
                curveToRelative(-1.89f, 20.47f, 6.39f, 35.63f, 18.34f, 35.63f)
                reflectiveCurveToRelative(34.76f, -15.16f, 39.0f, -35.63f)
                curveToRelative(4.7f, -22.72f, -12.8f, -43.06f, -27.23f, -43.06f)
                reflectiveCurveTo(136.35f, 69.0f, 134.26f, 91.69f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF63C6E0)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // blue face
                moveTo(33.66f, 98.3f)
                // Each arc spans 123.74, twice rx, so the two half-ellipses meet at (33.66, 98.3)
                // and (157.4, 98.3). Together they form an ellipse centred at (95.53, 98.3) that
                // is 122 tall.
                arcToRelative(61.87f, 61.0f, 0.0f, true, false, 123.74f, 0.0f)
                arcToRelative(61.87f, 61.0f, 0.0f, true, false, -123.74f, 0.0f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // left eye
                moveTo(61.83f, 105.31f)
                // This shifts left by the radius to (53.83, 105.31). Two arcs of width 16 then
                // trace a full circle of radius 8 around (61.83, 105.31).
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }

            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // mini eye
                moveTo(57.2f, 105.31f)
                // The highlight starts 4.63 left of the eye centre and reaches (62.2, 100.31).
                // Later arcs bend back, and the absolute arcTo returns to the start, which keeps
                // it inside the eye's radius of 8.
                arcToRelative(3.81f, 3.81f, 0.0f, false, true, 5.0f, -5.0f)
                arcToRelative(18.79f, 18.79f, 0.0f, false, false, -1.63f, 1.11f)
                arcToRelative(11.54f, 11.54f, 0.0f, false, false, -2.32f, 2.31f)
                arcTo(16.87f, 16.87f, 0.0f, false, false, 57.2f, 105.31f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF35190E)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // right eye
                moveTo(129.24f, 105.31f)
                // The right eye uses the same radius 8 circle, centred 67.41 to the right at
                // (129.24, 105.31).
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }

            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // mini eye
                moveTo(124.6f, 105.31f)
                arcToRelative(3.82f, 3.82f, 0.0f, false, true, 5.06f, -5.0f)
                // One curve and short arcs replace the single arc used in the left highlight. The
                // final absolute arcTo still lands on (124.6, 105.31).
                curveToRelative(-0.66f, 0.42f, -1.18f, 0.75f, -1.64f, 1.11f)
                arcToRelative(14.52f, 14.52f, 0.0f, false, false, -1.23f, 1.07f)
                arcToRelative(13.34f, 13.34f, 0.0f, false, false, -1.08f, 1.24f)
                arcTo(18.79f, 18.79f, 0.0f, false, false, 124.6f, 105.31f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF6BDBF9)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is drawn after the face and eyes, so it sits on top of them. It runs
                // through (77.32, 131.58), (79.77, 142.34) and (69.77, 171.34) down to (83.24,
                // 181.25), and the last curve returns to (119.32, 122.3).
                moveTo(119.32f, 122.3f)
                arcToRelative(22.0f, 22.0f, 0.0f, true, false, -42.0f, 9.28f)
                arcToRelative(72.84f, 72.84f, 0.0f, false, true, 2.45f, 10.76f)
                arcToRelative(42.43f, 42.43f, 0.0f, false, true, 0.26f, 4.5f)
                arcToRelative(47.34f, 47.34f, 0.0f, false, true, -0.56f, 4.83f)
                curveToRelative(-1.7f, 7.67f, -8.7f, 11.67f, -9.7f, 19.67f)
                curveToRelative(0.0f, 3.0f, 2.24f, 7.33f, 6.0f, 5.81f)
                curveToRelative(0.0f, 4.87f, 5.88f, 4.44f, 7.47f, 4.1f)
                curveTo(94.06f, 178.51f, 119.32f, 163.24f, 119.32f, 122.3f)
                close()
            }
        }.build()

        // The value cannot be null here, because it was assigned just above.
        return av16!!
    }
