/*
 * Writes MemberLevel as its code in an int and reads it back with the same UNDEFINED fallback as
 * MemberLevel.fromCode.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MemberLevelSerializer : KSerializer<MemberLevel> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MemberLevel", PrimitiveKind.INT,
    )

    override fun serialize(encoder: Encoder, value: MemberLevel) =
        encoder.encodeInt(value.code.toInt())

    override fun deserialize(decoder: Decoder): MemberLevel {
        // Out-of-range ints wrap here: 65542 becomes 6 and decodes as MEMBER.
        val code = decoder.decodeInt().toShort()
        // Code 7 has no entry, so it yields UNDEFINED.
        return MemberLevel.entries.firstOrNull { it.code == code } ?: MemberLevel.UNDEFINED
    }

}
