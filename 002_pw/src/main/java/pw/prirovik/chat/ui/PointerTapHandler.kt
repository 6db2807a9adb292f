/*
 * Compose pointer-input handler: invoke runs detectTapGestures, which suspends and keeps reading
 * gestures, and each recognized tap clears focus through the FocusManager passed in at
 * construction.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler that clears focus on any tap.
 */
internal class PointerTapHandler(private val focusManager: FocusManager) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}
