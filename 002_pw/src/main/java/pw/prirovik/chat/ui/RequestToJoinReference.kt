/*
 * Function object that calls requestToJoin on the captured view model each time it is invoked.
 */
package pw.prirovik.chat.ui

internal class RequestToJoinReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() { viewModel.requestToJoin() }
}
