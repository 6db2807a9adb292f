/*
 * Unblocks a contact through the view model's repository.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Contact

suspend fun ChatWallViewModel.unblockContact(contact: Contact) {
    // A zero or negative userId falls back to removing the contact by roomId.
    if (contact.userId > 0) {
        repository.unblockUser(contact.userId)
    } else {
        repository.removeContact(contact.roomId, "room")
    }
}
