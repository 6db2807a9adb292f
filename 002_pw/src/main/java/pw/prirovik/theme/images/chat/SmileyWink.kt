/*
 * Defines smileyWink on ChatImages the same way. A file-private nullable cache is filled on first
 * access with one black vector in a 200 by 200 viewport, holding five closed subpaths under
 * NonZero fill, and that instance is returned unchanged on every later read.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null before the first read of smileyWink; after that it holds the built vector.
 */
private var smileyWinkCache: ImageVector? = null

val ChatImages.smileyWink: ImageVector
    get() {
        if (smileyWinkCache != null) return smileyWinkCache!!

        smileyWinkCache = ImageVector.Builder(
            name = "SmileyWink",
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
                // Outer edge of a ring of radius 97.5 around (100, 100), traced top, left, bottom,
                // right.
                moveTo(100f, 2.5f)
                curveTo(46.2f, 2.5f, 2.5f, 46.2f, 2.5f, 100f)
                reflectiveCurveToRelative(43.7f, 97.5f, 97.5f, 97.5f)
                reflectiveCurveToRelative(97.5f, -43.7f, 97.5f, -97.5f)
                curveTo(197.4f, 46.2f, 153.8f, 2.6f, 100f, 2.5f)
                close()
                // The inner edge, radius 82.5, is traced bottom, left, top, right, the opposite
                // direction. Under NonZero fill the opposite windings cancel, leaving the disc
                // inside unfilled. Reversing either subpath would fill the ring solid.
                moveTo(100f, 182.5f)
                curveToRelative(-45.6f, 0f, -82.5f, -36.9f, -82.5f, -82.5f)
                reflectiveCurveTo(54.4f, 17.5f, 100f, 17.5f)
                reflectiveCurveToRelative(82.5f, 36.9f, 82.5f, 82.5f)
                curveTo(182.4f, 145.5f, 145.5f, 182.4f, 100f, 182.5f)
                close()
                // Round shape of radius 11.3 centred at (66.3, 81.3).
                moveTo(55f, 81.3f)
                curveTo(55f, 75f, 60f, 70f, 66.3f, 70f)
                reflectiveCurveToRelative(11.3f, 5f, 11.3f, 11.3f)
                reflectiveCurveToRelative(-5f, 11.3f, -11.3f, 11.3f)
                reflectiveCurveTo(55f, 87.5f, 55f, 81.3f)
                close()
                // Irregular closed shape spanning roughly x 115 to 152.5 and y 70 to 88.8. It is
                // built mostly from relative curves, so moving this start point moves the shape up
                // to the first absolute command.
                moveTo(152.5f, 81.3f)
                curveToRelative(0f, 2.4f, -4f, 4f, -7.3f, 4.7f)
                curveToRelative(-3.4f, 0.7f, -3.9f, -1.3f, -11.4f, -1.3f)
                curveToRelative(-7.5f, 0f, -6.4f, 4.1f, -11.3f, 4.1f)
                reflectiveCurveToRelative(-7.5f, -2.6f, -7.5f, -7.5f)
                reflectiveCurveTo(122.3f, 70f, 133.8f, 70f)
                reflectiveCurveTo(152.5f, 78.9f, 152.5f, 81.3f)
                close()
                // Curved band whose outer edge dips to (100, 152.6) while the inner edge returns
                // through about (99.9, 137.6), giving a thickness of about 15 units at the centre.
                // The final curveTo closes the small gap back to (144, 126.3).
                moveTo(144f, 126.3f)
                curveToRelative(-9.6f, 16.7f, -25.7f, 26.3f, -44f, 26.3f)
                reflectiveCurveToRelative(-34.3f, -9.6f, -44f, -26.3f)
                curveToRelative(-2.1f, -3.6f, -0.8f, -8.2f, 2.7f, -10.2f)
                curveToRelative(3.6f, -2.1f, 8.2f, -0.8f, 10.2f, 2.7f)
                curveToRelative(7f, 12.1f, 18f, 18.8f, 31f, 18.8f)
                reflectiveCurveToRelative(24f, -6.7f, 31f, -18.8f)
                curveToRelative(1.9f, -3.7f, 6.5f, -5.1f, 10.1f, -3.2f)
                reflectiveCurveToRelative(5.1f, 6.5f, 3.2f, 10.1f)
                curveTo(144.2f, 125.9f, 144.1f, 126.1f, 144f, 126.3f)
                close()
            }
        }.build()

        return smileyWinkCache!!
    }
