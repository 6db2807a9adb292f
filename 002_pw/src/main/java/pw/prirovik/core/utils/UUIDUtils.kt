package pw.prirovik.core.utils

import com.ionspin.kotlin.crypto.util.LibsodiumRandom
import kotlin.time.Clock

/**
 * Generates a UUID v7 (time-ordered random UUID) using libsodium for cryptographically secure randomness.
 * Format: xxxxxxxx-xxxx-7xxx-yxxx-xxxxxxxxxxxx
 */
fun generateUUID(): String {
    // Only the low 48 bits of the millisecond time go into the UUID.
    val timestamp = Clock.System.now().toEpochMilliseconds()
    
    // These ten bytes fill bytes 6 to 15. Version and variant later overwrite 6 bits, leaving 74
    // random.
    val randomPart = LibsodiumRandom.buf(10) 
    
    val bytes = ByteArray(16)
    
    // First 48 bits: timestamp
    bytes[0] = (timestamp shr 40).toByte()
    bytes[1] = (timestamp shr 32).toByte()
    bytes[2] = (timestamp shr 24).toByte()
    bytes[3] = (timestamp shr 16).toByte()
    bytes[4] = (timestamp shr 8).toByte()
    bytes[5] = (timestamp).toByte()
    
    // Next 80 bits: Random
    // Bytes 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 come from randomPart
    for (i in 0 until 10) {
        bytes[6 + i] = randomPart[i].toByte()
    }
    
    // Handle the 4 bits for version (7) and 2 bits for variant (10x)
    // Byte 6 high 4 bits to 7 (0111)
    // Byte 8 high 2 bits to 10 (10)
    
    bytes[6] = ((bytes[6].toInt() and 0x0F) or 0x70).toByte()
    bytes[8] = ((bytes[8].toInt() and 0x3F) or 0x80).toByte()
    
    return bytes.toHexString()
}

/**
 * Dashes after bytes 3, 5, 7 and 9 give the 8-4-4-4-12 grouping.
 */
private fun ByteArray.toHexString(): String {
    val hexChars = "0123456789abcdef"
    val result = StringBuilder()
    for (i in indices) {
        val v = this[i].toInt() and 0xFF
        result.append(hexChars[v shr 4])
        result.append(hexChars[v and 0x0F])
        if (i == 3 || i == 5 || i == 7 || i == 9) {
            result.append("-")
        }
    }
    return result.toString()
}
