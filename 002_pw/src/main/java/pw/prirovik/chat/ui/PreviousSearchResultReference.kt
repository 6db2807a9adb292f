/*
 * No-argument function object forwarding each call to previousSearchResult on the held view model.
 */
package pw.prirovik.chat.ui

internal class PreviousSearchResultReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.previousSearchResult()
}
