/*
 * Passes each set of ids downstream unless it is empty, so empty sets cause no downstream work.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ReadIdsFilterCollector(
    private val downstream: FlowCollector<Set<String>>
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
