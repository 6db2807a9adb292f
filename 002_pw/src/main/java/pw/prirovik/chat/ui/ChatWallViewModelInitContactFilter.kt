/*
 * Relays an Int flow, passing on only values above zero; zero and negative values are dropped.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatWallViewModelInitContactFilter(
    private val upstream: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            if (it > 0) collector.emit(it)
        }
    }
}
