/*
 * No-argument function object delegating each call to openSharedMediaDialog on the stored view
 * model.
 */
package pw.prirovik.chat.ui

internal class OpenSharedMediaDialogReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.openSharedMediaDialog()
}
