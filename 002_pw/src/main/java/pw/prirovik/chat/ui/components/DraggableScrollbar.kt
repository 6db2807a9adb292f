/*
 * Draws a scrollbar thumb at the right edge of a lazy list and lets the user drag it to scroll the
 * list. A derived state turns the list's layout info into either a hidden state or a thumb height
 * and offset in pixels. It estimates the total content height from the average size of the visible
 * items. The thumb is placed as if the list runs bottom to top, so zero scroll progress puts it at
 * the bottom of the track. Drag deltas are turned back into a scroll distance and applied by
 * coroutines launched in the composition's scope.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.lazy.LazyListState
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

// Simple scrollbar composable
@Composable
fun DraggableScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    thumbColor: Color = Color.Gray.copy(alpha = 0.5f),
    thumbSelectedColor: Color = Color.Gray.copy(alpha = 0.8f)
) {
    BoxWithConstraints(modifier = modifier) {
        // Track length in pixels; the derived state is keyed on it, so a new height rebuilds the
        // estimate.
        val listHeight = constraints.maxHeight.toFloat()
        val density = LocalDensity.current
        
        val scrollbarState by remember(listHeight) {
            derivedStateOf {
                val layoutInfo = state.layoutInfo
                val totalItems = layoutInfo.totalItemsCount
                val visibleItems = layoutInfo.visibleItemsInfo.size
                
                // With no items, or none laid out yet, there is nothing to average, so no thumb is
                // shown.
                if (totalItems == 0 || visibleItems == 0) {
                    return@derivedStateOf ScrollbarState.Hidden
                }
                
                val viewportSize = layoutInfo.viewportSize.height
                // Integer average of the visible item sizes times the item count, never less than
                // the viewport; e.g. sizes 100, 120 and 140 average 120, and 50 items give 6000
                // against an 800 viewport.
                val estimatedTotalHeight = layoutInfo.visibleItemsInfo
                    .takeIf { it.isNotEmpty() }
                    ?.let { items ->
                        val averageItemHeight = items.sumOf { it.size } / items.size
                        maxOf(viewportSize.toFloat(), (averageItemHeight * totalItems).toFloat())
                    } ?: viewportSize.toFloat()
                
                // The ratio stays at or below 1 because the estimate is at least the viewport; 800
                // / 6000 on an 800 px track gives a thumb of about 106.7 px.
                val thumbHeightRatio = viewportSize / estimatedTotalHeight
                val thumbHeight = thumbHeightRatio * listHeight
                
                val firstVisibleIndex = state.firstVisibleItemIndex
                val firstVisibleOffset = state.firstVisibleItemScrollOffset
                val averageItemHeight = layoutInfo.visibleItemsInfo.takeIf { it.isNotEmpty() }
                    ?.sumOf { it.size }?.div(layoutInfo.visibleItemsInfo.size)
                    ?: 0
                
                // Pixels scrolled over the scrollable range; e.g. index 10, average 120 and offset
                // 30 give 1230 / 5200, about 0.237.
                val scrollProgress = if (estimatedTotalHeight > viewportSize) {
                    (firstVisibleIndex * averageItemHeight + firstVisibleOffset) / 
                    (estimatedTotalHeight - viewportSize)
                } else {
                    // Content that fits in the viewport counts as not scrolled.
                    0f
                }
                
                // Invert for bottom-to-top
                val thumbOffset = ((1f - scrollProgress) * (listHeight - thumbHeight))
                    .coerceIn(0f, listHeight - thumbHeight)
                
                // The 40 px floor applies only to the drawn height; the offset above uses the
                // unfloored value.
                ScrollbarState.Visible(
                    thumbHeight = thumbHeight.coerceAtLeast(40f),
                    thumbOffset = thumbOffset
                )
            }
        }
        
        when (val currentState = scrollbarState) {
            is ScrollbarState.Hidden -> {
            }
            
            is ScrollbarState.Visible -> {
                // These remembered values live only inside this branch, so a switch to Hidden
                // drops the drag flag.
                val scope = rememberCoroutineScope()
                var isDragging by remember { mutableStateOf(false) }
                val dragAlpha by animateFloatAsState(if (isDragging) 1f else 0f)
                val color = if (isDragging) thumbSelectedColor else thumbColor
                
                // Handle drag
                val onDelta = remember(state, listHeight, currentState, scope) {
                    { delta: Float ->
                        val layoutInfo = state.layoutInfo
                        val totalItems = layoutInfo.totalItemsCount
                        // This is the distance the thumb can travel, not the list viewport; a
                        // thumb that fills the track gives no drag scrolling.
                        val viewportSize = listHeight - currentState.thumbHeight
                        if (viewportSize > 0) {
                            val deltaRatio = delta / viewportSize
                            // Calculate approximate scroll amount
                            val firstItem = layoutInfo.visibleItemsInfo.firstOrNull()
                            // The first visible item's size stands in for the average, with 100 px
                            // when nothing is visible.
                            val avgItemHeight = firstItem?.size ?: 100
                            val totalHeight = totalItems * avgItemHeight
                            // Negated because the track is inverted; a 50 px downward drag on a
                            // 693 px track with 50 items of 100 px scrolls about -361 px.
                            val scrollAmount = -(deltaRatio * totalHeight)
                            // scrollBy suspends, so each delta launches its own coroutine.
                            scope.launch {
                                state.scrollBy(scrollAmount)
                            }
                        }
                    }
                }
                
                val draggableState = rememberDraggableState(onDelta)
                
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 4.dp)
                        .width(6.dp)
                        .height(with(density) { currentState.thumbHeight.toDp() })
                        .graphicsLayer {
                            // The offset is in pixels measured from the top, matching the TopEnd
                            // alignment.
                            translationY = currentState.thumbOffset
                        }
                        .background(
                            color = color,
                            shape = CircleShape
                        )
                        .draggable(
                            state = draggableState,
                            orientation = Orientation.Vertical,
                            onDragStarted = {
                                isDragging = true
                            },
                            onDragStopped = {
                                isDragging = false
                            }
                        )
                )
            }
        }
    }
}
