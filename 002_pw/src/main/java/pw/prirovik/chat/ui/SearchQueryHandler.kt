/*
 * For queries of three or more characters, it shows local matches at once and caches them so later
 * remote results can be merged in. Shorter queries clear both.
 */
package pw.prirovik.chat.ui

class SearchQueryHandler(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(query: String) {
        if (query.length >= 3) {
            viewModel._cachedLocalResults = viewModel.repository.searchLocalContacts(query)
            viewModel._searchResults.value = viewModel._cachedLocalResults
            viewModel.repository.searchRemote(query)
        } else {
            viewModel._cachedLocalResults = emptyList()
            viewModel._searchResults.value = emptyList()
        }
    }
}
