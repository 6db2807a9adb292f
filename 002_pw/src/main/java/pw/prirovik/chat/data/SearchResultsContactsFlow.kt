package pw.prirovik.chat.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.network.appJson
import pw.prirovik.core.utils.DevLogger

/**
 * Emits one contact list for each WSMsg collected from the wrapped flow, in arrival order.
 */
class SearchResultsContactsFlow(private val flow: Flow<WSMsg>, private val repository: ChatRepository) : Flow<List<ShortContact>> {
    override suspend fun collect(collector: FlowCollector<List<ShortContact>>) {
        this@SearchResultsContactsFlow.flow.collect { value: WSMsg ->
            // Contacts from the server carry roomId/userId directly
            // for both single and group chats.
            val list: List<ShortContact> = try {
                appJson.decodeFromString<List<ShortContact>>(value.data).map {
                    // Prefer the roomId when set, otherwise fall back to the userId.
                    val id = if (it.roomId > 0) "r_${it.roomId}" else "u_${it.userId}"
                    // Look up the cached contact with the same id, if any.
                    val localContact = repository.contactDao.getContactById(id)
                    // Preserve existing local note; do not copy incoming contact.note to avoid overwriting user edits.
                    val preservedNote = localContact?.note ?: ""
                    // For roomId 12 the id becomes "r_12"; for roomId 0 and userId 5 it becomes
                    // "u_5".
                    it.copy(id, note = preservedNote)
                }
            } catch (e: Exception) {
                DevLogger.log("searchResults error: ${e.message}")
                // A payload that fails to decode yields an empty list, so the flow keeps running.
                emptyList()
            }

            collector.emit(list)
        }
    }
}
