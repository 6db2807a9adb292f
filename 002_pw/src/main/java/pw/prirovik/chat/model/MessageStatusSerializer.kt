/*
 * Encodes MessageStatus as its explicit code in an int, so FAILED travels as -1, and decodes
 * unknown codes to NONE.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MessageStatusSerializer : KSerializer<MessageStatus> {

    //<editor-fold desc="Дескриптор">

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MessageStatus", PrimitiveKind.INT,
    )

    //</editor-fold>

    //<editor-fold desc="Методы сериализации и преобразования">

    override fun serialize(encoder: Encoder, value: MessageStatus) =
        encoder.encodeInt(value.code.toInt())

    override fun deserialize(decoder: Decoder): MessageStatus {
        // The conversion to Short keeps the sign, so 65535 wraps to -1 and decodes as FAILED.
        val code = decoder.decodeInt().toShort()
        // Codes such as 3 or -2 match no entry and fall back to NONE rather than throwing.
        return MessageStatus.entries.firstOrNull { it.code == code } ?: MessageStatus.NONE
    }

    //</editor-fold>

}
