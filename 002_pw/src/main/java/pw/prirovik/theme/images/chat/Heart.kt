/*
 * Builds a filled heart outline as a Compose ImageVector and exposes it as ChatImages.heart. The
 * getter builds the vector once when the file-private heartVector is null and returns the stored
 * instance on later reads. The path has two closed subpaths, an outer heart and an inner heart,
 * both symmetric about x 256. The gap between them sets the thickness of the outline, and how they
 * combine depends on their winding under the default non-zero fill type.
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
 * Cached vector. It is null until the first read of heart.
 */
private var heartVector: ImageVector? = null

val ChatImages.heart: ImageVector
    get() {
        if (heartVector != null) {
            return heartVector!!
        }
        // A square 512 by 512 viewport that matches the 512 dp default size.
        heartVector = ImageVector.Builder(
            name = "Heart",
            defaultWidth = 512.dp,
            defaultHeight = 512.dp,
            viewportWidth = 512.0f,
            viewportHeight = 512.0f
        ).apply {
            // Fill only. The null stroke with zero width leaves the cap, join and miter settings
            // without effect.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer contour begins at the top of the right lobe. The first relative curve
                // ends at (256.0, 78.0), which is the dip between the two lobes on the centre line
                // x 256.
                moveTo(368.5f, 25.2f)
                curveToRelative(-43.8f, 0.0f, -85.0f, 20.1f, -112.5f, 52.8f)
                curveToRelative(-27.5f, -32.7f, -68.8f, -52.8f, -112.5f, -52.8f)
                // The left edge reaches x 6.0, which mirrors the right edge at 506.0 (256 minus
                // and plus 250).
                curveTo(66.0f, 25.2f, 6.0f, 85.6f, 6.0f, 163.6f)
                curveToRelative(0.0f, 95.6f, 85.0f, 172.2f, 213.7f, 290.5f)
                // These two line segments meet at the bottom point (256.0, 486.8) and climb back
                // up to (292.3, 454.1).
                lineToRelative(36.3f, 32.7f)
                lineToRelative(36.3f, -32.7f)
                curveTo(421.0f, 335.8f, 506.0f, 259.1f, 506.0f, 163.6f)
                curveTo(506.0f, 85.6f, 446.0f, 25.2f, 368.5f, 25.2f)
                close()
                // The inner contour reaches its lowest point at (256.1, 435.1), which is 51.7
                // units above the outer point. That gap is the outline's thickness at the bottom.
                moveTo(271.4f, 421.0f)
                lineToRelative(-5.0f, 4.7f)
                lineToRelative(-10.3f, 9.4f)
                lineToRelative(-10.3f, -9.4f)
                lineToRelative(-5.0f, -4.7f)
                curveToRelative(-60.6f, -55.6f, -113.0f, -103.7f, -147.5f, -146.6f)
                curveToRelative(-33.7f, -41.7f, -48.6f, -75.8f, -48.6f, -110.8f)
                curveToRelative(0.0f, -27.5f, 10.1f, -52.8f, 28.5f, -71.3f)
                curveToRelative(18.3f, -18.5f, 43.3f, -28.6f, 70.4f, -28.6f)
                curveToRelative(31.4f, 0.0f, 62.5f, 14.7f, 83.1f, 39.1f)
                // The inner dip lands at (256.1, 137.8), which is 59.8 units below the outer dip
                // at y 78.0.
                lineToRelative(29.4f, 35.0f)
                lineToRelative(29.4f, -35.0f)
                curveToRelative(20.6f, -24.5f, 51.7f, -39.1f, 83.1f, -39.1f)
                curveToRelative(27.2f, 0.0f, 52.2f, 10.1f, 70.6f, 28.6f)
                // The reflective curve mirrors the previous control point and ends at (467.7,
                // 163.6). That is the inner right edge, 38.3 units inside the outer edge at 506.
                reflectiveCurveToRelative(28.5f, 43.9f, 28.5f, 71.3f)
                curveToRelative(0.0f, 34.9f, -15.0f, 69.1f, -48.6f, 110.8f)
                // This curve closes the inner contour back at its start point (271.4, 421.0).
                curveTo(384.4f, 317.3f, 332.1f, 365.4f, 271.4f, 421.0f)
                close()
            }
        }.build()

        return heartVector!!
    }
