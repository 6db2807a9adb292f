/*
 * Replays stuck outgoing messages once the connection returns. The invoke operator ignores every
 * state but Connected, then syncs pending deletions, waits three seconds, reads the stored user ID
 * and retries each pending message through its contact. An exception, including coroutine
 * cancellation, ends the run with a log line rather than reaching the caller.
 */
package pw.prirovik.chat.data

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger

internal class OfflineQueueRecovery(private val repository: ChatRepository) {
    suspend operator fun invoke(state: ConnectionState) {
        if (state !is ConnectionState.Connected) return

        try {
            repository.syncPendingDeletions()
            delay(3000)
            // Without a stored user ID the run stops before any retry.
            val myId = appPreferences
                .getInt("userID").firstOrNull() ?: return

            val pendingMessages = repository.messageDao.getPendingMessages(myId)

            if (pendingMessages.isNotEmpty()) {
                DevLogger.log("AUTO-RECOVERY", "Found ${pendingMessages.size} stuck messages. Pushing to queue...")

                pendingMessages.forEach { msg ->
                    val contactId = if (msg.roomId > 0) "r_${msg.roomId}" else "u_${msg.receiverId}"
                    // Contact IDs are rebuilt from the message: roomId 7 gives "r_7", while roomId
                    // 0 with receiverId 42 gives "u_42". A message whose contact isn't stored is
                    // skipped.
                    val contact = repository.contactDao.getContactById(contactId)

                    if (contact != null) {
                        repository.retryMessage(msg.id, contact)
                        // The 150 ms gap spaces retries, so ten messages take at least 1.5 s after
                        // the initial wait.
                        delay(150)
                    }
                }
            }
        } catch (e: CancellationException) {
            DevLogger.log("AUTO-RECOVERY", "Recovery paused due to network disconnect.")
        } catch (e: Exception) {
            DevLogger.log("AUTO-RECOVERY", "Failed to process offline queue: ${e.message}")
        }
    }
}
