package pw.prirovik.chat.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives a list of visible list items and:
 * 1. Reports the visible message keys (string keys only) to the viewModel.
 * 2. Notifies the viewModel when the first visible item index is 0.
 */
internal class MessageVisibilityCollector<in T>(
    private val viewModel: ChatWallViewModel,
    private val listState: LazyListState
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(visibleItems: List<LazyListItemInfo>) {
        // Items whose key is not a String are dropped, so only string-keyed rows are reported.
        val visibleKeys = visibleItems.mapNotNull { it.key as? String }
        // An empty key list is never sent; a frame with no string keys reports nothing.
        if (visibleKeys.isNotEmpty()) {
            viewModel.onMessagesVisible(visibleKeys)
        }
        // Checked on every emission, even with no string keys, so onReachedBottom can fire
        // repeatedly while index 0 stays visible.
        if (listState.firstVisibleItemIndex == 0) {
            viewModel.onReachedBottom()
        }
    }
}
