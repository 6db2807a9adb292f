package pw.prirovik.chat.data

import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact

/** The stored rows are the Room entities Message and Reaction, which the fetch code names so. */
typealias MessageEntity = Message
typealias ReactionEntity = Reaction

/** One decrypted server message with the rows that are saved beside it. */
data class DecryptedPayload(
    val message: Message,
    val shortContact: ShortContact?,
    val attachments: List<Attachment>,
    val reactions: List<Reaction>,
)
