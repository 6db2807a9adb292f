package pw.prirovik.chat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Broadcast payload for unpin events. */
@Serializable
@SerialName("pw.prirovik.chat.data.ChatRepository.handleMessageUnpinned.UnpinBc")
internal data class UnpinBc(
    val messageId: String,
    val roomId: Int,
)
