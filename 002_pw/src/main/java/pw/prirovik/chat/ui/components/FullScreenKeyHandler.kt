/*
 * Builds a key callback for a full-screen image pager: the left and right arrows page through the
 * images, and Escape dismisses. Paging runs in the given coroutine scope because the scroll
 * helpers suspend, while the callback itself must answer at once.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.key
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pw.prirovik.chat.model.Attachment

internal fun fullScreenKeyHandler(
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    pagerState: PagerState,
    images: List<Attachment>
): (KeyEvent) -> Boolean {
    return { keyEvent ->
        if (keyEvent.type != KeyEventType.KeyDown) {
            false
        } else {
            when (keyEvent.key) {
                Key.DirectionLeft -> {
                    scope.launch { scrollToPreviousPage(pagerState) }
                    true
                }

                Key.DirectionRight -> {
                    scope.launch { scrollToNextPage(pagerState, images) }
                    true
                }

                Key.Escape -> {
                    onDismiss()
                    true
                }

                else -> {
                    false
                }
            }
        }
    }
}
