package pw.prirovik.chat.ui

class InviteSearchHandler(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(query: String) {
        val currentMemberIds = viewModel._rawRoomMembers.value.map { it.userId }.toSet()

        if (query.length >= 3) {
            // ЭТАП 1: Ищем локально и МГНОВЕННО отображаем результат
            val local = viewModel.repository.searchLocalContacts(query)
                .filter { it.userId > 0 && it.userId !in currentMemberIds }

            // Replaces earlier results; remote hits are appended later by RemoteResultsCollector,
            // filtered against members the same way.
            viewModel._inviteSearchResults.value = local

            // ЭТАП 2: Отправляем фоновый запрос на сервер
            viewModel.repository.searchRemote(query)

        } else {
            // Короткий запрос: выводим друзей, которых еще нет в этой комнате
            val availableFriends = viewModel.getCurrentFriendShortContacts()
                .filter { it.userId !in currentMemberIds }

            // Unlike the local branch, friends with userId 0 or less are not filtered out.
            viewModel._inviteSearchResults.value = availableFriends
        }
    }
}
