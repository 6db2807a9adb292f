/*
 * Streams an encrypted attachment download into a file, decrypting it chunk by chunk and
 * publishing progress. It checks the HTTP status, reads a 24-byte header to set up the stream
 * decryptor, then pulls ciphertext chunks, decrypts each one and writes the plaintext to the file.
 * Progress goes into the repository's map, keyed by attachment id, and the entry is removed on
 * every exit.
 */
package pw.prirovik.chat.data

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.remaining
import io.ktor.utils.io.readFully
import io.ktor.utils.io.readPacket
import kotlinx.coroutines.flow.update
import kotlinx.io.readByteArray
import okio.FileSystem
import okio.Path
import okio.buffer
import pw.prirovik.core.crypto.Crypto

internal suspend fun downloadAttachmentSuccess(
    response: HttpResponse,
    fullUrl: String,
    msgDEKString: String,
    att: pw.prirovik.chat.model.Attachment,
    repository: ChatRepository,
    fs: FileSystem,
    path: Path
): Boolean {
    // A non-2xx response is logged and returns false before any progress entry exists.
    if (response.status.value !in 200..299) {
        pw.prirovik.core.utils.DevLogger.log("DOWNLOAD ERROR: Server returned ${response.status} for $fullUrl")
        return false
    }
    
    val channel = response.bodyAsChannel()
    val headerBuffer = ByteArray(24)
    channel.readFully(headerBuffer)
    
    val decryptor = Crypto.StreamDecryptor(msgDEKString, headerBuffer)
    // Encrypted chunk: 64 KiB of plaintext plus 17 bytes of overhead
    val chunkSize = Crypto.CHUNK_SIZE + 17
    // att.size counts the encrypted file including its 24-byte header, so only the rest is split
    // into chunks and tracked for progress.
    var remainingCipherBytes = att.size - 24L
    val totalBytesForProgress = remainingCipherBytes
    var downloadedBytesForProgress = 0L
    var lastProgressUpdate = 0f

    repository.downloadProgressFlow.update {
        it + (att.id to 0f)
    }

    try {
        fs.sink(path, false).buffer().use { sink ->
            while (remainingCipherBytes > 0 && !channel.isClosedForRead) {
                // The last chunk may be shorter: with 70000 bytes left, one 65553-byte chunk is
                // read, then 4447.
                val toRead = minOf(chunkSize.toLong(), remainingCipherBytes).toInt()
                val packet = channel.readPacket(toRead)

                if (packet.remaining == 0L) break

                val cipher = packet.readByteArray()
                
                val plain = decryptor.pullChunk(cipher)
                sink.write(plain)

                remainingCipherBytes -= toRead
                downloadedBytesForProgress += toRead

                if (totalBytesForProgress > 0) {
                    val currentProgress = (downloadedBytesForProgress.toFloat() / totalBytesForProgress).coerceIn(0f, 1f)
                    // Progress is only sent after a rise of at least 2 percentage points or on
                    // reaching 1.
                    if (currentProgress - lastProgressUpdate >= 0.02f || currentProgress >= 1f) {
                        lastProgressUpdate = currentProgress
                        repository.downloadProgressFlow.update {
                            it + (att.id to currentProgress)
                        }
                    }
                }
            }
        }
        // Returns true only if all expected bytes were read and the decryptor reports the stream
        // complete.
        return remainingCipherBytes <= 0L && decryptor.isComplete
    } finally {
        repository.downloadProgressFlow.update {
            it - att.id
        }
    }
}
