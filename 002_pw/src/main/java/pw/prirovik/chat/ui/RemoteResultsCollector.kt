package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.chat.model.ShortContact

class RemoteResultsCollector(private val viewModel: ChatViewModel) : FlowCollector<List<ShortContact>> {
    override suspend fun emit(remoteResults: List<ShortContact>) {
        // Если открыто окно приглашения — сохраняем результаты в инвайт-список!
        if (viewModel._showInviteDialog.value) {
            // The dialog flag alone decides which list receives remote results.
            val currentMemberIds = viewModel._rawRoomMembers.value.map { it.userId }.toSet()

            val remoteUsers = remoteResults
                .filter { it.userId > 0 && it.userId !in currentMemberIds }

            // Объединяем ранее найденное локально + то, что пришло из сети
            val combined = (viewModel._inviteSearchResults.value + remoteUsers)
                .distinctBy { it.id }

            // Existing entries come first, so on an id clash the earlier entry wins: [a] plus [a',
            // b] gives [a, b].
            viewModel._inviteSearchResults.value = combined
        } else {
            // Стандартный поиск в главном списке чатов
            val combined = (viewModel._cachedLocalResults + remoteResults)
                .distinctBy { it.id }

            viewModel._searchResults.value = combined
        }
    }
}
