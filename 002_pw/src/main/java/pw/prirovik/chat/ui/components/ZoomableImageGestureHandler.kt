/*
 * Turns pinch and drag gestures into writes on three caller-owned MutableState values, keeping
 * scale between 1 and maxAllowedScale and clamping pan to how far the scaled image overflows its
 * container.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ZoomableImageGestureHandler(
    private val maxAllowedScale: Float,
    private val containerWidth: Float,
    private val containerHeight: Float,
    private val scale: MutableState<Float>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(panZoomLock = false) { _, pan, zoom, _ ->
            val newScale = (scale.value * zoom).coerceIn(1f, maxAllowedScale)
            scale.value = newScale
            if (scale.value > 1f) {
                // Keep the zoomed image from being panned past its own edges
                val maxPanX = (containerWidth * (scale.value - 1f)) / 2f
                val maxPanY = (containerHeight * (scale.value - 1f)) / 2f
                offsetX.value = (offsetX.value + pan.x).coerceIn(-maxPanX, maxPanX)
                offsetY.value = (offsetY.value + pan.y).coerceIn(-maxPanY, maxPanY)
            } else {
                // Back at scale 1, the offsets reset and the image re-centres.
                offsetX.value = 0f
                offsetY.value = 0f
            }
        }
    }
}
