/*
 * Writes a Presence as its code widened to an int, and maps a decoded int back to the first entry
 * with an equal code.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PresenceSerializer : KSerializer<Presence> {
    override val descriptor = PrimitiveSerialDescriptor("Presence", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Presence) = encoder.encodeInt(value.code.toInt())
    /**
     * Code 0 still decodes as UNKNOWN; only codes matching no entry take the fallback.
     */
    override fun deserialize(decoder: Decoder): Presence {
        // Ints outside Short range wrap, so 65537 becomes 1 and decodes as ONLINE.
        val code = decoder.decodeInt().toShort()
        // Unknown codes fall back to OFFLINE
        return Presence.entries.firstOrNull { it.code == code } ?: Presence.OFFLINE
    }
}
