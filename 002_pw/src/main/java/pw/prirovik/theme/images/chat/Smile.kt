/*
 * Defines a lazily built, cached smiley icon as an extension property on ChatImages, drawn as one
 * black-filled path on a 150 by 150 viewport. The path draws a face ring, two round eyes and a
 * curved mouth band. The first read of the property builds the vector and stores it in a
 * file-private field, and later reads return that instance.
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
 * Stays null until the getter first builds the vector, then keeps it for reuse.
 */
private var cachedSmile: ImageVector? = null

val ChatImages.Smile: ImageVector
    get() {
        // Skips rebuilding once the vector is stored.
        if (cachedSmile != null) return cachedSmile!!
        cachedSmile = ImageVector.Builder(
            name = "Smile",
            defaultWidth = 150.dp,
            defaultHeight = 150.dp,
            viewportWidth = 150f,
            viewportHeight = 150f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Outer face outline: a circle of radius 75 centred at (75, 75), built from four
                // quarter curves.
                moveTo(75f, 0f)
                curveTo(33.64f, 0f, 0f, 33.64f, 0f, 75f)
                reflectiveCurveToRelative(33.64f, 75f, 75f, 75f)
                reflectiveCurveToRelative(75f, -33.64f, 75f, -75f)
                reflectiveCurveTo(116.36f, 0f, 75f, 0f)
                // Inner circle of radius 62.5 with the same centre, starting at (75, 12.5); with
                // the outer circle it leaves a face ring 12.5 units wide.
                moveToRelative(0f, 12.5f)
                curveToRelative(34.6f, 0f, 62.5f, 27.91f, 62.5f, 62.5f)
                reflectiveCurveToRelative(-27.91f, 62.5f, -62.5f, 62.5f)
                reflectiveCurveTo(12.5f, 109.6f, 12.5f, 75f)
                reflectiveCurveTo(40.4f, 12.5f, 75f, 12.5f)
                // Left eye: four quarter curves around the centre (46.88, 59.38) with radius 9.38.
                moveTo(46.88f, 50f)
                curveToRelative(-5.18f, 0f, -9.38f, 4.2f, -9.38f, 9.38f)
                curveToRelative(0f, 5.18f, 4.2f, 9.38f, 9.38f, 9.38f)
                curveToRelative(5.18f, 0f, 9.38f, -4.2f, 9.38f, -9.38f)
                curveToRelative(0f, -5.18f, -4.2f, -9.38f, -9.38f, -9.38f)
                // Right eye: the same shape shifted 56.25 units right, so it is centred at
                // (103.13, 59.38).
                moveToRelative(56.25f, 0f)
                curveToRelative(-5.18f, 0f, -9.38f, 4.2f, -9.38f, 9.38f)
                curveToRelative(0f, 5.18f, 4.2f, 9.38f, 9.38f, 9.38f)
                curveToRelative(5.18f, 0f, 9.38f, -4.2f, 9.38f, -9.38f)
                curveToRelative(0f, -5.18f, -4.2f, -9.38f, -9.38f, -9.38f)
                // Mouth band: the lower curve runs from (31.84, 100) through (75, 125) to (118.16,
                // 100), and the upper curve comes back through (75, 112.5), so the band is 12.5
                // units thick at its centre.
                moveTo(42.58f, 93.75f)
                lineTo(31.84f, 100f)
                curveToRelative(8.64f, 14.92f, 24.71f, 25f, 43.16f, 25f)
                reflectiveCurveToRelative(34.52f, -10.08f, 43.16f, -25f)
                lineToRelative(-10.74f, -6.25f)
                curveTo(100.93f, 104.96f, 88.92f, 112.5f, 75f, 112.5f)
                reflectiveCurveToRelative(-25.93f, -7.54f, -32.42f, -18.75f)
            }
        }.build()
        return cachedSmile!!
    }
