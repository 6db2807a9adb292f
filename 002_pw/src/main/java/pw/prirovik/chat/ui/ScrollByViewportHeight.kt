package pw.prirovik.chat.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list by the given pixel height.
 */
internal suspend fun scrollByViewportHeight(listState: LazyListState, viewportHeight: Float) {
    // Positive values scroll forward and negative ones scroll back. Suspends until the scroll
    // completes.
    listState.scrollBy(viewportHeight)
}
