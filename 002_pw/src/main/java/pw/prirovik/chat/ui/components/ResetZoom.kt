/*
 * Puts zoom back to scale 1 with zero offsets; the double-tap handler calls it when already
 * zoomed.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.runtime.MutableState

internal fun resetZoom(
    scale: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
) {
    setZoomScale(scale, 1f)
    setZoomOffsetX(offsetX, 0f)
    setZoomOffsetY(offsetY, 0f)
}
