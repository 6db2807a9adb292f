/*
 * Builds a black vector icon in a 200 by 200 viewport, exposed as the smileyMelt extension on
 * ChatImages, and keeps it in a file-private cache so the path data becomes an ImageVector only on
 * the first read. The getter checks the cache first. If it is empty, the getter builds one
 * NonZero-filled path made of four closed subpaths, stores the result and returns the stored
 * instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of smileyMelt; after that it holds the built vector, which every later
 * read returns.
 */
private var smileyMeltCache: ImageVector? = null

val ChatImages.smileyMelt: ImageVector
    get() {
        // The !! is needed because Kotlin does not smart-cast a mutable top-level property after a
        // null check.
        if (smileyMeltCache != null) return smileyMeltCache!!

        // The viewport and the default size are both 200, so one path unit is drawn as 1dp at the
        // default size and is scaled proportionally at any other size.
        smileyMeltCache = ImageVector.Builder(
            name = "SmileyMelt",
            defaultWidth = 200.dp,
            defaultHeight = 200.dp,
            viewportWidth = 200f,
            viewportHeight = 200f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                pathFillType = PathFillType.NonZero
            ) {
                // Closed round shape of radius 10.4: from (141.4, 103.2) the curves pass (131,
                // 113.6), (120.6, 103.2) and (131, 92.8), then return to the start.
                moveTo(141.4f, 103.2f)
                curveToRelative(0f, 5.7f, -4.7f, 10.4f, -10.4f, 10.4f)
                curveToRelative(-5.7f, 0f, -10.4f, -4.7f, -10.4f, -10.4f)
                reflectiveCurveToRelative(4.7f, -10.4f, 10.4f, -10.4f)
                curveTo(136.8f, 92.8f, 141.4f, 97.5f, 141.4f, 103.2f)
                close()
                // The same radius-10.4 shape, centred at (89.4, 61.6); each reflective command
                // mirrors the previous control point, so every quarter stays tangent to the one
                // before.
                moveTo(99.8f, 61.6f)
                curveToRelative(0f, -5.7f, -4.7f, -10.4f, -10.4f, -10.4f)
                reflectiveCurveTo(79.0f, 55.9f, 79.0f, 61.6f)
                reflectiveCurveTo(83.6f, 72.0f, 89.4f, 72.0f)
                reflectiveCurveTo(99.8f, 67.3f, 99.8f, 61.6f)
                close()
                // Thick open arc. The outer edge runs from (163.1, 28.6) round to about (32.6,
                // 152.9), and a short cap crosses to the inner edge at (43.1, 143.8). The inner
                // edge turns back to (156.8, 143.5), and a second cap ends near (167.1, 152.8)
                // before the last curve returns to the start.
                moveTo(163.1f, 28.6f)
                curveTo(127.4f, -6.1f, 70.3f, -5.3f, 35.6f, 30.4f)
                curveToRelative(-32.8f, 33.8f, -34.1f, 87.1f, -3.0f, 122.5f)
                curveToRelative(2.5f, 2.9f, 6.9f, 3.2f, 9.8f, 0.7f)
                curveToRelative(2.9f, -2.5f, 3.2f, -6.9f, 0.7f, -9.8f)
                curveToRelative(0f, -0.1f, -0.1f, -0.1f, -0.1f, -0.2f)
                curveToRelative(-28.1f, -31.4f, -25.4f, -79.7f, 6.0f, -107.8f)
                reflectiveCurveToRelative(79.7f, -25.4f, 107.8f, 6.0f)
                curveToRelative(25.9f, 29.0f, 25.9f, 72.8f, 0f, 101.7f)
                curveToRelative(-2.6f, 2.9f, -2.3f, 7.2f, 0.5f, 9.8f)
                curveToRelative(2.9f, 2.6f, 7.2f, 2.3f, 9.8f, -0.5f)
                curveTo(199.0f, 117.1f, 197.3f, 62.4f, 163.1f, 28.6f)
                close()
                // Starts at (120.6, 127.5) and mixes absolute commands (horizontalLineTo(72),
                // reflectiveCurveTo) with relative ones. Changing one point therefore shifts every
                // relative segment after it, up to the next absolute command.
                moveTo(120.6f, 127.5f)
                horizontalLineToRelative(-13.9f)
                curveToRelative(-18.9f, 0f, -41.6f, -15.5f, -41.6f, -34.7f)
                curveToRelative(0f, -1.9f, 0.2f, -3.9f, 0.5f, -5.8f)
                curveToRelative(0.7f, -3.8f, -1.9f, -7.4f, -5.6f, -8.0f)
                reflectiveCurveToRelative(-7.4f, 1.9f, -8.0f, 5.6f)
                curveToRelative(0f, 0f, 0f, 0.1f, 0f, 0.1f)
                curveToRelative(-0.4f, 2.7f, -0.7f, 5.4f, -0.7f, 8.1f)
                curveToRelative(0f, 12.9f, 6.5f, 25.3f, 18.2f, 34.8f)
                curveToRelative(10.8f, 8.7f, 24.3f, 13.7f, 37.3f, 13.7f)
                horizontalLineToRelative(13.9f)
                curveToRelative(3.8f, 0f, 6.9f, 3.1f, 6.9f, 6.9f)
                curveToRelative(0f, 3.8f, -3.1f, 6.9f, -6.9f, 6.9f)
                horizontalLineTo(72.0f)
                curveToRelative(-11.5f, 0f, -20.8f, 9.3f, -20.8f, 20.8f)
                reflectiveCurveToRelative(9.3f, 20.8f, 20.8f, 20.8f)
                curveToRelative(3.8f, 0f, 6.9f, -3.1f, 6.9f, -6.9f)
                reflectiveCurveTo(75.9f, 183.0f, 72.0f, 183.0f)
                curveToRelative(-3.8f, 0f, -6.9f, -3.1f, -6.9f, -6.9f)
                curveToRelative(0f, -3.8f, 3.1f, -6.9f, 6.9f, -6.9f)
                horizontalLineToRelative(48.6f)
                curveToRelative(11.5f, 0f, 20.8f, -9.3f, 20.8f, -20.8f)
                reflectiveCurveTo(132.1f, 127.5f, 120.6f, 127.5f)
                close()
            }
        }.build()

        // Returns the cached field rather than the builder result, so the read that builds the
        // vector and every later read hand back the same instance.
        return smileyMeltCache!!
    }
