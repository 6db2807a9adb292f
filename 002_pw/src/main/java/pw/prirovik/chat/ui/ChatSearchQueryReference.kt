/*
 * Function object passing each changed search query string to onChatSearchQueryChanged on the view
 * model.
 */
package pw.prirovik.chat.ui

internal class ChatSearchQueryReference(private val viewModel: ChatWallViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onChatSearchQueryChanged(query)
    }
}
