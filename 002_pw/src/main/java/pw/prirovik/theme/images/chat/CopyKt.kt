/*
 * Lazily builds and caches a Compose ImageVector, exposed as an extension property on ChatImages.
 * The getter fills a file-private cache on its first read and returns that same instance on later
 * reads, so the builder runs only while the cache is null. The image is two solid black shapes on
 * a 167 by 167 viewport: a hollow rounded frame at the upper right and an L-shaped band at the
 * lower left, each 12.5 units thick. Both outlines are then drawn again as 1-unit black strokes.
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
 * Holds the built vector and stays null until the getter first runs; being private at top level,
 * only this file can read or reset it.
 */
private var _Copy: ImageVector? = null

val ChatImages.Copy: ImageVector
    get() {
        if (_Copy != null) {
            return _Copy!!
        }
        // Viewport and default size are both 167, so one path unit equals one dp at default size.
        _Copy = ImageVector.Builder(
            name = "Copy",
            defaultWidth = 167.dp,
            defaultHeight = 167.dp,
            viewportWidth = 167f,
            viewportHeight = 167f
        ).apply {
            // The outer rounded rectangle runs clockwise and the inner one counter-clockwise, so
            // under the default nonzero fill rule their windings cancel inside, leaving a frame
            // instead of a solid block. The stroke settings do nothing here because stroke is
            // null.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Outer edge with corner radius 14.58, spanning x 41.91 to 166.7 (56.49 + 95.63 +
                // 14.58) and y 0 to 124.98 (110.4 + 14.58).
                moveTo(41.91f, 14.58f)
                curveTo(41.91f, 6.53f, 48.44f, 0f, 56.49f, 0f)
                horizontalLineToRelative(95.63f)
                curveToRelative(8.05f, 0f, 14.58f, 6.53f, 14.58f, 14.58f)
                verticalLineTo(110.4f)
                arcToRelative(14.58f, 14.58f, 0f, false, true, -14.58f, 14.58f)
                horizontalLineTo(56.49f)
                arcTo(14.58f, 14.58f, 0f, false, true, 41.91f, 110.4f)
                close()
                // Inner edge, with corner radius 2.08, starts 12.5 units inside the outer edge on
                // every side: x 54.41 against 41.91, y 12.5 against 0, and the far sides at 154.2
                // and 112.48.
                moveTo(56.49f, 12.5f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, -2.08f, 2.08f)
                verticalLineTo(110.4f)
                curveToRelative(0f, 1.16f, 0.93f, 2.08f, 2.08f, 2.08f)
                horizontalLineToRelative(95.63f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, 2.08f, -2.08f)
                verticalLineTo(14.58f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, -2.08f, -2.08f)
                close()
            }
            // One closed outline traces both sides of the L-shaped band, so it needs no hole
            // subpath.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Starts on the left edge, rounds the top-left corner, then runs right 12.54 units
                // to x 27.12, which stops short of the frame's left side at 41.91.
                moveTo(0f, 72.91f)
                arcToRelative(14.58f, 14.58f, 0f, false, true, 14.58f, -14.59f)
                horizontalLineToRelative(12.54f)
                // A half-circle of radius 6.25 caps the top arm: it drops 12.5 units, the band's
                // full thickness, and turns back along the inner edge.
                arcToRelative(6.25f, 6.25f, 0f, false, true, 0f, 12.5f)
                horizontalLineTo(14.58f)
                arcTo(2.08f, 2.08f, 0f, false, false, 12.5f, 72.9f)
                lineToRelative(0.04f, 79.18f)
                curveToRelative(0f, 1.15f, 0.93f, 2.08f, 2.08f, 2.08f)
                horizontalLineToRelative(79.17f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, 2.08f, -2.08f)
                verticalLineTo(139.5f)
                // A chord of 12.5 with radius 6.25 gives another half-circle cap, ending the
                // vertical arm at y 139.5, below the frame's bottom edge at 124.98.
                arcToRelative(6.25f, 6.25f, 0f, true, true, 12.5f, 0f)
                verticalLineToRelative(12.58f)
                arcToRelative(14.58f, 14.58f, 0f, false, true, -14.58f, 14.58f)
                horizontalLineTo(14.63f)
                arcTo(14.58f, 14.58f, 0f, false, true, 0.04f, 152.08f)
                close()
            }
            // Repeats the frame's outline as a 1-unit stroke; the fill already covers the inside,
            // so the visible edge grows by half a unit outward. The geometry is copied verbatim,
            // so any change to the filled outline above has to be repeated here.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(41.91f, 14.58f)
                curveTo(41.91f, 6.53f, 48.44f, 0f, 56.49f, 0f)
                horizontalLineToRelative(95.63f)
                curveToRelative(8.05f, 0f, 14.58f, 6.53f, 14.58f, 14.58f)
                verticalLineTo(110.4f)
                arcToRelative(14.58f, 14.58f, 0f, false, true, -14.58f, 14.58f)
                horizontalLineTo(56.49f)
                arcTo(14.58f, 14.58f, 0f, false, true, 41.91f, 110.4f)
                close()
                moveTo(56.49f, 12.5f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, -2.08f, 2.08f)
                verticalLineTo(110.4f)
                curveToRelative(0f, 1.16f, 0.93f, 2.08f, 2.08f, 2.08f)
                horizontalLineToRelative(95.63f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, 2.08f, -2.08f)
                verticalLineTo(14.58f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, -2.08f, -2.08f)
                close()
            }
            // Stroked copy of the L-shaped band, which also has to stay identical to its filled
            // path.
            path(
                fill = null,
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                moveTo(0f, 72.91f)
                arcToRelative(14.58f, 14.58f, 0f, false, true, 14.58f, -14.59f)
                horizontalLineToRelative(12.54f)
                arcToRelative(6.25f, 6.25f, 0f, false, true, 0f, 12.5f)
                horizontalLineTo(14.58f)
                arcTo(2.08f, 2.08f, 0f, false, false, 12.5f, 72.9f)
                lineToRelative(0.04f, 79.18f)
                curveToRelative(0f, 1.15f, 0.93f, 2.08f, 2.08f, 2.08f)
                horizontalLineToRelative(79.17f)
                arcToRelative(2.08f, 2.08f, 0f, false, false, 2.08f, -2.08f)
                verticalLineTo(139.5f)
                arcToRelative(6.25f, 6.25f, 0f, true, true, 12.5f, 0f)
                verticalLineToRelative(12.58f)
                arcToRelative(14.58f, 14.58f, 0f, false, true, -14.58f, 14.58f)
                horizontalLineTo(14.63f)
                arcTo(14.58f, 14.58f, 0f, false, true, 0.04f, 152.08f)
                close()
            }
        }.build()

        return _Copy!!
    }
