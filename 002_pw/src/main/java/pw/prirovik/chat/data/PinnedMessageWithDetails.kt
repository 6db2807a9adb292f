package pw.prirovik.chat.data

import androidx.room.Embedded
import androidx.room.Relation
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.PinnedMessage

/** Pin row joined with the underlying message. */
data class PinnedMessageWithDetails(
  @Embedded
  val pin: PinnedMessage,
  @Relation(parentColumn = "messageId", entityColumn = "id")
  val message: Message?,
)
