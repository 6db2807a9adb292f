/*
 * Reports each pointer event to WebSocketManager as user activity until cancelled.
 */
package pw.prirovik

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import pw.prirovik.chat.data.WebSocketManager

suspend fun PointerInputScope.recordPointerInteractions() {
  awaitPointerEventScope {
    while (true) {
      // The Initial pass sees events before children consume them.
      awaitPointerEvent(PointerEventPass.Initial)
      WebSocketManager.recordUserInteraction()
    }
  }
}
