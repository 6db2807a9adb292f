/*
 * Builds a 189.3 by 189.3 vector image on the first read of Av3, stores it in a file-private
 * cache, and returns the cached instance on every later read. The getter checks the cache first.
 * On a miss, it runs one ImageVector.Builder through a fixed list of filled paths, calls build,
 * saves the result and returns it. Paths paint in the order they are declared, so each one covers
 * the ones before it: first a disc that fills the viewport, then shapes stacked over it.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first build finishes and is then assigned once; no code in this file resets
 * it.
 */
private var cachedAv3: ImageVector? = null

/**
 * The getter never reads its CuteAvatars receiver; the receiver only decides where the property
 * can be called.
 */
public val CuteAvatars.Av3: ImageVector
	get() {
		// A non-null cache ends the getter here, so the builder below runs only while nothing has
		// been stored yet.
		cachedAv3?.let {
			return it
		}
		// The viewport equals the default size, so one viewport unit is one dp at default size.
		// 94.65 is half of 189.3, which makes it the center coordinate used below.
		val value =
			ImageVector.Builder(
				name = "Av3",
				defaultWidth = 189.3.dp,
				defaultHeight = 189.3.dp,
				viewportWidth = 189.3f,
				viewportHeight = 189.3f,
			).apply {
				// Draws a circle as two half arcs. It moves to the center (94.65, 94.65) and steps
				// left by the radius to (0, 94.65). An arc of radius 94.65 then crosses 189.3 to
				// (189.3, 94.65), and a second arc comes back, so the disc fills the whole
				// viewport.
				path(fill = SolidColor(Color(0xFF489ED3))) {
					moveTo(94.65f, 94.65f)
					moveToRelative(-94.65f, 0.0f)
					arcToRelative(94.65f, 94.65f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 189.3f, 0.0f)
					arcToRelative(94.65f, 94.65f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -189.3f, 0.0f)
				}
				// The next path mirrors this one. It starts at x 155.7 instead of 33.86 and uses
				// the same relative deltas with their x signs negated.
				path(fill = SolidColor(Color(0xFFC17474))) {
					moveTo(33.86f, 67.09f)
					curveToRelative(-0.82f, -10.69f, -0.55f, -22.0f, 4.39f, -33.6f)
					arcToRelative(5.62f, 5.62f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.0f, -3.0f)
					curveToRelative(10.05f, 6.0f, 16.7f, 15.65f, 21.64f, 27.38f)
					close()
				}
				path(fill = SolidColor(Color(0xFFC17474))) {
					moveTo(155.7f, 67.09f)
					curveToRelative(0.82f, -10.69f, 0.56f, -22.0f, -4.38f, -33.6f)
					// A horizontal mirror reverses the turning direction, so isPositiveArc is
					// false here while the matching arc on the left side has it true.
					arcToRelative(5.63f, 5.63f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -8.0f, -3.0f)
					curveToRelative(-10.05f, 6.0f, -16.7f, 15.65f, -21.63f, 27.38f)
					close()
				}
				path(fill = SolidColor(Color(0xFFC17474))) {
					moveTo(162.09f, 80.48f)
					curveTo(153.84f, 47.22f, 126.32f, 32.0f, 94.65f, 32.0f)
					// The reflected first control point is the previous control (126.32, 32)
					// reflected about the current point (94.65, 32), which gives (62.98, 32). That
					// keeps the top curve symmetric about x 94.65.
					reflectiveCurveTo(35.46f, 47.22f, 27.22f, 80.48f)
					arcToRelative(73.75f, 73.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.0f, 31.06f)
					curveToRelative(0.0f, 0.23f, 0.1f, 0.45f, 0.14f, 0.68f)
					curveToRelative(6.2f, 32.18f, 31.75f, 52.12f, 68.26f, 52.12f)
					// The control is the mirror of the previous second control. The end point is
					// the current point plus (68.26, -52.12).
					reflectiveCurveToRelative(62.06f, -19.94f, 68.26f, -52.12f)
					curveToRelative(0.05f, -0.23f, 0.1f, -0.45f, 0.14f, -0.68f)
					arcTo(73.59f, 73.59f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 162.09f, 80.48f)
					close()
					// A second closed subpath inside the same path starts at (94.65, 158.06). Its
					// final absolute curveTo ends on this same point, so the close that follows
					// adds no length.
					moveTo(94.65f, 158.06f)
					curveToRelative(-34.74f, 0.0f, -63.46f, -21.2f, -68.23f, -48.77f)
					arcToRelative(51.77f, 51.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.3f, -13.89f)
					curveToRelative(0.38f, -1.2f, 0.81f, -2.38f, 1.28f, -3.55f)
					arcToRelative(43.08f, 43.08f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.52f, -8.36f)
					curveToRelative(0.5f, -0.71f, 1.0f, -1.4f, 1.55f, -2.08f)
					arcToRelative(41.28f, 41.28f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.53f, -3.84f)
					curveToRelative(0.95f, -0.91f, 1.95f, -1.78f, 3.0f, -2.59f)
					reflectiveCurveToRelative(2.12f, -1.59f, 3.23f, -2.31f)
					arcToRelative(40.48f, 40.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.11f, -5.28f)
					arcToRelative(36.94f, 36.94f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.91f, -0.75f)
					arcToRelative(34.84f, 34.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.0f, -0.32f)
					arcToRelative(34.1f, 34.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.33f, 0.3f)
					arcToRelative(28.47f, 28.47f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.86f, 0.81f)
					arcToRelative(30.64f, 30.64f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.48f, 2.13f)
					arcToRelative(31.45f, 31.45f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.37f, 2.0f)
					arcToRelative(32.48f, 32.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.08f, 2.35f)
					// These two arcs have equal radius and opposite dy (10.55, then -10.55), so
					// they meet in a point at the middle. The lighter path below runs the same
					// pair in reverse.
					arcToRelative(28.19f, 28.19f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.74f, 10.55f)
					arcToRelative(28.19f, 28.19f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.74f, -10.55f)
					arcToRelative(32.48f, 32.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.08f, -2.35f)
					arcToRelative(31.65f, 31.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.86f, -4.09f)
					arcToRelative(27.85f, 27.85f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.86f, -0.81f)
					curveToRelative(14.19f, -2.0f, 28.74f, 5.57f, 36.59f, 16.87f)
					arcToRelative(41.65f, 41.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.94f, 4.91f)
					curveToRelative(0.36f, 0.71f, 0.7f, 1.42f, 1.0f, 2.14f)
					arcToRelative(46.47f, 46.47f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.36f, 6.68f)
					arcToRelative(49.6f, 49.6f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.18f, 5.54f)
					curveToRelative(0.19f, 1.25f, 0.34f, 2.51f, 0.44f, 3.77f)
					curveToRelative(0.08f, 0.92f, 0.12f, 1.84f, 0.15f, 2.76f)
					curveTo(158.11f, 136.86f, 129.39f, 158.06f, 94.65f, 158.06f)
					close()
				}
				// Follows much the same outline as the inner subpath above, but in the opposite
				// direction, with negated deltas and isPositiveArc false. It starts 7 units lower,
				// at y 165.06.
				path(fill = SolidColor(Color(0xFFFFF9F3))) {
					moveTo(94.65f, 165.06f)
					curveToRelative(34.74f, 0.0f, 63.46f, -20.19f, 68.23f, -47.76f)
					curveToRelative(0.0f, -0.92f, -0.07f, -9.85f, -0.15f, -10.77f)
					curveToRelative(-0.1f, -1.26f, -0.25f, -2.52f, -0.44f, -3.77f)
					arcToRelative(49.6f, 49.6f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.18f, -5.54f)
					arcToRelative(44.75f, 44.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.39f, -8.82f)
					arcToRelative(41.65f, 41.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.94f, -4.91f)
					curveToRelative(-7.85f, -11.3f, -22.4f, -18.83f, -36.59f, -16.87f)
					arcToRelative(27.85f, 27.85f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.86f, 0.81f)
					arcToRelative(31.65f, 31.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -8.86f, 4.09f)
					arcToRelative(32.48f, 32.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.08f, 2.35f)
					arcToRelative(28.19f, 28.19f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.74f, 10.55f)
					arcToRelative(28.19f, 28.19f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.74f, -10.55f)
					arcToRelative(32.48f, 32.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.08f, -2.35f)
					arcToRelative(31.45f, 31.45f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.37f, -2.0f)
					// Absolute arc in the middle of relative segments. Changing a relative delta
					// above it moves every point up to here, but not this end point, so the
					// contour can kink at this spot.
					arcTo(30.64f, 30.64f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 75.0f, 67.43f)
					arcToRelative(28.47f, 28.47f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.86f, -0.81f)
					arcToRelative(34.1f, 34.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -5.33f, -0.3f)
					arcToRelative(36.11f, 36.11f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.87f, 1.07f)
					arcToRelative(40.48f, 40.48f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -12.11f, 5.28f)
					arcToRelative(41.22f, 41.22f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -9.74f, 8.74f)
					curveToRelative(-0.54f, 0.68f, -1.0f, 1.37f, -1.55f, 2.08f)
					arcTo(43.08f, 43.08f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 30.0f, 91.85f)
					curveToRelative(-0.47f, 1.17f, -0.9f, 2.35f, -1.28f, 3.55f)
					curveToRelative(-1.41f, 4.48f, -2.15f, 17.18f, -2.3f, 21.9f)
					curveTo(31.19f, 144.87f, 59.91f, 165.06f, 94.65f, 165.06f)
					close()
				}
				// A radius 24 circle centered at (60.03, 102.64), drawn with the same two-half-arc
				// method as the background. The next path is the same circle centered at x 129.28.
				path(fill = SolidColor(Color(0xFFF2DAC0))) {
					moveTo(60.03f, 102.64f)
					moveToRelative(-24.0f, 0.0f)
					arcToRelative(24.0f, 24.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 48.0f, 0.0f)
					arcToRelative(24.0f, 24.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -48.0f, 0.0f)
				}
				path(fill = SolidColor(Color(0xFFF2DAC0))) {
					moveTo(129.28f, 102.64f)
					moveToRelative(-24.0f, 0.0f)
					arcToRelative(24.0f, 24.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 48.0f, 0.0f)
					arcToRelative(24.0f, 24.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -48.0f, 0.0f)
				}
				// A radius 8 circle centered at (60.72, 104.31). The white path after it is drawn
				// on top because it comes later.
				path(fill = SolidColor(Color(0xFF35190E))) {
					moveTo(60.72f, 104.31f)
					moveToRelative(-8.0f, 0.0f)
					arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 16.0f, 0.0f)
					arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -16.0f, 0.0f)
				}
				path(fill = SolidColor(Color(0xFFFFFFFF))) {
					// Starts 4.63 units left of the dark circle's center and stays within its
					// radius of 8.
					moveTo(56.09f, 104.31f)
					arcToRelative(3.82f, 3.82f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.06f, -5.0f)
					curveToRelative(-0.66f, 0.42f, -1.18f, 0.75f, -1.64f, 1.11f)
					arcToRelative(14.52f, 14.52f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.23f, 1.07f)
					arcToRelative(12.0f, 12.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.08f, 1.24f)
					curveTo(56.84f, 103.14f, 56.51f, 103.65f, 56.09f, 104.31f)
					close()
				}
				path(fill = SolidColor(Color(0xFF35190E))) {
					moveTo(128.13f, 104.31f)
					moveToRelative(-8.0f, 0.0f)
					arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 16.0f, 0.0f)
					arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -16.0f, 0.0f)
				}
				path(fill = SolidColor(Color(0xFFFFFFFF))) {
					moveTo(123.5f, 104.31f)
					arcToRelative(3.81f, 3.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.05f, -5.0f)
					curveToRelative(-0.65f, 0.42f, -1.17f, 0.75f, -1.63f, 1.11f)
					arcToRelative(13.11f, 13.11f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.23f, 1.07f)
					arcToRelative(12.0f, 12.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.08f, 1.24f)
					curveTo(124.25f, 103.14f, 123.92f, 103.65f, 123.5f, 104.31f)
					close()
				}
				path(fill = SolidColor(Color(0xFFFFD16C))) {
					// Trace of this shape. It starts at (106.08, 132.51) and curves down to
					// (94.65, 150.13). It reflects to (83.23, 132.51), then moves by (11.42,
					// -13.38) up to (94.65, 119.13), and returns to the start. The result spans x
					// 83.23 to 106.08 and y 119.13 to 150.13.
					moveTo(106.08f, 132.51f)
					curveToRelative(0.0f, 7.39f, -5.12f, 17.62f, -11.43f, 17.62f)
					reflectiveCurveTo(83.23f, 139.9f, 83.23f, 132.51f)
					reflectiveCurveToRelative(5.11f, -13.38f, 11.42f, -13.38f)
					reflectiveCurveTo(106.08f, 125.12f, 106.08f, 132.51f)
					close()
				}
				path(fill = SolidColor(Color(0xFF8E4F4F))) {
					moveTo(95.0f, 84.58f)
					// Absolute arc from (95.0, 84.58) out to (47.3, 76.73). The next path mirrors
					// this to x 142.0 with isPositiveArc flipped to true.
					arcTo(54.64f, 54.64f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 47.3f, 76.73f)
					curveToRelative(-6.0f, 1.89f, -11.69f, 4.83f, -17.82f, 6.34f)
					reflectiveCurveToRelative(-13.1f, 1.39f, -18.14f, -2.4f)
					curveToRelative(9.61f, 1.43f, 16.0f, -2.89f, 24.31f, -7.85f)
					reflectiveCurveToRelative(16.81f, -10.6f, 26.47f, -11.56f)
					// The absolute end point equals the moveTo start, so close joins the contour
					// with no extra edge.
					curveTo(76.7f, 59.8f, 92.6f, 70.14f, 95.0f, 84.58f)
					close()
				}
				path(fill = SolidColor(Color(0xFF8E4F4F))) {
					moveTo(94.27f, 84.58f)
					arcTo(54.67f, 54.67f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 142.0f, 76.73f)
					curveToRelative(6.0f, 1.89f, 11.69f, 4.83f, 17.81f, 6.34f)
					reflectiveCurveToRelative(13.1f, 1.39f, 18.14f, -2.4f)
					curveToRelative(-9.6f, 1.43f, -16.0f, -2.89f, -24.31f, -7.85f)
					reflectiveCurveToRelative(-16.8f, -10.6f, -26.47f, -11.56f)
					curveTo(112.61f, 59.8f, 96.7f, 70.14f, 94.27f, 84.58f)
					close()
				}
			}.build()

		// Stored before returning so the next read takes the early return instead of building
		// again.
		cachedAv3 = value
		return value
	}
