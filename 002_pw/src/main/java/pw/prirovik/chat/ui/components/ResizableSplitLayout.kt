/*
 * Lays out a sidebar, a draggable divider and a content pane in one full-size row. The sidebar
 * width is kept in remembered state. A horizontal drag on the 4 dp divider converts the pixel
 * delta to dp, adds it to that width and clamps the result, which recomposes the row. The content
 * pane takes whatever width is left.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pw.prirovik.core.utils.resizeHorizontalCursor

@Composable
fun ResizableSplitLayout(
    sidebarWidthInitial: Dp = 300.dp,
    minSidebarWidth: Dp = 200.dp,
    maxSidebarWidth: Dp = 600.dp,
    sidebar: @Composable (Modifier) -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    val density = LocalDensity.current
    // Seeded once from sidebarWidthInitial; because remember has no key, a later change to that
    // parameter does not reset the width.
    var sidebarWidth by remember { mutableStateOf(sidebarWidthInitial) }

    Row(modifier = Modifier.fillMaxSize()) {
        sidebar(
            Modifier
                .width(sidebarWidth)
                .fillMaxHeight()
        )

        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .pointerHoverIcon(resizeHorizontalCursor())
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta ->
                        val dragDelta = with(density) { delta.toDp() }

                        // Each drag delta is incremental, so it is added to the current width; for
                        // example, 300 dp plus a 12 dp drag gives 312 dp.
                        val newWidth = sidebarWidth + dragDelta

                        // With the default limits, a drag that would reach 650 dp stops at 600 dp,
                        // and one that would reach 150 dp stops at 200 dp.
                        sidebarWidth = newWidth.coerceIn(minSidebarWidth, maxSidebarWidth)
                    }
                ),
        )

        content(
            Modifier
                .weight(1f)
                .fillMaxHeight()
        )
    }
}
