/*
 * Defines a vector image as an extension property on CuteAvatars, built with Compose's
 * ImageVector.Builder on first read and cached in a file-private variable so that later reads
 * return the same instance. The builder adds filled paths in order, and each later path paints
 * over the earlier ones: a disc filling the whole viewport, two mirrored pairs of upper shapes, a
 * large closed outline, a lighter overlay on its lower part, a small central shape, and two dark
 * discs that each carry a white highlight. No path has a stroke, and all of them use NonZero fill.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built image after the first read and is null until then; only the getter below writes
 * it.
 */
private var _Av9: ImageVector? = null

public val CuteAvatars.Av9: ImageVector
  get() {
    // Once the image is built, every later read returns the same ImageVector object instead of
    // rebuilding the paths.
    if (_Av9 != null) {
      return _Av9!!
    }
    // The default size equals the viewport, so one viewport unit maps to one dp, and the
    // coordinates below are in dp at the default size.
    _Av9 = ImageVector.Builder(
        name = "Av9",
        defaultWidth = 187.7.dp,
        defaultHeight = 187.7.dp,
        viewportWidth = 187.7f,
        viewportHeight = 187.7f,
      ).apply {
        path(
          fill = SolidColor(Color(0xFFD6EE91)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // Circle idiom: start at the centre (93.85, 93.85), step left by the radius to (0,
          // 93.85), then draw two half-circle arcs to (187.7, 93.85) and back. Two arcs are needed
          // because an SVG-style arc whose end equals its start draws nothing. The resulting disc
          // touches all four viewport edges.
          moveTo(93.85f, 93.85f)
          moveToRelative(-93.85f, 0.0f)
          arcToRelative(93.85f, 93.85f, 0.0f, true, true, 187.7f, 0.0f)
          arcToRelative(93.85f, 93.85f, 0.0f, true, true, -187.7f, 0.0f)
        }
        path(
          fill = SolidColor(Color(0xFFFFC5B1)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          moveTo(39.61f, 60.74f)
          // With no earlier curve in this path, the first control point of a reflective curve is
          // the current point itself. Each later reflective segment mirrors the previous segment's
          // second control point.
          reflectiveCurveToRelative(-3.13f, -15.84f, 1.0f, -22.1f)
          reflectiveCurveToRelative(7.51f, -9.0f, 10.0f, -9.0f)
          reflectiveCurveToRelative(1.87f, 6.46f, 1.87f, 11.0f)
          reflectiveCurveToRelative(-2.91f, 13.34f, -2.91f, 13.34f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFD7864F)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          moveTo(49.62f, 54.07f)
          // The relative line ends at (60.73, 45.21), and the absolute arc then runs from there to
          // (61.93, 35.0) on a 14.14 radius.
          lineToRelative(11.11f, -8.86f)
          arcTo(14.14f, 14.14f, 0.0f, false, false, 61.93f, 35.0f)
          arcToRelative(7.6f, 7.6f, 0.0f, false, false, -7.17f, -6.0f)
          curveToRelative(-4.1f, -0.14f, -5.14f, 0.67f, -5.14f, 0.67f)
          reflectiveCurveToRelative(4.37f, -0.66f, 3.0f, 9.26f)
          curveTo(51.58f, 46.24f, 49.62f, 54.07f, 49.62f, 54.07f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFFFC5B1)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // Mirror image of the first light upper shape about the vertical centre line: the start
          // x values 148.22 and 39.61 sum to about 187.7, and the relative x offsets are negated.
          moveTo(148.22f, 61.09f)
          reflectiveCurveToRelative(3.13f, -15.84f, -1.0f, -22.09f)
          reflectiveCurveToRelative(-7.5f, -9.0f, -10.0f, -9.0f)
          reflectiveCurveToRelative(-1.88f, 6.46f, -1.88f, 11.0f)
          reflectiveCurveToRelative(2.92f, 13.34f, 2.92f, 13.34f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFD7864F)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          moveTo(138.22f, 54.42f)
          // Mirrors the earlier dark upper shape: the line target 127.1 is 138.22 minus 11.1. The
          // arc sweep flags are true instead of false because a horizontal reflection reverses the
          // arc direction.
          lineTo(127.1f, 45.56f)
          arcToRelative(14.14f, 14.14f, 0.0f, false, true, -1.19f, -10.22f)
          arcToRelative(7.6f, 7.6f, 0.0f, false, true, 7.17f, -6.0f)
          curveToRelative(4.09f, -0.13f, 5.14f, 0.68f, 5.14f, 0.68f)
          reflectiveCurveToRelative(-4.38f, -0.67f, -3.0f, 9.26f)
          curveTo(136.25f, 46.6f, 138.22f, 54.42f, 138.22f, 54.42f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFD7864F)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          moveTo(163.0f, 97.43f)
          // The relative curve ends at (94.0, 157.24). The three absolute reflective curves then
          // pass through (25, 97.43) and (94, 37.61) and return to the start, giving a closed
          // outline about 138 wide and 120 tall.
          curveToRelative(4.58f, 40.0f, -30.89f, 59.81f, -69.0f, 59.81f)
          reflectiveCurveTo(20.0f, 137.45f, 25.0f, 97.43f)
          reflectiveCurveTo(55.91f, 37.61f, 94.0f, 37.61f)
          reflectiveCurveTo(158.41f, 57.41f, 163.0f, 97.43f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFFEF9F2)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // This lighter shape is painted after the large outline, so it covers the outline's
          // lower part. Its edge starts and ends at (94.52, 158.63), just below the outline's
          // bottom at y 157.24.
          moveTo(94.52f, 158.63f)
          curveToRelative(23.55f, -1.63f, 31.79f, -3.79f, 46.52f, -10.48f)
          reflectiveCurveToRelative(20.79f, -14.13f, 22.08f, -19.61f)
          curveToRelative(1.65f, -6.94f, 2.8f, -14.34f, -13.61f, -18.95f)
          curveToRelative(-13.62f, -3.83f, -33.35f, 20.0f, -55.24f, 21.49f)
          curveTo(73.92f, 132.47f, 40.1f, 93.62f, 25.9f, 116.4f)
          reflectiveCurveTo(69.4f, 160.36f, 94.52f, 158.63f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFFCBF9E)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // Small closed shape near the horizontal centre, built mostly from relative segments.
          // Its arc flags choose the smaller arc on a 31.48 radius, which gives only a gentle bend
          // over a chord of about 6.5 units.
          moveTo(81.24f, 137.0f)
          curveToRelative(1.52f, -0.05f, 2.87f, 1.61f, 6.31f, 0.26f)
          reflectiveCurveToRelative(4.36f, -2.63f, 4.46f, -4.53f)
          curveToRelative(0.21f, -3.85f, -8.79f, -6.1f, -7.0f, -9.64f)
          curveToRelative(1.6f, -3.12f, 8.93f, 5.83f, 8.93f, 5.83f)
          reflectiveCurveToRelative(5.8f, -7.27f, 7.74f, -6.1f)
          curveToRelative(3.55f, 2.14f, -5.94f, 6.83f, -5.94f, 9.44f)
          curveToRelative(0.0f, 4.07f, 4.0f, 5.46f, 5.52f, 5.49f)
          arcToRelative(31.48f, 31.48f, 0.0f, false, false, 6.47f, -0.49f)
          curveToRelative(1.06f, -0.22f, 1.0f, 1.25f, 0.2f, 2.29f)
          reflectiveCurveToRelative(-3.07f, 1.2f, -6.3f, 1.2f)
          reflectiveCurveToRelative(-4.22f, -0.47f, -5.68f, -1.51f)
          reflectiveCurveToRelative(-2.0f, -3.75f, -2.0f, -3.75f)
          arcToRelative(4.83f, 4.83f, 0.0f, false, true, -1.85f, 3.23f)
          curveToRelative(-1.56f, 0.94f, -3.33f, 2.71f, -7.19f, 2.29f)
          reflectiveCurveToRelative(-4.32f, -0.68f, -4.74f, -1.82f)
          reflectiveCurveTo(79.73f, 137.0f, 81.24f, 137.0f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFF35190E)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // Uses the same circle idiom as the background disc, with centre (60.15, 104.99) and
          // radius 7.97, so the disc spans x from 52.18 to 68.12.
          moveTo(60.15f, 104.99f)
          moveToRelative(-7.97f, 0.0f)
          arcToRelative(7.97f, 7.97f, 0.0f, true, true, 15.94f, 0.0f)
          arcToRelative(7.97f, 7.97f, 0.0f, true, true, -15.94f, 0.0f)
        }
        path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // The highlight starts 4.61 left of the dark disc's centre, inside its 7.97 radius, and
          // is painted after the disc so it shows on top. Its 3.8-radius arc ends at (60.54,
          // 100.0).
          moveTo(55.54f, 105.0f)
          arcToRelative(3.8f, 3.8f, 0.0f, false, true, 5.0f, -5.0f)
          curveToRelative(-0.66f, 0.43f, -1.17f, 0.76f, -1.63f, 1.11f)
          arcToRelative(11.73f, 11.73f, 0.0f, false, false, -1.22f, 1.08f)
          arcToRelative(10.79f, 10.79f, 0.0f, false, false, -1.08f, 1.22f)
          curveTo(56.29f, 103.82f, 56.0f, 104.33f, 55.54f, 105.0f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFF35190E)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          // Counterpart of the left disc with centre x 127.26; both discs sit at y 104.99, 67.11
          // units apart.
          moveTo(127.26f, 104.99f)
          moveToRelative(-7.97f, 0.0f)
          arcToRelative(7.97f, 7.97f, 0.0f, true, true, 15.94f, 0.0f)
          arcToRelative(7.97f, 7.97f, 0.0f, true, true, -15.94f, 0.0f)
        }
        path(
          fill = SolidColor(Color(0xFFFFFFFF)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = Butt,
          strokeLineJoin = Miter,
          strokeLineMiter = 4.0f,
          pathFillType = NonZero,
        ) {
          moveTo(122.65f, 105.0f)
          arcToRelative(3.8f, 3.8f, 0.0f, false, true, 5.0f, -5.0f)
          curveToRelative(-0.65f, 0.43f, -1.16f, 0.76f, -1.62f, 1.11f)
          // The left highlight uses two small arcs of (-1.22, 1.08) and (-1.08, 1.22); this one
          // covers the same total offset (-2.3, 2.3) with a single 12.52-radius arc.
          arcToRelative(12.52f, 12.52f, 0.0f, false, false, -2.3f, 2.3f)
          curveTo(123.4f, 103.82f, 123.07f, 104.33f, 122.65f, 105.0f)
          close()
        }
      }
      .build()
    // The non-null assertion holds because the builder's result was assigned to the cache just
    // above.
    return _Av9!!
  }
