/*
 * Wraps a nullable contact flow as a Contact flow by collecting the source through an
 * ActiveContactCollector built from the downstream collector and contact.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.Contact

internal class ActiveContactFlow(
    private val source: Flow<Contact?>,
    private val contact: Contact,
) : Flow<Contact> {
    override suspend fun collect(collector: FlowCollector<Contact>) {
        source.collect(ActiveContactCollector(collector, contact))
    }
}
