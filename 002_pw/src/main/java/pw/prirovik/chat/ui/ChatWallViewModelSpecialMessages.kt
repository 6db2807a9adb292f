package pw.prirovik.chat.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Contact

internal suspend fun ChatWallViewModel.transformMessages(
    collector: FlowCollector<List<MessageWithRelations>>,
    triple: Triple<Int, Int, Contact?>,
) {
    val contactId = triple.first
    val limit = triple.second
    val contact = triple.third

    // Id 0 or a null contact completes at once, emitting nothing.
    collector.emitAll(
        if (contactId == 0 || contact == null) emptyFlow()
        else {
            // Waits 350 ms before collecting messages for this contact.
            delay(350)
            repository.getMessagesFlow(contactId, contact, limit)
        }
    )
}
