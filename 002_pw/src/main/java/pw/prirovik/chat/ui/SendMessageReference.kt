/*
 * One-argument function object handing each string it receives directly to sendMessage on the view
 * model.
 */
package pw.prirovik.chat.ui

internal class SendMessageReference(private val viewModel: ChatWallViewModel) : (String) -> Unit {
    override fun invoke(s: String) {
        viewModel.sendMessage(s)
    }
}
