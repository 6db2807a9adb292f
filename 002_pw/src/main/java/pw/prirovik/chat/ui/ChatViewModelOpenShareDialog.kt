/*
 * Fills the view model's share attachments from the shared content's URIs before the share dialog
 * is shown.
 */
package pw.prirovik.chat.ui

import kotlin.collections.emptyList

import pw.prirovik.core.utils.SharedContent
import pw.prirovik.core.utils.resolveSharedContent

internal class ChatViewModelOpenShareDialog(
    private val sharedContent: SharedContent,
    private val viewModel: ChatViewModel
) {
    suspend fun invoke() {
        if (sharedContent.uris.isNotEmpty()) {
            viewModel._shareAttachments.value = resolveSharedContent(sharedContent.uris)
        } else {
            // With no URIs, any earlier value is replaced by an empty list.
            viewModel._shareAttachments.value = emptyList()
        }
    }
}
