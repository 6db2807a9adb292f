/*
 * Reports upload progress for one local message into the repository's progress map. Updates are
 * throttled through a shared FloatRef that holds the last emitted fraction.
 */
package pw.prirovik.chat.data

import io.ktor.client.content.ProgressListener
import kotlinx.coroutines.flow.update
import pw.prirovik.chat.model.Message
import pw.prirovik.core.utils.DevLogger
import kotlin.jvm.internal.Ref

internal class UploadProgressListener(
    private val lastEmittedProgress: Ref.FloatRef,
    private val chatRepository: ChatRepository,
    private val localMessage: Message
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // An unknown or zero content length reports nothing.
        if (contentLength != null && contentLength > 0) {
            val progress = bytesSentTotal.toFloat() / contentLength
            // Progress is emitted only after a gain of at least 0.02 or at completion. For
            // example, with a last value of 0.10, 0.115 is skipped and 0.13 is emitted.
            if (progress - lastEmittedProgress.element >= 0.02f || progress >= 1f) {
                lastEmittedProgress.element = progress
                chatRepository.uploadProgressFlow.update { it + (localMessage.id to progress) }
                DevLogger.log("UPLOAD", "Message ${localMessage.id}: $bytesSentTotal/$contentLength bytes sent ($progress)")
            }
        }
    }
}
