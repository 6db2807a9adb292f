/*
 * Draws the same speaker body as the Speaker icon, with an X to its right in place of the wave
 * arcs. The X is centred at (19.5, 12). The ChatImages.SpeakerOff getter builds the stroked vector
 * once through speakerOffImageVector, and that helper stores the result in the file's private
 * cache so later reads reuse it.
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
 * Starts as null. It is assigned only inside speakerOffImageVector, so it is filled on the first
 * read of ChatImages.SpeakerOff.
 */
private var speakerOffImageVector: ImageVector? = null

/**
 * Each arm of the X reaches 2.25 units from the centre, so its corners are at x 17.25 and 21.75
 * and y 9.75 and 14.25. The zero move splits one diagonal into two subpaths that meet at the
 * centre. The final relative move (-10.5, -6) goes from (17.25, 14.25) to (6.75, 8.25), which is
 * the body's starting point in Speaker.
 */
public val ChatImages.SpeakerOff: ImageVector
    get() = speakerOffImageVector ?: speakerOffImageVector(
        pathBuilder = {
            moveTo(x = 17.25f, y = 9.75f)
            lineTo(x = 19.5f, y = 12f)
            moveToRelative(dx = 0f, dy = 0f)
            lineToRelative(dx = 2.25f, dy = 2.25f)
            moveTo(x = 19.5f, y = 12f)
            lineToRelative(dx = 2.25f, dy = -2.25f)
            moveTo(x = 19.5f, y = 12f)
            lineToRelative(dx = -2.25f, dy = 2.25f)
            moveToRelative(dx = -10.5f, dy = -6f)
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
 * Uses the same stroke style and viewport as the Speaker builder, so the two icons match when they
 * are swapped. Assigning the cache inside also means the first build is also the value the getter
 * returns.
 */
private fun speakerOffImageVector(pathBuilder: PathBuilder.() -> Unit): ImageVector = ImageVector.Builder(
    name = "SpeakerOff",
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
).build().also { speakerOffImageVector = it }
