/*
 * Opens a chat for a username taken from a deep link, or shows a localized snackbar error when the
 * repository cannot resolve it.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.firstOrNull

import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.getLocalizedStrings

internal class ChatViewModelResolveUsername(private val viewModel: ChatViewModel) {
    suspend fun invoke(username: String) {
        val resolvedContact = viewModel.repository.resolveContactByUsername(username)

        if (resolvedContact != null) {
            // A resolved contact is selected exactly as a contact tapped in the list would be.
            viewModel.onContactSelected(resolvedContact)
            DeepLinkManager.clear()
        } else {
            // Username could not be resolved: show a localized error
            val langCode = appPreferences.getString("lang").firstOrNull() ?: "en"
            val strings = getLocalizedStrings(langCode)
            SnackbarManager.show(strings.errorFetchingContacts)
            // Both branches clear the deep link, so it is consumed whether or not resolution
            // succeeds.
            DeepLinkManager.clear()
        }
    }
}
