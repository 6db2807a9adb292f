/*
 * Wraps a source flow of id sets so that collecting it skips empty sets by using the filtering
 * collector.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadIdsFilterFlow(
    private val source: Flow<Set<String>>
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        source.collect(ReadIdsFilterCollector(collector))
    }
}
