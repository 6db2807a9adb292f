/*
 * Lazily builds and caches a 163 by 163 vector icon of a black check mark inside a black ring,
 * exposed as an extension property on ChatImages. The getter fills the private _Select field on
 * first access and returns that same instance afterwards. The icon stacks four paths in drawing
 * order: a filled check mark, a filled ring, then a 1-unit black outline of the same check mark
 * and ring drawn over the fills.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The first read runs the builder and stores the result, so every later read skips the path
 * construction and returns the stored ImageVector.
 */
val ChatImages.Select: ImageVector
        get() {
            // A non-null field means the icon was already built, so it is returned without
            // rebuilding.
            if (_Select != null) {
                return _Select!!
            }
            // Default size in dp equals the viewport size, so at default size one viewport unit
            // maps to one dp.
            _Select = Builder(
                name = "Select",
                defaultWidth = 163.0.dp,
                defaultHeight = 163.0.dp,
                viewportWidth = 163.0f,
                viewportHeight = 163.0f
            ).apply {
                // Filled check mark. The path has no close(), but a fill closes the shape
                // implicitly back to the starting point.
                path(
                    fill = SolidColor(Black),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // At the start of a path the current point is the origin, so this relative
                    // move lands at absolute (122.89, 56.6), the right end of the long stroke.
                    moveToRelative(122.89f, 56.6f)
                    lineToRelative(-6.88f, -7.07f)
                    curveToRelative(-0.27f, -0.31f, -0.7f, -0.47f, -1.09f, -0.47f)
                    curveToRelative(-0.43f, 0.0f, -0.82f, 0.16f, -1.09f, 0.47f)
                    // (66.17, 97.54) is the bottom vertex of the check, where the long stroke
                    // meets the short left stroke.
                    lineTo(66.17f, 97.54f)
                    lineTo(48.83f, 80.19f)
                    // The small arcs and curves round the corners at the ends of the strokes
                    // instead of leaving sharp points.
                    arcToRelative(1.54f, 1.54f, 0.0f, false, false, -1.09f, -0.47f)
                    curveToRelative(-0.39f, 0.0f, -0.78f, 0.16f, -1.09f, 0.47f)
                    lineToRelative(-6.95f, 6.95f)
                    arcToRelative(1.56f, 1.56f, 0.0f, false, false, 0.0f, 2.23f)
                    lineToRelative(21.87f, 21.88f)
                    curveToRelative(1.41f, 1.41f, 3.13f, 2.23f, 4.57f, 2.23f)
                    curveToRelative(2.07f, 0.0f, 3.87f, -1.52f, 4.53f, -2.15f)
                    horizontalLineToRelative(0.04f)
                    lineToRelative(52.23f, -52.5f)
                    curveToRelative(0.55f, -0.66f, 0.55f, -1.64f, -0.04f, -2.23f)
                }
                // Filled ring made of two full circles centred at (81.25, 81.25); the hole comes
                // from their opposite winding under the NonZero rule, not from an even-odd fill.
                path(
                    fill = SolidColor(Black),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Inner circle of radius 81.25 - 10.94 = 70.31, starting at the top and
                    // running clockwise. Each reflective curve reuses the mirrored previous
                    // control point, so four segments make four quarter arcs.
                    moveTo(81.25f, 10.94f)
                    curveToRelative(18.79f, 0.0f, 36.44f, 7.3f, 49.73f, 20.58f)
                    reflectiveCurveToRelative(20.58f, 30.94f, 20.58f, 49.73f)
                    reflectiveCurveToRelative(-7.3f, 36.44f, -20.58f, 49.73f)
                    reflectiveCurveToRelative(-30.94f, 20.58f, -49.73f, 20.58f)
                    curveToRelative(-18.79f, 0.0f, -36.44f, -7.3f, -49.73f, -20.58f)
                    curveToRelative(-13.28f, -13.28f, -20.58f, -30.94f, -20.58f, -49.73f)
                    curveToRelative(0.0f, -18.79f, 7.3f, -36.44f, 20.58f, -49.73f)
                    curveToRelative(13.28f, -13.28f, 30.94f, -20.58f, 49.73f, -20.58f)
                    // Outer circle of radius 81.25 spanning 0 to 162.5, starting at the top and
                    // running counterclockwise. Points inside the inner circle get winding +1 - 1
                    // = 0 and stay unfilled, which leaves a ring 10.94 units thick.
                    moveTo(81.25f, 0.0f)
                    curveTo(36.37f, 0.0f, 0.0f, 36.37f, 0.0f, 81.25f)
                    reflectiveCurveToRelative(36.37f, 81.25f, 81.25f, 81.25f)
                    reflectiveCurveToRelative(81.25f, -36.37f, 81.25f, -81.25f)
                    reflectiveCurveTo(126.13f, 0.0f, 81.25f, 0.0f)
                }
                // Outline of the same check mark geometry with a 1-unit stroke and no fill; it
                // must stay in step with the first path if the shape changes.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(Black),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveToRelative(122.89f, 56.6f)
                    lineToRelative(-6.88f, -7.07f)
                    curveToRelative(-0.27f, -0.31f, -0.7f, -0.47f, -1.09f, -0.47f)
                    curveToRelative(-0.43f, 0.0f, -0.82f, 0.16f, -1.09f, 0.47f)
                    lineTo(66.17f, 97.54f)
                    lineTo(48.83f, 80.19f)
                    arcToRelative(1.54f, 1.54f, 0.0f, false, false, -1.09f, -0.47f)
                    curveToRelative(-0.39f, 0.0f, -0.78f, 0.16f, -1.09f, 0.47f)
                    lineToRelative(-6.95f, 6.95f)
                    arcToRelative(1.56f, 1.56f, 0.0f, false, false, 0.0f, 2.23f)
                    lineToRelative(21.87f, 21.88f)
                    curveToRelative(1.41f, 1.41f, 3.13f, 2.23f, 4.57f, 2.23f)
                    curveToRelative(2.07f, 0.0f, 3.87f, -1.52f, 4.53f, -2.15f)
                    horizontalLineToRelative(0.04f)
                    lineToRelative(52.23f, -52.5f)
                    curveToRelative(0.55f, -0.66f, 0.55f, -1.64f, -0.04f, -2.23f)
                    // close() joins the last point back to (122.89, 56.6), so the stroked outline
                    // has no gap where the unclosed fill path ends.
                    close()
                }
                // Outline of both ring circles, each closed on its own so each stroke forms a full
                // loop.
                path(
                    fill = null,
                    fillAlpha = 1.0f,
                    stroke = SolidColor(Black),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(81.25f, 10.94f)
                    curveToRelative(18.79f, 0.0f, 36.44f, 7.3f, 49.73f, 20.58f)
                    reflectiveCurveToRelative(20.58f, 30.94f, 20.58f, 49.73f)
                    reflectiveCurveToRelative(-7.3f, 36.44f, -20.58f, 49.73f)
                    reflectiveCurveToRelative(-30.94f, 20.58f, -49.73f, 20.58f)
                    curveToRelative(-18.79f, 0.0f, -36.44f, -7.3f, -49.73f, -20.58f)
                    curveToRelative(-13.28f, -13.28f, -20.58f, -30.94f, -20.58f, -49.73f)
                    curveToRelative(0.0f, -18.79f, 7.3f, -36.44f, 20.58f, -49.73f)
                    curveToRelative(13.28f, -13.28f, 30.94f, -20.58f, 49.73f, -20.58f)
                    close()
                    moveTo(81.25f, 0.0f)
                    curveTo(36.37f, 0.0f, 0.0f, 36.37f, 0.0f, 81.25f)
                    reflectiveCurveToRelative(36.37f, 81.25f, 81.25f, 81.25f)
                    reflectiveCurveToRelative(81.25f, -36.37f, 81.25f, -81.25f)
                    reflectiveCurveTo(126.13f, 0.0f, 81.25f, 0.0f)
                    close()
                }
            }.build()
            // The field was assigned just above, but a top-level var cannot be smart-cast, so the
            // non-null assertion is still needed.
            return _Select!!
        }

/**
 * Holds the cached icon. It is null until the first read of Select and is visible only within this
 * file.
 */
private var _Select: ImageVector? = null
