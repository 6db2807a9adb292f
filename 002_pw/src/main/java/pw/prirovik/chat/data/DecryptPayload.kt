package pw.prirovik.chat.data

import io.ktor.http.encodeURLPathPart
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.Reaction
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.crypto.encodeBase64Url
import pw.prirovik.localization.AppStrings

/**
 * Decrypt one [NetworkMessage] to a [DecryptedPayload].
 *
 * Returns the message id paired with null when the message is deleted for the current user,
 * and null paired with null when the epoch key could not be decrypted.
 *
 * @param contact    the contact whose conversation key is decrypted.
 * @param decryptedEpochKeys
 *   Epoch-key cache; missing entries are filled by decrypting the conversation key.
 *   A blank value means that epoch could not be decrypted.
 */
internal suspend fun decryptPayload(
    rawMsg: NetworkMessage,
    myId: Int,
    decryptedEpochKeys: MutableMap<Int, String>,
    repository: ChatRepository,
    strings: AppStrings,
    contact: Contact,
    userMasterKey: String,
    existingAtts: List<Attachment>,
    optimisticAts: List<Attachment>,
): Pair<String?, DecryptedPayload?> {
    // Deleted when neither side still sees the message, or when myId's own side has its flag off;
    // a user who is neither sender nor receiver is only caught by the first case.
    val isDeletedForMe = (!rawMsg.senderSee && !rawMsg.receiverSee) ||
        (rawMsg.senderId == myId && !rawMsg.senderSee) ||
        (rawMsg.receiverId == myId && !rawMsg.receiverSee)

    if (isDeletedForMe) return Pair(rawMsg.id, null)

    // A failed decrypt is cached as an empty string too, so later messages with the same epoch
    // skip the repository call and are dropped at the blank check.
    val epochStr = decryptedEpochKeys.getOrPut(rawMsg.epoch) {
        repository.decryptConversationKey(contact, userMasterKey, rawMsg.epoch)
            ?.let { encodeBase64Url(it) }
            .orEmpty()
    }
    // Blank key: the epoch could not be decrypted, so the message is skipped.
    if (epochStr.isBlank()) return Pair(null, null)

    var processedMsg = repository.decryptMessage(rawMsg, epochStr, strings)

    var finalShortContact: ShortContact? = null
    val sc = rawMsg.shortContact
    if (sc != null) {
        // A positive roomId wins over userId, and the prefix keeps room 5 ("r_5") apart from user
        // 5 ("u_5").
        val scId = if (sc.roomId > 0) "r_${sc.roomId}" else "u_${sc.userId}"
        finalShortContact = sc.copy(id = scId)
        processedMsg = processedMsg.copy(shortContactId = scId)
    }

    val finalAttachments = rawMsg.attachments?.map { a ->
        val uniqueId = "${rawMsg.id}_${a.id}"
        // The fallback matches an optimistic attachment by message id and sort order, so its local
        // paths carry over to the new id, e.g. message "m1" with attachment 7 gives "m1_7".
        val existingAtt = existingAtts.find { it.id == uniqueId }
            ?: optimisticAts.find { it.messageId == rawMsg.id && it.sortOrder == a.sortOrder }

        val catDir = repository.getCategoryDir(a.category)
        val baseUrl = "https://prirovik.example/static/uploads/$catDir/${a.dir}"
        // Unknown category codes fall back to TEXT instead of failing.
        val catEnum = AttachmentCategory.entries.find { it.code == a.category }
            ?: AttachmentCategory.TEXT

        Attachment(
            id = uniqueId,
            messageId = rawMsg.id,
            category = catEnum,
            mime = a.mime,
            width = a.width,
            height = a.height,
            duration = a.duration,
            size = a.size,
            sortOrder = a.sortOrder,
            caption = a.caption,
            ogName = a.ogName,
            name = a.name,
            dir = a.dir,
            url = "$baseUrl/${a.name.encodeURLPathPart()}",
            thumb = "$baseUrl/small/${a.name.encodeURLPathPart()}",
            localPath = existingAtt?.localPath,
            localThumbPath = existingAtt?.localThumbPath,
        )
    } ?: emptyList()

    val finalReactions = rawMsg.reactions?.map { r ->
        Reaction(
            messageId = rawMsg.id,
            userId = r.userId,
            emoji = r.emoji,
            roomId = rawMsg.roomId,
        )
    } ?: emptyList()

    return Pair(null, DecryptedPayload(processedMsg, finalShortContact, finalAttachments, finalReactions))
}
