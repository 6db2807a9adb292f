/*
 * Serializable response carrying network messages alongside room contacts.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable
import pw.prirovik.chat.model.ShortContact

/**
 * Both lists default to empty, so missing JSON fields still decode.
 */
@Serializable
data class MessagesResponse(
    val messages: List<NetworkMessage> = emptyList(),
    val roomContacts: List<ShortContact> = emptyList()
)
