/*
 * Function object whose invocation simply calls cancelJoinRequest on the captured view model.
 */
package pw.prirovik.chat.ui

internal class CancelJoinRequestReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() { viewModel.cancelJoinRequest() }
}
