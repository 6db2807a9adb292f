/*
 * One-argument function object passing each string it receives straight to submitEditMessage on
 * the view model.
 */
package pw.prirovik.chat.ui

internal class SubmitEditMessageReference(private val viewModel: ChatWallViewModel) : (String) -> Unit {
    override fun invoke(s: String) {
        viewModel.submitEditMessage(s)
    }
}
