/*
 * Stores each emitted contact list into the view model's local contacts state, replacing the
 * previous list.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.Contact

internal class AllContactsCollector(
    private val viewModel: ChatWallViewModel
) : FlowCollector<List<Contact>> {
    override suspend fun emit(value: List<Contact>) {
        viewModel._allLocalContacts.value = value
    }
}
