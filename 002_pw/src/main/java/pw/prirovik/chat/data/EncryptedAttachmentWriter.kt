/*
 * Streams a local attachment file into a Ktor writer channel as encrypted data. The encryptor's
 * header is written first, then the file is read in CHUNK_SIZE pieces, and each piece is encrypted
 * and written in order.
 */
package pw.prirovik.chat.data

import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.writeFully
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.core.crypto.Crypto

internal suspend fun WriterScope.writeEncryptedAttachment(
    rawMsgDEKString: String,
    fs: FileSystem,
    att: PendingAttachment
) {
    val encryptor = Crypto.StreamEncryptor(rawMsgDEKString)
    channel.writeFully(encryptor.header)

    fs.source(att.localPath.toPath()).buffer().use { source ->
        val buffer = ByteArray(Crypto.CHUNK_SIZE)
        while (!source.exhausted()) {
            val bytesRead = source.read(buffer)
            if (bytesRead == -1) break
            // A chunk is marked final when nothing remains after it. An empty file writes only the
            // header, because the loop never runs.
            val isFinal = source.exhausted()
            val chunk = if (bytesRead == buffer.size) buffer else buffer.copyOf(bytesRead)
            val encryptedChunk = encryptor.pushChunk(chunk, isFinal)
            channel.writeFully(encryptedChunk)
        }
    }
}
