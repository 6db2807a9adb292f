/*
 * Builds a 163 by 138 filled black vector image once, on the first read of ChatImages.video, and
 * caches it in _Video. One path holds five subpaths. Four of them form two nested pairs: an
 * outline with rounded corners around a small closed triangle, and a rounded rectangle from (0, 0)
 * to (162.5, 112.5) with a plain inner rectangle 12.5 units in from each edge. The fifth is a bar
 * with round ends below the rectangle.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Built on the first read of ChatImages.video; later reads return the same instance.
 */
private var _Video: ImageVector? = null

val ChatImages.video: ImageVector
    get() {
        if (_Video != null) {
            return _Video!!
        }
        _Video = ImageVector.Builder(
            name = "Video",
            defaultWidth = 163.dp,
            defaultHeight = 138.dp,
            viewportWidth = 163f,
            viewportHeight = 138f
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                // As the first command, this relative move is measured from the origin, so it
                // starts the path at (109.72, 51.05).
                moveToRelative(109.72f, 51.05f)
                lineToRelative(-37.5f, -25f)
                arcTo(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, 62.5f, 31.25f)
                verticalLineToRelative(50f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.72f, 5.2f)
                lineToRelative(37.5f, -25f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.05f, -5.2f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.05f, -5.2f)
                moveTo(75f, 69.57f)
                lineTo(75f, 42.97f)
                lineTo(94.98f, 56.25f)
                close()
                // The corners of the outer rectangle are quarter arcs of radius 12.5, so each
                // straight edge stops 12.5 units short of the corner it leads to.
                moveTo(150f, 0f)
                lineTo(12.5f, 0f)
                arcTo(12.5f, 12.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 12.5f)
                lineTo(0f, 100f)
                arcToRelative(12.5f, 12.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 12.5f, 12.5f)
                lineTo(150f, 112.5f)
                arcToRelative(12.5f, 12.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 12.5f, -12.5f)
                lineTo(162.5f, 12.5f)
                arcTo(12.5f, 12.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 150f, 0f)
                // This move is relative to (150, 0), where the arc on the line before it ends, so
                // the inner rectangle starts at (150, 100). It spans x 12.5 to 150 and y 12.5 to
                // 100, which leaves a 12.5 wide border.
                moveToRelative(0f, 100f)
                lineTo(12.5f, 100f)
                lineTo(12.5f, 12.5f)
                lineTo(150f, 12.5f)
                close()
                // The bar runs from y 125 to 137.5 and from x 6.25 to 156.25, and each end is
                // closed by arcs of radius 6.25. The path goes clockwise from (162.5, 131.25): it
                // moves to (156.25, 137.5), left to (6.25, 137.5), around to (6.25, 125), and
                // right to (156.25, 125).
                moveTo(162.5f, 131.25f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.83f, 4.42f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.42f, 1.83f)
                horizontalLineToRelative(-150f)
                arcTo(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 131.25f)
                arcTo(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.25f, 125f)
                horizontalLineToRelative(150f)
                // A cubic curve reaches (160.67, 126.83) in place of an arc. The final arc then
                // returns to the bar's start at (162.5, 131.25).
                curveToRelative(1.66f, 0f, 3.25f, 0.66f, 4.42f, 1.83f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.83f, 4.42f)
            }
        }.build()

        return _Video!!
    }
