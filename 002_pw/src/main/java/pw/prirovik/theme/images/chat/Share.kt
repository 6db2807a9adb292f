/*
 * Defines a lazily built, cached share icon as an extension property on ChatImages, drawn as one
 * black-filled path on a 200 by 201 viewport. The path traces three circles joined by two straight
 * connectors, with a smaller concentric circle inside each one. The first read of the property
 * builds the vector and stores it in a file-private field, and every later read returns that same
 * instance.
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
 * Holds the built vector; it stays null until the getter first runs.
 */
private var cachedShare: ImageVector? = null

val ChatImages.share: ImageVector
    get() {
        // Returns the stored vector so the builder runs only on the first read.
        if (cachedShare != null) return cachedShare!!
        cachedShare = ImageVector.Builder(
            name = "Share",
            defaultWidth = 200.dp,
            defaultHeight = 201.dp,
            viewportWidth = 200f,
            viewportHeight = 201f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4f,
                pathFillType = DefaultFillType
            ) {
                // Inner top-right circle: two half-circle arcs of radius 18.75 from (168.75, 12.5)
                // down to (168.75, 50) and back, centred at (168.75, 31.25).
                moveTo(168.75f, 12.5f)
                arcToRelative(18.75f, 18.75f, 0f, true, false, 0f, 37.5f)
                arcToRelative(18.75f, 18.75f, 0f, false, false, 0f, -37.5f)
                // Moves to (137.5, 31.25), the leftmost point of the radius 31.25 top circle, so
                // the outer outline leaves a ring 12.5 units wide around the inner circle.
                moveToRelative(-31.25f, 18.75f)
                arcTo(31.25f, 31.25f, 0f, false, true, 163.24f, 0.49f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, 34.82f, 19.91f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, -13.45f, 37.78f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, -39.56f, -6.58f)
                // The outline leaves the top circle and runs diagonally down-left to the left
                // circle, which is centred at (31.25, 100).
                lineToRelative(-83.97f, 39f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, 0f, 18.8f)
                lineToRelative(83.97f, 39f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, 41.58f, -5.25f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, 9.42f, 40.84f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, -55.72f, -2.22f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, -1.37f, -22.41f)
                lineToRelative(-83.97f, -39f)
                arcTo(31.25f, 31.25f, 0f, false, true, 20.4f, 129.31f)
                arcTo(31.25f, 31.25f, 0f, false, true, 0f, 100f)
                arcToRelative(31.25f, 31.25f, 0f, false, true, 54.97f, -20.35f)
                lineToRelative(83.97f, -39f)
                arcToRelative(31.3f, 31.3f, 0f, false, true, -1.44f, -9.4f)
                // Moves from (137.5, 31.25) to (31.25, 81.25), the top of the inner left circle of
                // radius 18.75 centred at (31.25, 100).
                moveToRelative(-106.25f, 50f)
                arcToRelative(18.75f, 18.75f, 0f, true, false, 0f, 37.5f)
                arcToRelative(18.75f, 18.75f, 0f, false, false, 0f, -37.5f)
                // Moves to (168.75, 150), the top of the inner bottom circle centred at (168.75,
                // 168.75); that circle's outer edge reaches 200 in y, inside the 201-unit
                // viewport.
                moveToRelative(137.5f, 68.75f)
                arcToRelative(18.75f, 18.75f, 0f, false, false, -18.75f, 18.75f)
                arcToRelative(18.75f, 18.75f, 0f, true, false, 18.75f, -18.75f)
            }
        }.build()
        return cachedShare!!
    }
