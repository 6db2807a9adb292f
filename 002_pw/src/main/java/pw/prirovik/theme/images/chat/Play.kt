/*
 * Builds a 184-unit play icon on the first read of ChatImages.play and caches it in a file-private
 * field, so every later read returns the same ImageVector. Two filled paths draw a rounded
 * triangle and a circular ring. Two stroked paths then trace the same shapes again with a 1-unit
 * line, and because later paths paint over earlier ones, these outlines sit on top of the fills.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedPlay: ImageVector? = null

public val ChatImages.play: ImageVector
    get() {
        if (cachedPlay != null) {
            return cachedPlay!!
        }
        // The viewport and the default size are both 184, so one viewport unit equals 1dp at the
        // default size.
        cachedPlay = ImageVector.Builder(
            name = "Play",
            defaultWidth = 184.dp,
            defaultHeight = 184.dp,
            viewportWidth = 184f,
            viewportHeight = 184f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
            ) {
                // This draws a triangle whose corners are rounded with a radius of about 4.2. Its
                // straight edges run from (77.25, 58.3) to (123.72, 88.16) and from (123.72,
                // 95.18) to (77.25, 125.04), and close() returns to the start along the left edge.
                moveTo(70.83f, 61.8f)
                arcToRelative(4.17f, 4.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.42f, -3.5f)
                lineToRelative(46.47f, 29.86f)
                arcToRelative(4.16f, 4.16f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.41f, 5.51f)
                arcToRelative(4.17f, 4.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.41f, 1.51f)
                lineTo(77.25f, 125.04f)
                arcToRelative(4.18f, 4.18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.24f, 0.15f)
                arcToRelative(4.17f, 4.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.17f, -3.65f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
            ) {
                moveTo(0f, 91.67f)
                // This is a quarter circle of radius 91.67 centred at (91.67, 91.67). Each control
                // point sits 50.63 units from its end, about 0.552 of the radius. Each reflective
                // curve mirrors the previous control point to draw the next quarter.
                curveTo(0f, 41.04f, 41.04f, 0f, 91.67f, 0f)
                reflectiveCurveToRelative(91.67f, 41.04f, 91.67f, 91.67f)
                reflectiveCurveToRelative(-41.04f, 91.67f, -91.67f, 91.67f)
                reflectiveCurveTo(0f, 142.29f, 0f, 91.67f)
                moveTo(91.67f, 12.5f)
                // The inner circle has radius 79.17 and runs from y 12.5 down to y 170.83 and
                // back, concentric with the outer circle and 12.5 units inside it.
                arcToRelative(79.17f, 79.17f, 0f, true, false, 0f, 158.33f)
                arcToRelative(79.17f, 79.17f, 0f, false, false, 0f, -158.33f)
            }
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1f,
            ) {
                // The triangle outline is repeated here as a 1-unit stroke over its fill.
                moveTo(70.83f, 61.8f)
                arcToRelative(4.17f, 4.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.42f, -3.5f)
                lineToRelative(46.47f, 29.86f)
                arcToRelative(4.16f, 4.16f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.41f, 5.51f)
                arcToRelative(4.17f, 4.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.41f, 1.51f)
                lineTo(77.25f, 125.04f)
                arcToRelative(4.18f, 4.18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.24f, 0.15f)
                arcToRelative(4.17f, 4.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.17f, -3.65f)
                close()
            }
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1f,
            ) {
                moveTo(0f, 91.67f)
                curveTo(0f, 41.04f, 41.04f, 0f, 91.67f, 0f)
                reflectiveCurveToRelative(91.67f, 41.04f, 91.67f, 91.67f)
                reflectiveCurveToRelative(-41.04f, 91.67f, -91.67f, 91.67f)
                reflectiveCurveTo(0f, 142.29f, 0f, 91.67f)
                close()
                moveTo(91.67f, 12.5f)
                arcToRelative(79.17f, 79.17f, 0f, true, false, 0f, 158.33f)
                arcToRelative(79.17f, 79.17f, 0f, false, false, 0f, -158.33f)
                close()
            }
        }.build()
        return cachedPlay!!
    }
