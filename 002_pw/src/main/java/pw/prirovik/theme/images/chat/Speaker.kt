/*
 * Draws a speaker with two sound-wave arcs as a stroked Compose vector and caches it after first
 * use. The ChatImages.Speaker getter hands its path commands to speakerImageVector, which builds
 * the ImageVector and stores it in the file-level cache. After that, the getter returns the stored
 * instance and does not build the path again.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector and starts as null. Only speakerImageVector writes to it, through its
 * trailing also block, and that happens on the first read of ChatImages.Speaker.
 */
private var speakerImageVector: ImageVector? = null

/**
 * The two wave arcs are placed evenly above and below y = 12. The outer arc has radius 9 and runs
 * from y 5.636 to 5.636 + 12.728 = 18.364. The inner arc has radius 5.25 and runs from 8.288 to
 * 15.712. The body starts at (6.75, 8.25) and climbs to (11.47, 3.53). It then rounds over to
 * (12.75, 4.06), drops 15.88 to y 19.94, and curves back through x 4.51 before closing.
 */
public val ChatImages.Speaker: ImageVector
    get() = speakerImageVector ?: speakerImageVector(
        pathBuilder = {
            moveTo(x = 19.114f, y = 5.636f)
            arcToRelative(
                a = 9f,
                b = 9f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                dx1 = 0f,
                dy1 = 12.728f,
            )
            moveTo(x = 16.463f, y = 8.288f)
            arcToRelative(
                a = 5.25f,
                b = 5.25f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                dx1 = 0f,
                dy1 = 7.424f,
            )
            moveTo(x = 6.75f, y = 8.25f)
            lineToRelative(dx = 4.72f, dy = -4.72f)
            arcToRelative(a = 0.75f, b = 0.75f, theta = 0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 1.28f, dy1 = 0.53f)
            verticalLineToRelative(dy = 15.88f)
            arcToRelative(a = 0.75f, b = 0.75f, theta = 0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -1.28f, dy1 = 0.53f)
            lineToRelative(dx = -4.72f, dy = -4.72f)
            horizontalLineTo(x = 4.51f)
            curveToRelative(
                dx1 = -0.88f,
                dy1 = 0f,
                dx2 = -1.704f,
                dy2 = -0.507f,
                dx3 = -1.938f,
                dy3 = -1.354f,
            )
            arcTo(
                horizontalEllipseRadius = 9.009f,
                verticalEllipseRadius = 9.009f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 2.25f,
                y1 = 12f,
            )
            curveToRelative(
                dx1 = 0f,
                dy1 = -0.83f,
                dx2 = 0.112f,
                dy2 = -1.633f,
                dx3 = 0.322f,
                dy3 = -2.396f,
            )
            curveTo(x1 = 2.806f, y1 = 8.756f, x2 = 3.63f, y2 = 8.25f, x3 = 4.51f, y3 = 8.25f)
            horizontalLineTo(x = 6.75f)
            close()
        },
    )

/**
 * Stroke only, because fill is null: a 1.5-unit black line with round caps and joins, in a 24×24
 * viewport drawn at 200 dp by default. If the also step were removed, the cache would stay null
 * and every read would rebuild the vector.
 */
private fun speakerImageVector(pathBuilder: PathBuilder.() -> Unit): ImageVector = ImageVector.Builder(
    name = "Speaker",
    defaultWidth = 200.dp,
    defaultHeight = 200.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
).addPath(
    pathData = PathBuilder().apply(pathBuilder).nodes,
    fill = null,
    stroke = SolidColor(value = Color.Black),
    strokeLineWidth = 1.5f,
    strokeLineCap = StrokeCap.Round,
    strokeLineJoin = StrokeJoin.Round,
).build().also { speakerImageVector = it }
