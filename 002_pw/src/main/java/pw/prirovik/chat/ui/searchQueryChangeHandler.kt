/*
 * Passes on the view model's search-query callback, bound to this instance.
 */
package pw.prirovik.chat.ui

internal fun searchQueryChangeHandler(viewModel: ChatViewModel): (String) -> Unit {
    return viewModel::onSearchQueryChanged
}
