package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

/**
 * Категория вложения; сериализуется числовым кодом `code`.
 * Неизвестные коды при десериализации сводятся к TEXT.
 */
@Serializable(with = AttachmentCategorySerializer::class)
enum class AttachmentCategory(val code: Short) {

    //--- НАЧАЛО КОНСТАНТ КЛАССА ---

    TEXT(0),
    /**
     * Codes, not ordinals, are serialized; renumbering an entry changes what existing payloads
     * decode to.
     */
    IMAGES(1),
    DOCUMENTS(2),
    ARCHIVES(3),
    AUDIO(4),
    VIDEO(5)

    //--- КОНЕЦ КОНСТАНТ КЛАССА ---
}
