/*
 * Builds a round avatar picture as a Compose ImageVector and exposes it through a read-only
 * extension property that caches the result in a private top-level variable. The first read runs
 * the Builder, adds filled and stroked paths in painting order, stores the built vector, and
 * returns it; later reads return the stored instance without rebuilding. Each later path is
 * painted over the earlier ones, so the order of the path blocks decides what covers what. All
 * coordinates live in a 189.3 by 189.3 viewport, and most paired features sit symmetrically about
 * x = 94.65, so editing one side usually needs the mirrored edit on the other.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector; null until the getter first runs, then it holds the same instance
 * for the rest of the process.
 */
private var _Av10: ImageVector? = null
/**
 * Extension getter on CuteAvatars; it runs its body on every read, so the null check below is what
 * keeps the Builder work to a single run.
 */
val CuteAvatars.Av10: ImageVector get() {
    if (_Av10 != null) {
        // The non-null assertion is needed because Kotlin cannot smart-cast a mutable top-level
        // var after the null check.
        return _Av10!!
    }
    // Default size and viewport are both 189.3, so at default size one viewport unit equals one
    // dp; scaling the drawn size later keeps every path's proportions.
    _Av10 = Builder(
        name = "Av10", defaultWidth = 189.3.dp, defaultHeight =
			189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f
    ).apply {
        // Background disc filling the whole viewport: radius 94.65 is half of 189.3, so the circle
        // touches all four edges.
        path(
            fill = SolidColor(Color(0xFF54D3D0)), stroke = null,
            strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
			DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType
        ) {
            // Starts at the viewport centre (94.65, 94.65) so the next relative move can be read
            // as an offset from the centre.
            moveTo(94.65f, 94.65f)
            // Moves to the lower-left point of the circle at 45 degrees: 94.65 × cos 45° ≈ 66.93,
            // giving the start point (27.72, 161.58).
            moveToRelative(-66.93f, 66.93f)
            // An arc whose end equals its start draws nothing, so the circle is built from two
            // half-arcs between opposite points; 133.86 is twice 66.93, landing on (161.58,
            // 27.72). The 90-degree rotation has no effect because both radii are equal.
            arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc = true,
                133.86f, -133.86f)
            // Second half-arc returns to (27.72, 161.58), closing the circle; the stroke settings
            // in this and the other filled paths have no effect because stroke is null.
            arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc = true,
                -133.86f, 133.86f)
        }
        // Large white rounded shape spanning x from about 22.5 to 166.76 and y from about 30.9 to
        // 159.3, painted over the disc.
        path(
            fill = SolidColor(White), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            // Traced counter-clockwise from the right edge: the first curve ends at (95.08,
            // 30.93), the top of the shape.
            moveTo(166.76f, 95.43f)
            curveToRelative(-1.35f, -35.78f, -33.31f, -63.87f, -71.68f, -64.5f)
            // Zero-length steps such as this one leave the current point unchanged, so the next
            // relative step still starts from (95.08, 30.93).
            verticalLineToRelative(0.0f)
            horizontalLineToRelative(-0.85f)
            verticalLineToRelative(0.0f)
            // Ends at (22.54, 95.43), the left edge; the following curve then runs down to the
            // bottom at (94.2, 159.25).
            curveToRelative(-38.38f, 0.63f, -70.34f, 28.72f, -71.69f, 64.5f)
            curveToRelative(-1.4f, 37.18f, 30.64f, 63.09f, 71.66f, 63.82f)
            verticalLineToRelative(0.0f)
            // Two steps of 0.45 move the bottom point to (95.1, 159.25), from where the absolute
            // curve returns to the starting point.
            lineToRelative(0.45f, 0.0f)
            lineToRelative(0.45f, 0.0f)
            verticalLineToRelative(0.0f)
            // Absolute end point equals the path's start, so close() adds no visible edge.
            curveTo(136.12f, 158.52f, 168.17f, 132.61f, 166.76f, 95.43f)
            close()
        }
        // Left white lobe; its start x 63.71 mirrors the right lobe's 125.59 about x = 94.65
        // (63.71 + 125.59 = 189.3).
        path(
            fill = SolidColor(White), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(63.71f, 103.6f)
            curveTo(74.11f, 117.84f, 85.17f, 137.33f, 76.0f, 147.0f)
            // A reflective curve takes its first control point as the previous second control
            // (85.17, 137.33) mirrored through the current point (76, 147), giving (66.83,
            // 156.67); the end is (30.35, 137.91).
            reflectiveCurveToRelative(-35.31f, 5.66f, -45.65f, -9.09f)
            curveTo(20.2f, 123.4f, 20.0f, 94.13f, 29.15f, 85.0f)
            // Ends exactly at the start (63.71, 103.6), so the lobe's outline is already closed
            // before close().
            reflectiveCurveTo(53.47f, 89.57f, 63.71f, 103.6f)
            close()
        }
        // Right white lobe, drawn with relative steps where the left lobe uses absolute ones; for
        // example 125.59 − 12.32 ≈ 113.3, which mirrors the left lobe's 76.0 about x = 94.65.
        path(
            fill = SolidColor(White), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(125.59f, 103.6f)
            curveToRelative(-10.4f, 14.24f, -21.46f, 33.73f, -12.32f, 43.42f)
            reflectiveCurveToRelative(35.31f, 5.66f, 45.65f, -9.09f)
            curveToRelative(10.18f, -14.53f, 10.4f, -43.8f, 1.23f, -53.0f)
            reflectiveCurveTo(135.84f, 89.57f, 125.59f, 103.6f)
            close()
        }
        // Dark disc of radius 8 centred at (60.95, 103.31), built the same way as the background
        // disc from two half-arcs.
        path(
            fill = SolidColor(Color(0xFF35190E)), stroke = null,
            strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
			DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(60.95f, 103.31f)
            // Moves to the left edge (52.95, 103.31) so the two 16-unit arcs span the full
            // diameter and return to it.
            moveToRelative(-8.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = true, 16.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = true, -16.0f, 0.0f)
        }
        // Small white highlight painted over the left dark disc, lying in its upper-left part
        // (roughly x 55.9 to 61.4, y 97.9 to 103.3).
        path(
            fill = SolidColor(White), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            // Most steps here are relative, so each vertex depends on all earlier steps; changing
            // one value shifts everything after it until the next absolute arcTo.
            moveTo(56.32f, 103.31f)
            arcToRelative(3.49f, 3.49f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -0.18f, -0.35f)
            arcToRelative(2.46f, 2.46f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -0.22f, -1.0f)
            arcToRelative(3.58f, 3.58f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.23f, -1.46f)
            arcToRelative(4.21f, 4.21f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.39f, -0.76f)
            arcToRelative(3.93f, 3.93f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 1.24f, -1.24f)
            arcToRelative(4.21f, 4.21f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.76f, -0.39f)
            arcToRelative(3.17f, 3.17f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.76f, -0.2f)
            arcToRelative(2.85f, 2.85f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.7f, 0.0f)
            arcToRelative(2.09f, 2.09f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.59f, 0.09f)
            arcToRelative(1.67f, 1.67f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.43f, 0.13f)
            arcToRelative(3.12f, 3.12f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.35f, 0.19f)
            // After the sequence of small outward arcs the outline reaches (61.37, 98.32); from
            // here it turns back inward along a concave edge.
            lineToRelative(-0.33f, 0.21f)
            curveToRelative(-0.2f, 0.12f, -0.47f, 0.3f, -0.76f, 0.5f)
            arcToRelative(14.57f, 14.57f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.78f, 1.47f)
            // Absolute target pins this vertex at (57.0, 102.22), which would be (−1.50, +1.72) in
            // relative terms; the right highlight uses the relative step (−1.47, 1.78) at the same
            // place.
            arcTo(13.07f, 13.07f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 57.0f, 102.22f)
            arcToRelative(8.11f, 8.11f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -0.5f, 0.76f)
            // Absolute end returns to the start point so close() adds no visible edge.
            arcTo(3.49f, 3.49f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 56.32f, 103.31f)
            close()
        }
        // Right dark disc of radius 8 centred at (128.36, 103.31); 60.95 + 128.36 ≈ 189.3, so it
        // mirrors the left disc about x = 94.65.
        path(
            fill = SolidColor(Color(0xFF35190E)), stroke = null,
            strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
			DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(128.36f, 103.31f)
            moveToRelative(-8.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = true, 16.0f, 0.0f)
            arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = true, -16.0f, 0.0f)
        }
        // Right highlight is a shifted copy rather than a mirror: 123.73 − 56.32 = 67.41 = 128.36
        // − 60.95, so it sits at the same upper-left spot on its disc as the left one does.
        path(
            fill = SolidColor(White), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(123.73f, 103.31f)
            arcToRelative(3.49f, 3.49f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -0.18f, -0.35f)
            arcToRelative(2.46f, 2.46f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -0.22f, -1.0f)
            arcToRelative(3.42f, 3.42f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.23f, -1.46f)
            arcToRelative(4.21f, 4.21f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.39f, -0.76f)
            arcToRelative(3.93f, 3.93f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 1.24f, -1.24f)
            arcToRelative(4.21f, 4.21f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.76f, -0.39f)
            arcToRelative(3.17f, 3.17f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.76f, -0.2f)
            arcToRelative(2.82f, 2.82f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.7f, 0.0f)
            arcToRelative(2.0f, 2.0f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.58f, 0.09f)
            arcToRelative(1.46f, 1.46f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.43f, 0.13f)
            arcToRelative(2.87f, 2.87f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.36f, 0.19f)
            lineToRelative(-0.33f, 0.21f)
            curveToRelative(-0.2f, 0.12f, -0.47f, 0.3f, -0.76f, 0.5f)
            arcToRelative(14.57f, 14.57f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.78f, 1.47f)
            // Relative step where the left highlight uses an absolute arcTo, so here a change to
            // any earlier step also moves this vertex.
            arcToRelative(13.07f, 13.07f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.47f, 1.78f)
            arcToRelative(8.11f, 8.11f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -0.5f, 0.76f)
            // Absolute end equals the start (123.73, 103.31), closing the highlight before
            // close().
            arcTo(3.49f, 3.49f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 123.73f, 103.31f)
            close()
        }
        // Pale ellipse centred on the symmetry axis: it starts at x 72.8, and 72.8 + 21.85 =
        // 94.65, with centre y 130.79.
        path(
            fill = SolidColor(Color(0xFFF4E8E6)), stroke = null,
            strokeLineWidth = 0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin =
			DefaultStrokeLineJoin, strokeLineMiter = 4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(72.8f, 130.79f)
            // Endpoints are exactly 2 × 21.85 = 43.7 apart along the ellipse's horizontal axis, so
            // each arc is a half ellipse; the two halves give a full ellipse 43.7 wide and 39.36
            // tall.
            arcToRelative(21.85f, 19.68f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = false, 43.7f, 0.0f)
            arcToRelative(21.85f, 19.68f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = false, -43.7f, 0.0f)
            close()
        }
        // Open stroked curve with no fill; round caps and joins round off its ends at the 3-unit
        // width.
        path(
            fill = null, stroke = SolidColor(Black), strokeLineWidth = 3.0f,
            strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            // Starts just left of the axis; it runs down to (93.93, 126.7) and then curves out to
            // (81.82, 130.7).
            moveTo(93.93f, 122.79f)
            curveToRelative(0.44f, 0.87f, 0.0f, 3.91f, 0.0f, 3.91f)
            reflectiveCurveToRelative(-3.16f, 7.11f, -12.11f, 4.0f)
        }
        // Mirror of the previous stroke: 93.93 + 95.37 = 189.3, and every x offset has the
        // opposite sign, ending at (107.48, 130.7).
        path(
            fill = null, stroke = SolidColor(Black), strokeLineWidth = 3.0f,
            strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(95.37f, 122.79f)
            curveToRelative(-0.44f, 0.87f, 0.0f, 3.91f, 0.0f, 3.91f)
            reflectiveCurveToRelative(3.16f, 7.11f, 12.11f, 4.0f)
        }
        // Solid black rounded shape pointing down, drawn over the ellipse so that its tip meets
        // the tops of the two strokes.
        path(
            fill = SolidColor(Black), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            // Top edge runs left from (100.34, 114.11) to (88.81, 114.11).
            moveTo(100.34f, 114.11f)
            horizontalLineTo(88.81f)
            curveToRelative(-1.59f, 0.0f, -2.56f, 1.42f, -1.74f, 2.53f)
            // Reaches the bottom tip at (94.57, 123.11), about 0.3 below the strokes' start at y
            // 122.79, so they overlap.
            curveToRelative(2.0f, 2.66f, 5.17f, 6.47f, 7.5f, 6.47f)
            // Reflecting the previous control makes the right side match the left, ending at
            // (102.07, 116.64) before the absolute curve returns to the top-right corner.
            reflectiveCurveToRelative(5.54f, -3.81f, 7.5f, -6.47f)
            curveTo(102.9f, 115.53f, 101.92f, 114.11f, 100.34f, 114.11f)
            close()
        }
        // Small black filled shape near (62–68, 75–79); it has no close(), so filling joins its
        // last point (68.04, 74.89) back to the start with a straight edge.
        path(
            fill = SolidColor(Black), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(68.37f, 74.78f)
            arcToRelative(16.0f, 16.0f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -6.0f, 1.9f)
            curveToRelative(-1.06f, 0.59f, -1.88f, 2.47f, -0.68f, 2.67f)
            arcToRelative(1.56f, 1.56f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 1.14f, -0.46f)
            // Ends 0.33 left of and 0.11 below the start, so the implied closing edge is very
            // short.
            lineToRelative(5.21f, -4.0f)
        }
        // Larger black outline in the same area, drawn over the previous small shape with many
        // sub-unit steps that set the shape of its rounded edge.
        path(
            fill = SolidColor(Black), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(68.37f, 72.91f)
            arcToRelative(18.15f, 18.15f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -4.43f, 1.0f)
            arcToRelative(21.51f, 21.51f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -2.3f, 1.0f)
            arcTo(4.84f, 4.84f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 60.0f, 76.39f)
            curveToRelative(-0.86f, 1.14f, -1.21f, 3.0f, -0.08f, 4.08f)
            arcToRelative(2.8f, 2.8f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 3.2f, 0.44f)
            arcToRelative(10.3f, 10.3f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 1.68f, -1.2f)
            // Absolute points such as (69.0, 76.51) and the later (64.0, 75.63) and (63.0, 78.7)
            // reset the position, so a change to a relative step only shifts vertices up to the
            // next absolute one.
            lineTo(69.0f, 76.51f)
            arcToRelative(2.09f, 2.09f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.86f, -1.12f)
            arcToRelative(1.89f, 1.89f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.31f, -2.31f)
            arcToRelative(1.83f, 1.83f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.45f, 0.19f)
            lineTo(64.0f, 75.63f)
            lineToRelative(-1.51f, 1.16f)
            lineToRelative(-0.71f, 0.55f)
            lineToRelative(-0.36f, 0.24f)
            // The tiny back-and-forth steps from here to the next absolute point move by less than
            // one unit; editing them changes detail only at sub-unit scale but still shifts later
            // relative points.
            curveToRelative(-0.18f, 0.09f, -0.13f, 0.06f, 0.16f, -0.07f)
            arcToRelative(0.79f, 0.79f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -0.2f, 0.0f)
            lineToRelative(0.49f, -0.07f)
            horizontalLineToRelative(-0.2f)
            lineToRelative(0.5f, 0.06f)
            curveToRelative(-0.22f, 0.0f, -0.19f, -0.12f, 0.2f, 0.12f)
            curveToRelative(-0.22f, -0.14f, 0.37f, 0.34f, 0.2f, 0.16f)
            arcToRelative(0.94f, 0.94f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.35f, 0.6f)
            arcToRelative(0.9f, 0.9f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.0f, -0.16f)
            lineToRelative(0.07f, 0.5f)
            arcToRelative(1.5f, 1.5f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.0f, -0.3f)
            lineToRelative(-0.06f, 0.5f)
            arcToRelative(3.18f, 3.18f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.08f, -0.33f)
            curveToRelative(0.06f, -0.22f, -0.09f, 0.23f, -0.11f, 0.24f)
            arcTo(0.68f, 0.68f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 63.0f, 78.7f)
            curveToRelative(0.0f, -0.1f, 0.12f, -0.19f, 0.18f, -0.29f)
            curveToRelative(0.16f, -0.26f, -0.25f, 0.28f, -0.13f, 0.16f)
            lineToRelative(0.14f, -0.15f)
            curveToRelative(0.06f, -0.06f, 0.38f, -0.33f, 0.09f, -0.1f)
            reflectiveCurveToRelative(-0.08f, 0.06f, 0.0f, 0.0f)
            lineToRelative(0.22f, -0.12f)
            curveToRelative(0.34f, -0.18f, 0.68f, -0.35f, 1.0f, -0.5f)
            lineToRelative(0.22f, -0.1f)
            curveToRelative(-0.44f, 0.22f, -0.18f, 0.07f, -0.06f, 0.0f)
            lineToRelative(0.5f, -0.19f)
            curveToRelative(0.35f, -0.13f, 0.71f, -0.25f, 1.08f, -0.35f)
            // The longer arc lifts the outline back up toward the start; the last three arcs close
            // around it near (68.37, 72.91) before close().
            arcToRelative(17.27f, 17.27f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 2.27f, -0.48f)
            lineToRelative(-0.5f, 0.07f)
            lineToRelative(0.36f, 0.0f)
            arcToRelative(2.06f, 2.06f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 1.33f, -0.55f)
            arcToRelative(1.9f, 1.9f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.0f, -2.65f)
            arcToRelative(1.8f, 1.8f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.33f, -0.55f)
            close()
        }
        // Right counterpart of the small shape: 68.37 + 120.94 ≈ 189.3, its x offsets have the
        // opposite sign, and isPositiveArc is flipped because mirroring reverses the direction in
        // which an arc sweeps.
        path(
            fill = SolidColor(Black), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(120.94f, 74.78f)
            arcToRelative(16.0f, 16.0f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 6.0f, 1.9f)
            curveToRelative(1.07f, 0.59f, 1.88f, 2.47f, 0.69f, 2.67f)
            arcToRelative(1.55f, 1.55f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -1.14f, -0.46f)
            // Like its left counterpart this path has no close(), so filling adds the short
            // straight edge back to (120.94, 74.78).
            lineToRelative(-5.22f, -4.0f)
        }
        // Right counterpart of the larger black outline, on the mirrored x position, but traced
        // from a different starting point (y 76.66 against 72.91 on the left), so its commands do
        // not line up one-to-one with the left side.
        path(
            fill = SolidColor(Black), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter =
			4.0f, pathFillType = DefaultFillType
        ) {
            moveTo(120.94f, 76.66f)
            lineToRelative(0.35f, 0.0f)
            lineToRelative(-0.5f, -0.07f)
            arcToRelative(18.6f, 18.6f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 2.22f, 0.46f)
            curveToRelative(0.36f, 0.1f, 0.72f, 0.22f, 1.08f, 0.35f)
            lineToRelative(0.5f, 0.19f)
            curveToRelative(0.06f, 0.0f, 0.39f, 0.16f, 0.11f, 0.0f)
            reflectiveCurveToRelative(0.07f, 0.0f, 0.1f, 0.0f)
            curveToRelative(0.33f, 0.14f, 0.65f, 0.3f, 1.0f, 0.47f)
            curveToRelative(0.0f, 0.0f, 0.34f, 0.24f, 0.39f, 0.23f)
            reflectiveCurveToRelative(-0.37f, -0.32f, -0.2f, -0.16f)
            arcToRelative(1.85f, 1.85f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.14f, 0.14f)
            arcToRelative(0.86f, 0.86f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.13f, 0.14f)
            curveToRelative(0.2f, 0.2f, -0.23f, -0.35f, -0.12f, -0.16f)
            lineToRelative(0.19f, 0.29f)
            arcToRelative(0.91f, 0.91f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.09f, 0.17f)
            curveToRelative(0.08f, 0.15f, -0.17f, -0.49f, -0.1f, -0.21f)
            arcToRelative(3.18f, 3.18f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.09f, 0.33f)
            lineToRelative(-0.07f, -0.5f)
            arcToRelative(1.51f, 1.51f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.0f, 0.3f)
            lineToRelative(0.07f, -0.5f)
            arcToRelative(1.24f, 1.24f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.0f, 0.16f)
            arcToRelative(1.18f, 1.18f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, 0.35f, -0.6f)
            curveToRelative(-0.17f, 0.18f, 0.45f, -0.29f, 0.2f, -0.16f)
            curveToRelative(0.08f, 0.0f, 0.52f, -0.18f, 0.21f, -0.12f)
            lineToRelative(0.5f, -0.06f)
            horizontalLineToRelative(-0.21f)
            lineToRelative(0.5f, 0.07f)
            arcToRelative(0.65f, 0.65f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = true, -0.2f, 0.0f)
            curveToRelative(0.28f, 0.13f, 0.33f, 0.16f, 0.16f, 0.07f)
            lineToRelative(-0.36f, -0.24f)
            curveToRelative(-0.24f, -0.18f, -0.48f, -0.36f, -0.71f, -0.55f)
            lineToRelative(-1.51f, -1.16f)
            // The longer step of −3.08, −2.36 and the arcs after it bring the outline to its lower
            // part, which the later curves and arcs carry round to the outer end near x 128.
            lineToRelative(-3.08f, -2.36f)
            arcToRelative(1.91f, 1.91f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.44f, -0.19f)
            arcToRelative(1.89f, 1.89f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.31f, 2.31f)
            arcToRelative(2.18f, 2.18f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.86f, 1.12f)
            lineToRelative(3.65f, 2.8f)
            curveToRelative(0.6f, 0.46f, 1.19f, 1.0f, 1.82f, 1.39f)
            arcToRelative(2.91f, 2.91f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 3.0f, 0.19f)
            curveToRelative(1.54f, -0.87f, 1.51f, -2.81f, 0.7f, -4.18f)
            // Absolute point (128.0, 75.14) pins this vertex; steps before it cannot shift the
            // arcs that follow.
            arcTo(4.82f, 4.82f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 128.0f, 75.14f)
            arcToRelative(11.93f, 11.93f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -2.07f, -1.0f)
            arcToRelative(17.84f, 17.84f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -5.0f, -1.24f)
            // The last three arcs come back round near (120.94, 76.66), so close() adds only a
            // short edge.
            arcToRelative(1.88f, 1.88f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, -1.88f, 1.87f)
            arcToRelative(1.88f, 1.88f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 0.55f, 1.33f)
            arcToRelative(2.15f, 2.15f, 0.0f, isMoreThanHalf = false,
                isPositiveArc = false, 1.33f, 0.55f)
            close()
        }
    }.build()
    // Non-null here because the line above has just assigned the built vector.
    return _Av10!!
}
