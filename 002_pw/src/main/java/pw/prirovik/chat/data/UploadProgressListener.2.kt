/*
 * Turns Ktor upload progress callbacks into per-message fractions in the repository's
 * uploadProgressFlow map, throttled by a shared FloatRef that holds the last emitted fraction.
 */
package pw.prirovik.chat.data

import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import pw.prirovik.chat.model.Message
import pw.prirovik.core.utils.DevLogger

class UploadProgressListener(
    private val lastEmittedProgress: Ref.FloatRef,
    private val chatRepository: ChatRepository,
    private val localMessage: Message
): ProgressListener {
    override suspend fun onProgress(
                            bytesSentTotal: Long,
                            contentLength: Long?) {
        // A null or zero length is skipped, which also keeps the division below from dividing by
        // zero.
        if (contentLength != null && contentLength > 0) {
            val currentProgress = bytesSentTotal.toFloat() / contentLength.toFloat()

            // Only update the state if it's increased by 2%
            // or if the upload is completely finished.
            if (currentProgress - lastEmittedProgress.element >= 0.02f || currentProgress >= 1.0f) {
                // Saving the emitted value makes the 2% step relative to the last emission; for
                // example, after 0.10 the next update needs at least 0.12.
                lastEmittedProgress.element = currentProgress

                // update swaps in a new map with this message id's entry added or overwritten.
                chatRepository.uploadProgressFlow.update {
                    it + (localMessage.id to currentProgress)
                }

                DevLogger.log("UPLOAD_WORKER", "Background Message ${localMessage.id}: ${bytesSentTotal}/${contentLength} bytes sent")
            }
        }
    }
}
