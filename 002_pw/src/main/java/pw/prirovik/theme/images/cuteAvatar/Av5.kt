/*
 * Builds this avatar as a Compose vector image the first time the property is read and keeps it in
 * a file-level cache, so later reads return the same ImageVector without rebuilding it. The getter
 * checks the cache and otherwise runs ImageVector.Builder, adding filled paths one by one before
 * calling build. Later paths paint over earlier ones, so the order of the path blocks sets the
 * layering. The paths are a full background circle, a wide ellipse, two dark dots with white
 * highlight shapes, a ringed circle, and light and dark cyan pieces along the bottom. The
 * CuteAvatars receiver only groups the property and is never read.
 */
package pw.prirovik.theme.images.cuteAvatar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built image. It is null until Av5 is first read and is never reset. It is private to
 * this file, so only the getter below assigns it.
 */
private var cachedAv5: ImageVector? = null

/**
 * The suppressions match the code. The property name starts with a capital letter, and the getter
 * never uses its CuteAvatars receiver.
 */
@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
val CuteAvatars.Av5: ImageVector
    get() {
        // The !! is required because Kotlin cannot smart-cast a mutable top-level var after the
        // null check.
        if (cachedAv5 != null) return cachedAv5!!
        
        // The viewport is the same size as the default dp size, so one path unit maps to one dp at
        // default size. All coordinates below lie in a 189.3 by 189.3 square.
        cachedAv5 = ImageVector.Builder(
            name = "Av5",
            defaultWidth = 189.3.dp,
            defaultHeight = 189.3.dp,
            viewportWidth = 189.3f,
            viewportHeight = 189.3f
        ).apply {
            // Background disc of radius 94.65 centred at (94.65, 94.65), touching all four edges.
            // The path moves from the centre by (-66.93, 66.93), and 66.93·√2 ≈ 94.65, so it
            // starts on the circle. Each large arc then crosses the diagonal of 133.86 = 2·66.93,
            // and the two arcs return to the start. Filling closes the shape even though close is
            // not called.
            path(fill = SolidColor(Color(0xFFCA9FD3))) {
                moveTo(94.65f, 94.65f)
                moveToRelative(-66.93f, 66.93f)
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, 133.86f, -133.86f)
                arcToRelative(94.65f, 94.65f, 90.0f, true, true, -133.86f, 133.86f)
            }

            // Ellipse with radii 64.87 by 61 centred at (94.65, 83.29). The two arcs run between
            // its horizontal ends at x 29.78 and 159.52, which are 129.74 = 2·64.87 apart. It
            // spans y from about 22.3 to 144.3 and is centred horizontally in the viewport.
            path(fill = SolidColor(Color(0xFF73D3DD))) {
                moveTo(29.78f, 83.29f)
                arcToRelative(64.87f, 61.0f, 0.0f, true, false, 129.74f, 0.0f)
                arcToRelative(64.87f, 61.0f, 0.0f, true, false, -129.74f, 0.0f)
                close()
            }

            // Dark disc of radius 8 centred at (60.95, 90.3). The path steps left 8 to the edge,
            // then two 16-unit arcs trace the full circle.
            path(fill = SolidColor(Color(0xFF35190E))) {
                moveTo(60.95f, 90.3f)
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }

            // Small white shape made of short arcs and curves. It starts and ends at (56.32,
            // 90.3), which is 4.63 left of the dot's centre, so it sits inside the dot. It must
            // come after the dark disc to stay visible.
            path(fill = SolidColor(Color.White)) {
                moveTo(56.32f, 90.3f)
                arcToRelative(3.49f, 3.49f, 0.0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.44f, 2.44f, 0.0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.63f, 3.63f, 0.0f, false, true, 0.23f, -1.47f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
                arcToRelative(3.93f, 3.93f, 0.0f, false, true, 1.24f, -1.24f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.76f, -0.39f)
                arcToRelative(3.72f, 3.72f, 0.0f, false, true, 0.76f, -0.2f)
                arcToRelative(2.82f, 2.82f, 0.0f, false, true, 0.7f, 0.0f)
                arcToRelative(2.1f, 2.1f, 0.0f, false, true, 0.59f, 0.08f)
                arcToRelative(1.67f, 1.67f, 0.0f, false, true, 0.43f, 0.14f)
                arcToRelative(2.46f, 2.46f, 0.0f, false, true, 0.35f, 0.18f)
                lineToRelative(-0.33f, 0.21f)
                curveToRelative(-0.2f, 0.12f, -0.47f, 0.31f, -0.76f, 0.5f)
                arcToRelative(14.57f, 14.57f, 0.0f, false, false, -1.78f, 1.47f)
                arcTo(13.7f, 13.7f, 0.0f, false, false, 57.0f, 89.21f)
                curveToRelative(-0.2f, 0.3f, -0.38f, 0.53f, -0.5f, 0.76f)
                arcTo(3.49f, 3.49f, 0.0f, false, true, 56.32f, 90.3f)
                close()
            }

            // Second dark disc centred at (128.36, 90.3). It sits 33.71 right of x = 94.65,
            // matching the first disc's 33.7 on the left, so the pair is nearly symmetric.
            path(fill = SolidColor(Color(0xFF35190E))) {
                moveTo(128.36f, 90.3f)
                moveToRelative(-8.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f)
                arcToRelative(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f)
            }

            // Highlight for the second dot. It starts 4.63 left of that dot's centre, the same
            // offset used for the first highlight, and mostly repeats the first highlight's
            // relative steps.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(123.73f, 90.3f)
                arcToRelative(3.49f, 3.49f, 0.0f, false, true, -0.18f, -0.35f)
                arcToRelative(2.44f, 2.44f, 0.0f, false, true, -0.22f, -1.0f)
                arcToRelative(3.46f, 3.46f, 0.0f, false, true, 0.23f, -1.47f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.39f, -0.76f)
                arcToRelative(3.93f, 3.93f, 0.0f, false, true, 1.24f, -1.24f)
                arcToRelative(4.21f, 4.21f, 0.0f, false, true, 0.76f, -0.39f)
                arcToRelative(3.72f, 3.72f, 0.0f, false, true, 0.76f, -0.2f)
                arcToRelative(2.8f, 2.8f, 0.0f, false, true, 0.7f, 0.0f)
                arcToRelative(2.0f, 2.0f, 0.0f, false, true, 0.58f, 0.08f)
                arcToRelative(1.45f, 1.45f, 0.0f, false, true, 0.43f, 0.14f)
                arcToRelative(2.32f, 2.32f, 0.0f, false, true, 0.36f, 0.18f)
                lineToRelative(-0.33f, 0.21f)
                curveToRelative(-0.2f, 0.12f, -0.47f, 0.31f, -0.76f, 0.5f)
                arcToRelative(14.57f, 14.57f, 0.0f, false, false, -1.78f, 1.47f)
                arcToRelative(13.7f, 13.7f, 0.0f, false, false, -1.47f, 1.78f)
                curveToRelative(-0.2f, 0.3f, -0.38f, 0.53f, -0.5f, 0.76f)
                arcTo(3.49f, 3.49f, 0.0f, false, true, 123.73f, 90.3f)
                close()
            }

            // Disc of radius 16.35 centred at (93.76, 111.66). The offset (-13.16, 9.7) has length
            // √267.28 ≈ 16.35. The 98.6 rotation has no visible effect because both radii are
            // equal.
            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(93.76f, 111.66f)
                moveToRelative(-13.16f, 9.7f)
                arcToRelative(16.35f, 16.35f, 98.6f, true, true, 26.32f, -19.4f)
                arcToRelative(16.35f, 16.35f, 98.6f, true, true, -26.32f, 19.4f)
            }

            // Darker disc of radius 9.44 on the same centre, since 6.68·√2 ≈ 9.44. Drawn over the
            // previous disc, it leaves a light ring about 6.9 wide.
            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(93.76f, 111.65f)
                moveToRelative(-6.68f, 6.68f)
                arcToRelative(9.44f, 9.44f, 90.0f, true, true, 13.35f, -13.35f)
                arcToRelative(9.44f, 9.44f, 90.0f, true, true, -13.35f, 13.35f)
            }

            // The light cyan pieces along the bottom start here. They share exact endpoints such
            // as (57.64, 148.6), (59.0, 147.25) and (130.26, 147.25) so neighbouring pieces meet
            // edge to edge. Large-radius arcs (75.68 to 80.28) form the flatter edges, and radii
            // of about 17 to 19 form the rounded lobes.
            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(32.08f, 125.09f)
                arcTo(17.48f, 17.48f, 0.0f, false, false, 57.64f, 148.6f)
                curveToRelative(0.0f, -0.65f, 0.11f, -1.3f, 0.21f, -1.94f)
                arcTo(75.68f, 75.68f, 0.0f, false, true, 32.08f, 125.09f)
                close()
            }

            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(57.64f, 148.6f)
                curveToRelative(0.0f, 0.33f, 0.0f, 0.65f, 0.0f, 1.0f)
                arcToRelative(18.7f, 18.7f, 0.0f, false, false, 36.46f, 5.89f)
                arcToRelative(80.28f, 80.28f, 0.0f, false, true, -35.0f, -8.22f)
                arcTo(16.25f, 16.25f, 0.0f, false, true, 57.64f, 148.6f)
                close()
            }

            // Thin sliver that fills the gap between the two pieces before it, near (59.0, 147.25)
            // and (57.64, 148.6).
            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(59.0f, 147.25f)
                lineToRelative(-1.19f, -0.59f)
                curveToRelative(-0.1f, 0.64f, -0.17f, 1.29f, -0.21f, 1.94f)
                arcTo(16.25f, 16.25f, 0.0f, false, false, 59.0f, 147.25f)
                close()
            }

            // Right-hand counterpart of the first lower piece. Its far point at x ≈ 157.23 lies
            // 62.58 right of 94.65, mirroring 32.08, which lies 62.57 to the left.
            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(131.46f, 146.66f)
                arcToRelative(18.0f, 18.0f, 0.0f, false, true, 0.2f, 1.94f)
                arcToRelative(17.48f, 17.48f, 0.0f, false, false, 25.57f, -23.51f)
                arcTo(75.78f, 75.78f, 0.0f, false, true, 131.46f, 146.66f)
                close()
            }

            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(130.26f, 147.25f)
                arcToRelative(80.28f, 80.28f, 0.0f, false, true, -35.0f, 8.22f)
                arcToRelative(18.7f, 18.7f, 0.0f, false, false, 36.46f, -5.89f)
                curveToRelative(0.0f, -0.33f, 0.0f, -0.65f, -0.05f, -1.0f)
                arcTo(17.85f, 17.85f, 0.0f, false, true, 130.26f, 147.25f)
                close()
            }

            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(130.26f, 147.25f)
                arcToRelative(17.85f, 17.85f, 0.0f, false, false, 1.4f, 1.35f)
                arcToRelative(18.0f, 18.0f, 0.0f, false, false, -0.2f, -1.94f)
                close()
            }

            // Narrow sliver about 1.2 wide centred near x = 94.65 that closes the seam where the
            // left and right lower pieces meet.
            path(fill = SolidColor(Color(0xFF86EFEF))) {
                moveTo(94.05f, 155.47f)
                lineToRelative(0.6f, 0.0f)
                lineToRelative(0.6f, 0.0f)
                arcToRelative(18.44f, 18.44f, 0.0f, false, true, -0.6f, -2.24f)
                arcTo(16.78f, 16.78f, 0.0f, false, true, 94.05f, 155.47f)
                close()
            }

            // The darker cyan pieces start here. Because they are drawn after the light pieces,
            // they cover them wherever the two overlap.
            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(57.85f, 146.66f)
                arcToRelative(18.58f, 18.58f, 0.0f, false, true, 5.86f, -10.88f)
                curveToRelative(0.0f, -0.14f, 0.0f, -0.28f, 0.0f, -0.42f)
                arcToRelative(17.49f, 17.49f, 0.0f, false, false, -31.65f, -10.27f)
                arcTo(75.68f, 75.68f, 0.0f, false, false, 57.85f, 146.66f)
                close()
            }

            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(94.29f, 149.58f)
                arcToRelative(19.06f, 19.06f, 0.0f, false, true, 0.36f, -3.65f)
                arcToRelative(18.67f, 18.67f, 0.0f, false, false, -30.94f, -10.15f)
                arcTo(17.44f, 17.44f, 0.0f, false, true, 59.0f, 147.25f)
                arcToRelative(80.28f, 80.28f, 0.0f, false, false, 35.0f, 8.22f)
                arcToRelative(16.78f, 16.78f, 0.0f, false, false, 0.6f, -2.24f)
                arcTo(19.06f, 19.06f, 0.0f, false, true, 94.29f, 149.58f)
                close()
            }

            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(57.85f, 146.66f)
                lineToRelative(1.19f, 0.59f)
                arcToRelative(17.44f, 17.44f, 0.0f, false, false, 4.67f, -11.47f)
                arcTo(18.58f, 18.58f, 0.0f, false, false, 57.85f, 146.66f)
                close()
            }

            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(143.08f, 117.86f)
                arcToRelative(17.49f, 17.49f, 0.0f, false, false, -17.5f, 17.5f)
                curveToRelative(0.0f, 0.14f, 0.0f, 0.28f, 0.0f, 0.42f)
                arcToRelative(18.69f, 18.69f, 0.0f, false, true, 5.86f, 10.88f)
                arcToRelative(75.78f, 75.78f, 0.0f, false, false, 25.77f, -21.57f)
                arcTo(17.48f, 17.48f, 0.0f, false, false, 143.08f, 117.86f)
                close()
            }

            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(125.6f, 135.78f)
                arcToRelative(18.68f, 18.68f, 0.0f, false, false, -30.95f, 10.15f)
                arcToRelative(18.68f, 18.68f, 0.0f, false, true, 0.0f, 7.3f)
                arcToRelative(18.44f, 18.44f, 0.0f, false, false, 0.6f, 2.24f)
                arcToRelative(80.28f, 80.28f, 0.0f, false, false, 35.0f, -8.22f)
                arcTo(17.38f, 17.38f, 0.0f, false, true, 125.6f, 135.78f)
                close()
            }

            // Lens shape between (94.65, 153.23) and (94.65, 145.93). The two 18.68-radius arcs
            // cover the same 7.3-unit chord but run in opposite directions with the same sweep
            // flag, so they bulge to opposite sides.
            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(94.65f, 153.23f)
                arcToRelative(18.68f, 18.68f, 0.0f, false, false, 0.0f, -7.3f)
                arcToRelative(18.68f, 18.68f, 0.0f, false, false, 0.0f, 7.3f)
                close()
            }

            // Small wedge that fills the corner between the right dark pieces, sharing the
            // endpoint (125.6, 135.78) with the piece that starts at that point.
            path(fill = SolidColor(Color(0xFF00B2B2))) {
                moveTo(125.6f, 135.78f)
                arcToRelative(17.38f, 17.38f, 0.0f, false, false, 4.66f, 11.47f)
                lineToRelative(1.2f, -0.59f)
                arcTo(18.69f, 18.69f, 0.0f, false, false, 125.6f, 135.78f)
                close()
            }
        }.build()

        // Returns the instance just stored, so every later read returns this same object.
        return cachedAv5!!
    }
