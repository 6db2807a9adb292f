/*
 * Function object that calls openForwardSelectedDialog on the captured view model whenever
 * invoked.
 */
package pw.prirovik.chat.ui

internal class OpenForwardSelectedDialogReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.openForwardSelectedDialog()
}
