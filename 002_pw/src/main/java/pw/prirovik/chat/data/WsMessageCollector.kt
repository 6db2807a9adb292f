/*
 * Acts as the collector of a WSMsg flow and routes each WebSocket message to the repository by its
 * type string. Each branch passes the raw payload to one repository handler, which does the
 * parsing. Only the error type goes to the user as a snackbar instead.
 */
package pw.prirovik.chat.data

import kotlinx.coroutines.flow.FlowCollector

import pw.prirovik.core.utils.SnackbarDuration
import pw.prirovik.core.utils.SnackbarManager

internal class WsMessageCollector(private val repository: ChatRepository) :
    FlowCollector<WSMsg> {
    /**
     * Each message is handled to completion before emit returns, so handlers run one at a time in
     * arrival order.
     */
    override suspend fun emit(wsMsg: WSMsg) {
        // Nine call-signalling types share one handler that receives the payload unchanged. A type
        // that matches no branch is dropped without logging.
        when (wsMsg.type) {
            "message" -> repository.handleIncomingMessage(wsMsg.data)
            "messages-cleared" -> repository.handleMessagesCleared(wsMsg.data)
            "messages-got-read" -> repository.handleMessagesGotRead(wsMsg.data)
            "messages-deleted" -> repository.handleMessagesDeleted(wsMsg.data)
            "notifications-updated" -> repository.handleNotificationsUpdated(wsMsg.data)
            "membership-updated" -> repository.handleMembershipUpdated(wsMsg.data)
            "append-contact" -> repository.handleAppendContact(wsMsg.data)
            "contact-removed" -> repository.handleContactRemoved(wsMsg.data)
            "contact-blocked" -> repository.handleContactBlocked(wsMsg.data)
            "note-updated" -> repository.handleNoteUpdated(wsMsg.data)
            "removed-reaction" -> repository.handleRemovedReaction(wsMsg.data)
            "reaction" -> repository.handleIncomingReaction(wsMsg.data)
            "message-pinned" -> repository.handleMessagePinned(wsMsg.data)
            "message-unpinned" -> repository.handleMessageUnpinned(wsMsg.data)
            "presence" -> repository.handlePresence(wsMsg.data)
            "request-offer", "offer", "answer",
            "candidate", "video-toggled",
            "end", "busy", "ping-offer", "answered-elsewhere" -> repository.handleIncomingCallSignal(wsMsg.data)
            "error" -> SnackbarManager.show("WS Error: ${wsMsg.data}", duration = SnackbarDuration.Long)
        }
    }
}
