/*
 * Maps AttachmentCategory to and from its numeric code as a primitive int; the enum's
 * @Serializable annotation routes it through this object.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AttachmentCategorySerializer : KSerializer<AttachmentCategory> {

    //<editor-fold desc="Дескриптор">

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "AttachmentCategory", PrimitiveKind.INT,
    )

    //</editor-fold>

    //<editor-fold desc="Методы сериализации и преобразования">

    override fun serialize(encoder: Encoder, value: AttachmentCategory) =
        encoder.encodeInt(value.code.toInt())

    override fun deserialize(decoder: Decoder): AttachmentCategory {
        // toShort keeps only the low 16 bits, so 65536 becomes 0 and decodes as TEXT.
        val code = decoder.decodeInt().toShort()
        // A linear search over the entries; an unmatched code such as 7 falls back to TEXT instead
        // of throwing.
        return AttachmentCategory.entries.firstOrNull { it.code == code } ?: AttachmentCategory.TEXT
    }

    //</editor-fold>
}
