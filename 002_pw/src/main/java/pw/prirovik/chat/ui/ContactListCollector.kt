/*
 * Keeps the selected chat and the open edit dialog in step with each emitted contact list. It
 * matches entries by id and writes only when the stored contact differs.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.Contact

class ContactListCollector(private val viewModel: ChatViewModel) : FlowCollector<List<Contact>> {
    override suspend fun emit(currentList: List<Contact>) {
        // Обновляем выбранный чат
        viewModel._selectedContact.value?.let { current ->
            val fresh = currentList.find { it.id == current.id }
            when {
                // Исчез из таблицы — сбрасываем выбор
                fresh == null -> viewModel._selectedContact.value = null
                // Изменился — обновляем
                fresh != current -> viewModel._selectedContact.value = fresh
            }
        }
        // Обновляем открытый диалог редактирования (поиск по id)
        viewModel._activeEditContact.value?.let { current ->
            val fresh = currentList.find { it.id == current.id }
            // Unlike the selected chat, the edit dialog keeps its old contact when that id
            // vanishes from the list. Only a present, changed entry replaces it.
            if (fresh != null && fresh != current) {
                viewModel._activeEditContact.value = fresh
            }
        }
    }
}
