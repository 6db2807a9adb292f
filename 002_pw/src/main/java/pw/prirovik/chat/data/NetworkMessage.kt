/*
 * Holds one chat message as kotlinx.serialization reads and writes it for the network, with
 * message status passed through MessageStatusSerializer and timestamps as kotlin.time.Instant.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable
import kotlin.time.Instant
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.MessageStatusSerializer
import pw.prirovik.chat.model.ShortContact

/**
 * Decoding fails if any property without a default (id through receiverSee) is missing; otherwise,
 * absent keys give epoch 1, empty strings, or null.
 */
@Serializable
data class NetworkMessage(
    val id: String,
    val senderId: Int,
    val receiverId: Int,
    val roomId: Int,
    val replyTo: String? = null,
    val forward: String? = null,
    val createdAt: Instant,
    val updatedAt: Instant,
    @Serializable(with = MessageStatusSerializer::class)
    val status: MessageStatus,
    val multimedia: Boolean,
    val post: Boolean,
    val senderSee: Boolean,
    val receiverSee: Boolean,
    val epoch: Int = 1,
    val msgDEK: String = "",
    val content: String = "",
    val ogMsgDEK: String = "",
    val ogContent: String = "",
    val editedAt: Instant? = null,
    val shortContact: ShortContact? = null,
    val attachments: List<NetworkAttachment>? = null,
    val reactions: List<NetworkReaction>? = null,
    val usersRead: List<Int>? = null,
)
