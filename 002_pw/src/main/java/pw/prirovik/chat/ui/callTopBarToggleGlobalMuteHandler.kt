/*
 * Supplies the view model's global mute toggle as a bound function value.
 */
package pw.prirovik.chat.ui

internal fun callTopBarToggleGlobalMuteHandler(viewModel: ChatViewModel): () -> Unit {
    return viewModel::toggleGlobalMute
}
