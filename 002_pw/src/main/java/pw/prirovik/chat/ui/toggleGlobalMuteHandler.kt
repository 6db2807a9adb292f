/*
 * Passes on the view model's global mute toggle, bound to this instance.
 */
package pw.prirovik.chat.ui

internal fun toggleGlobalMuteHandler(viewModel: ChatViewModel): () -> Unit {
    return viewModel::toggleGlobalMute
}
