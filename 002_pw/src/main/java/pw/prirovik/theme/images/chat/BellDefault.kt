/*
 * Lazily builds and caches a filled black bell icon as an extension property on ChatImages. The
 * first read builds the path with ImageVector.Builder and stores it in the file-private
 * _BellDefault. Later reads return that same instance. The path has three subpaths: the bell's
 * outer outline, the inner edge of its body, and the clapper's inner edge.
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

public val ChatImages.bellDefault: ImageVector
	get() {
		// Returns the cached vector so the path is built once per process rather than on every
		// read.
		if (_BellDefault != null) return _BellDefault!!

		// The viewport equals the default size, so one path unit maps to one dp at default size:
		// 168 units span 168.dp.
		_BellDefault = ImageVector.Builder(
			name = "BellDefault",
			defaultWidth = 168.dp,
			defaultHeight = 180.dp,
			viewportWidth = 168f,
			viewportHeight = 180f,
		).apply {
			path(
				fill = SolidColor(Color.Black),
				stroke = null,
				strokeLineWidth = 0f,
				strokeLineCap = DefaultStrokeLineCap,
				strokeLineJoin = DefaultStrokeLineJoin,
				strokeLineMiter = 4f,
				pathFillType = DefaultFillType,
			) {
				moveTo(84f, 0.33f)
				// The outer outline runs from the top centre (84, 0.33) along the dome's right
				// side to (142.33, 50.33), then down and out to the base.
				curveToRelative(30.67f, 0f, 58.33f, 21.38f, 58.33f, 50f)
				lineTo(142.33f, 88.16f)
				curveToRelative(0f, 5.35f, 1.58f, 10.57f, 4.54f, 15.02f)
				lineToRelative(18.33f, 27.48f)
				arcToRelative(12.64f, 12.64f, 0f, isMoreThanHalf = false, isPositiveArc = true, -10.52f, 19.67f)
				// The bottom edge goes left from (154.68, 150.33) to 113.16, where the clapper's
				// arcs begin.
				horizontalLineToRelative(-41.52f)
				arcToRelative(29.16f, 29.16f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.54f, 20.62f)
				arcTo(29.16f, 29.16f, 0f, isMoreThanHalf = false, isPositiveArc = true, 84f, 179.5f)
				arcToRelative(29.16f, 29.16f, 0f, isMoreThanHalf = false, isPositiveArc = true, -26.95f, -18f)
				arcToRelative(29.17f, 29.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.22f, -11.16f)
				lineTo(13.32f, 150.33f)
				arcToRelative(12.65f, 12.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, -10.54f, -19.66f)
				lineToRelative(18.33f, -27.49f)
				arcToRelative(27.08f, 27.08f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.55f, -15.02f)
				lineTo(25.67f, 50.33f)
				curveToRelative(0f, -28.62f, 27.65f, -50f, 58.33f, -50f)
				close()
				// Starting 12.5 units inside the outer side wall (25.67 + 12.5 = 38.17) gives the
				// body a wall about 12.5 units thick.
				moveTo(38.17f, 50.33f)
				lineTo(38.17f, 88.16f)
				arcToRelative(39.58f, 39.58f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.64f, 21.96f)
				lineTo(13.19f, 137.6f)
				// These tiny steps round the inner bottom-left corner before the 141.37-unit inner
				// base edge.
				lineToRelative(-0.03f, 0.08f)
				lineToRelative(0.01f, 0.06f)
				lineToRelative(0.03f, 0.05f)
				lineToRelative(0.05f, 0.03f)
				lineToRelative(0.06f, 0.01f)
				horizontalLineToRelative(141.37f)
				lineToRelative(0.06f, -0.01f)
				lineToRelative(0.05f, -0.03f)
				lineToRelative(0.03f, -0.05f)
				lineToRelative(0.01f, -0.05f)
				arcToRelative(0.14f, 0.14f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.03f, -0.08f)
				lineToRelative(-18.33f, -27.49f)
				arcToRelative(39.61f, 39.61f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.65f, -21.96f)
				lineTo(129.83f, 50.33f)
				curveToRelative(0f, -19.7f, -19.86f, -37.5f, -45.83f, -37.5f)
				curveToRelative(-25.98f, 0f, -45.83f, 17.8f, -45.83f, 37.5f)
				close()
				// The clapper's inner edge: a straight top from 100.67 to 67.33, closed by two
				// radius-16.67 arcs back to about x 100.66.
				moveTo(100.67f, 150.33f)
				lineTo(67.33f, 150.33f)
				arcToRelative(16.67f, 16.67f, 0f, isMoreThanHalf = false, isPositiveArc = false, 28.45f, 11.79f)
				arcToRelative(16.67f, 16.67f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.88f, -11.79f)
				close()
			}
		}.build()

		return _BellDefault!!
	}

/**
 * Holds the vector after the first read of bellDefault. It is private to this file, so this icon's
 * cache is separate from the other icons' caches.
 */
private var _BellDefault: ImageVector? = null
