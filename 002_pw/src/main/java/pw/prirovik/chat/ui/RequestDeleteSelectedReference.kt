/*
 * No-argument function object delegating every call to requestDeleteSelected on the stored view
 * model.
 */
package pw.prirovik.chat.ui

internal class RequestDeleteSelectedReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.requestDeleteSelected()
}
