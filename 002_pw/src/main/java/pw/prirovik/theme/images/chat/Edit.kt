/*
 * Lazily builds and caches a 202 by 202 filled black ImageVector exposed as edit on ChatImages;
 * the first read builds it into a file-private variable and later reads return it. The shape is
 * one path of four subpaths under the NonZero rule. That rule fills open subpaths as if they were
 * closed. It shows an inner contour as a gap or as filled depending on its winding direction
 * relative to the outer one, so reversing a contour's point order can change the result.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _Edit: ImageVector? = null

val ChatImages.edit: ImageVector
    get() {
        if (_Edit != null) {
            return _Edit!!
        }
        _Edit = ImageVector.Builder(name = "Edit", defaultWidth = 202.0.dp, defaultHeight =
                202.0.dp, viewportWidth = 202.0f, viewportHeight = 202.0f).path(fill =
                SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            // Outer outline: a rounded end at the top right, a long diagonal edge down the left
            // via the relative curve of 123.66 by 123.66, a tip near (2.67, 199.28), and a
            // parallel diagonal back up toward the start.
            moveTo(189.33f, 10.7f)
            curveTo(182.52f, 4.18f, 175.01f, 0.87f, 166.99f, 0.87f)
            curveToRelative(-12.54f, 0.0f, -21.68f, 8.1f, -24.19f, 10.58f)
            curveToRelative(-3.52f, 3.49f, -123.66f, 123.67f, -123.66f, 123.67f)
            arcToRelative(6.45f, 6.45f, 0.0f, false, false, -1.65f, 2.85f)
            curveToRelative(-2.71f, 10.01f, -16.28f, 54.44f, -16.42f, 54.88f)
            arcToRelative(6.44f, 6.44f, 0.0f, false, false, 1.6f, 6.43f)
            arcToRelative(6.31f, 6.31f, 0.0f, false, false, 6.4f, 1.54f)
            curveToRelative(0.46f, -0.15f, 46.32f, -14.97f, 53.86f, -17.23f)
            arcToRelative(6.4f, 6.4f, 0.0f, false, false, 2.64f, -1.57f)
            curveToRelative(4.77f, -4.71f, 116.82f, -115.52f, 124.26f, -123.2f)
            curveToRelative(7.69f, -7.93f, 11.52f, -16.18f, 11.37f, -24.53f)
            curveToRelative(-0.15f, -8.24f, -4.15f, -16.18f, -11.88f, -23.6f)
            // This move is relative to the end of the previous curve, so changing the outer
            // outline's last segment also shifts this inner contour. The contour follows the long
            // diagonal, and its one absolute curve lands on (65.97, 163.73).
            moveToRelative(-48.52f, 20.74f)
            curveToRelative(3.18f, 0.77f, 10.69f, 3.29f, 18.36f, 11.03f)
            curveToRelative(7.75f, 7.82f, 9.85f, 16.76f, 10.24f, 18.79f)
            curveTo(144.84f, 85.71f, 88.27f, 141.68f, 65.97f, 163.73f)
            curveToRelative(-2.06f, -4.8f, -5.39f, -10.57f, -10.74f, -15.97f)
            curveToRelative(-6.54f, -6.59f, -13.19f, -10.31f, -18.32f, -12.4f)
            curveToRelative(22.07f, -22.07f, 79.7f, -79.73f, 103.91f, -103.93f)
            // Separate contour near the tip: it starts at (28.42, 145.91), runs by relative steps
            // through about (46.26, 156.8), (55.69, 172.47) and (15.89, 185.73), and ends back at
            // about (28.41, 145.91).
            moveTo(28.42f, 145.91f)
            curveToRelative(3.43f, 0.91f, 10.57f, 3.56f, 17.84f, 10.89f)
            curveToRelative(5.6f, 5.65f, 8.24f, 11.88f, 9.43f, 15.67f)
            curveToRelative(-8.69f, 2.79f, -27.71f, 9.36f, -39.8f, 13.26f)
            curveToRelative(3.58f, -11.78f, 9.63f, -30.14f, 12.52f, -39.82f)
            // Contour at the top end: a short quadratic step to (179.59, 51.1), then relative
            // curves through about (168.15, 33.43) and (167.0, 13.66), returning to about (180.78,
            // 49.9).
            moveTo(180.77f, 49.9f)
            quadToRelative(-0.59f, 0.6f, -1.18f, 1.2f)
            curveToRelative(-1.98f, -5.09f, -5.44f, -11.63f, -11.44f, -17.67f)
            curveToRelative(-6.13f, -6.18f, -12.35f, -9.83f, -17.33f, -11.98f)
            curveToRelative(0.43f, -0.42f, 0.75f, -0.75f, 0.88f, -0.88f)
            curveToRelative(0.72f, -0.71f, 7.21f, -6.91f, 15.3f, -6.91f)
            curveToRelative(4.66f, 0.0f, 9.23f, 2.13f, 13.6f, 6.31f)
            curveToRelative(5.18f, 4.97f, 7.85f, 9.87f, 7.93f, 14.57f)
            curveToRelative(0.08f, 4.8f, -2.52f, 9.97f, -7.75f, 15.36f)
        }.build()
        return _Edit!!
    }
