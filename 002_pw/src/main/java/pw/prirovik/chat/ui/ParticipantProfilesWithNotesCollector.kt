/*
 * Puts locally stored notes onto each participant map before passing it downstream, keeping the
 * same keys.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector

import pw.prirovik.chat.model.ShortContact

class ParticipantProfilesWithNotesCollector(
    private val downstream: FlowCollector<Map<Int, ShortContact>>,
    private val model: ChatWallViewModel
) : FlowCollector<Map<Int, ShortContact>> {

    override suspend fun emit(value: Map<Int, ShortContact>) {

        // Применяем Кастомные ники локально
        val allContacts = model._allLocalContacts.value
        // Local contacts are read once per emission, so later changes to them show up only with
        // the next upstream map.
        val mapped = value.mapValues { (id, sc) ->
            val customContact = allContacts.find { it.userId == id }
            // Only the first local contact with a matching userId is used, and a blank note leaves
            // the entry unchanged.
            if (customContact != null && customContact.note.isNotBlank()) {
                sc.copy(note = customContact.note, image = "")
            } else {
                sc
            }
        }

        downstream.emit(mapped)
    }

}
