/*
 * No-argument function object forwarding each call to nextSearchResult on the held view model.
 */
package pw.prirovik.chat.ui

internal class NextSearchResultReference(private val viewModel: ChatWallViewModel) : () -> Unit {
    override fun invoke() = viewModel.nextSearchResult()
}
