/*
 * Builds a 189.3 by 189.3 vector image from filled and stroked paths and hands it out through a
 * lazily cached extension property. The getter checks the private backing field, builds the
 * `ImageVector` on the first call, stores it and returns that same instance on later calls. Paths
 * are painted in the order they are added, so each later path covers earlier ones where they
 * overlap. Many shapes come in left and right pairs mirrored about x = 94.85, since their x values
 * sum to 189.7.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The receiver is never read; every `CuteAvatars` value shares the single image kept in the
 * top-level `_Av8`.
 */
public val CuteAvatars.Av8: ImageVector
		get() {
				// A non-null field means the image was already built, so it is returned without
				// rebuilding the paths.
				if (_Av8 != null) {
						return _Av8!!
				}
				// Default size and viewport are both 189.3, so one viewport unit equals one dp at
				// the default size.
				_Av8 = Builder(name = "Av8", defaultWidth = 189.3.dp, defaultHeight =
						189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f).apply {
						// Drawn first, so it is the backdrop under every other path.
						path(fill = SolidColor(Color(0xFFCA9FD3)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								// Goes to the centre, then moves by (-66.93, 66.93) to (27.72,
								// 161.58); 66.93 × √2 ≈ 94.65, so that point lies on the circle's
								// edge.
								moveTo(94.65f, 94.65f)
								moveToRelative(-66.93f, 66.93f)
								// Moving by (133.86, -133.86) spans 133.86 × √2 ≈ 189.3, a full
								// diameter, so this arc and the next one return to the start and
								// form a circle of radius 94.65 that fills the viewport.
								arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc =
										true, 133.86f, -133.86f)
								arcToRelative(94.65f, 94.65f, 90.0f, isMoreThanHalf = true, isPositiveArc =
										true, -133.86f, 133.86f)
						}
						path(fill = SolidColor(Color(0xFFFFBD5C)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(155.1f, 73.1f)
								curveToRelative(-11.19f, -26.65f, -33.53f, -37.79f, -60.25f, -37.79f)
								// The first control point mirrors the previous curve's (121.57,
								// 35.31) about its end (94.85, 35.31), which gives (68.13, 35.31);
								// with the end at 34.6 = 189.7 − 155.1, the top edge is symmetric
								// about x = 94.85.
								reflectiveCurveTo(45.79f, 46.45f, 34.6f, 73.1f)
								curveToRelative(-3.77f, 9.0f, -7.54f, 23.59f, -7.22f, 33.27f)
								// The lowest point (94.85, 159.0) sits on the mirror axis, and the
								// reflective curve that follows builds the matching right side.
								curveTo(28.49f, 140.3f, 54.05f, 159.0f, 94.85f, 159.0f)
								reflectiveCurveToRelative(66.36f, -18.7f, 67.47f, -52.63f)
								curveTo(162.64f, 96.69f, 158.88f, 82.1f, 155.1f, 73.1f)
								close()
						}
						path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(61.15f, 103.31f)
								moveToRelative(-8.0f, 0.0f)
								arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true,
										16.0f, 0.0f)
								arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true,
										-16.0f, 0.0f)
						}
						// Starts 4.63 left of the dark disc's centre and first arcs to (61.52,
						// 98.31), about 5 units from that centre, so this small shape stays inside
						// the radius-8 disc and is painted over it.
						path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(56.52f, 103.31f)
								arcToRelative(3.81f, 3.81f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 5.0f, -5.0f)
								arcToRelative(18.79f, 18.79f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, -1.63f, 1.11f)
								arcToRelative(13.27f, 13.27f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, -1.24f, 1.07f)
								arcToRelative(14.6f, 14.6f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, -1.08f, 1.23f)
								arcTo(18.51f, 18.51f, 0.0f, isMoreThanHalf = false, isPositiveArc = false,
										56.52f, 103.31f)
								close()
						}
						// Same radius-8 disc pattern, centred at (128.56, 103.31).
						path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(128.56f, 103.31f)
								moveToRelative(-8.0f, 0.0f)
								arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true,
										16.0f, 0.0f)
								arcToRelative(8.0f, 8.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true,
										-16.0f, 0.0f)
						}
						// Starts 4.64 left of the right disc's centre, matching the left
						// highlight's offset, but uses curves where the left one uses arcs.
						path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(123.92f, 103.31f)
								arcToRelative(3.82f, 3.82f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 5.06f, -5.0f)
								curveToRelative(-0.66f, 0.42f, -1.18f, 0.75f, -1.64f, 1.11f)
								arcToRelative(12.17f, 12.17f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, -2.31f, 2.3f)
								curveTo(124.67f, 102.13f, 124.34f, 102.65f, 123.92f, 103.31f)
								close()
						}
						// The points (10.0, 51.2) and (39.52, 76.23) reached here are shared by
						// the next path, so the two shapes meet along those edges.
						path(fill = SolidColor(Color(0xFFFFC5AE)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(26.17f, 57.64f)
								arcTo(36.58f, 36.58f, 0.0f, isMoreThanHalf = false, isPositiveArc = false,
										10.0f, 51.2f)
								arcTo(29.0f, 29.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false,
										23.08f, 73.91f)
								curveToRelative(3.81f, 2.38f, 10.78f, 3.52f, 16.44f, 2.32f)
								arcTo(36.72f, 36.72f, 0.0f, isMoreThanHalf = false, isPositiveArc = false,
										26.17f, 57.64f)
								close()
						}
						path(fill = SolidColor(Color(0xFFDD6E00)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(47.94f, 64.35f)
								curveTo(48.29f, 37.7f, 16.62f, 39.0f, 13.72f, 40.07f)
								curveToRelative(-2.23f, 0.8f, -3.17f, 3.42f, -3.52f, 5.77f)
								arcTo(26.0f, 26.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false,
										10.0f, 51.2f)
								arcToRelative(36.58f, 36.58f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 16.2f, 6.44f)
								arcTo(36.72f, 36.72f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
										39.52f, 76.23f)
								curveTo(45.22f, 75.0f, 47.85f, 71.62f, 47.94f, 64.35f)
								close()
						}
						path(fill = SolidColor(Color(0xFFFFC5AE)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(163.53f, 57.64f)
								arcToRelative(36.58f, 36.58f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 16.21f, -6.44f)
								arcToRelative(29.0f, 29.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, -13.12f, 22.71f)
								curveToRelative(-3.8f, 2.38f, -10.78f, 3.52f, -16.43f, 2.32f)
								arcTo(36.64f, 36.64f, 0.0f, isMoreThanHalf = false, isPositiveArc = true,
										163.53f, 57.64f)
								close()
						}
						path(fill = SolidColor(Color(0xFFDD6E00)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(141.76f, 64.35f)
								curveTo(141.41f, 37.7f, 173.08f, 39.0f, 176.0f, 40.07f)
								curveToRelative(2.23f, 0.8f, 3.16f, 3.42f, 3.51f, 5.77f)
								arcToRelative(26.72f, 26.72f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 0.24f, 5.36f)
								arcToRelative(35.87f, 35.87f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, -29.55f, 25.0f)
								curveTo(144.48f, 75.0f, 141.85f, 71.62f, 141.76f, 64.35f)
								close()
						}
						// Fill and a 4-unit stroke use the same colour, so the region grows by 2
						// units on every side. Tracing the relative moves, the lower edge rises
						// from (27.51, 108.72) through (57.18, 70.32) and (79.05, 69.2), then dips
						// to a point at (94.79, 121.97) between x = 88.79 and 100.79, and returns
						// symmetrically.
						path(fill = SolidColor(Color(0xFFDD6E00)), stroke = SolidColor(Color(0xFFDD6E00)),
								strokeLineWidth = 4.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
								strokeLineMiter = 4.0f, pathFillType = NonZero) {
								moveTo(155.1f, 73.1f)
								curveToRelative(-11.19f, -26.65f, -33.53f, -37.79f, -60.25f, -37.79f)
								reflectiveCurveTo(45.79f, 46.45f, 34.6f, 73.1f)
								curveToRelative(-3.77f, 9.0f, -7.54f, 23.59f, -7.22f, 33.27f)
								curveToRelative(0.0f, 0.79f, 0.08f, 1.57f, 0.13f, 2.35f)
								curveToRelative(2.83f, -17.35f, 14.06f, -30.25f, 29.67f, -38.4f)
								curveTo(64.0f, 66.76f, 72.76f, 64.78f, 79.05f, 69.2f)
								curveToRelative(5.16f, 3.63f, 7.0f, 10.38f, 8.0f, 16.6f)
								arcToRelative(145.71f, 145.71f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 2.22f, 35.56f)
								curveToRelative(-0.1f, 1.7f, -0.49f, 1.0f, -0.48f, 2.67f)
								// The two short arcs go 6 right and 2.06 up, then 6 right and 2.06
								// down, so they meet at the dip on the axis.
								arcToRelative(7.48f, 7.48f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, 6.0f, -2.06f)
								arcToRelative(7.49f, 7.49f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, 6.0f, 2.06f)
								curveToRelative(0.0f, -1.7f, -0.38f, -1.0f, -0.48f, -2.67f)
								arcToRelative(145.71f, 145.71f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										true, 2.22f, -35.56f)
								curveToRelative(1.08f, -6.22f, 2.87f, -13.0f, 8.0f, -16.6f)
								curveToRelative(6.28f, -4.42f, 15.0f, -2.44f, 21.86f, 1.12f)
								curveToRelative(15.62f, 8.15f, 26.84f, 21.05f, 29.67f, 38.4f)
								curveToRelative(0.06f, -0.78f, 0.11f, -1.56f, 0.13f, -2.35f)
								curveTo(162.64f, 96.69f, 158.88f, 82.1f, 155.1f, 73.1f)
								close()
						}
						// Painted after the discs and highlights. Its relative moves pass (138.07,
						// 108.93), (94.82, 144.0) and (51.6, 108.93) along the top, and (96.66,
						// 162.94) at the bottom.
						path(fill = SolidColor(Color(0xFFFFFAF0)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(156.0f, 103.75f)
								curveToRelative(-5.26f, -1.53f, -12.2f, -0.32f, -17.93f, 5.18f)
								curveToRelative(-4.0f, 3.82f, -30.7f, 35.07f, -43.25f, 35.07f)
								reflectiveCurveTo(55.67f, 112.66f, 51.6f, 108.93f)
								arcToRelative(19.75f, 19.75f, 0.0f, isMoreThanHalf = false, isPositiveArc =
										false, -17.93f, -4.18f)
								curveToRelative(-5.27f, 1.53f, -9.82f, 6.57f, -9.82f, 12.39f)
								curveToRelative(0.0f, 30.09f, 51.11f, 45.89f, 72.81f, 45.8f)
								curveToRelative(20.49f, -0.09f, 69.19f, -15.24f, 69.19f, -46.8f)
								curveTo(165.85f, 110.32f, 161.3f, 105.28f, 156.0f, 103.75f)
								close()
						}
						// Two half-ellipse arcs with radii 18.89 and 14.76 run from x = 75.96 to
						// 113.74 and back, giving an ellipse centred at (94.85, 130.89).
						path(fill = SolidColor(Color(0xFFFFFAF0)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(75.96f, 130.89f)
								arcToRelative(18.89f, 14.76f, 0.0f, isMoreThanHalf = true, isPositiveArc =
										false, 37.78f, 0.0f)
								arcToRelative(18.89f, 14.76f, 0.0f, isMoreThanHalf = true, isPositiveArc =
										false, -37.78f, 0.0f)
								close()
						}
						path(fill = null, stroke = SolidColor(Color(0xFF998271)), strokeLineWidth =
								3.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
								strokeLineMiter = 4.0f, pathFillType = NonZero) {
								moveTo(94.13f, 123.81f)
								curveToRelative(0.44f, 0.88f, 0.0f, 3.91f, 0.0f, 3.91f)
								reflectiveCurveToRelative(-3.16f, 7.11f, -12.11f, 4.0f)
						}
						path(fill = null, stroke = SolidColor(Color(0xFF998271)), strokeLineWidth =
								3.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
								strokeLineMiter = 4.0f, pathFillType = NonZero) {
								moveTo(95.57f, 123.81f)
								curveToRelative(-0.44f, 0.88f, 0.0f, 3.91f, 0.0f, 3.91f)
								reflectiveCurveToRelative(3.16f, 7.11f, 12.11f, 4.0f)
						}
						// The top edge runs from x = 100.54 to 89.0; relative moves then reach a
						// lower tip at (94.77, 124.13), just below where the two open strokes
						// start at y = 123.81.
						path(fill = SolidColor(Color(0xFF8C6042)), stroke = null, strokeLineWidth =
								0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
								4.0f, pathFillType = NonZero) {
								moveTo(100.54f, 115.13f)
								horizontalLineTo(89.0f)
								curveToRelative(-1.58f, 0.0f, -2.55f, 1.42f, -1.73f, 2.53f)
								curveToRelative(2.0f, 2.67f, 5.17f, 6.47f, 7.5f, 6.47f)
								reflectiveCurveToRelative(5.54f, -3.8f, 7.5f, -6.47f)
								curveTo(103.09f, 116.55f, 102.12f, 115.13f, 100.54f, 115.13f)
								close()
						}
				}
				.build()
				// Returns the instance that `build()` just stored, so the first caller and all
				// later callers get the same object.
				return _Av8!!
		}

/**
 * File-private storage for the built image; it stays null until the getter first runs.
 */
private var _Av8: ImageVector? = null
