/*
 * Unblocks a contact through the repository and clears the contact being edited once that
 * succeeds.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Contact

internal suspend fun ChatViewModel.unblockContact(contact: Contact) {
    // A positive userId means a user to unblock; any other contact is removed as a room.
    val success = if (contact.userId > 0) repository.unblockUser(contact.userId) else repository.removeContact(contact.roomId, "room")
    if (success) _activeEditContact.value = null
}
