/*
 * Builds a crossed-out microphone icon on a 256-unit viewport as one black-filled path and keeps
 * it in a file-private variable, so only the first read of ChatImages.MicrophoneOff runs the
 * builder. The slash, the lower-left head, the left half of the stand and the stem form a single
 * outline. The other subpaths add a hollow, the right arm of the stand and the upper head.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var _MicrophoneOff: ImageVector? = null

val ChatImages.MicrophoneOff: ImageVector get()
{
    if (_MicrophoneOff != null)
    {
        return _MicrophoneOff!!
    }

    val builder = ImageVector.Builder(
        name = "MicrophoneOff",
        defaultWidth = 200.dp,
        defaultHeight = 200.dp,
        viewportWidth = 256f,
        viewportHeight = 256f
    )

    val path = PathBuilder()
    // The slash starts at (213.92, 218.62) and runs by -160, -176 to (53.92, 42.62). The arc then
    // caps it, and the outline joins the head at (80, 95.09).
    path.moveTo(213.92f, 218.62f)
    path.lineToRelative(-160f, -176f)
    path.arcTo(8f, 8f, 0f, false, false, 42.08f, 53.38f)
    path.lineTo(80f, 95.09f)
    path.lineTo(80f, 128f)
    path.arcToRelative(48f, 48f, 0f, false, false, 69.11f, 43.12f)
    path.lineToRelative(11.1f, 12.2f)
    path.arcTo(63.41f, 63.41f, 0f, false, true, 128f, 192f)
    path.arcToRelative(64.07f, 64.07f, 0f, false, true, -64f, -64f)
    path.arcToRelative(8f, 8f, 0f, false, false, -16f, 0f)
    path.arcToRelative(80.11f, 80.11f, 0f, false, false, 72f, 79.6f)
    path.lineTo(120f, 240f)
    path.arcToRelative(8f, 8f, 0f, false, false, 16f, 0f)
    path.lineTo(136f, 207.59f)
    path.arcToRelative(78.83f, 78.83f, 0f, false, false, 35.16f, -12.22f)
    path.lineToRelative(30.92f, 34f)
    // With the large-arc flag set, this 8-unit cap rounds the slash's lower end. It returns to
    // about (213.92, 218.61), where close() meets the start.
    path.arcToRelative(8f, 8f, 0f, true, false, 11.84f, -10.76f)
    path.close()
    // This small piece runs opposite to the first outline around it, so the default non-zero fill
    // leaves it unfilled inside the lower head.
    path.moveTo(128f, 160f)
    path.arcToRelative(32f, 32f, 0f, false, true, -32f, -32f)
    path.lineTo(96f, 112.69f)
    path.lineToRelative(41.66f, 45.82f)
    path.arcTo(32f, 32f, 0f, false, true, 128f, 160f)
    path.close()
    path.moveTo(185.52f, 156.09f)
    path.arcTo(63.32f, 63.32f, 0f, false, false, 192f, 128f)
    path.arcToRelative(8f, 8f, 0f, false, true, 16f, 0f)
    path.arcToRelative(79.16f, 79.16f, 0f, false, true, -8.11f, 35.12f)
    path.arcToRelative(8f, 8f, 0f, false, true, -7.19f, 4.49f)
    path.arcToRelative(7.88f, 7.88f, 0f, false, true, -3.51f, -0.82f)
    path.arcTo(8f, 8f, 0f, false, true, 185.52f, 156.09f)
    path.close()
    path.moveTo(84f, 44.87f)
    path.arcTo(48f, 48f, 0f, false, true, 176f, 64f)
    path.verticalLineToRelative(64f)
    path.arcToRelative(49.19f, 49.19f, 0f, false, true, -0.26f, 5f)
    path.arcToRelative(8f, 8f, 0f, false, true, -8f, 7.17f)
    path.arcToRelative(8.13f, 8.13f, 0f, false, true, -0.84f, 0f)
    path.arcToRelative(8f, 8f, 0f, false, true, -7.12f, -8.79f)
    path.curveToRelative(0.11f, -1.1f, 0.17f, -2.24f, 0.17f, -3.36f)
    path.lineTo(159.95f, 64f)
    path.arcTo(32f, 32f, 0f, false, false, 98.64f, 51.25f)
    path.arcTo(8f, 8f, 0f, true, true, 84f, 44.87f)
    path.close()

    builder.addPath(
        pathData = path.nodes,
        fill = SolidColor(Color(0xFF000000))
    )

    _MicrophoneOff = builder.build()

    return _MicrophoneOff!!
}
