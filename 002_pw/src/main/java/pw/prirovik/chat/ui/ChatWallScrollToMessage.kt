/*
 * Scrolls a lazy list to a message by id, loading older messages through the view model until that
 * id appears, then highlights it briefly. pendingScrollTargetId works as a shared lock and is
 * cleared when the search finishes.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun scrollToMessage(
    targetId: String,
    viewModel: ChatWallViewModel,
    listState: LazyListState,
    pendingScrollTargetId: MutableState<String?>,
    highlightedMessageId: MutableState<String?>,
) {
    // Guard: ignore if another scroll is already in progress
    if (pendingScrollTargetId.value != null) return

    pendingScrollTargetId.value = targetId
    var found = false

    for (attempt in 0 until 20) {
        if (pendingScrollTargetId.value != targetId) break

        // The flattened index counts each message plus one separator per group: with groups of 2
        // and 3 messages, the second group's first message is at index 3.
        var globalIndex = 0
        var targetIndex = -1
        val currentMessages = viewModel.uiState.value.messages
        for ((_, messages) in currentMessages) {
            for (msg in messages) {
                if (msg.message.id == targetId) {
                    targetIndex = globalIndex
                    break
                }
                globalIndex++
            }
            if (targetIndex != -1) break
            globalIndex++ // separator
        }

        if (targetIndex != -1) {
            listState.animateScrollToItem(targetIndex)
            found = true
            break
        }

        // Scroll to the oldest loaded item, then load more
        val totalItems = currentMessages.values.sumOf { it.size } +
                currentMessages.size
        // This total matches that indexing: 5 messages in 2 groups give lastIndex 6.
        val lastIndex = totalItems - 1
        if (lastIndex > 0) {
            listState.animateScrollToItem(lastIndex)
        }
        val messageCountBefore = currentMessages.values.sumOf { it.size }
        viewModel.loadOlderMessages()
        // Wait for messages to load
        var loadWait = 0
        // Polls every 100 ms, up to 30 times (about 3 s), until the message count grows.
        while (viewModel.uiState.value.messages.values.sumOf { it.size } <= messageCountBefore && loadWait < 30) {
            kotlinx.coroutines.delay(100)
            loadWait++
        }
        // If no new messages arrived, the search hands off to jumpToMessage and ends without a
        // highlight.
        if (viewModel.uiState.value.messages.values.sumOf { it.size } <= messageCountBefore) {
            viewModel.jumpToMessage(targetId)
            break
        }
    }

    if (!found) {
        pendingScrollTargetId.value = null
        return
    }

    highlightedMessageId.value = targetId
    delay(1500)
    // The highlight is cleared only if no later call has replaced it.
    if (highlightedMessageId.value == targetId) {
        highlightedMessageId.value = null
    }
    pendingScrollTargetId.value = null
}
