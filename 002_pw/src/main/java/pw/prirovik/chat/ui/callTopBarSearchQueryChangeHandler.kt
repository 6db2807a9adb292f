/*
 * Supplies the view model's search-query callback as a bound function value.
 */
package pw.prirovik.chat.ui

internal fun callTopBarSearchQueryChangeHandler(viewModel: ChatViewModel): (String) -> Unit {
    return viewModel::onSearchQueryChanged
}
