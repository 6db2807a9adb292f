/*
 * Maps a (contact id, limit, contact) triple to that contact's message flow, which is empty when
 * the id is 0 or the contact is null.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Contact

internal suspend fun ChatWallViewModel.transformMessages(
    collector: FlowCollector<List<MessageWithRelations>>,
    triple: Triple<Int, Int, Contact?>,
) {
    val contactId = triple.first
    val limit = triple.second
    val contact = triple.third

    collector.emitAll(
        if (contactId == 0 || contact == null) emptyFlow()
        else {
            // Waits 350 ms before subscribing to the repository's messages.
            delay(350)
            // A room message from a sender not yet among the profiles brings the cached members first.
            repository.getMessagesFlow(contactId, contact, limit).onEach { msgs ->
                if (contact.roomId > 0 && msgs.any { it.message.senderId !in _rawParticipantProfiles.value }) {
                    // Cached members are keyed by userId and merged in, replacing existing
                    // profiles that have the same key.
                    _rawParticipantProfiles.value += repository.contactDao.getCachedRoomMembers(contact.roomId).associateBy { it.userId }
                }
            }
        }
    )
}
