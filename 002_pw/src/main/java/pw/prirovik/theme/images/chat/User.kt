/*
 * Builds a 150 by 159 filled black vector image the first time the ChatImages.User extension is
 * read, then stores it in a file-private variable so every later read returns that same instance.
 * The single filled path has two subpaths. The first is an outline traced entirely with arcs. The
 * second is a closed circle drawn as two half arcs.
 */
package pw.prirovik.theme.images.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs, then it holds the built image. Nothing in this file clears it.
 */
private var _User: ImageVector? = null

val ChatImages.User: ImageVector
    get() {
        if (_User != null) {
            return _User!!
        }
        _User = ImageVector.Builder(
            name = "User",
            defaultWidth = 150.dp,
            defaultHeight = 159.dp,
            viewportWidth = 150f,
            viewportHeight = 159f
        ).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(74.97f, 0f)
                arcToRelative(45.83f, 45.83f, 0f, isMoreThanHalf = false, isPositiveArc = true, 25.8f, 83.72f)
                arcToRelative(75.04f, 75.04f, 0f, isMoreThanHalf = false, isPositiveArc = true, 49.17f, 68.18f)
                arcToRelative(6.24f, 6.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.65f, 6.01f)
                arcToRelative(6.24f, 6.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.33f, -3.22f)
                arcToRelative(6.3f, 6.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.51f, -2.42f)
                arcToRelative(62.5f, 62.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -124.94f, 0f)
                arcToRelative(6.25f, 6.25f, 0f, isMoreThanHalf = false, isPositiveArc = true, -12.5f, -0.38f)
                // The two absolute arcs bring the outline back to its start point (74.97, 0), so
                // the subpath ends where it began without a close() call.
                arcTo(75.04f, 75.04f, 0f, isMoreThanHalf = false, isPositiveArc = true, 49.17f, 83.72f)
                arcTo(45.83f, 45.83f, 0f, isMoreThanHalf = false, isPositiveArc = true, 74.97f, 0f)
                // The second subpath starts on the left edge of a circle of radius 33.33 centred
                // at (74.97, 45.83). The first arc runs 66.67 units right to (108.3, 45.83), and
                // the second runs back, so the two halves make a full circle.
                moveTo(41.63f, 45.83f)
                arcToRelative(33.33f, 33.33f, 0f, isMoreThanHalf = true, isPositiveArc = false, 66.67f, 0f)
                arcToRelative(33.33f, 33.33f, 0f, isMoreThanHalf = false, isPositiveArc = false, -66.67f, 0f)
            }
        }.build()

        return _User!!
    }
