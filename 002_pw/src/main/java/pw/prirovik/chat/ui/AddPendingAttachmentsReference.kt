/*
 * Function object taking a list of pending attachments and passing that same list straight to
 * addPendingAttachments on the view model.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.PendingAttachment

internal class AddPendingAttachmentsReference(private val viewModel: ChatWallViewModel) : (List<PendingAttachment>) -> Unit {
    override fun invoke(atts: List<PendingAttachment>) {
        viewModel.addPendingAttachments(atts)
    }
}
