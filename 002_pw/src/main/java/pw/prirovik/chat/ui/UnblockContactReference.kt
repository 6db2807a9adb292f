/*
 * Function object whose invocation simply calls unblockContact on the captured view model.
 */
package pw.prirovik.chat.ui

internal class UnblockContactReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() { viewModel.unblockContact() }
}
