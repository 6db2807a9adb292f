/*
 * Wraps libsodium's XChaCha20-Poly1305 in two forms that take the same URL-safe Base64 key string:
 * one-shot encryption of a whole byte array, and a secretstream pair that encrypts data chunk by
 * chunk. Both forms decode keys through decodeKey, which turns a bad string into CryptoException.
 * The streaming classes share order-dependent state. StreamEncryptor's header must be passed to
 * StreamDecryptor's constructor, and chunks must be pulled in the order they were pushed.
 */
package pw.prirovik.core.crypto

import com.ionspin.kotlin.crypto.SecretStreamXChaCha20Poly1305State
import com.ionspin.kotlin.crypto.aead.AeadCorrupedOrTamperedDataException
import com.ionspin.kotlin.crypto.aead.AuthenticatedEncryptionWithAssociatedData
import com.ionspin.kotlin.crypto.secretstream.SecretStream
import com.ionspin.kotlin.crypto.secretstream.crypto_secretstream_xchacha20poly1305_TAG_FINAL
import com.ionspin.kotlin.crypto.util.LibsodiumRandom
import kotlin.collections.asUByteArray

@OptIn(ExperimentalUnsignedTypes::class)
object Crypto {
    /**
     * The 24-byte nonce and the 16-byte tag add 40 bytes in all, so an n-byte plaintext encrypts
     * to n + 40 bytes.
     */
    private const val NONCE_SIZE = 24
    private const val TAG_SIZE = 16

    const val CHUNK_SIZE = 65536

    class CryptoException(message: String) : Exception(message)

    // Output layout: nonce followed by the ciphertext with its authentication tag.
    fun xChaEncrypt(base64Key: String, plaintext: ByteArray): ByteArray {
        val key = decodeKey(base64Key)
        /**
         * A fresh random nonce is drawn on each call. No associated data is bound, so decryption
         * must also pass an empty array.
         */
        val nonce = LibsodiumRandom.buf(NONCE_SIZE)

        val ciphertext = AuthenticatedEncryptionWithAssociatedData.xChaCha20Poly1305IetfEncrypt(
            plaintext.toUByteArray(),
            ByteArray(0).asUByteArray(),
            nonce,
            key.toUByteArray()
        )

        return nonce.toByteArray() + ciphertext.toByteArray()
    }

    fun xChaDecrypt(base64Key: String, ciphertextWithNonce: ByteArray): ByteArray {
        val key = decodeKey(base64Key)

        // 40 bytes is the smallest valid payload, which is an empty plaintext. For example, a
        // 100-byte payload splits into a 24-byte nonce and 76 bytes of ciphertext plus tag, which
        // yields 60 bytes of plaintext.
        if (ciphertextWithNonce.size < NONCE_SIZE + TAG_SIZE) {
            throw CryptoException("Payload too short")
        }

        val nonce = ciphertextWithNonce.copyOfRange(0, NONCE_SIZE)
        val actualCiphertext = ciphertextWithNonce.copyOfRange(NONCE_SIZE, ciphertextWithNonce.size)

        return try {
            AuthenticatedEncryptionWithAssociatedData.xChaCha20Poly1305IetfDecrypt(
                actualCiphertext.toUByteArray(),
                ByteArray(0).asUByteArray(),
                nonce.toUByteArray(),
                key.toUByteArray()
            ).toByteArray()
        } catch (e: AeadCorrupedOrTamperedDataException) {
            // A wrong key and altered bytes fail the same tag check, so they get one message. Any
            // other library error keeps its own message below.
            throw CryptoException("Decryption failed: wrong key or corrupted/tampered data")
        } catch (e: Exception) {
            throw CryptoException("Decryption failed: ${e.message}")
        }
    }

    private fun decodeKey(base64Key: String): ByteArray {
        return decodeBase64Url(base64Key) ?: throw CryptoException("Invalid Base64 key")
    }

    class StreamEncryptor(base64Key: String) {
        private val state: SecretStreamXChaCha20Poly1305State
        val header: ByteArray
        private val tagMessageUByte: UByte = 0u
        private val tagFinalUByte: UByte = 3u

        /**
         * InitPush makes the header and the state that every pushChunk advances. The header has to
         * reach the decryptor before any chunk.
         */
        init {
            val key = decodeKey(base64Key)
            val initResult = SecretStream.xChaCha20Poly1305InitPush(key.toUByteArray())

            state = initResult.state
            header = initResult.header.toByteArray()
        }

        fun pushChunk(chunk: ByteArray, isFinal: Boolean = false): ByteArray {
            // Only a chunk pushed with isFinal set lets StreamDecryptor report isComplete as true
            // afterwards.
            val tag = if (isFinal) tagFinalUByte else tagMessageUByte

            val ciphertext = SecretStream.xChaCha20Poly1305Push(
                state,
                chunk.toUByteArray(),
                ByteArray(0).asUByteArray(),
                tag
            )

            return ciphertext.toByteArray()
        }
    }

    class StreamDecryptor(base64Key: String, headerBytes: ByteArray) {
        private val state: SecretStreamXChaCha20Poly1305State
        /**
         * False once a chunk that is not the final one has been pulled last, so a stream cut after a
         * whole chunk is seen; a header-only stream (an empty file) has no chunk and is complete.
         */
        var isComplete = true
            private set

        init {
            val key = decodeKey(base64Key)
            state = SecretStream.xChaCha20Poly1305InitPull(
                key.toUByteArray(),
                headerBytes.toUByteArray()
            ).state
        }

        /**
         * Each call consumes the next chunk from the shared state, so chunks must arrive whole and
         * in push order. Any failure is wrapped as CryptoException, and isComplete then keeps its
         * previous value.
         */
        fun pullChunk(encryptedChunk: ByteArray): ByteArray {
            try {
                val result = SecretStream.xChaCha20Poly1305Pull(
                    state,
                    encryptedChunk.toUByteArray(),
                    ByteArray(0).asUByteArray()
                )
                isComplete = result.tag.toInt() == crypto_secretstream_xchacha20poly1305_TAG_FINAL
                return result.decryptedData.toByteArray()
            } catch (e: Exception) {
                throw CryptoException("Stream decryption failed, corrupted chunk: ${e.message}")
            }
        }
    }
}
