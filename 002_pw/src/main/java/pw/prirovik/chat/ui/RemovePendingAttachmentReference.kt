/*
 * One-argument function object passing an attachment id string to removePendingAttachment on the
 * view model.
 */
package pw.prirovik.chat.ui

internal class RemovePendingAttachmentReference(private val viewModel: ChatWallViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        viewModel.removePendingAttachment(id)
    }
}
