/*
 * Passes the given user ids to the repository's presence subscription.
 */
package pw.prirovik.chat.ui

class SubscribePresence(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(userIds: List<Int>) {
        viewModel.repository.subscribeToPresence(userIds)
    }
}
