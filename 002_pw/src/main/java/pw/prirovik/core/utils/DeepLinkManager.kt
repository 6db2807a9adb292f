/*
 * Holds four independent pending deep-link values, each in a private MutableStateFlow exposed
 * read-only. The consume methods publish new values, collectors observe them, and clear() resets
 * all four to null.
 */
package pw.prirovik.core.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Shared state for deep links (jumping to specific chats or receiving shared content)
object DeepLinkManager {
    private val _chatId = MutableStateFlow<String?>(null)
    val chatId: StateFlow<String?> = _chatId.asStateFlow()

    private val _incomingCall = MutableStateFlow<IncomingCallDeepLink?>(null)
    val incomingCall: StateFlow<IncomingCallDeepLink?> = _incomingCall.asStateFlow()

    private val _sharedContent = MutableStateFlow<SharedContent?>(null)
    val sharedContent: StateFlow<SharedContent?> = _sharedContent.asStateFlow()

    private val _incomingUsername = MutableStateFlow<String?>(null)
    val incomingUsername: StateFlow<String?> = _incomingUsername.asStateFlow()

    /**
     * Despite the name, this publishes the chat ID rather than reading it. StateFlow skips equal
     * values, so posting the same ID twice without clear() in between notifies collectors only
     * once.
     */
    fun consumeChatId(id: String) {
        _chatId.value = id
    }

    fun consumeIncomingCall(callerId: Int, callerName: String, autoAccept: Boolean = false) {
        _incomingCall.value = IncomingCallDeepLink(callerId, callerName, autoAccept)
    }

    fun consumeSharedContent(text: String?, uris: List<String>) {
        _sharedContent.value = SharedContent(text, uris)
    }

    fun consumeUsername(username: String) {
        _incomingUsername.value = username
    }

    /**
     * Resets all four flows together, after which any earlier value can be posted and emitted
     * again.
     */
    fun clear() {
        _chatId.value = null
        _incomingCall.value = null
        _sharedContent.value = null
        _incomingUsername.value = null
    }
}
