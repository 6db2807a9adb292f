/*
 * Makes a pointer handler where a double tap toggles zoom. Above scale 1 it resets; otherwise it
 * zooms to maxAllowedScale around the tapped point. A max of 1 or less means the tap does nothing.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal fun zoomTapHandler(
    maxAllowedScale: Float,
    containerWidth: Float,
    containerHeight: Float,
    scale: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
): PointerInputEventHandler = PointerInputEventHandler {
    detectTapGestures(
        onDoubleTap = { cursorPosition: Offset ->
            if (zoomScale(scale) > 1f) {
                resetZoom(scale, offsetX, offsetY)
            } else if (maxAllowedScale > 1f) {
                setZoomScale(scale, maxAllowedScale)
                // Shift the zoomed image so the tapped point moves toward the container center
                val centerOffset = Offset(x = containerWidth / 2f, y = containerHeight / 2f)
                val offsetFromCenterToMouse = centerOffset - cursorPosition
                // Each offset is the center-to-tap distance times (scale − 1). For example, a
                // 1000x800 container tapped at (300,200) with scale 3 gives offsets (400,400).
                setZoomOffsetX(offsetX, (offsetFromCenterToMouse.x * (zoomScale(scale) - 1)))
                setZoomOffsetY(offsetY, (offsetFromCenterToMouse.y * (zoomScale(scale) - 1)))
            }
        }
    )
}
