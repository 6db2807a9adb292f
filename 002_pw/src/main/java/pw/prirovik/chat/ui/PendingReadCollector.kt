/*
 * Marks each emitted batch of ids as read for the active contact, then removes them from the
 * pending set; with no active contact nothing changes.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PendingReadCollector(
    private val viewModel: ChatWallViewModel
) : FlowCollector<Set<String>> {
    override suspend fun emit(idsToMark: Set<String>) {
        val contact = viewModel.activeContact.value ?: return
        viewModel.repository.markMessagesAsRead(idsToMark.toList(), contact)
        viewModel._pendingReadIds.update { current -> current - idsToMark }
    }
}
