/*
 * Logs out through AuthRepository, then runs the completion callback; if logout throws, the
 * callback is skipped.
 */
package pw.prirovik.chat.ui

import pw.prirovik.auth.data.AuthRepository

internal class ChatViewModelPerformLogout(private val onLogoutComplete: () -> Unit) {
    suspend fun invoke() {
        AuthRepository.logout()
        onLogoutComplete()
    }
}
