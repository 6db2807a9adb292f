/*
 * Wraps a WSMsg flow so that each collection yields only "search-results" messages, using
 * SearchResultsFilterCollector.
 */
package pw.prirovik.chat.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultsFilterFlow(private val source: Flow<WSMsg>) : Flow<WSMsg> {
    override suspend fun collect(collector: FlowCollector<WSMsg>) {
        source.collect(SearchResultsFilterCollector(collector))
    }
}
