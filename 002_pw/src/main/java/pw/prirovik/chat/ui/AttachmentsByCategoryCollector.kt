/*
 * Takes each upstream attachment list, drops attachments with repeated names and emits the rest
 * grouped by category downstream.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector

import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory

class AttachmentsByCategoryCollector(
    private val downstream: FlowCollector<Map<AttachmentCategory, List<Attachment>>>
) : FlowCollector<List<Attachment>> {

    /**
     * The first attachment with a given name is kept, and an empty list emits an empty map.
     */
    override suspend fun emit(value: List<Attachment>) {

        // Убираем дубликаты по имени и группируем по категории
        downstream.emit(
            value.distinctBy { it.name }.groupBy { it.category }
        )
    }

}
