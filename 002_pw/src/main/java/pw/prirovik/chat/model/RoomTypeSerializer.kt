/*
 * Writes each RoomType as its numeric code in an integer field and reads integers back into
 * constants.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RoomTypeSerializer: KSerializer<RoomType> {
	override val descriptor = PrimitiveSerialDescriptor("RoomType", PrimitiveKind.INT)
	override fun serialize(encoder: Encoder, value: RoomType) = encoder.encodeInt(value.code.toInt())
	override fun deserialize(decoder: Decoder): RoomType {
		// toShort keeps only the low 16 bits, so 65537 becomes 1 and decodes as PRIVATE_GROUP.
		val code = decoder.decodeInt().toShort()
		// Unknown codes fall back to UNDEFINED
		return RoomType.entries.firstOrNull { it.code == code } ?: RoomType.UNDEFINED
	}
}
