/*
 * Turns the selected contact into a live flow of its stored record, emitting the passed contact
 * whenever the repository has none, or a single null when nothing is selected.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import pw.prirovik.chat.model.Contact

internal suspend fun ChatWallViewModel.transformActiveContact(
    collector: FlowCollector<Contact?>,
    contact: Contact?,
) {
    collector.emitAll(
        if (contact == null) flowOf(null)
        else repository.getContactByIdFlow(contact.id).map { it ?: contact }
    )
}
