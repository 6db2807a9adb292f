/*
 * No-argument function object that delegates every invocation to cancelDelete on the stored view
 * model.
 */
package pw.prirovik.chat.ui

internal class CancelDeleteReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancelDelete()
}
