/*
 * Defines a settings icon on ChatImages with the same cache-then-build getter as the send icon: a
 * null check, one build, then the stored vector on every later read. The builder adds two black
 * filled paths on a 182-unit square viewport. The first traces an outline band with rounded
 * corners, with a second subpath running about 10 units inside it. The second draws a ring from
 * two circles of radius 30.43 and 20.28, both centred near (90.6, 90.6). Each path relies on
 * opposite winding under the default nonzero fill to leave its inner area empty.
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

// Built on first access and reused afterwards.
private var _Settings: ImageVector? = null

val ChatImages.settings: ImageVector
    get() {
        // A vector built earlier is handed back here without being rebuilt.
        if (_Settings != null) {
            return _Settings!!
        }
        // The default size equals the viewport, so path coordinates are dp when the icon is drawn
        // at its default size.
        _Settings = ImageVector.Builder(
            name = "Settings",
            defaultWidth = 182.dp,
            defaultHeight = 182.dp,
            viewportWidth = 182.0f,
            viewportHeight = 182.0f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer edge starts at the bottom and heads left, so it winds clockwise on
                // screen. Each arcToRelative of radius about 9 rounds one corner between straight
                // runs.
                moveTo(96.67f, 181.2f)
                horizontalLineTo(83.49f)
                arcToRelative(8.96f, 8.96f, 0.0f, false, true, -8.64f, -6.63f)
                lineToRelative(-7.85f, -28.73f)
                lineToRelative(-25.35f, 14.55f)
                arcToRelative(8.98f, 8.98f, 0.0f, false, true, -10.75f, -1.4f)
                lineToRelative(-9.38f, -9.32f)
                arcToRelative(8.96f, 8.96f, 0.0f, false, true, -1.45f, -10.81f)
                lineToRelative(14.9f, -25.81f)
                lineToRelative(-0.06f, -0.16f)
                lineToRelative(-28.26f, -7.58f)
                // This absolute arc end puts the edge on x = 0. The later arcTo to (84.5, 0) does
                // the same for y = 0, so the shape reaches the viewport's left and top edges.
                arcTo(8.95f, 8.95f, 0.0f, false, true, 0.0f, 96.68f)
                verticalLineTo(83.47f)
                arcToRelative(8.94f, 8.94f, 0.0f, false, true, 6.61f, -8.62f)
                lineToRelative(28.79f, -7.88f)
                lineTo(20.81f, 41.6f)
                arcToRelative(8.98f, 8.98f, 0.0f, false, true, 1.43f, -10.77f)
                lineToRelative(9.31f, -9.31f)
                arcToRelative(8.98f, 8.98f, 0.0f, false, true, 10.76f, -1.44f)
                lineToRelative(25.88f, 14.86f)
                horizontalLineToRelative(0.12f)
                lineTo(75.87f, 6.64f)
                arcTo(8.94f, 8.94f, 0.0f, false, true, 84.5f, 0.0f)
                horizontalLineToRelative(13.18f)
                arcToRelative(8.96f, 8.96f, 0.0f, false, true, 8.64f, 6.64f)
                lineToRelative(7.73f, 28.78f)
                lineToRelative(25.44f, -14.61f)
                arcToRelative(8.98f, 8.98f, 0.0f, false, true, 10.74f, 1.4f)
                lineToRelative(9.39f, 9.32f)
                arcToRelative(8.94f, 8.94f, 0.0f, false, true, 1.43f, 10.82f)
                // From this point, the next three relative steps (0.08, 0.22), (28.25, 7.57) and
                // (6.62, 8.63) land at (181.14, 84.45). That is the rightmost edge, just inside
                // the 182 width.
                lineTo(146.19f, 68.03f)
                lineToRelative(0.08f, 0.22f)
                lineToRelative(28.25f, 7.57f)
                arcToRelative(8.95f, 8.95f, 0.0f, false, true, 6.62f, 8.63f)
                verticalLineToRelative(13.19f)
                arcToRelative(8.95f, 8.95f, 0.0f, false, true, -6.63f, 8.64f)
                lineToRelative(-28.77f, 7.85f)
                lineToRelative(14.59f, 25.41f)
                arcToRelative(8.93f, 8.93f, 0.0f, false, true, -1.43f, 10.78f)
                lineToRelative(-9.3f, 9.3f)
                arcToRelative(9.01f, 9.01f, 0.0f, false, true, -10.78f, 1.43f)
                lineToRelative(-25.75f, -14.83f)
                lineToRelative(-0.18f, 0.14f)
                lineToRelative(-7.56f, 28.25f)
                arcToRelative(8.98f, 8.98f, 0.0f, false, true, -8.67f, 6.6f)
                close()
                // The second subpath heads right along the bottom, winding opposite to the outer
                // edge, so the nonzero fill leaves its interior empty. Its bottom at y = 171.06
                // and left edge at x = 10.17 sit about 10 units inside the outer y = 181.2 and x =
                // 0, which sets the band's thickness.
                moveTo(84.4f, 171.06f)
                horizontalLineToRelative(11.35f)
                lineToRelative(7.49f, -27.95f)
                arcToRelative(9.0f, 9.0f, 0.0f, false, true, 5.36f, -6.0f)
                lineToRelative(1.36f, -0.53f)
                arcToRelative(8.86f, 8.86f, 0.0f, false, true, 7.71f, 0.58f)
                lineToRelative(25.46f, 14.65f)
                lineToRelative(8.0f, -8.0f)
                lineToRelative(-14.43f, -25.13f)
                arcToRelative(8.94f, 8.94f, 0.0f, false, true, -0.49f, -7.91f)
                lineToRelative(0.53f, -1.27f)
                arcToRelative(8.89f, 8.89f, 0.0f, false, true, 5.92f, -5.17f)
                lineToRelative(28.4f, -7.6f)
                verticalLineTo(85.37f)
                lineToRelative(-27.94f, -7.47f)
                arcToRelative(8.98f, 8.98f, 0.0f, false, true, -6.0f, -5.36f)
                lineToRelative(-0.53f, -1.34f)
                arcToRelative(8.94f, 8.94f, 0.0f, false, true, 0.58f, -7.74f)
                lineToRelative(14.7f, -25.43f)
                lineToRelative(-8.11f, -8.01f)
                lineToRelative(-25.15f, 14.45f)
                arcToRelative(8.9f, 8.9f, 0.0f, false, true, -7.83f, 0.53f)
                lineToRelative(-1.17f, -0.48f)
                arcToRelative(9.01f, 9.01f, 0.0f, false, true, -5.25f, -5.96f)
                lineToRelative(-7.59f, -28.46f)
                horizontalLineTo(85.43f)
                lineTo(77.95f, 38.1f)
                arcToRelative(8.96f, 8.96f, 0.0f, false, true, -5.47f, 6.09f)
                lineToRelative(-1.22f, 0.46f)
                arcToRelative(8.86f, 8.86f, 0.0f, false, true, -7.62f, -0.59f)
                lineTo(38.07f, 29.34f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(14.42f, 25.11f)
                arcToRelative(8.99f, 8.99f, 0.0f, false, true, 0.47f, 7.96f)
                lineToRelative(-0.52f, 1.22f)
                arcToRelative(8.88f, 8.88f, 0.0f, false, true, -5.87f, 5.07f)
                lineTo(10.17f, 84.39f)
                verticalLineToRelative(11.37f)
                lineToRelative(27.96f, 7.49f)
                arcToRelative(9.02f, 9.02f, 0.0f, false, true, 5.99f, 5.32f)
                lineToRelative(0.49f, 1.23f)
                arcToRelative(8.87f, 8.87f, 0.0f, false, true, -0.56f, 7.81f)
                lineTo(29.31f, 143.12f)
                lineToRelative(8.11f, 8.02f)
                lineToRelative(25.05f, -14.39f)
                arcToRelative(8.9f, 8.9f, 0.0f, false, true, 7.98f, -0.46f)
                lineToRelative(1.08f, 0.45f)
                arcToRelative(8.87f, 8.87f, 0.0f, false, true, 5.34f, 5.99f)
                lineToRelative(7.53f, 28.33f)
                close()
            }
            // This separate path draws the ring, so its winding does not interact with the outline
            // path above.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer circle has radius 30.43. The relative arc ends at (90.58 - 21.51, 121
                // - 51.94) = (69.07, 69.06), and the large-arc absolute arc below returns to the
                // start, so together they close a full circle.
                moveTo(90.58f, 121.0f)
                arcToRelative(30.43f, 30.43f, 0.0f, false, true, -21.51f, -51.94f)
                arcTo(30.43f, 30.43f, 0.0f, true, true, 90.58f, 121.0f)
                close()
                // The inner circle has radius 20.28. Each relative arc spans 40.57 vertically, one
                // diameter, giving half circles from y = 70.29 to 110.86 and back. Both use sweep
                // false, the opposite of the outer circle's true, so this disc is cut out and only
                // the ring is filled.
                moveTo(90.58f, 70.29f)
                arcToRelative(20.28f, 20.28f, 0.0f, true, false, 0.0f, 40.57f)
                arcToRelative(20.28f, 20.28f, 0.0f, false, false, 0.0f, -40.57f)
                close()
            }
        }.build()
        // Later reads take the early return at the top instead of rebuilding.
        return _Settings!!
    }
