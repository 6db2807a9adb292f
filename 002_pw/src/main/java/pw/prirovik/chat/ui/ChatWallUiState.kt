/*
 * Holds messages grouped by string key; it starts loading, with no messages.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.data.MessageWithRelations

data class ChatWallUiState(
    val messages: Map<String, List<MessageWithRelations>> = emptyMap(),
    val isLoading: Boolean = true,
)
