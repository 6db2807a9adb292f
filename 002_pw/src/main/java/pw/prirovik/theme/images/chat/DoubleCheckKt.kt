/*
 * Lazily builds and caches a ChatImages extension vector of two rounded check marks, side by side,
 * that share one opaque fill. The first read builds it into a file-private cache, and later reads
 * return that instance.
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

private var _DoubleCheck: ImageVector? = null

val ChatImages.doubleCheck: ImageVector
    get() {
        if (_DoubleCheck != null) {
            return _DoubleCheck!!
        }
        // The 256-unit viewport is drawn into 200 dp, so one unit is 200/256 = 0.78125 dp, and x
        // 245.71 lands near 192 dp.
        _DoubleCheck = ImageVector.Builder(
            name = "DoubleCheck",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 256f,
            viewportHeight = 256f
        ).apply {
            // Both check marks live in this one path; the 0xFF top byte of the color makes the
            // fill fully opaque.
            path(
                fill = SolidColor(Color(0xFF5299EE)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // The left check's long arm runs down to (60.01, 173.71) and its short arm up to
                // (10.39, 136.0), with 8-unit arcs rounding the joint and both ends.
                moveTo(149.61f, 85.71f)
                lineToRelative(-89.6f, 88.0f)
                arcToRelative(8.0f, 8.0f, 0f, false, true, -11.22f, 0f)
                lineTo(10.39f, 136.0f)
                arcToRelative(8.0f, 8.0f, 0f, true, true, 11.22f, -11.41f)
                lineTo(54.4f, 156.79f)
                lineToRelative(84.0f, -82.5f)
                arcToRelative(8.0f, 8.0f, 0f, true, true, 11.22f, 11.42f)
                close()
                // The right check sits about 96 units further right, but its short arm spans only
                // 18.83 units across, against 32.79 on the left check.
                moveTo(245.71f, 74.39f)
                arcToRelative(8.0f, 8.0f, 0f, false, false, -11.32f, -0.1f)
                lineToRelative(-84.0f, 82.5f)
                lineToRelative(-18.83f, -18.5f)
                arcToRelative(8.0f, 8.0f, 0f, false, false, -11.21f, 11.42f)
                lineToRelative(24.43f, 24.0f)
                arcToRelative(8.0f, 8.0f, 0f, false, false, 11.22f, 0f)
                lineToRelative(89.6f, -88.0f)
                arcTo(8.0f, 8.0f, 0f, false, false, 245.71f, 74.39f)
                close()
            }
        }.build()

        return _DoubleCheck!!
    }
