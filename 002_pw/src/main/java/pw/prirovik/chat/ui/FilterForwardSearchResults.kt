/*
 * Keeps contacts that are valid forward targets by their relation code, then narrows them by a
 * case-insensitive match on name or username unless the query is blank.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Contact

internal fun filterForwardSearchResults(
    contacts: List<Contact>,
    query: String,
): List<Contact> {
    val validContacts = contacts.filter { c ->
        when {
            c.userId > 0 -> c.relation.toInt() == 2
            // Rooms pass with relation 6 to 9, or only 8 or 9 when rooms is set.
            c.roomId > 0 -> if (!c.rooms) {
                (c.relation.toInt() in listOf(6, 7, 8, 9))
            } else {
                (c.relation.toInt() in listOf(8, 9))
            }
            else -> false
        }
    }

    return if (query.isBlank()) {
        validContacts
    } else {
        validContacts.filter {
            it.name.contains(query, ignoreCase = true) ||
                it.username.contains(query, ignoreCase = true)
        }
    }
}
