package pw.prirovik.chat.ui

/**
 * The returned lambda keeps this viewModel reference and forwards every query string.
 */
internal fun chatScreen43SearchRef2(viewModel: ChatViewModel): (String) -> Unit {
    return viewModel::onSearchQueryChanged
}
