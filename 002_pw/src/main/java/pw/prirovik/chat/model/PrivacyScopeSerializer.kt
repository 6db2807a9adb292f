/*
 * Converts PrivacyScope to and from a plain integer: serializing writes the entry's short code
 * widened to Int, and deserializing narrows the int back to Short and picks the entry with that
 * code.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PrivacyScopeSerializer : KSerializer<PrivacyScope> {
    override val descriptor = PrimitiveSerialDescriptor("PrivacyScope", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PrivacyScope) {
        encoder.encodeInt(value.code.toInt())
    }

    override fun deserialize(decoder: Decoder): PrivacyScope {
        val code = decoder.decodeInt().toShort()
        // A code that matches no entry falls back to EVERYBODY instead of throwing, so unknown
        // values decode without error.
        return PrivacyScope.entries.firstOrNull { it.code == code } ?: PrivacyScope.EVERYBODY
    }
}
