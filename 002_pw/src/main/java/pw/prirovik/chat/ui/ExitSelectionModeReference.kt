/*
 * Function object delegating every invocation to exitSelectionMode on the stored view model.
 */
package pw.prirovik.chat.ui

internal class ExitSelectionModeReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.exitSelectionMode()
}
