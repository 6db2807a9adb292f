/*
 * Forwards each emitted contact downstream, replacing a null with the fixed fallback so downstream
 * never receives null.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.Contact

internal class ActiveContactCollector(
    private val downstream: FlowCollector<Contact>,
    private val fallback: Contact
) : FlowCollector<Contact?> {
    override suspend fun emit(value: Contact?) {
        downstream.emit(value ?: fallback)
    }
}
