package pw.prirovik.chat.ui.components

/**
 * Only Visible carries thumb geometry; Hidden has no size or offset.
 */
private sealed class ScrollbarState {
    data object Hidden : ScrollbarState()

    data class Visible(
        val thumbHeight: Float,
        val thumbOffset: Float,
    ) : ScrollbarState()
}
