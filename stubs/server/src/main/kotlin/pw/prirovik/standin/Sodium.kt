// Stand-in for the messenger's own server, which can't be had: the sealing the client expects
// (libsodium XChaCha20-Poly1305, keys and ciphertexts as base64url without padding), password
// hashes, and random keys and tokens.
package pw.prirovik.standin

import com.ionspin.kotlin.crypto.LibsodiumInitializer
import com.ionspin.kotlin.crypto.aead.AuthenticatedEncryptionWithAssociatedData
import com.ionspin.kotlin.crypto.pwhash.PasswordHash
import com.ionspin.kotlin.crypto.pwhash.crypto_pwhash_MEMLIMIT_INTERACTIVE
import com.ionspin.kotlin.crypto.pwhash.crypto_pwhash_OPSLIMIT_INTERACTIVE
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalUnsignedTypes::class)
object Sodium {
    private val random = SecureRandom()

    fun init() {
        if (!LibsodiumInitializer.isInitialized()) runBlocking { LibsodiumInitializer.initialize() }
    }

    fun randomBytes(size: Int = 32): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    fun unb64(text: String): ByteArray? = try { Base64.getUrlDecoder().decode(text.trim()) } catch (_: IllegalArgumentException) { null }

    /** nonce(24) || ciphertext || tag(16), empty associated data: what the client's Crypto.xChaDecrypt reads. */
    fun seal(key: ByteArray, plaintext: ByteArray): ByteArray {
        val nonce = randomBytes(24)
        val sealed = AuthenticatedEncryptionWithAssociatedData.xChaCha20Poly1305IetfEncrypt(
            plaintext.asUByteArray(), UByteArray(0), nonce.asUByteArray(), key.asUByteArray()
        )
        return nonce + sealed.asByteArray()
    }

    fun sealB64(key: ByteArray, text: String): String = b64(seal(key, text.encodeToByteArray()))

    fun hashPassword(password: String): String =
        PasswordHash.str(password, crypto_pwhash_OPSLIMIT_INTERACTIVE.toULong(), crypto_pwhash_MEMLIMIT_INTERACTIVE)
            .trimEnd('\u0000')

    fun checkPassword(hash: String, password: String): Boolean = PasswordHash.strVerify(hash, password)
}
