package pw.prirovik.chat.ui

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list to the first item. */
internal suspend fun scrollToTop(listState: LazyListState) {
    // Animated, so this suspends until the scroll finishes or is cancelled.
    listState.animateScrollToItem(0)
}
