/*
 * Reloads messages when a Connected state arrives while a current contact is set; any other state,
 * or no contact, does nothing.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.core.utils.DevLogger

internal class ReconnectHandler(
    private val viewModel: ChatWallViewModel
) {
    fun handle(state: ConnectionState) {
        if (state is ConnectionState.Connected && viewModel._currentContact.value != null) {
            DevLogger.log("SYNC", "WS Reconnected in active chat. Fetching missed messages...")
            viewModel.loadMessages()
        }
    }
}
