package pw.prirovik.chat.ui

/**
 * The returned lambda keeps this viewModel reference; each call flips its global mute.
 */
internal fun chatScreen43ToggleMuteRef2(viewModel: ChatViewModel): () -> Unit {
    return viewModel::toggleGlobalMute
}
