/*
 * Builds a vertical three-dot icon whose default size equals its 32 by 125 viewport, so one unit
 * draws as one dp. The icon is kept in a file-private variable, so only the first read of
 * ChatImages.moreActions runs the builder.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var _MoreActions: ImageVector? = null

val ChatImages.moreActions: ImageVector get()
{
    if (_MoreActions != null)
    {
        return _MoreActions!!
    }

    val builder = ImageVector.Builder(
        name = "MoreActions",
        defaultWidth = 32.dp,
        defaultHeight = 125.dp,
        viewportWidth = 32f,
        viewportHeight = 125f
    )

    val path = PathBuilder()
    // Each dot is a circle of radius 15.63 drawn as four cubic quarter curves, and each reflective
    // curve mirrors the previous control point.
    path.moveTo(31.25f, 15.63f)
    path.curveTo(31.25f, 7.03f, 24.22f, 0f, 15.63f, 0f)
    path.reflectiveCurveTo(0f, 7.03f, 0f, 15.63f)
    path.reflectiveCurveTo(7.03f, 31.25f, 15.63f, 31.25f)
    path.reflectiveCurveTo(31.25f, 24.22f, 31.25f, 15.63f)
    // From the first circle's end at (31.25, 15.63), this move lands at (31.25, 109.38), so the
    // bottom dot comes next. The later move of -46.88 then reaches the middle dot at y 62.5.
    path.moveToRelative(0f, 93.75f)
    path.curveToRelative(0f, -8.6f, -7.03f, -15.63f, -15.63f, -15.63f)
    path.reflectiveCurveTo(0f, 100.78f, 0f, 109.38f)
    path.reflectiveCurveTo(7.03f, 125f, 15.63f, 125f)
    path.reflectiveCurveToRelative(15.63f, -7.03f, 15.63f, -15.63f)
    path.moveToRelative(0f, -46.88f)
    path.curveToRelative(0f, -8.59f, -7.03f, -15.63f, -15.63f, -15.63f)
    path.reflectiveCurveTo(0f, 53.9f, 0f, 62.5f)
    path.reflectiveCurveToRelative(7.03f, 15.63f, 15.63f, 15.63f)
    path.reflectiveCurveTo(31.25f, 71.1f, 31.25f, 62.5f)

    builder.addPath(
        pathData = path.nodes,
        fill = SolidColor(Color(0xFF000000))
    )

    _MoreActions = builder.build()

    return _MoreActions!!
}
