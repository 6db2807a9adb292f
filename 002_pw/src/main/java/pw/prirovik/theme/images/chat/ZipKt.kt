/*
 * Builds a 150 by 192 vector image on the first read of the zip extension property, stores it in a
 * private file-level field, and returns that same instance on every later read. The drawing is
 * four paths added in order, and later paths paint over earlier ones. The first path is a filled
 * band forming a rounded frame with a bevelled top-right corner and a gap in its bottom edge. The
 * second is a filled column of interlocking pill-shaped teeth above a rounded block with a
 * rectangular hole. The last two paths stroke those same two outlines again with a 1-unit black
 * line. All coordinates are viewport units, and the viewport equals the default dp size, so one
 * unit is one dp at that size.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector. It stays null until the first read of zip, is assigned only inside that
 * getter, and is never cleared. The suppression only silences the naming inspection that flags the
 * leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _Zip: ImageVector? = null

/**
 * The getter never uses its ChatImages receiver, so every receiver gets the one shared vector.
 */
val ChatImages.zip: ImageVector
    get() {
        // After the first build, reads take this early return and skip the builder. The !! holds
        // because the null check has just passed and only this getter writes the field.
        if (_Zip != null) {
            return _Zip!!
        }
        // The default size of 150 by 192 dp matches the viewport, so one path unit is one dp at
        // default size. At other sizes each axis scales by drawn size over viewport size; for
        // example, 75 dp across gives 0.5 dp per unit horizontally.
        _Zip = ImageVector.Builder(
            name = "Zip",
            defaultWidth = 150.dp,
            defaultHeight = 192.dp,
            viewportWidth = 150f,
            viewportHeight = 192f,
        ).apply {
            // First layer: a solid black fill of one contour that runs along the inner edge and
            // back along the outer edge, meeting itself through the bottom gap. The contour never
            // overlaps itself, so the fill rule does not change the result. Tracing it gives a
            // band 12.5 units wide on every side: x 0 to 12.5 on the left, y 0 to 12.5 on top, x
            // 137.5 to 150 on the right, and y 170.84 to 183.34 at the bottom.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The contour starts on the inner top edge, 12.5 below the top, where the inner
                // top-left corner begins.
                moveTo(16.67f, 12.5f)
                // A radius of 4.17 rounds the inner corner, landing at (12.5, 16.67) on the inner
                // left side.
                arcToRelative(
                    a = 4.17f,
                    b = 4.17f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -4.17f,
                    dy1 = 4.17f,
                )
                verticalLineToRelative(150f)
                // This rounds the inner bottom-left corner and ends at (16.67, 170.84) on the
                // inner bottom edge. A radius of 4.16 with a 4.17 offset still fits: the chord is
                // about 5.9 and the diameter is 8.32, so no radius scaling occurs.
                arcToRelative(
                    a = 4.16f,
                    b = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 4.17f,
                    dy1 = 4.17f,
                )
                // The inner bottom edge stops at x = 31.25, where the frame's bottom gap begins.
                horizontalLineTo(31.25f)
                // The chord of 12.5 equals the diameter for radius 6.25, so this arc is a
                // semicircle. With a positive sweep while moving down, it bulges right to x =
                // 37.5, rounding the band end, and lands at (31.25, 183.34) on the outer bottom
                // edge.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                // The path runs back left along the outer bottom edge, 12.5 below the inner one.
                horizontalLineTo(16.67f)
                // The outer bottom-left corner uses radius 16.67, four times the inner radius, and
                // ends on the outer left side at x = 0.
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 0f,
                    y1 = 166.67f,
                )
                verticalLineToRelative(-150f)
                // The outer top-left corner ends on the top edge at y = 0.
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 16.67f,
                    y1 = 0f,
                )
                // The outer top edge stops at 99.85, where the bevel begins.
                horizontalLineTo(99.85f)
                // This cubic blends the flat top into the 45-degree bevel. Its controls are
                // (104.27, 0) and (108.51, 1.76), and it ends at (111.63, 4.88). The final tangent
                // (3.12, 3.12) already points along the diagonal, and the first tangent (4.42, 0)
                // follows the top edge.
                curveToRelative(
                    dx1 = 4.42f,
                    dy1 = 0f,
                    dx2 = 8.66f,
                    dy2 = 1.76f,
                    dx3 = 11.78f,
                    dy3 = 4.88f,
                )
                // Equal steps on both axes make a 45-degree bevel, ending at (145.11, 38.36).
                lineToRelative(33.48f, 33.48f)
                // This arc rounds off the bevel onto the outer right side at (150, 50.15), the
                // same height where the inner right side ends.
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 150f,
                    y1 = 50.15f,
                )
                verticalLineToRelative(116.52f)
                // The outer bottom-right corner ends at (133.33, 183.34) on the outer bottom edge.
                arcToRelative(
                    a = 16.67f,
                    b = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -16.67f,
                    dy1 = 16.67f,
                )
                // The outer bottom edge runs left to x = 110.41, the right end of the bottom gap.
                horizontalLineToRelative(-22.92f)
                // This is another 12.5 chord on radius 6.25, so it is a semicircle whatever
                // isMoreThanHalf says. Moving up with a positive sweep, it bulges left to x =
                // 104.16, which leaves the gap open from 37.5 to 104.16.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                // The inner bottom edge runs back right to (133.33, 170.84).
                horizontalLineToRelative(22.92f)
                // The inner bottom-right corner turns onto the inner right side at x = 137.5.
                arcToRelative(
                    a = 4.17f,
                    b = 4.17f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 4.17f,
                    dy1 = -4.17f,
                )
                verticalLineTo(50.15f)
                // A small corner turns from vertical onto the inner bevel, ending at (136.28,
                // 47.2).
                arcToRelative(
                    a = 4.16f,
                    b = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -1.22f,
                    dy1 = -2.95f,
                )
                // The inner bevel runs parallel to the outer one, since both move 33.48 per axis.
                // The perpendicular distance between them is about 12.5, the same band width as
                // the straight sides.
                lineTo(102.8f, 13.72f)
                // The last inner corner lands at (99.85, 12.5) on the inner top edge.
                arcToRelative(
                    a = 4.17f,
                    b = 4.17f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -2.95f,
                    dy1 = -1.22f,
                )
                // Closing runs along the inner top edge back to (16.67, 12.5), which completes the
                // single band contour.
                close()
            }
            // Second layer. Each tooth is a pill 20.83 wide and 12.5 tall: two end caps of radius
            // 6.25 around an 8.33 straight. Right-column pills span x 70.83 to 91.66 with tops at
            // 16.67, 41.67, 66.67, 91.67 and 116.67. Left-column pills span x 50 to 70.83 with
            // tops at 29.17, 54.17, 79.17 and 104.17, so each pill starts where the previous one
            // in the other column ends. Below the teeth sits a rounded block with a rectangular
            // hole.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The first tooth is the lowest pill in the right column. It starts at the left
                // end's mid-height, and a quarter arc rises to the top edge at (77.08, 116.67).
                moveTo(70.83f, 122.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                // The right cap is a semicircle down to (85.41, 129.17), reaching x = 91.66.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(-8.33f)
                // A quarter arc returns to the start and finishes the pill outline.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                // The next tooth starts without close(). A fill treats each open subpath as
                // closed, so this layer covers the same area as the stroked copy, which closes
                // every pill. The offset from (70.83, 122.92) lands at (77.08, 91.67), the top of
                // the pill spanning y 91.67 to 104.17.
                moveToRelative(6.25f, -31.25f)
                // A negative sweep while moving down bulges left to x = 70.83, so this pill turns
                // the opposite way from the first. No two pills overlap, so the direction has no
                // effect under NonZero.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                // The right cap rises back to y = 91.67.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                // Closing runs along the top edge back to (77.08, 91.67).
                close()
                // This right-column pill spans y 66.67 to 79.17.
                moveTo(70.83f, 72.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                // Here isMoreThanHalf is false, while the matching cap in other pills uses true.
                // With the chord equal to the diameter, both choices give the same semicircle.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(-8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                // From the end point (70.83, 72.92), this moves to (77.08, 41.67), the pill
                // spanning y 41.67 to 54.17.
                moveToRelative(6.25f, -31.25f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                // The top right-column pill spans y 16.67 to 29.17, leaving 4.17 below the frame's
                // inner top edge at 12.5.
                moveTo(70.83f, 22.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(-8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                // This jumps to the left column, from (70.83, 22.92) to (56.25, 104.17): the pill
                // spanning x 50 to 70.83 and y 104.17 to 116.67.
                moveToRelative(-14.58f, 81.25f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                // This left-column pill spans y 79.17 to 91.67.
                moveTo(50f, 85.42f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                // The absolute line to (56.25, 91.67) is the same 8.33 step left that the
                // right-column pills write as a relative horizontal line.
                lineTo(56.25f, 91.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                // This moves from (50, 85.42) to (56.25, 54.17), the pill spanning y 54.17 to
                // 66.67.
                moveToRelative(6.25f, -31.25f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                // The top left-column pill spans y 29.17 to 41.67.
                moveTo(50f, 35.42f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                lineTo(56.25f, 41.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                // From (50, 35.42), this lands at (66.67, 133.34), on the top edge of the block
                // below the teeth. The next line uses 133.33; the 0.01 difference comes from
                // adding the rounded offsets.
                moveToRelative(16.67f, 97.92f)
                // The block's top edge is traced rightward, so its outer contour turns clockwise
                // on screen.
                lineTo(75f, 133.33f)
                // The top-right corner, radius 16.67, turns onto the right side at x = 91.67.
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 91.67f,
                    y1 = 150f,
                )
                verticalLineToRelative(35.42f)
                // The bottom-right corner, radius 6.25, ends at (85.42, 191.67), 0.33 inside the
                // viewport height of 192.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = 6.25f,
                )
                lineTo(56.25f, 191.67f)
                // The bottom-left corner turns onto the left side at x = 50.
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                lineTo(50f, 150f)
                // The top-left corner returns to (66.67, 133.33). No close() follows, and the fill
                // closes this subpath before the next move.
                arcToRelative(
                    a = 16.67f,
                    b = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 16.67f,
                    dy1 = -16.67f,
                )
                // This rectangle is the hole. It is traced down, right, up, then left, which turns
                // counter-clockwise on screen, opposite to the block's outline. Under NonZero the
                // two windings cancel inside it, so x 62.5 to 79.17 and y 145.83 to 179.17 stay
                // unfilled. Tracing it in the same direction as the outline would fill it in.
                moveTo(62.5f, 150f)
                verticalLineToRelative(29.17f)
                horizontalLineToRelative(16.67f)
                // The hole's right side rises to y = 150, where its rounded top corners begin.
                lineTo(79.17f, 150f)
                // The hole corners use radius 4.16 with a negative sweep; this one rounds the
                // top-right corner to (75, 145.83).
                arcTo(
                    horizontalEllipseRadius = 4.16f,
                    verticalEllipseRadius = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    x1 = 75f,
                    y1 = 145.83f,
                )
                horizontalLineToRelative(-8.33f)
                // The top-left corner returns to (62.5, 150). The subpath is left open, and the
                // fill closes it.
                arcTo(
                    horizontalEllipseRadius = 4.16f,
                    verticalEllipseRadius = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    x1 = 62.5f,
                    y1 = 150f,
                )
            }
            // Third layer: it repeats the frame contour of the first path exactly, but as a 1-unit
            // black stroke with no fill. A stroke is centred on the path, so it adds 0.5 units of
            // black beyond each edge of the band painted below, including around the gap caps.
            path(
                fill = null,
                fillAlpha = 1f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This path shares every coordinate with the filled frame. Any change to the frame
                // shape has to be made in both paths, or the outline will drift off the fill.
                moveTo(16.67f, 12.5f)
                arcToRelative(
                    a = 4.17f,
                    b = 4.17f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -4.17f,
                    dy1 = 4.17f,
                )
                verticalLineToRelative(150f)
                arcToRelative(
                    a = 4.16f,
                    b = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 4.17f,
                    dy1 = 4.17f,
                )
                horizontalLineTo(31.25f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineTo(16.67f)
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 0f,
                    y1 = 166.67f,
                )
                verticalLineToRelative(-150f)
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 16.67f,
                    y1 = 0f,
                )
                // Outer top edge, followed by the same cubic and 45-degree bevel as in the filled
                // copy.
                horizontalLineTo(99.85f)
                curveToRelative(
                    dx1 = 4.42f,
                    dy1 = 0f,
                    dx2 = 8.66f,
                    dy2 = 1.76f,
                    dx3 = 11.78f,
                    dy3 = 4.88f,
                )
                lineToRelative(33.48f, 33.48f)
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 150f,
                    y1 = 50.15f,
                )
                verticalLineToRelative(116.52f)
                arcToRelative(
                    a = 16.67f,
                    b = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -16.67f,
                    dy1 = 16.67f,
                )
                horizontalLineToRelative(-22.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                horizontalLineToRelative(22.92f)
                arcToRelative(
                    a = 4.17f,
                    b = 4.17f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 4.17f,
                    dy1 = -4.17f,
                )
                // The inner right side again stops at 50.15, level with where the outer bevel
                // ends.
                verticalLineTo(50.15f)
                arcToRelative(
                    a = 4.16f,
                    b = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -1.22f,
                    dy1 = -2.95f,
                )
                lineTo(102.8f, 13.72f)
                arcToRelative(
                    a = 4.17f,
                    b = 4.17f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -2.95f,
                    dy1 = -1.22f,
                )
                // Unlike a fill, a stroke draws the final inner top segment back to the start only
                // because close() is here.
                close()
            }
            // Fourth layer: it strokes the teeth and the block with the same 1-unit line. Unlike
            // the filled layer, every pill and both block contours end with close(). Each move is
            // written as an absolute point that equals where the filled layer's relative moves
            // land.
            path(
                fill = null,
                fillAlpha = 1f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(70.83f, 122.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(-8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                // close() makes the stroker join the last arc to the first. Without it, both ends
                // would get butt caps at the same point.
                close()
                // (77.08, 91.67) is where the filled layer's relative move from (70.83, 122.92)
                // lands. This layer visits all right-column pills before the left column.
                moveTo(77.08f, 91.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                moveTo(70.83f, 72.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(-8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                close()
                // This right-column pill spans y 41.67 to 54.17. Its left cap bulges left with a
                // negative sweep, as in the filled layer.
                moveTo(77.08f, 41.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                moveTo(70.83f, 22.92f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(-8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                close()
                // The left column begins here, with tops in the order 104.17, 79.17, 54.17, then
                // 29.17.
                moveTo(56.25f, 104.17f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                moveTo(50f, 85.42f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                lineTo(56.25f, 91.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                close()
                // This left-column pill spans y 54.17 to 66.67; the filled layer reached this
                // point by a relative move.
                moveTo(56.25f, 54.17f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0f,
                    dy1 = -12.5f,
                )
                close()
                moveTo(50f, 35.42f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 6.25f,
                    dy1 = -6.25f,
                )
                horizontalLineToRelative(8.33f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 12.5f,
                )
                lineTo(56.25f, 41.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                close()
                // The block outline starts at y 133.33 here, where the filled layer reached 133.34
                // through a relative move.
                moveTo(66.67f, 133.33f)
                lineTo(75f, 133.33f)
                arcTo(
                    horizontalEllipseRadius = 16.67f,
                    verticalEllipseRadius = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 91.67f,
                    y1 = 150f,
                )
                verticalLineToRelative(35.42f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = 6.25f,
                )
                lineTo(56.25f, 191.67f)
                arcToRelative(
                    a = 6.25f,
                    b = 6.25f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -6.25f,
                    dy1 = -6.25f,
                )
                lineTo(50f, 150f)
                arcToRelative(
                    a = 16.67f,
                    b = 16.67f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 16.67f,
                    dy1 = -16.67f,
                )
                // Closing joins the top-left corner arc to the top edge, so the block outline has
                // no capped ends.
                close()
                // Winding direction plays no role for a stroke. In the filled layer, this
                // direction must stay opposite to the outer contour, because there it decides
                // whether the hole is cut out.
                moveTo(62.5f, 150f)
                verticalLineToRelative(29.17f)
                horizontalLineToRelative(16.67f)
                lineTo(79.17f, 150f)
                arcTo(
                    horizontalEllipseRadius = 4.16f,
                    verticalEllipseRadius = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    x1 = 75f,
                    y1 = 145.83f,
                )
                horizontalLineToRelative(-8.33f)
                arcTo(
                    horizontalEllipseRadius = 4.16f,
                    verticalEllipseRadius = 4.16f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = false,
                    x1 = 62.5f,
                    y1 = 150f,
                )
                // Closing joins the hole's top-left arc, which ends at (62.5, 150), to its left
                // side.
                close()
            }
        }.build()

        // The field was assigned just above, so this returns the newly built vector; later reads
        // take the early return.
        return _Zip!!
    }
