package pw.prirovik.chat.ui.components

import pw.prirovik.chat.model.PendingAttachment

/*
 * Removes the given pending attachment by its id.
 */
internal class RemoveAttachmentAction(
    private val onRemoveAttachment: (String) -> Unit,
    private val att: PendingAttachment,
) : () -> Unit {
    /**
     * The id is read from the captured attachment only when invoked.
     */
    override fun invoke() {
        onRemoveAttachment(att.id)
    }
}
