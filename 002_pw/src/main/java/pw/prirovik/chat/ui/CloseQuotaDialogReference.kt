/*
 * No-argument function object that forwards each call to closeQuotaDialog on the held view model.
 */
package pw.prirovik.chat.ui

internal class CloseQuotaDialogReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() { viewModel.closeQuotaDialog() }
}
