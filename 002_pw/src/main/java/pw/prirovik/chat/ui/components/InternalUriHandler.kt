/*
 * Chat links on the web host or custom scheme pass their last path segment to DeepLinkManager as a
 * username; any other URI goes to the wrapped default handler.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.ui.platform.UriHandler
import pw.prirovik.core.utils.DeepLinkManager

internal class InternalUriHandler(private val defaultUriHandler: UriHandler) : UriHandler {
    override fun openUri(uri: String) {
        if (uri.startsWith("https://messenger.example/chat/")) {
            val username = uri.substringAfterLast("/")
            // A trailing slash leaves an empty segment, so nothing opens.
            if (username.isNotBlank()) {
                DeepLinkManager.consumeUsername(username)
            }
        } else if (uri.startsWith("prirovik://chat/")) {
            val username = uri.substringAfterLast("/")
            if (username.isNotBlank()) {
                DeepLinkManager.consumeUsername(username)
            }
        } else {
            defaultUriHandler.openUri(uri)
        }
    }
}
