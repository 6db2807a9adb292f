/*
 * Guesses an AttachmentCategory from a MIME string.
 */
@file:JvmName("PendingAttachmentKt")

package pw.prirovik.chat.model

fun getCategoryFromMime(mime: String): AttachmentCategory = when {
    mime.startsWith("image/") -> AttachmentCategory.IMAGES
    mime.startsWith("video/") -> AttachmentCategory.VIDEO
    mime.startsWith("audio/") -> AttachmentCategory.AUDIO
    // Reached only after the prefix checks: "application/zip" gives ARCHIVES, and
    // "application/pdf" falls through to DOCUMENTS.
    mime.contains("zip") || mime.contains("rar") || mime.contains("tar") || mime.contains("gzip") ->
        AttachmentCategory.ARCHIVES

    else -> AttachmentCategory.DOCUMENTS
}
