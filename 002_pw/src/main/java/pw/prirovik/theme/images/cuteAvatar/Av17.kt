/*
 * Builds a 189.3-unit-square vector image from fourteen paths and keeps it in a file-private
 * variable, so reads after the first return the stored instance. Paths paint in the order they are
 * added, so each one covers the ones before it. The first path is a circle that fills the
 * viewport, and the later paths are smaller circles, an ellipse, closed curves and two open
 * strokes drawn on top of it.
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
 * Stays null until the first read of Av17. The getter never sets it back to null.
 */
private var _Av17: ImageVector? = null

val CuteAvatars.Av17: ImageVector
    get() {
        if (_Av17 != null) return _Av17!!

        // The viewport matches the default size in dp, so at default size one path unit is one dp.
        // Because 94.65 is half of 189.3, it is the centre of the viewport.
        _Av17 = ImageVector.Builder(
            name = "Av17",
            defaultWidth = 189.3.dp,
            defaultHeight = 189.3.dp,
            viewportWidth = 189.3f,
            viewportHeight = 189.3f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFFFB8CB)) // #FFB8CB
            ) {
                // Uses the circle idiom that recurs below: move to the centre, then offset to a
                // point on the rim. Two large arcs, each going to the diametrically opposite
                // point, then close the ring. Here the offset (-66.93, 66.93) has length 66.93·√2
                // ≈ 94.65, which is the arc radius, so the circle touches all four viewport edges.
                moveTo(94.65f, 94.65f)
                moveToRelative(-66.93f, 66.93f)
                arcToRelative(94.65f, 94.65f, 90f, isMoreThanHalf = true, isPositiveArc = true, 133.86f, -133.86f)
                arcToRelative(94.65f, 94.65f, 90f, isMoreThanHalf = true, isPositiveArc = true, -133.86f, 133.86f)
            }

            path(
                fill = SolidColor(Color(0xFFD7864F)) // #D7864F
            ) {
                // This is a circle of radius 23.55 centred at (33.21, 59.61), since √(3.49² +
                // 23.29²) ≈ 23.55. Because both radii are equal, the 53.52 rotation has no visible
                // effect.
                moveTo(33.21f, 59.61f)
                moveToRelative(-3.49f, 23.29f)
                arcToRelative(23.55f, 23.55f, 53.52f, isMoreThanHalf = true, isPositiveArc = true, 6.98f, -46.58f)
                arcToRelative(23.55f, 23.55f, 53.52f, isMoreThanHalf = true, isPositiveArc = true, -6.98f, 46.58f)
            }

            path(
                fill = SolidColor(Color(0xFFFFC5AE)) // #FFC5AE
            ) {
                // This circle has radius 11.35 and sits inside the previous one, with its centre
                // moved about 3.2 units right and down.
                moveTo(36.43f, 62.84f)
                moveToRelative(-10.5f, 4.31f)
                arcToRelative(11.35f, 11.35f, 112.66f, isMoreThanHalf = true, isPositiveArc = true, 21.0f, -8.63f)
                arcToRelative(11.35f, 11.35f, 112.66f, isMoreThanHalf = true, isPositiveArc = true, -21.0f, 8.63f)
            }

            path(
                fill = SolidColor(Color(0xFFD7864F)) // #D7864F
            ) {
                // This centre mirrors the left circle about x = 94.65, since 189.3 − 33.21 ≈
                // 156.1. The offset (-23.17, 4.21) again has length 23.55.
                moveTo(156.1f, 59.63f)
                moveToRelative(-23.17f, 4.21f)
                arcToRelative(23.55f, 23.55f, 124.69f, isMoreThanHalf = true, isPositiveArc = true, 46.34f, -8.43f)
                arcToRelative(23.55f, 23.55f, 124.69f, isMoreThanHalf = true, isPositiveArc = true, -46.34f, 8.43f)
            }

            path(
                fill = SolidColor(Color(0xFFFFC5AE)) // #FFC5AE
            ) {
                moveTo(152.88f, 62.84f)
                moveToRelative(-4.31f, 10.5f)
                arcToRelative(11.35f, 11.35f, 67.34f, isMoreThanHalf = true, isPositiveArc = true, 8.63f, -21.0f)
                arcToRelative(11.35f, 11.35f, 67.34f, isMoreThanHalf = true, isPositiveArc = true, -8.63f, 21.0f)
            }

            path(
                fill = SolidColor(Color(0xFFD7864F)) // #D7864F
            ) {
                // The two arcs span 141.32 = 2·70.66, so each one is exactly half an ellipse. The
                // resulting ellipse is centred at x ≈ 93.94 and covers y 38.97 to 171.87. It is
                // drawn after the four circles, so it hides the parts of them that it overlaps.
                moveTo(23.28f, 105.42f)
                arcToRelative(70.66f, 66.45f, 0f, isMoreThanHalf = false, isPositiveArc = false, 141.32f, 0f)
                arcToRelative(70.66f, 66.45f, 0f, isMoreThanHalf = false, isPositiveArc = false, -141.32f, 0f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFFFFF9F3)) // #FFF9F3
            ) {
                moveTo(93.33f, 113.91f)
                curveToRelative(-19.91f, 1.81f, -27.75f, 13.7f, -27.75f, 21.67f)
                // Two arcs of radius 14.41 form the lower edge of this shape. The first runs from
                // (65.58, 135.58) to (94.0, 139.07), and the second runs on to (122.4, 135.58),
                // where the closing curve begins.
                arcTo(14.41f, 14.41f, 0f, isMoreThanHalf = false, isPositiveArc = false, 94.0f, 139.07f)
                arcToRelative(14.41f, 14.41f, 0f, isMoreThanHalf = false, isPositiveArc = false, 28.4f, -3.49f)
                curveTo(122.37f, 127.61f, 110.48f, 113.91f, 93.33f, 113.91f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF35190E)) // #35190E
            ) {
                // This is a filled circle of radius 8.28 centred at (59.1, 109.6). The path starts
                // at the left rim (50.82, 109.6), and each arc crosses the 16.56-unit diameter.
                moveTo(59.1f, 109.6f)
                moveToRelative(-8.28f, 0f)
                arcToRelative(8.28f, 8.28f, 0f, isMoreThanHalf = true, isPositiveArc = true, 16.56f, 0f)
                arcToRelative(8.28f, 8.28f, 0f, isMoreThanHalf = true, isPositiveArc = true, -16.56f, 0f)
            }

            path(
                fill = SolidColor(Color(0xFFFFFFFF)) // #FFFFFF
            ) {
                // This smaller closed shape is drawn after the dark circle and lies in its
                // upper-left part, so it shows on top of it.
                moveTo(54.31f, 109.6f)
                arcToRelative(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.23f, -5.23f)
                curveToRelative(-0.68f, 0.43f, -1.22f, 0.76f, -1.7f, 1.13f)
                arcToRelative(11.86f, 11.86f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.29f, 1.11f)
                arcToRelative(10.92f, 10.92f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.12f, 1.29f)
                arcTo(20.14f, 20.14f, 0f, isMoreThanHalf = false, isPositiveArc = false, 54.31f, 109.6f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF35190E)) // #35190E
            ) {
                // This circle is the same size as the earlier one and sits 69.75 units to its
                // right. The midpoint between the two centres, x ≈ 93.98, lines up with the
                // ellipse centre.
                moveTo(128.85f, 109.6f)
                moveToRelative(-8.28f, 0f)
                arcToRelative(8.28f, 8.28f, 0f, isMoreThanHalf = true, isPositiveArc = true, 16.56f, 0f)
                arcToRelative(8.28f, 8.28f, 0f, isMoreThanHalf = true, isPositiveArc = true, -16.56f, 0f)
            }

            path(
                fill = SolidColor(Color(0xFFFFFFFF)) // #FFFFFF
            ) {
                // This shape repeats the earlier highlight, moved 69.75 units right, so 54.31 +
                // 69.75 = 124.06.
                moveTo(124.06f, 109.6f)
                arcToRelative(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.22f, -5.23f)
                curveToRelative(-0.68f, 0.43f, -1.22f, 0.76f, -1.7f, 1.13f)
                arcToRelative(14.12f, 14.12f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.29f, 1.11f)
                arcToRelative(11.86f, 11.86f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.11f, 1.29f)
                arcTo(20.14f, 20.14f, 0f, isMoreThanHalf = false, isPositiveArc = false, 124.06f, 109.6f)
                close()
            }

            // The path has a stroke but no fill and is never closed, so only the line is drawn.
            // The reflective curve mirrors the previous second control point (93.23, 137.08) about
            // the current point. Because that control point is the current point, the mirrored
            // control point is the same point.
            path(
                stroke = SolidColor(Color(0xFF564F4A)), // #564F4A
                strokeLineWidth = 3.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(93.23f, 133.08f)
                curveToRelative(0.45f, 0.9f, 0f, 4.0f, 0f, 4.0f)
                reflectiveCurveTo(90.0f, 144.48f, 80.7f, 141.23f)
            }

            path(
                stroke = SolidColor(Color(0xFF564F4A)), // #564F4A
                strokeLineWidth = 3.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                // This stroke mirrors the previous one. It starts 1.49 units to the right and ends
                // at (107.25, 141.19).
                moveTo(94.72f, 133.08f)
                curveToRelative(-0.45f, 0.9f, 0f, 4.0f, 0f, 4.0f)
                reflectiveCurveToRelative(3.27f, 7.36f, 12.53f, 4.11f)
            }

            path(
                fill = SolidColor(Color(0xFFA57A5D)) // #A57A5D
            ) {
                // This closed shape is drawn after both strokes. Its lowest point, (93.89, 133.4),
                // lies just below the strokes' starting points at y = 133.08, so the shape covers
                // their top ends.
                moveTo(99.86f, 124.09f)
                horizontalLineTo(87.92f)
                curveToRelative(-1.63f, 0f, -2.64f, 1.47f, -1.79f, 2.62f)
                curveToRelative(2.0f, 2.76f, 5.35f, 6.69f, 7.76f, 6.69f)
                reflectiveCurveToRelative(5.73f, -3.93f, 7.76f, -6.69f)
                curveTo(102.5f, 125.56f, 101.49f, 124.09f, 99.86f, 124.09f)
                close()
            }
        }.build()

        // This cannot be null here, because the value was assigned just above.
        return _Av17!!
    }
