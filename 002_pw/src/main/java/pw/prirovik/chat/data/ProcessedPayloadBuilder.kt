/*
 * Turns one network message into a local payload. Messages hidden from the current user yield only
 * their id, and messages whose epoch key is missing yield nothing. The rest are decrypted and
 * joined with their short contact, attachments and reactions. Attachments keep local file paths
 * taken from already stored or optimistic copies.
 */
package pw.prirovik.chat.data

import io.ktor.http.encodeURLPathPart
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.localization.AppStrings

internal fun ChatRepository.buildProcessedPayload(
    rawMsg: NetworkMessage,
    myId: Int,
    epochKeys: Map<Int, String>,
    strings: AppStrings,
    existingAttachments: List<Attachment>,
    optimisticAts: List<Attachment>
): Pair<String?, DecryptedPayload?> {
    // A message counts as deleted for me when both sides hid it, or when my own side's visibility
    // flag is off, for example senderId == myId with senderSee false.
    val isDeletedForMe = (!rawMsg.senderSee && !rawMsg.receiverSee) ||
            (rawMsg.senderId == myId && !rawMsg.senderSee) ||
            (rawMsg.receiverId == myId && !rawMsg.receiverSee)
    if (isDeletedForMe) {
        return rawMsg.id to null
    }
    // A missing or blank key for the message's epoch means it cannot be decrypted, so the caller
    // gets neither an id nor a payload.
    val epochStr = epochKeys[rawMsg.epoch] ?: ""
    if (epochStr.isBlank()) {
        return null to null
    }

    var processedMsg: Message = decryptMessage(rawMsg, epochStr, strings)
    var finalShortContact: ShortContact? = null
    rawMsg.shortContact?.let { sc ->
        val scId = if (sc.roomId > 0) "r_${sc.roomId}" else "u_${sc.userId}"
        finalShortContact = sc.copy(id = scId)
        processedMsg = processedMsg.copy(shortContactId = scId)
    }
    val mappedAttachments = rawMsg.attachments?.map { netAtt ->
        val compositeId = "${rawMsg.id}_${netAtt.id}"
        // A stored attachment is matched first by composite id, such as 42_7. Otherwise it falls
        // back to an optimistic attachment with the same message id and sort order.
        val existing = existingAttachments.find { it.id == compositeId }
            ?: optimisticAts.find { it.messageId == rawMsg.id && it.sortOrder == netAtt.sortOrder }
        val catDir = getCategoryDir(netAtt.category)
        val baseUrl = "https://messenger.example/static/uploads/$catDir/${netAtt.dir}"
        Attachment(
            id = compositeId,
            messageId = rawMsg.id,
            // Unknown category codes fall back to TEXT
            category = AttachmentCategory.entries.firstOrNull { it.code == netAtt.category } ?: AttachmentCategory.TEXT,
            mime = netAtt.mime,
            width = netAtt.width,
            height = netAtt.height,
            duration = netAtt.duration,
            size = netAtt.size,
            sortOrder = netAtt.sortOrder,
            caption = netAtt.caption,
            ogName = netAtt.ogName,
            name = netAtt.name,
            dir = netAtt.dir,
            url = "$baseUrl/${netAtt.name.encodeURLPathPart()}",
            thumb = "$baseUrl/small/${netAtt.name.encodeURLPathPart()}",
            localPath = existing?.localPath,
            localThumbPath = existing?.localThumbPath
        )
    } ?: emptyList()

    val mappedReactions = rawMsg.reactions?.map { netReact ->
        Reaction(rawMsg.id, netReact.userId, netReact.emoji, rawMsg.roomId)
    } ?: emptyList()

    return null to DecryptedPayload(processedMsg, finalShortContact, mappedAttachments, mappedReactions)
}
