/*
 * Passes on to the wrapped collector only values whose WSMsg type is "search-results"; all others
 * are dropped.
 */
package pw.prirovik.chat.data

import kotlinx.coroutines.flow.FlowCollector

class SearchResultsFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as WSMsg).type == "search-results") {
            downstream.emit(value)
        }
    }
}
