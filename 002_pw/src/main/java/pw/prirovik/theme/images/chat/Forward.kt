/*
 * Builds a filled forward-arrow icon as a Compose ImageVector and exposes it as
 * ChatImages.forward. The vector is created on the first read, kept in the file-private
 * forwardVector, and returned from there on later reads. Its single path holds two closed
 * subpaths: an outer contour of the arrowhead with a curved tail, and a second contour lying
 * inside it. With the default non-zero fill type, how the inner contour renders depends on its
 * winding relative to the outer one.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector. It is null until the getter's first run.
 */
private var forwardVector: ImageVector? = null

val ChatImages.forward: ImageVector
    get() {
        if (forwardVector != null) {
            return forwardVector!!
        }
        // The default size of 220 by 179 dp equals the viewport, so one path unit maps to one dp
        // at the default size.
        forwardVector = ImageVector.Builder(
            name = "Forward",
            defaultWidth = 220.dp,
            defaultHeight = 179.dp,
            viewportWidth = 220.0f,
            viewportHeight = 179.0f
        ).apply {
            // Fill only: the stroke is null and its width is 0, so the stroke cap, join and miter
            // values have no visible effect.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer contour starts near the right tip and runs up and to the left, to the
                // rounded top corner of the arrowhead.
                moveTo(212.1f, 82.1f)
                lineTo(135.9f, 5.9f)
                curveToRelative(-2.2f, -2.2f, -5.9f, -2.2f, -8.1f, 0.0f)
                curveToRelative(-1.1f, 1.1f, -1.7f, 2.5f, -1.7f, 4.0f)
                // After this step the pen sits at (126.1, 50.1), where the shaft leaves the head.
                // The next curve sweeps down and to the left, to the tail end at (4.4, 165.1).
                verticalLineToRelative(40.2f)
                curveTo(74.3f, 53.6f, 11.5f, 102.5f, 4.4f, 165.1f)
                curveToRelative(-0.6f, 5.2f, 3.1f, 10.0f, 8.4f, 10.6f)
                curveToRelative(3.0f, 0.4f, 6.0f, -0.7f, 8.1f, -2.9f)
                lineToRelative(0.0f, 0.0f)
                // From the tail's base at (20.9, 172.8), this curve rises to (126.3, 122.6). The
                // vertical step of 39.9 then reaches the bottom corner of the head at y 162.5.
                curveToRelative(10.7f, -11.4f, 49.2f, -47.9f, 105.4f, -50.2f)
                verticalLineToRelative(39.9f)
                curveToRelative(0.0f, 3.2f, 2.6f, 5.7f, 5.7f, 5.7f)
                curveToRelative(1.5f, 0.0f, 3.0f, -0.6f, 4.0f, -1.7f)
                lineToRelative(76.2f, -76.2f)
                // The diagonal before this ends at (212.2, 90.3), and this curve returns to the
                // start point at (212.1, 82.1).
                curveTo(214.4f, 87.9f, 214.4f, 84.3f, 212.1f, 82.1f)
                close()
                // The inner contour's head runs from y 23.8 to y 148.5, with its tip at (200.0,
                // 86.1). That keeps it inset from the outer tip at x 212.1.
                moveTo(137.6f, 148.5f)
                verticalLineToRelative(-31.9f)
                curveToRelative(0.0f, -3.2f, -2.6f, -5.7f, -5.7f, -5.7f)
                curveToRelative(-26.4f, 0.0f, -52.2f, 6.9f, -76.5f, 20.5f)
                curveToRelative(-14.2f, 8.0f, -27.3f, 17.8f, -38.9f, 29.2f)
                // This is the inner contour's tail. It starts at (16.5, 160.6), just inside the
                // outer tail end.
                curveToRelative(4.5f, -25.3f, 19.2f, -49.5f, 41.9f, -68.8f)
                curveToRelative(22.5f, -19.0f, 49.9f, -30.4f, 73.5f, -30.4f)
                curveToRelative(3.2f, 0.0f, 5.7f, -2.6f, 5.7f, -5.7f)
                verticalLineTo(23.8f)
                lineTo(200.0f, 86.1f)
                lineTo(137.6f, 148.5f)
                close()
            }
        }.build()

        return forwardVector!!
    }
