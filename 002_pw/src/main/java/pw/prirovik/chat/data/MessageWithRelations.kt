/*
 * Room query result that loads a message row along with the contact whose id matches its
 * shortContactId, plus the attachments and reactions whose messageId matches its id.
 */
package pw.prirovik.chat.data

import androidx.compose.runtime.Immutable
import androidx.room.Embedded
import androidx.room.Relation
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact

/**
 * The contact is null when no row matches. Both lists default to empty.
 */
@Immutable
data class MessageWithRelations(
    @Embedded val message: Message,
    @Relation(parentColumn = "shortContactId", entityColumn = "id") val shortContact: ShortContact?,
    @Relation(parentColumn = "id", entityColumn = "messageId")
    val attachments: List<Attachment> = emptyList(),
    @Relation(parentColumn = "id", entityColumn = "messageId")
    val reactions: List<Reaction> = emptyList(),
)
