/*
 * Wraps a nullable Int flow and re-emits each value, with null turned into 0.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableIntToIntFlow(private val source: Flow<Int?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { value -> collector.emit(value ?: 0) }
    }
}
