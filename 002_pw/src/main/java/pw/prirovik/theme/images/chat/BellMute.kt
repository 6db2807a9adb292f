/*
 * Lazily builds and caches a filled black "muted" bell, a bell cut by a diagonal slash, as an
 * extension property on ChatImages. It uses the same pattern as bellDefault: the first read builds
 * the path and stores it in _BellMute, and later reads return that instance. The path has four
 * subpaths: the slash merged with the lower-left part of the bell, the inner edge of that part,
 * the clapper's inner edge, and the upper-right part of the bell.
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

public val ChatImages.bellMute: ImageVector
	get() {
		if (_BellMute != null) return _BellMute!!

		_BellMute = ImageVector.Builder(
			name = "BellMute",
			defaultWidth = 184.dp,
			defaultHeight = 184.dp,
			viewportWidth = 184f,
			viewportHeight = 184f,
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
				// The slash starts with a rounded cap at the top-left, then runs at 45 degrees (dx
				// = dy = 170.83) to a rounded cap near the bottom-right corner.
				moveTo(1.83f, 1.83f)
				arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.83f, 0f)
				lineToRelative(170.83f, 170.83f)
				arcToRelative(6.23f, 6.23f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.8f, 6.12f)
				arcToRelative(6.24f, 6.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.52f, 4.51f)
				arcToRelative(6.24f, 6.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.12f, -1.79f)
				// Climbs back 31.5 units along the diagonal to meet the bell's base, then runs
				// along the base to the clapper.
				lineToRelative(-31.5f, -31.5f)
				horizontalLineToRelative(-20.33f)
				curveToRelative(0f, 3.83f, -0.75f, 7.62f, -2.22f, 11.16f)
				arcToRelative(29.18f, 29.18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -15.78f, 15.78f)
				arcTo(29.17f, 29.17f, 0f, isMoreThanHalf = false, isPositiveArc = true, 62.49f, 150f)
				lineTo(20.98f, 150f)
				arcToRelative(12.63f, 12.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, -10.52f, -19.67f)
				lineToRelative(18.33f, -27.48f)
				arcToRelative(27.07f, 27.07f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.54f, -15.02f)
				lineTo(33.33f, 50f)
				curveToRelative(0f, -2.45f, 0.21f, -4.86f, 0.61f, -7.22f)
				// Returns to the slash's top-left cap along its other edge, and the arc on the
				// next line closes the cap.
				lineTo(1.83f, 10.67f)
				arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, true, 0f, -8.83f)
				close()
				moveTo(45.83f, 54.67f)
				lineTo(45.82f, 87.82f)
				arcToRelative(39.58f, 39.58f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.64f, 21.96f)
				lineToRelative(-18.33f, 27.48f)
				lineToRelative(-0.03f, 0.08f)
				lineToRelative(0.01f, 0.06f)
				lineToRelative(0.03f, 0.05f)
				lineToRelative(0.05f, 0.03f)
				lineToRelative(0.06f, 0.01f)
				horizontalLineToRelative(107.69f)
				lineTo(45.83f, 54.67f)
				close()
				// The clapper's inner edge is a half-disc of radius 16.67, spanning x 74.99 to
				// 108.32.
				moveTo(74.99f, 150f)
				arcToRelative(16.67f, 16.67f, 0f, isMoreThanHalf = false, isPositiveArc = false, 33.33f, 0f)
				lineTo(74.99f, 150f)
				close()
				moveTo(91.66f, 12.5f)
				curveToRelative(-12.19f, 0f, -23.33f, 4.04f, -31.57f, 10.48f)
				lineToRelative(-0.33f, 0.27f)
				arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.79f, -9.77f)
				lineToRelative(0.42f, -0.33f)
				curveTo(62.89f, 4.92f, 76.76f, 0f, 91.66f, 0f)
				curveToRelative(30.67f, 0f, 58.33f, 21.38f, 58.33f, 50f)
				verticalLineToRelative(37.83f)
				curveToRelative(0f, 5.35f, 1.58f, 10.57f, 4.55f, 15.02f)
				// The right flare stops after 11.07 units with a rounded end cap rather than
				// reaching the base, so it ends before the slash.
				lineToRelative(11.07f, 16.6f)
				arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.7f, 8.72f)
				arcToRelative(6.24f, 6.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.7f, -1.79f)
				lineToRelative(-11.07f, -16.6f)
				arcToRelative(39.59f, 39.59f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.65f, -21.96f)
				lineTo(137.49f, 50f)
				curveToRelative(0f, -19.7f, -19.86f, -37.5f, -45.83f, -37.5f)
				close()
			}
		}.build()

		return _BellMute!!
	}

/**
 * Holds the vector after the first read of bellMute and is private to this file.
 */
private var _BellMute: ImageVector? = null
