/*
 * Encrypts a local file and streams it to a Ktor writer channel: the encryptor's header is written
 * first, then the file is read, encrypted and written chunk by chunk in order.
 */
package pw.prirovik.chat.data

import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.writeFully
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import pw.prirovik.core.crypto.Crypto

suspend fun WriterScope.writePendingUpload(rawMsgDEKString: String, fs: FileSystem, localPath: String, originalSize: Long) {
    val encryptor = Crypto.StreamEncryptor(rawMsgDEKString)

    channel.writeFully(encryptor.header)

    fs.source(localPath.toPath()).buffer().use { source ->
        var bytesRemaining = originalSize

        while (bytesRemaining > 0) {
            // Read up to 64KB at a time
            val toRead = minOf(Crypto.CHUNK_SIZE.toLong(), bytesRemaining)
            val chunk = source.readByteArray(toRead)
            bytesRemaining -= toRead

            // Only the chunk that brings the remaining count to zero is marked final; with an
            // originalSize of zero the loop never runs and only the header is written.
            val isFinal = (bytesRemaining == 0L)
            val encryptedChunk = encryptor.pushChunk(chunk, isFinal)

            channel.writeFully(encryptedChunk)
        }
    }
}
