package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

/**
 * Уровень участника комнаты; сериализуется числовым кодом `code`.
 *
 * Отрицательных кодов нет, но Short знаковый — учитывайте это при
 * проверках вида code >= 0.
 */
@Serializable(with = MemberLevelSerializer::class)
enum class MemberLevel(val code: Short) {

    //--- НАЧАЛО КОНСТАНТ КЛАССА ---

    UNDEFINED(0),                 // уровень не определён
    /**
     * Codes must stay unique: lookups take the first match, so a duplicate would hide the later
     * entry.
     */
    PENDING_USER_REQUESTED(1),    // юзер запросил вступление
    PENDING_ROOM_REQUESTED(2),    // комната пригласила юзера
    USER_BANNED_ROOM(3),
    ROOM_BANNED_USER(4),
    USER_SILENCED(5),             // без бана, но писать не может
    MEMBER(6),                    // обычный участник
    /**
     * Code 7 has no entry and decodes to UNDEFINED.
     */
    MODERATOR(8),                 // модератор
    ADMIN(9);                     // админ

    /**
     * Uses the same fallback as MemberLevelSerializer.deserialize; keep both in step when codes
     * change.
     */
    companion object {
        /**
         * Парсит код сервера в тип MemberLevel. Некорректные коды сводятся к
         * UNDEFINED.
         */
        fun fromCode(code: Short): MemberLevel =
            entries.firstOrNull { it.code == code } ?: UNDEFINED
    }

    //--- КОНЕЦ КОНСТАНТ КЛАССА ---
}
