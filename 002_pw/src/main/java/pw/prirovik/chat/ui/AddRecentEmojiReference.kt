/*
 * One-argument function object handing each emoji string directly to addRecentEmoji on the view
 * model.
 */
package pw.prirovik.chat.ui

internal class AddRecentEmojiReference(private val viewModel: ChatWallViewModel) : (String) -> Unit {
    override fun invoke(e: String) {
        viewModel.addRecentEmoji(e)
    }
}
