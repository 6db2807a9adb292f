/*
 * Defines Langicon, an icon built once and cached as an extension property on MainImages. The
 * getter returns the cached ImageVector when the file-private backing field is set. Otherwise it
 * builds one from four paths, all filled with the same opaque orange and none stroked, stores it
 * in the field and returns it. Later reads return that same instance, so nothing is rebuilt after
 * the first access.
 */
package pw.prirovik.theme.images.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val MainImages.Langicon: ImageVector
    get() {
        // A non-null field means an earlier read already built the image, so the getter returns
        // that instance without rebuilding it.
        if (_Langicon != null) {
            return _Langicon!!
        }
        // The default size matches the viewport, 841.9 by 595.3, so at its default size one path
        // unit draws as one dp.
        _Langicon = Builder(name = "Langicon", defaultWidth = 841.9.dp, defaultHeight =
                595.3.dp, viewportWidth = 841.9f, viewportHeight = 595.3f).apply {
            // 0xFFFF5500 is ARGB with alpha FF, so the fill is fully opaque. Because stroke is
            // null, the stroke width, cap, join and miter values do not change what is drawn.
            path(fill = SolidColor(Color(0xFFFF5500)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // A relative move at the very start of a path is measured from (0,0). This
                // triangle therefore has its corners at (513,488), (542,537) and (558,492).
                moveToRelative(513.0f, 488.0f)
                lineToRelative(29.0f, 49.0f)
                lineToRelative(16.0f, -45.0f)
                close()
                // This is an absolute move that starts a new subpath at (278,213). The relative
                // commands after it are measured from the current point.
                moveTo(278.0f, 213.0f)
                curveToRelative(-1.0f, -1.0f, 1.0f, 9.0f, 5.0f, 13.0f)
                curveToRelative(6.0f, 6.0f, 11.0f, 7.0f, 14.0f, 7.0f)
                curveToRelative(6.0f, 0.0f, 13.0f, -1.0f, 17.0f, -3.0f)
                // A reflective curve mirrors the previous curve's second control point to get its
                // own first control point, which keeps the join smooth.
                reflectiveCurveToRelative(12.0f, -6.0f, 14.0f, -11.0f)
                curveToRelative(1.0f, -1.0f, 2.0f, -3.0f, 1.0f, -8.0f)
                curveToRelative(0.0f, -4.0f, -3.0f, -5.0f, -6.0f, -5.0f)
                lineToRelative(-15.0f, 4.0f)
                lineToRelative(-17.0f, 5.0f)
                curveToRelative(-4.0f, 1.0f, -12.0f, -1.0f, -13.0f, -2.0f)
                close()
                moveTo(384.0f, 334.0f)
                // An arc's radius of 1858 is large next to its chord of (-59,-26), so this segment
                // bends only slightly.
                arcToRelative(1858.0f, 1858.0f, 0.0f, false, true, -59.0f, -26.0f)
                curveToRelative(13.0f, -19.0f, 21.0f, -34.0f, 22.0f, -37.0f)
                lineToRelative(16.0f, -32.0f)
                verticalLineToRelative(-10.0f)
                lineToRelative(-12.0f, 4.0f)
                curveToRelative(-7.0f, 2.0f, -20.0f, 11.0f, -25.0f, 12.0f)
                lineToRelative(-29.0f, 10.0f)
                lineToRelative(-30.0f, 9.0f)
                lineToRelative(-16.0f, 3.0f)
                lineToRelative(2.0f, 6.0f)
                curveToRelative(1.0f, 2.0f, 4.0f, 6.0f, 8.0f, 7.0f)
                reflectiveCurveToRelative(11.0f, 0.0f, 14.0f, -1.0f)
                curveToRelative(3.0f, 0.0f, 8.0f, -3.0f, 8.0f, -4.0f)
                lineToRelative(1.0f, -5.0f)
                lineToRelative(23.0f, -7.0f)
                curveToRelative(6.0f, -2.0f, 28.0f, -10.0f, 32.0f, -9.0f)
                lineToRelative(-26.0f, 50.0f)
                curveToRelative(-5.0f, 11.0f, -39.0f, 58.0f, -47.0f, 66.0f)
                lineToRelative(-23.0f, 27.0f)
                lineToRelative(11.0f, -2.0f)
                arcToRelative(531.0f, 531.0f, 0.0f, false, false, 69.0f, -83.0f)
                horizontalLineToRelative(-1.0f)
                lineToRelative(23.0f, 18.0f)
                lineToRelative(25.0f, 13.0f)
                curveToRelative(4.0f, 2.0f, 18.0f, 9.0f, 18.0f, 6.0f)
                curveToRelative(1.0f, -2.0f, -2.0f, -15.0f, -4.0f, -15.0f)
                close()
            }
            // This is the only path filled with the even-odd rule. Any area that its outline
            // encloses an even number of times is left unfilled.
            path(fill = SolidColor(Color(0xFFFF5500)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveToRelative(305.0f, 512.0f)
                lineToRelative(10.0f, 6.0f)
                arcToRelative(223.0f, 223.0f, 0.0f, false, false, 70.0f, 22.0f)
                lineToRelative(20.0f, 2.0f)
                horizontalLineToRelative(17.0f)
                lineToRelative(19.0f, -2.0f)
                curveToRelative(5.0f, -1.0f, 11.0f, -1.0f, 16.0f, -3.0f)
                lineToRelative(12.0f, -3.0f)
                lineToRelative(13.0f, -4.0f)
                lineToRelative(8.0f, -3.0f)
                lineToRelative(8.0f, -4.0f)
                lineToRelative(11.0f, -5.0f)
                lineToRelative(9.0f, -5.0f)
                curveToRelative(3.0f, -1.0f, 8.0f, -6.0f, 11.0f, -6.0f)
                reflectiveCurveToRelative(6.0f, 3.0f, 6.0f, 6.0f)
                curveToRelative(0.0f, 5.0f, -8.0f, 7.0f, -11.0f, 9.0f)
                curveToRelative(-3.0f, 3.0f, -7.0f, 4.0f, -11.0f, 6.0f)
                arcToRelative(208.0f, 208.0f, 0.0f, false, true, -51.0f, 19.0f)
                lineToRelative(-10.0f, 2.0f)
                lineToRelative(-26.0f, 4.0f)
                horizontalLineToRelative(-24.0f)
                arcToRelative(355.0f, 355.0f, 0.0f, false, true, -51.0f, -9.0f)
                arcToRelative(210.0f, 210.0f, 0.0f, false, true, -59.0f, -27.0f)
                curveToRelative(-2.0f, -1.0f, -2.0f, -3.0f, -2.0f, -4.0f)
                curveToRelative(0.0f, -3.0f, 2.0f, -6.0f, 5.0f, -6.0f)
                reflectiveCurveToRelative(9.0f, 5.0f, 10.0f, 5.0f)
                close()
            }
            // This path holds four subpaths under the default fill rule. There is an outer outline
            // starting at (640,180), then three separate shapes that begin with absolute moves at
            // 124, 130 and 135.
            path(fill = SolidColor(Color(0xFFFF5500)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                moveToRelative(640.0f, 180.0f)
                lineToRelative(-41.0f, -13.0f)
                // After the relative step to (599,167), this absolute line runs straight up to
                // (599,48).
                lineTo(599.0f, 48.0f)
                curveToRelative(0.0f, -3.0f, -2.0f, -5.0f, -6.0f, -5.0f)
                lineToRelative(-91.0f, 30.0f)
                lineToRelative(-87.0f, 30.0f)
                lineToRelative(-5.0f, 1.0f)
                lineToRelative(-157.0f, -55.0f)
                curveToRelative(-1.0f, -1.0f, -3.0f, 0.0f, -3.0f, 2.0f)
                verticalLineToRelative(106.0f)
                lineToRelative(-42.0f, 15.0f)
                lineToRelative(-6.0f, 3.0f)
                lineToRelative(-1.0f, 2.0f)
                verticalLineToRelative(308.0f)
                curveToRelative(1.0f, 3.0f, 3.0f, 4.0f, 5.0f, 4.0f)
                // With a radius of 14519 against a chord of (214,-71), this arc is close to a
                // straight line.
                arcToRelative(14519.0f, 14519.0f, 0.0f, false, false, 214.0f, -71.0f)
                lineToRelative(219.0f, 69.0f)
                curveToRelative(1.0f, 1.0f, 2.0f, 0.0f, 2.0f, -1.0f)
                lineTo(641.0f, 182.0f)
                lineToRelative(-1.0f, -2.0f)
                close()
                moveTo(411.0f, 409.0f)
                lineToRelative(-199.0f, 67.0f)
                lineTo(212.0f, 182.0f)
                lineToRelative(199.0f, -66.0f)
                verticalLineToRelative(293.0f)
                close()
                moveTo(588.0f, 56.0f)
                verticalLineToRelative(108.0f)
                lineToRelative(-165.0f, -52.0f)
                lineToRelative(165.0f, -56.0f)
                close()
                // Every point in this subpath is absolute. It returns to its start at (568,385)
                // explicitly, and close() then ends it.
                moveTo(568.0f, 385.0f)
                lineTo(557.0f, 347.0f)
                lineTo(497.0f, 328.0f)
                lineTo(484.0f, 360.0f)
                lineTo(454.0f, 351.0f)
                lineTo(517.0f, 198.0f)
                lineTo(545.0f, 207.0f)
                lineTo(597.0f, 394.0f)
                lineTo(568.0f, 385.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFF5500)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin, strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType) {
                // The fourth path is a triangle measured from (0,0), with corners at (508,300),
                // (548,312) and (530,248).
                moveToRelative(508.0f, 300.0f)
                lineToRelative(40.0f, 12.0f)
                lineToRelative(-18.0f, -64.0f)
                close()
            }
        }
        .build()
        // The lines above have just assigned the built vector to the field, so it is non-null
        // here.
        return _Langicon!!
    }

/**
 * The field is null until the first read of Langicon. Because it is private to this file, only
 * that getter assigns it.
 */
private var _Langicon: ImageVector? = null
