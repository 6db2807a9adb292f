package pw.prirovik.chat.ui

import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.model.Contact

/**
 * Список userId контактов для subscribe_presence.
 * Возвращает null, если соединение не установлено.
 */
class ConnectedUserIds {
    operator fun invoke(contactList: List<Contact>, state: ConnectionState): List<Int>? {
        if (state !is ConnectionState.Connected) return null
        // Non-positive ids are dropped and duplicates removed, so [5, 5, 0] gives [5].
        return contactList.filter { it.userId > 0 }.map { it.userId }.distinct()
    }
}
