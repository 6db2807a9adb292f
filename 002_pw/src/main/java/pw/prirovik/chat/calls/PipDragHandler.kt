/*
 * Moves a picture-in-picture window by adding each drag delta to offset states the caller owns; it
 * needs a PointerInputScope, such as the one given inside a pointerInput block.
 */
package pw.prirovik.chat.calls

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles PiP window drag gestures.
 * Responsibility: Allows drag movement of PiP window.
 */
class PipDragHandler(
    private val pipOffsetX: MutableState<Float>,
    private val pipOffsetY: MutableState<Float>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures { change, dragAmount ->
            change.consume()
            pipOffsetX.value += dragAmount.x
            pipOffsetY.value += dragAmount.y
        }
    }
}
