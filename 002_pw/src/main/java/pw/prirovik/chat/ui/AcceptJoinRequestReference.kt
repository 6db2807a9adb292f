/*
 * Function object that forwards each call to acceptJoinRequest on the held view model.
 */
package pw.prirovik.chat.ui

internal class AcceptJoinRequestReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.acceptJoinRequest()
    }
}
