/*
 * Builds a 256-unit-square microphone icon as one black-filled vector path and keeps it in a
 * file-private variable. Only the first read of ChatImages.Microphone runs the builder, and later
 * reads return the stored ImageVector.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var _Microphone: ImageVector? = null

val ChatImages.Microphone: ImageVector get()
{
    if (_Microphone != null)
    {
        return _Microphone!!
    }

    // At 200 dp for 256 viewport units, each unit draws as 200/256 = 0.78125 dp, so the stem's end
    // at y 240 sits at 187.5 dp.
    val builder = ImageVector.Builder(
        name = "Microphone",
        defaultWidth = 200.dp,
        defaultHeight = 200.dp,
        viewportWidth = 256f,
        viewportHeight = 256f
    )

    val path = PathBuilder()
    path.moveTo(128f, 176f)
    path.arcToRelative(48.05f, 48.05f, 0f, false, false, 48f, -48f)
    path.lineTo(176f, 64f)
    path.arcToRelative(48f, 48f, 0f, false, false, -96f, 0f)
    path.verticalLineToRelative(64f)
    path.arcTo(48.05f, 48.05f, 0f, false, false, 128f, 176f)
    path.close()
    // This inner capsule runs the opposite way round from the outer one, so the non-zero fill that
    // addPath uses by default leaves it as a hole and the head shows as an outline.
    path.moveTo(96f, 64f)
    path.arcToRelative(32f, 32f, 0f, false, true, 64f, 0f)
    path.verticalLineToRelative(64f)
    path.arcToRelative(32f, 32f, 0f, false, true, -64f, 0f)
    path.close()
    // The stand is a 16-unit-wide arc between radii 64 and 80 around (128, 128), with a stem from
    // y 207.6 to 240 that ends in a round cap.
    path.moveTo(136f, 207.6f)
    path.lineTo(136f, 240f)
    path.arcToRelative(8f, 8f, 0f, false, true, -16f, 0f)
    path.lineTo(120f, 207.6f)
    path.arcTo(80.11f, 80.11f, 0f, false, true, 48f, 128f)
    path.arcToRelative(8f, 8f, 0f, false, true, 16f, 0f)
    path.arcToRelative(64f, 64f, 0f, false, false, 128f, 0f)
    path.arcToRelative(8f, 8f, 0f, false, true, 16f, 0f)
    path.arcTo(80.11f, 80.11f, 0f, false, true, 136f, 207.6f)
    path.close()

    builder.addPath(
        pathData = path.nodes,
        fill = SolidColor(Color(0xFF000000))
    )

    _Microphone = builder.build()

    return _Microphone!!
}
