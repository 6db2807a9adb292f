/*
 * Turns key-down events into scrolls of a lazy list, each launched in the given scope; returning
 * true marks a key as handled. Page keys move by one viewport height, arrow keys by a fixed 100
 * pixels.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keyboard navigation: PageUp/Down, arrow keys scroll the list.
 */
internal class KeyScrollHandler(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Key-up returns false, so each press scrolls once, not twice.
        if (event.type != KeyEventType.KeyDown) return false
        // Read per press, so page steps track the current viewport.
        val viewportHeight = listState.layoutInfo.viewportSize.height.toFloat()
        return when (event.key) {
            Key.PageUp -> { scope.launch { listState.scrollBy(viewportHeight) }; true }
            Key.PageDown -> { scope.launch { listState.scrollBy(-viewportHeight) }; true }
            Key.DirectionUp -> { scope.launch { listState.scrollBy(100f) }; true }
            Key.DirectionDown -> { scope.launch { listState.scrollBy(-100f) }; true }
            else -> false
        }
    }
}
