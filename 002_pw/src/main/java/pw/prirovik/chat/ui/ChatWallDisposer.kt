/*
 * Runs when a chat wall's DisposableEffect leaves composition: stores the contact's first visible
 * item index and scroll offset, then calls clearContactIf with that contact's id.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.utils.ActiveChatTracker

class ChatWallDisposer(
    private val contact: Contact,
    private val listState: LazyListState,
    private val viewModel: ChatWallViewModel
) : DisposableEffectResult {
    override fun dispose() {
        ActiveChatTracker.saveScrollState(
            contact.id,
            listState.firstVisibleItemIndex,
            listState.firstVisibleItemScrollOffset
        )
        viewModel.clearContactIf(contact.id)
    }
}
