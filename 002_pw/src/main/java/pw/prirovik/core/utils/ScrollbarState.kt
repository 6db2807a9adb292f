/*
 * Describes a scrollbar as hidden or visible with a thumb height and offset.
 */
package pw.prirovik.core.utils

internal sealed class ScrollbarState {
    data class Visible(
        val thumbHeight: Float,
        val thumbOffset: Float
    ) : ScrollbarState()

    data object Hidden : ScrollbarState()
}
