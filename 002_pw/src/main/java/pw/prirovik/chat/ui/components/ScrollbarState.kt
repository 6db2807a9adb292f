/*
 * Holds either no scrollbar or the height and offset of a thumb to draw.
 */
package pw.prirovik.chat.ui.components

internal sealed class ScrollbarState {
    data object Hidden : ScrollbarState()

    data class Visible(
        val thumbHeight: Float,
        val thumbOffset: Float,
    ) : ScrollbarState()
}
