/*
 * Sends trimmed text to a contact, split into parts when it exceeds the character limit, then
 * clears the stored draft; only the first part carries the reply and only the last carries the
 * attachments.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact

private const val SafeCharLimit = 4000

internal suspend fun ChatWallViewModel.sendMessageParts(
    text: String,
    contact: Contact,
    attachmentsToSend: List<PendingAttachment>,
    replyToMsgWithRels: MessageWithRelations?,
    replyAuthorSc: Ref.ObjectRef<ShortContact?>,
) {
    val cleanText = text.trim()

    if (cleanText.length <= SafeCharLimit) {
        repository.sendMessage(contact, cleanText, attachmentsToSend, replyToMsgWithRels, replyAuthorSc.element)
        repository.updateDraftAsync(contact.id, "")
        return
    }

    val chunks = ArrayList<String>()
    var idx = 0
    while (idx < cleanText.length) {
        val remaining = cleanText.length - idx
        if (remaining <= SafeCharLimit) {
            chunks.add(cleanText.substring(idx))
            break
        }
        // Split at the last whitespace within the limit, otherwise cut hard at the limit
        var cut = -1
        // Scans down from idx + limit, which is a valid index because more than the limit remains;
        // whitespace found there ends a full 4000-character chunk.
        var i = idx + SafeCharLimit
        while (i >= idx) {
            if (cleanText[i].isWhitespace()) { cut = i; break }
            if (i == idx) break
            i--
        }
        if (cut != -1 && cut > idx) {
            chunks.add(cleanText.substring(idx, cut))
            // The separating whitespace character is skipped, so it belongs to neither chunk.
            idx = cut + 1
            continue
        }
        // With no usable whitespace the text is cut hard, e.g. 9000 characters without spaces
        // become 4000, 4000 and 1000.
        chunks.add(cleanText.substring(idx, idx + SafeCharLimit))
        idx += SafeCharLimit
    }

    val last = chunks.lastIndex
    chunks.forEachIndexed { i, chunk ->
        val isReply = i == 0
        val isLast  = i == last

        repository.sendMessage(
            contact,
            chunk,
            if (isLast) attachmentsToSend else emptyList(),
            if (isReply) replyToMsgWithRels else null,
            if (isReply) replyAuthorSc.element else null
        )
        // Spaces the sends 100 ms apart, with no wait after the last part.
        if (!isLast) delay(100)
    }

    repository.updateDraftAsync(contact.id, "")
}
