/*
 * Searches the current chat's messages and publishes the results and selected index to view model
 * state.
 */
package pw.prirovik.chat.ui

internal class ChatSearchHandler(
    private val viewModel: ChatWallViewModel
) {
    suspend fun handle(query: String) {
        if (query.length >= 2) {
            // With no current contact the handler returns and leaves earlier results as they were.
            val contact = viewModel._currentContact.value ?: return
            val myId = viewModel.myId.value
            val results = viewModel.repository.searchMessagesInChat(contact, myId, query)
            viewModel._chatSearchResults.value = results
            // Selects the last result, so 5 results select index 4 and no results select 0.
            viewModel._currentSearchIndex.value = if (results.isNotEmpty()) results.size - 1 else 0
            return
        }
        viewModel._chatSearchResults.value = emptyList()
        viewModel._currentSearchIndex.value = 0
    }
}
