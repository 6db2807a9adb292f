/*
 * Turns shared URIs into pending attachments; here it returns an empty list.
 */
package pw.prirovik.core.utils

import pw.prirovik.chat.model.PendingAttachment

suspend fun resolveSharedContent(uris: List<String>): List<PendingAttachment> {
    return emptyList()
}
