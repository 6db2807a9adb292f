package pw.prirovik.chat.ui

/**
 * Bound reference; every invocation toggles global mute on this specific viewModel instance.
 */
internal fun chatScreen43ToggleMuteRef1(viewModel: ChatViewModel): () -> Unit {
    return viewModel::toggleGlobalMute
}
