/*
 * Wraps a flow of ShortContact maps keyed by user id, so collectors get each map with local notes
 * applied by ParticipantProfilesWithNotesCollector.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import pw.prirovik.chat.model.ShortContact

class ParticipantProfilesWithNotes(
    private val upstream: Flow<Map<Int, ShortContact>>,
    private val model: ChatWallViewModel
) : Flow<Map<Int, ShortContact>> {

    /**
     * Each collect call starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Map<Int, ShortContact>>) =
        upstream.collect(
            ParticipantProfilesWithNotesCollector(
                downstream = collector,
                model = model,
            )
        )
}
