/*
 * Builds a stroked flag outline (a pole with a waving banner) as a Compose ImageVector and exposes
 * it as the flag property on ChatImages. The getter creates the vector on its first read and
 * stores it in the file-private flagVector. Later reads that find the variable set skip the
 * builder and return that stored instance.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector. It stays null until the getter first runs and is not reset anywhere
 * in this file.
 */
private var flagVector: ImageVector? = null

val ChatImages.flag: ImageVector
    get() {
        if (flagVector != null) return flagVector!!

        // The default size of 150 by 176 dp equals the 150 by 176 viewport, so one path unit draws
        // as one dp at the default size.
        flagVector = ImageVector.Builder(
            "Flag", 150.dp, 176.dp, 150f, 176f
        ).apply {
            // This path sets only a stroke, so the shape shows as a 12.5-unit line rather than a
            // filled area. Round caps soften the two open ends of the path.
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 12.5f, strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f, pathFillType = DefaultFillType,
                strokeLineCap = StrokeCap.Round
            ) {
                // The x value of 6.25 is half the 12.5 stroke width, so the pole's stroke reaches
                // x 0 without being clipped. From here the pole is drawn straight up to y 14.62.
                moveTo(6.25f, 169.25f)
                verticalLineTo(14.62f)
                arcToRelative(
                    3.13f,
                    3.13f,
                    0.0f,
                    false,
                    true,
                    1.56f,
                    -2.69f
                )
                curveToRelative(3.05f, -1.79f, 11.3f, -5.17f, 29.69f, -5.17f)
                curveToRelative(
                    25.0f,
                    0.0f,
                    56.64f,
                    18.75f,
                    75.0f,
                    18.75f
                )
                arcToRelative(
                    77.94f,
                    77.94f,
                    0.0f,
                    false,
                    false,
                    30.17f,
                    -6.16f
                )
                arcToRelative(
                    0.78f,
                    0.78f,
                    0.0f,
                    false,
                    true,
                    1.08f,
                    0.72f
                )
                // The relative steps before this one (1.56 + 29.69 + 75 + 30.17 + 1.08) place the
                // right edge at x 143.75. That is 150 minus 6.25, the same margin the pole keeps
                // on the left. The edge then drops 85.69 units to y 105.76.
                verticalLineToRelative(85.69f)
                arcToRelative(
                    1.57f,
                    1.57f,
                    0.0f,
                    false,
                    true,
                    -0.93f,
                    1.43f
                )
                curveToRelative(-3.22f, 1.41f, -14.56f, 5.82f, -30.32f, 5.82f)
                curveToRelative(
                    -18.75f,
                    0.0f,
                    -50.0f,
                    -12.5f,
                    -75.0f,
                    -12.5f
                )
                // The lower edge of the banner ends at (6.25, 106.76), which lies on the pole's
                // line, so the path ends without close().
                reflectiveCurveToRelative(-31.25f, 6.25f, -31.25f, 6.25f)
            }
        }.build()
        return flagVector!!
    }
