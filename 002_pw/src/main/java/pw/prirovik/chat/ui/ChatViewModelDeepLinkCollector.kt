/*
 * Turns a deep-link chat id into a ShortContact, looks it up in the view model's repository and
 * opens the matching chat.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.DeepLinkManager

internal class ChatViewModelDeepLinkCollector(private val viewModel: ChatViewModel) {
    suspend fun invoke(linkChatId: String) {
        val isUser = linkChatId.startsWith("u_")
        // The first two characters are dropped whatever they are, and a non-numeric remainder
        // becomes 0; for example "u_42" gives user 42 and room 0, and any id not starting with
        // "u_" fills the room id.
        val id = linkChatId.drop(2).toIntOrNull() ?: 0
        val sc = ShortContact(
            id = linkChatId,
            userId = if (isUser) id else 0,
            roomId = if (!isUser) id else 0
        )

        // The deep link is cleared only when a contact is found; otherwise it stays pending.
        viewModel.repository.findContact(sc)?.let {
            viewModel.onContactSelected(it)
            DeepLinkManager.clear()
        }
    }
}
