/*
 * Builds a 189.3-unit vector picture from a stack of filled paths and exposes it as the Av12
 * extension property on CuteAvatars. The getter creates the ImageVector on the first read, stores
 * it in a file-private field and returns that same instance on every later read. Paths are painted
 * in the order they are added, so each later path covers earlier ones where they overlap. None has
 * a stroke, so only fills show, using the default fill type.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built image; it is null until the getter first runs and is not reset anywhere in
 * this file.
 */
private var _Av12: ImageVector? = null

/**
 * After the first call, reading this property costs only a null check, because the getter returns
 * the cached vector instead of rebuilding every path.
 */
public val CuteAvatars.Av12: ImageVector
  get() {
    // Once the cache is filled, construction is skipped entirely.
    if (_Av12 != null) {
      return _Av12!!
    }
    // Default size and viewport are both 189.3, so one path unit maps to one dp at the default
    // size; changing only one of them would rescale every coordinate below.
    _Av12 = Builder(name = "Av12", defaultWidth = 189.3.dp,
        defaultHeight = 189.3.dp, viewportWidth = 189.3f, viewportHeight = 189.3f).apply {
      // Background disc. Starting at the centre (94.65, 94.65) and moving by (-66.93, 66.93) lands
      // on the rim at about (27.72, 161.58), since 66.93 × √2 ≈ 94.65.
      path(fill = SolidColor(Color(0xFF54D3D0)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(94.65f, 94.65f)
        moveToRelative(-66.93f, 66.93f)
        // Each arc spans exactly half the circle. The offset (133.86, -133.86) reaches the
        // opposite rim point (161.58, 27.72), and the second arc returns to the start, giving a
        // radius-94.65 circle that touches all four viewport edges.
        arcToRelative(94.65f, 94.65f, 90.0f, true, true, 133.86f, -133.86f)
        arcToRelative(94.65f, 94.65f, 90.0f, true, true, -133.86f, 133.86f)
      }
      // Large white shape, roughly mirror-symmetric about x ≈ 94.88. The right edge starts at x
      // 148.05, and the left edge is reached from (31.3, 84.81) by (10.41, 57.82) at x 41.71, so
      // the midpoint is (148.05 + 41.71) / 2 = 94.88.
      path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(148.05f, 142.63f)
        curveToRelative(11.51f, -14.74f, 16.0f, -39.75f, 10.41f, -57.82f)
        curveToRelative(-4.1f, -13.14f, -16.05f, -26.66f, -32.4f, -25.39f)
        curveToRelative(-11.36f, 0.87f, -18.64f, 9.0f, -23.29f, 18.0f)
        curveToRelative(-4.24f, 8.22f, -7.0f, 28.5f, -7.89f, 38.18f)
        curveToRelative(0.06f, 0.66f, 0.11f, 1.28f, 0.16f, 1.85f)
        // This short step crosses the symmetry axis and joins the two mirrored halves where their
        // upper curves meet.
        horizontalLineToRelative(-0.31f)
        curveToRelative(0.0f, -0.57f, 0.09f, -1.19f, 0.15f, -1.85f)
        curveToRelative(-0.86f, -9.68f, -3.64f, -30.0f, -7.88f, -38.18f)
        curveToRelative(-4.66f, -9.0f, -11.93f, -17.12f, -23.29f, -18.0f)
        curveTo(47.36f, 58.15f, 35.41f, 71.67f, 31.3f, 84.81f)
        curveToRelative(-5.64f, 18.07f, -1.09f, 43.08f, 10.41f, 57.82f)
        curveToRelative(7.17f, 9.18f, 17.25f, 15.62f, 28.73f, 19.93f)
        // Two shallow arcs of almost equal radius, one per half, close the bottom edge and meet
        // near the axis.
        arcToRelative(101.0f, 101.0f, 0.0f, false, false, 24.44f, 2.78f)
        arcToRelative(101.12f, 101.12f, 0.0f, false, false, 24.45f, -2.78f)
        curveTo(130.81f, 158.25f, 140.88f, 151.81f, 148.05f, 142.63f)
        close()
      }
      // Dark shape painted over the white one, drawn as a single closed outline whose inner curves
      // run back up toward the centre.
      path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(165.79f, 97.29f)
        arcToRelative(67.13f, 67.13f, 0.0f, false, false, -0.69f, -7.83f)
        curveToRelative(-3.53f, -23.58f, -17.84f, -46.11f, -38.8f, -53.92f)
        curveTo(116.87f, 32.0f, 106.39f, 29.14f, 95.37f, 29.0f)
        horizontalLineToRelative(-1.0f)
        curveToRelative(-11.0f, 0.16f, -21.5f, 3.05f, -30.93f, 6.56f)
        curveToRelative(-21.0f, 7.81f, -35.27f, 30.34f, -38.8f, 53.92f)
        arcTo(65.72f, 65.72f, 0.0f, false, false, 27.0f, 118.91f)
        curveToRelative(0.06f, 0.21f, 0.14f, 0.41f, 0.2f, 0.62f)
        arcToRelative(59.43f, 59.43f, 0.0f, false, false, 5.73f, 12.54f)
        arcToRelative(53.0f, 53.0f, 0.0f, false, false, 11.38f, 13.22f)
        lineToRelative(0.0f, 0.0f)
        curveTo(52.76f, 143.61f, 58.0f, 138.0f, 59.0f, 135.77f)
        curveTo(73.29f, 105.23f, 26.15f, 100.43f, 31.79f, 83.0f)
        curveToRelative(4.1f, -12.71f, 16.05f, -25.77f, 32.4f, -24.55f)
        curveToRelative(11.36f, 0.84f, 18.64f, 8.66f, 23.29f, 17.39f)
        arcTo(24.2f, 24.2f, 0.0f, false, true, 90.76f, 85.0f)
        curveToRelative(0.52f, 5.61f, -1.59f, 11.08f, -3.52f, 16.19f)
        curveToRelative(-1.73f, 4.57f, -4.0f, 8.86f, -5.35f, 13.4f)
        // Each reflective segment takes its first control point as the mirror image of the
        // previous segment's second control point, which keeps the joins smooth without restating
        // that point.
        reflectiveCurveToRelative(-1.56f, 9.35f, 0.63f, 13.45f)
        reflectiveCurveToRelative(7.24f, 7.0f, 12.1f, 6.16f)
        curveToRelative(0.1f, -0.57f, 0.18f, -1.14f, 0.26f, -1.71f)
        curveToRelative(0.09f, 0.57f, 0.17f, 1.14f, 0.27f, 1.71f)
        curveToRelative(4.86f, 0.88f, 9.93f, -2.12f, 12.09f, -6.16f)
        reflectiveCurveToRelative(1.94f, -9.0f, 0.64f, -13.45f)
        reflectiveCurveToRelative(-3.63f, -8.83f, -5.35f, -13.4f)
        curveTo(100.6f, 96.09f, 98.49f, 90.62f, 99.0f, 85.0f)
        curveToRelative(0.35f, -3.79f, 2.07f, -6.94f, 3.27f, -9.21f)
        curveToRelative(4.66f, -8.73f, 11.94f, -16.55f, 23.29f, -17.39f)
        curveTo(141.92f, 57.19f, 153.88f, 70.25f, 158.0f, 83.0f)
        curveToRelative(5.64f, 17.47f, -41.5f, 22.27f, -27.22f, 52.81f)
        curveToRelative(1.0f, 2.23f, 6.25f, 7.84f, 14.66f, 9.48f)
        lineToRelative(0.0f, 0.0f)
        arcToRelative(53.07f, 53.07f, 0.0f, false, false, 11.39f, -13.22f)
        arcToRelative(59.41f, 59.41f, 0.0f, false, false, 5.72f, -12.54f)
        curveToRelative(0.07f, -0.21f, 0.15f, -0.41f, 0.21f, -0.62f)
        arcTo(65.25f, 65.25f, 0.0f, false, false, 165.79f, 97.29f)
        close()
      }
      // First of two equal ellipses with radii 30.51 by 31.5. Starting at (97.49, 90.11) and
      // moving 61.02, twice the horizontal radius, the two large arcs trace the whole ellipse
      // centred at (128.0, 90.11).
      path(fill = SolidColor(Color(0xFFFFE388)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(97.49f, 90.11f)
        arcToRelative(30.51f, 31.5f, 0.0f, true, false, 61.02f, 0.0f)
        arcToRelative(30.51f, 31.5f, 0.0f, true, false, -61.02f, 0.0f)
        close()
      }
      // Same ellipse shifted left. Starting from x 31.26, it is centred at (61.77, 90.11), so the
      // pair sits about 33.1 units on either side of x ≈ 94.88.
      path(fill = SolidColor(Color(0xFFFFE388)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(31.26f, 90.11f)
        arcToRelative(30.51f, 31.5f, 0.0f, true, false, 61.02f, 0.0f)
        arcToRelative(30.51f, 31.5f, 0.0f, true, false, -61.02f, 0.0f)
        close()
      }
      // Closed rounded shape symmetric about x = 94.88. The first curve runs from (115.38, 106.56)
      // down to (94.88, 135.77), and the three reflected curves pass (74.38, 106.56) and (94.88,
      // 85.45) before returning to the start.
      path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(115.38f, 106.56f)
        curveToRelative(0.0f, 10.69f, -9.17f, 29.21f, -20.5f, 29.21f)
        reflectiveCurveToRelative(-20.5f, -18.52f, -20.5f, -29.21f)
        reflectiveCurveToRelative(9.18f, -21.11f, 20.5f, -21.11f)
        reflectiveCurveTo(115.38f, 95.87f, 115.38f, 106.56f)
        close()
      }
      // The lower edge of this shape is traced by two arcs through (95.37, 166.0). Following the
      // relative steps, they start near (84.96, 157.69) and end near (105.81, 157.66), the same
      // points the next dark path uses.
      path(fill = SolidColor(Color(0xFFFFA81D)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(94.88f, 108.77f)
        curveToRelative(-16.39f, 0.0f, -26.0f, -21.07f, -23.53f, 13.18f)
        curveToRelative(0.82f, 11.52f, 1.45f, 20.35f, 9.4f, 36.11f)
        arcToRelative(10.78f, 10.78f, 0.0f, false, true, 4.21f, -0.37f)
        arcTo(12.87f, 12.87f, 0.0f, false, true, 95.37f, 166.0f)
        arcToRelative(12.93f, 12.93f, 0.0f, false, true, 10.44f, -8.34f)
        arcToRelative(10.51f, 10.51f, 0.0f, false, true, 3.27f, 0.15f)
        curveToRelative(6.06f, -13.72f, 8.52f, -24.45f, 9.34f, -35.89f)
        curveTo(120.86f, 87.7f, 111.28f, 108.77f, 94.88f, 108.77f)
        close()
      }
      path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        // Runs along the same two arcs in the opposite direction, with sweep flags false instead
        // of true, so its upper edge lies on the previous shape's lower edge; moving either set of
        // endpoints on its own would open a seam or make the shapes overlap.
        moveTo(105.81f, 157.69f)
        arcTo(12.93f, 12.93f, 0.0f, false, false, 95.37f, 166.0f)
        arcTo(12.87f, 12.87f, 0.0f, false, false, 85.0f, 157.69f)
        arcToRelative(10.78f, 10.78f, 0.0f, false, false, -4.21f, 0.37f)
        curveToRelative(1.51f, 5.09f, 11.62f, 17.68f, 14.34f, 21.0f)
        curveToRelative(0.09f, 0.11f, 0.39f, 0.06f, 0.5f, 0.0f)
        curveToRelative(3.21f, -2.92f, 12.0f, -16.0f, 13.49f, -21.21f)
        arcTo(10.51f, 10.51f, 0.0f, false, false, 105.81f, 157.69f)
        close()
      }
      // Dark circle of radius 8 centred at (60.72, 108.31). The relative move shifts the start 8
      // units left to (52.72, 108.31), and two 16-unit half-circle arcs go across and back.
      path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(60.72f, 108.31f)
        moveToRelative(-8.0f, 0.0f)
        arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
        arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
      }
      // Small white patch drawn after the dark circle so it stays visible on top. It starts 4.63
      // units left of that circle's centre, and its run of short arcs traces a thin curved sliver.
      path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(56.09f, 108.31f)
        lineToRelative(-0.18f, -0.35f)
        arcToRelative(2.82f, 2.82f, 0.0f, false, true, -0.22f, -1.0f)
        arcToRelative(3.65f, 3.65f, 0.0f, false, true, 0.24f, -1.47f)
        arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
        arcToRelative(5.0f, 5.0f, 0.0f, false, true, 0.55f, -0.69f)
        arcToRelative(4.63f, 4.63f, 0.0f, false, true, 0.69f, -0.55f)
        arcToRelative(3.83f, 3.83f, 0.0f, false, true, 0.75f, -0.39f)
        arcToRelative(4.87f, 4.87f, 0.0f, false, true, 0.77f, -0.2f)
        arcToRelative(2.8f, 2.8f, 0.0f, false, true, 0.7f, 0.0f)
        arcToRelative(2.08f, 2.08f, 0.0f, false, true, 0.58f, 0.08f)
        arcToRelative(1.81f, 1.81f, 0.0f, false, true, 0.43f, 0.14f)
        arcToRelative(3.15f, 3.15f, 0.0f, false, true, 0.36f, 0.18f)
        lineToRelative(-0.33f, 0.22f)
        curveToRelative(-0.2f, 0.11f, -0.47f, 0.3f, -0.76f, 0.49f)
        arcToRelative(12.8f, 12.8f, 0.0f, false, false, -3.26f, 3.25f)
        curveToRelative(-0.19f, 0.3f, -0.37f, 0.53f, -0.49f, 0.76f)
        // Both control points and the endpoint equal the start, so this last segment ends exactly
        // at (56.09, 108.31) before the path closes.
        reflectiveCurveTo(56.09f, 108.31f, 56.09f, 108.31f)
        close()
      }
      // Radius-8 circle matching the left one, centred at (128.13, 108.31). Since 128.13 − 94.88 =
      // 33.25 and 94.88 − 60.72 = 34.16, the pair is close to symmetric about the axis but not
      // exactly.
      path(fill = SolidColor(Color(0xFF35190E)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(128.13f, 108.31f)
        moveToRelative(-8.0f, 0.0f)
        arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
        arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
      }
      // Patch for the right circle, also starting 4.63 units left of its centre. Where the left
      // patch uses one arc of offset (-3.26, 3.25), this one uses two arcs, (-1.78, 1.48) and
      // (-1.48, 1.77), which sum to the same offset.
      path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType) {
        moveTo(123.5f, 108.31f)
        arcToRelative(3.49f, 3.49f, 0.0f, false, true, -0.18f, -0.35f)
        arcToRelative(2.82f, 2.82f, 0.0f, false, true, -0.22f, -1.0f)
        arcToRelative(3.48f, 3.48f, 0.0f, false, true, 0.24f, -1.47f)
        arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
        arcToRelative(4.38f, 4.38f, 0.0f, false, true, 0.55f, -0.69f)
        arcToRelative(4.63f, 4.63f, 0.0f, false, true, 0.69f, -0.55f)
        arcToRelative(3.83f, 3.83f, 0.0f, false, true, 0.75f, -0.39f)
        arcToRelative(4.87f, 4.87f, 0.0f, false, true, 0.77f, -0.2f)
        arcToRelative(2.78f, 2.78f, 0.0f, false, true, 0.7f, 0.0f)
        arcToRelative(2.08f, 2.08f, 0.0f, false, true, 0.58f, 0.08f)
        arcToRelative(2.0f, 2.0f, 0.0f, false, true, 0.43f, 0.14f)
        arcToRelative(2.46f, 2.46f, 0.0f, false, true, 0.35f, 0.18f)
        lineToRelative(-0.32f, 0.22f)
        curveToRelative(-0.2f, 0.11f, -0.47f, 0.3f, -0.76f, 0.49f)
        arcToRelative(13.3f, 13.3f, 0.0f, false, false, -1.78f, 1.48f)
        arcToRelative(13.89f, 13.89f, 0.0f, false, false, -1.48f, 1.77f)
        curveToRelative(-0.19f, 0.3f, -0.37f, 0.53f, -0.49f, 0.76f)
        reflectiveCurveTo(123.5f, 108.31f, 123.5f, 108.31f)
        close()
      }
    }
    .build()
    // The cache was assigned just above, so the non-null assertion holds here; later reads return
    // through the early exit instead.
    return _Av12!!
  }
