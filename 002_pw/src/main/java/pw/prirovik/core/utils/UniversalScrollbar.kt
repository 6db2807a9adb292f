/*
 * Draws a draggable vertical scrollbar thumb for a ScrollState, sized and placed from the measured
 * track height and the current scroll position. A derived state recomputes thumb height and offset
 * as the scroll changes, and hides the thumb when nothing can scroll. Dragging turns the thumb's
 * pixel movement back into scroll distance, applied in a coroutine.
 */
package pw.prirovik.core.utils

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
fun UniversalScrollbar(
    state: ScrollState,
    modifier: Modifier = Modifier,
    thumbColor: Color = Color.Gray.copy(alpha = 0.5f),
    thumbSelectedColor: Color = Color.Gray.copy(alpha = 0.8f)
) {
    BoxWithConstraints(modifier) {
        // Track height is in pixels and also serves as the viewport size below, so the scrollbar
        // is expected to span the scrolled area.
        val trackHeight = constraints.maxHeight.toFloat()
        val density = LocalDensity.current

        // Keyed on trackHeight so a resize rebuilds the derivation; derivedStateOf reads
        // state.value and state.maxValue, so scrolling alone updates it.
        val scrollbarState by remember(trackHeight) {
            derivedStateOf {
                // A maxValue of 0 means the content fits, so no thumb is shown.
                if (state.maxValue == 0) {
                    ScrollbarState.Hidden
                } else {
                    val viewportSize = trackHeight
                    val totalContentSize = state.maxValue + viewportSize
                    // Example: track 1000, maxValue 3000 gives total 4000 and a 250 px thumb; at
                    // value 1500 the progress is 0.5, the free space is 750 and the offset is 375.
                    val thumbSizeRaw = (viewportSize / totalContentSize) * trackHeight
                    // The thumb never gets smaller than 40 px
                    val minThumbSize = max(40f, thumbSizeRaw)
                    // The thumb height is subtracted so that at full progress the thumb's bottom
                    // meets the track's bottom.
                    val availableTrackSpace = trackHeight - minThumbSize
                    val scrollProgress = state.value.toFloat() / state.maxValue
                    val offset = scrollProgress * availableTrackSpace

                    ScrollbarState.Visible(minThumbSize, offset)
                }
            }
        }

        if (scrollbarState is ScrollbarState.Visible) {
            // A delegated property cannot be smart-cast, hence the explicit cast.
            val visibleState = scrollbarState as ScrollbarState.Visible
            val scope = rememberCoroutineScope()
            var isDragging by remember { mutableStateOf(false) }

            val thumbAlpha by animateFloatAsState(if (isDragging) 1f else 0f)
            val effectiveColor = if (isDragging) thumbSelectedColor else thumbColor
            // Reverses the offset mapping: with 750 px of free track and maxValue 3000, a 10 px
            // drag scrolls 40 px.
            val draggableState = rememberDraggableState { delta ->
                val availableTrackSpace = trackHeight - visibleState.thumbHeight
                // When the minimum thumb height fills or exceeds a short track there is no room to
                // move, and this avoids dividing by zero or a negative.
                if (availableTrackSpace > 0) {
                    val scrollRatio = delta / availableTrackSpace
                    val scrollAmount = scrollRatio * state.maxValue
                    // scrollBy suspends, so each drag delta launches its own scroll.
                    scope.launch {
                        state.scrollBy(scrollAmount)
                    }
                }
            }

            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 4.dp)
                    .width(6.dp)
                    .height(with(density) { visibleState.thumbHeight.toDp() })
                    .graphicsLayer { translationY = visibleState.thumbOffset }
                    .background(effectiveColor, CircleShape)
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Vertical,
                        onDragStarted = { isDragging = true },
                        onDragStopped = { isDragging = false }
                    )
            )
        }
    }
}
