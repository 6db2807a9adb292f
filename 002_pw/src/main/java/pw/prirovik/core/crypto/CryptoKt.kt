/*
 * Provides helpers for random strings, key creation and unpadded URL-safe Base64. Crypto reads its
 * keys with decodeBase64Url.
 */
@file:JvmName("CryptoKt")

package pw.prirovik.core.crypto

import com.ionspin.kotlin.crypto.aead.AuthenticatedEncryptionWithAssociatedData
import kotlin.random.Random
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

fun generateRandomString(length: Int = 7): String {
    val charset = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray()
    return java.lang.StringBuilder(length).apply {
        repeat(length) {
            // Characters come from a 36-symbol alphabet, so the default length of 7 allows 36^7
            // strings.
            append(charset[Random.nextInt(charset.size)])
        }
    }.toString()
}

@OptIn(ExperimentalUnsignedTypes::class)
fun create32byteB64Key(): String {
    val key = AuthenticatedEncryptionWithAssociatedData.xChaCha20Poly1305IetfKeygen().toByteArray()
    return encodeBase64Url(key)
}

// Converts URL-safe Base64 to the standard alphabet and restores the stripped padding.
fun decodeBase64Url(encoded: String): ByteArray? {
    var base64 = encoded.replace('-', '+').replace('_', '/')
    // A 32-byte key encodes to 43 characters once padding is trimmed, and 43 % 4 = 3 restores one
    // "=". A remainder of 1 cannot come from whole bytes, so it returns null.
    base64 += when (base64.length % 4) {
        0 -> ""
        2 -> "=="
        3 -> "="
        else -> return null
    }
    return try {
        base64.decodeBase64()?.toByteArray()
    } catch (e: Exception) {
        null
    }
}

fun encodeBase64Url(bytes: ByteArray): String {
    return bytes.toByteString().base64Url().trimEnd('=')
}
