/*
 * Keeps string secrets in a properties file, each value encrypted with AES-GCM under a key derived
 * from this machine and user. The constructor loads the whole file into an in-memory Properties
 * cache. get reads only that cache and decrypts, while set and remove change the cache and then
 * rewrite the whole file on the IO dispatcher. When the MAC address, user name or OS name differs
 * from when a value was written, decryption fails and get returns null.
 */
package pw.prirovik.core.secureStorage

import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.Properties
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JvmFileSecureStorage : SecureStorage {

    /**
     * Mirrors the file's contents, and reads never touch the disk after construction.
     */
    private val cache = Properties()
    /**
     * decrypt splits the first IV_SIZE bytes off as the IV, so this must equal the IV length that
     * the cipher in encrypt produces.
     */
    private val IV_SIZE = 12
    /**
     * GCM authentication tag length, in bits.
     */
    private val TAG_LENGTH = 128
    init {
        if (!STORAGE_FILE.parentFile.exists()) {
            STORAGE_FILE.parentFile.mkdirs()
        }
        // A load failure is only printed and leaves the cache empty or partly filled, so the
        // missing keys read as null.
        if (STORAGE_FILE.exists()) {
            try {
                FileInputStream(STORAGE_FILE).use { cache.load(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    override suspend fun checkHealth(): StorageHealth {
        // Reports Critical only when the file exists but is not writable. A missing file counts as
        // Healthy because the next save creates it inside the directory made in init.
        return if (!STORAGE_FILE.canWrite() && STORAGE_FILE.exists()) {
            StorageHealth.Critical("Cannot write to encrypted storage file: ${STORAGE_FILE.absolutePath}")
        } else {
            StorageHealth.Healthy
        }
    }
    override suspend fun set(key: String, value: String) {
        val encrypted = encrypt(value)
        // The cache is updated before the write, so a failed save leaves the value readable in
        // this process but not on disk, and the error is printed rather than thrown.
        cache.setProperty(key, encrypted)
        saveToDisk()
    }
    override suspend fun get(key: String): String? {
        val encrypted = cache.getProperty(key) ?: return null
        return decrypt(encrypted)
    }
    override suspend fun remove(key: String) {
        cache.remove(key)
        saveToDisk()
    }

    private suspend fun saveToDisk() {
        withContext(Dispatchers.IO) {
            try {
                FileOutputStream(STORAGE_FILE).use { cache.store(it, "PriroVik Hardware-Encrypted Secure Storage") }
            } catch (e: Exception) {
                println("SecureStorage: Failed to save to disk: ${e.message}")
            }
        }
    }

    // Derives the AES key from the first physical network interface's MAC address, the user name and the OS name.
    private fun getHardwareKey(): SecretKeySpec {
        val macAddress = try {
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .filter { it.hardwareAddress != null && !it.isLoopback && !it.isVirtual }
                .sortedBy { it.name }
                .firstOrNull()
                ?.hardwareAddress
                ?.joinToString("") { String.format("%02X", it) } ?: "UNKNOWN_MAC"
        } catch (e: Exception) {
            "UNKNOWN_MAC"
        }

        val user = System.getProperty("user.name", "unknown_user")
        val os = System.getProperty("os.name", "unknown_os")
        val rawFingerprint = "$macAddress-$user-$os-PriroVik-Secure-Salt"
        val digest = MessageDigest.getInstance("SHA-256")
        val keyBytes = digest.digest(rawFingerprint.toByteArray(Charsets.UTF_8))

        return SecretKeySpec(keyBytes, "AES")
    }

    // Stored value is Base64(IV + ciphertext).
    private fun encrypt(value: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getHardwareKey())
        val iv = cipher.iv
        val ciphertext = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        val combined = iv + ciphertext
        return Base64.getEncoder().encodeToString(combined)
    }

    private fun decrypt(encrypted: String): String? {
        return try {
            val combined = Base64.getDecoder().decode(encrypted)
            // For 40 decoded bytes, bytes 0 to 11 are the IV and bytes 12 to 39 are the ciphertext
            // with its tag.
            val iv = combined.copyOfRange(0, IV_SIZE)
            val ciphertext = combined.copyOfRange(IV_SIZE, combined.size)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, getHardwareKey(), GCMParameterSpec(TAG_LENGTH, iv))

            String(cipher.doFinal(ciphertext), Charsets.UTF_8)
        } catch (e: Exception) {
            println("SecureStorage Decrypt Error (Machine changed?): ${e.message}")
            null
        }
    }
}
