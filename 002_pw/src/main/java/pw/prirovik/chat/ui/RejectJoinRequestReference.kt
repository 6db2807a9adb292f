/*
 * Function object whose invocation simply calls rejectJoinRequest on the captured view model.
 */
package pw.prirovik.chat.ui

internal class RejectJoinRequestReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.rejectJoinRequest()
    }
}
