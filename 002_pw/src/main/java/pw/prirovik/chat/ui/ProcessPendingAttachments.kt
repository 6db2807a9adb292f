/*
 * Compresses image attachments, keeps those within the size limit, shows a snackbar in the stored
 * language for each oversize one, and appends the kept ones to the pending list. Sizes come from
 * the system file system, so each localPath must point to an existing file.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.firstOrNull
import okio.FileSystem
import okio.Path.Companion.toPath
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.ImageCompressor
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.getLocalizedStrings

internal suspend fun ChatWallViewModel.processPendingAttachments(
    maxMegabytesLimit: Int,
    newAttachments: List<PendingAttachment>,
) {
    val processed = mutableListOf<PendingAttachment>()
    val fs = FileSystem.SYSTEM
    // The trailing 1024L makes the product Long; a limit of 25 gives 26,214,400 bytes.
    val maxSizeInBytes = maxMegabytesLimit * 1024 * 1024L

    for (att in newAttachments) {
        var finalAtt = att
        if (att.category == AttachmentCategory.IMAGES) {
            // A null result keeps the original attachment; otherwise it becomes a JPEG named after
            // its id.
            ImageCompressor.compressImage(att.localPath)?.let { cp ->
                finalAtt =
                    att.copy(
                        localPath = cp,
                        mimeType = "image/jpeg",
                        name = "${att.id}.jpg",
                    )
            }
        }

        // A null size counts as zero, so the file is accepted.
        if ((fs.metadata(finalAtt.localPath.toPath()).size ?: 0L) <= maxSizeInBytes) {
            processed.add(finalAtt)
        } else {
            // Falls back to English when no language is stored.
            val lang = appPreferences.getString("lang").firstOrNull() ?: "en"
            val strings = getLocalizedStrings(lang)
            SnackbarManager.show(
                message = strings.attachmentMaxSize(finalAtt.name, maxMegabytesLimit),
            )
        }
    }

    // At most 10 pending attachments are kept
    _pendingAttachments.value = (_pendingAttachments.value + processed).take(10)
}
