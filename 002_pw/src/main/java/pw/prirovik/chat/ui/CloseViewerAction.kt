/*
 * A no-argument callable that closes the view model's viewer.
 */
package pw.prirovik.chat.ui

/** Gallery close action. */
internal class CloseViewerAction(
    private val viewModel: ChatWallViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeViewer()
    }
}
