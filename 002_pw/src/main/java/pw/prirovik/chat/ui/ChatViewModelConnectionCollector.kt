/*
 * Reacts to each connection state change: only a Connected state logs and forces a contact refresh
 * on the view model, and every other state is ignored.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.core.utils.DevLogger

internal class ChatViewModelConnectionCollector(private val viewModel: ChatViewModel) {
    suspend fun invoke(state: ConnectionState) {
        if (state is ConnectionState.Connected) {
            DevLogger.log("SYNC", "WebSocket connected. Triggering safe Delta Sync.")
            viewModel.forceRefreshContacts()
        }
    }
}
