/*
 * Starts background uploads of pending chat media without blocking the caller.
 */
package pw.prirovik.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import pw.prirovik.chat.data.ChatRepositoryProvider

class MediaUploadManager {
    /**
     * SupervisorJob keeps one failed upload from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    /**
     * Returns at once while the upload runs on the IO dispatcher.
     */
    fun enqueueUpload(messageId: String, contactId: String) {
        scope.launch {
            ChatRepositoryProvider.instance.processPendingUpload(messageId, contactId)
        }
    }
}
