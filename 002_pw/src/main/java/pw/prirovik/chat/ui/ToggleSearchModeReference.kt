/*
 * No-argument function object forwarding every call to toggleSearchMode on the held view model.
 */
package pw.prirovik.chat.ui

internal class ToggleSearchModeReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() { viewModel.toggleSearchMode() }
}
