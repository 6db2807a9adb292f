package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

/**
 * Статус доставки исходящего сообщения: 1=SENT, 2=READ, 0=NONE, -1=FAILED.
 * Значения заданы явно через `code` — `ordinal` здесь НЕ используется как
 * идентификатор. Неизвестные коды при десериализации сводятся к NONE.
 */
@Serializable(with = MessageStatusSerializer::class)
enum class MessageStatus(val code: Short) {

    //--- НАЧАЛО КОНСТАНТ КЛАССА ---

    FAILED(-1),

    /**
     * Each ordinal here is one more than its code (NONE: ordinal 1, code 0), so never swap them.
     */
    NONE(0),

    SENT(1),   // ушло на сервер

    READ(2); // прочитано адресатом

    //--- КОНЕЦ КОНСТАНТ КЛАССА ---

}
