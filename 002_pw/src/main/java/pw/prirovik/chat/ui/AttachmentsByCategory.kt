/*
 * Turns each attachment list from upstream into a map of attachments grouped by category for
 * whoever collects it.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory

class AttachmentsByCategory(
    private val upstream: Flow<List<Attachment>>
) : Flow<Map<AttachmentCategory, List<Attachment>>> {

    /**
     * Each collect call starts a separate upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<Map<AttachmentCategory, List<Attachment>>>) =
        upstream.collect(
            AttachmentsByCategoryCollector(
                downstream = collector,
            )
        )
}
