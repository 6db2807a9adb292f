/*
 * Splits the saved comma-separated recent emoji string into the view model's list, and clears the
 * list for null or blank input.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector

internal class RecentEmojisCollector(
    private val viewModel: ChatWallViewModel
) : FlowCollector<String?> {
    override suspend fun emit(savedRecents: String?) {
        if (savedRecents != null && savedRecents.isNotBlank()) {
            viewModel._recentEmojis.value = savedRecents.split(",")
        } else {
            viewModel._recentEmojis.value = emptyList()
        }
    }
}
