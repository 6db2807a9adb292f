/*
 * Wraps a contact-list flow and, for each list it receives, emits how many contacts match the
 * relation rules.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.Contact

class ContactCountFlow(private val source: Flow<List<Contact>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A positive roomId is checked before userId; contacts with neither positive never count.
        source.collect { contacts ->
            // Rooms count with relation 1 or 2, users with relation -1, 0, 1, 6 or 7
            val count = contacts.count { c ->
                if (c.roomId > 0) c.relation in listOf<Short>(1, 2)
                else if (c.userId > 0) c.relation in listOf<Short>(-1, 0, 1, 6, 7)
                else false
            }
            // Equal counts from successive lists are emitted again, not collapsed.
            collector.emit(count)
        }
    }
}
