/*
 * Builds one repository pair per raw message, starting an async child of the receiver scope for
 * each. Results keep the order of response.messages because awaitAll returns in deferred order,
 * and any job's exception fails the whole call.
 */
package pw.prirovik.chat.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import pw.prirovik.chat.model.Attachment
import pw.prirovik.localization.AppStrings
import kotlin.Pair

// Decrypts every message of the response in parallel on the default dispatcher.
internal suspend fun CoroutineScope.processPayloads(
    response: MessagesResponse,
    myId: Int,
    epochKeys: Map<Int, String>,
    repository: ChatRepository,
    strings: AppStrings,
    existingAttachments: List<Attachment>,
    optimisticAttachments: List<Attachment>,
): List<Pair<String?, DecryptedPayload?>> = response.messages
    .map { raw ->
        async(Dispatchers.Default) {
            // Every concurrent job receives the same key map and attachment lists, so these are
            // read from several threads at once.
            repository.buildProcessedPayload(raw, myId, epochKeys, strings, existingAttachments, optimisticAttachments)
        }
    }
    .awaitAll()
