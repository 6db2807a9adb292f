package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Contact

internal fun filterShareableContacts(contacts: List<Contact>, query: String): List<Contact> {
    // Users need relation 2; rooms accept relations 6..9, or only 8 and 9 when the contact has rooms
    val validContacts = contacts.filter { c ->
        when {
            // Checked before roomId, so a contact with both ids positive is judged only as a user.
            c.userId > 0 -> c.relation == 2.toShort()
            c.roomId > 0 -> if (!c.rooms) c.relation in listOf<Short>(6, 7, 8, 9) else c.relation in listOf<Short>(8, 9)
            else -> false
        }
    }
    // A blank or whitespace-only query keeps every valid contact.
    return if (query.isBlank()) validContacts else validContacts.filter { it.name.contains(query, ignoreCase = true) || it.username.contains(query, ignoreCase = true) }
}
