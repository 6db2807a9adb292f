package pw.prirovik.chat.data

import io.ktor.http.encodeURLPathPart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withPermit
import okio.FileSystem
import okio.Path.Companion.toPath
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.crypto.encodeBase64Url
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.getCacheDir

/**
 * Downloads attachment thumbnails for images and videos.
 *
 * For each [Attachment] of category IMAGES or VIDEO:
 * - Resolves the per-message msgDEK from [rawMessages] (the original key for forwarded messages).
 * - Downloads and decrypts the thumbnail, saving it to the cache directory.
 * - Stores the local thumbnail path of the attachment in the database.
 *
 * Files are downloaded concurrently, bounded by thumbnailSemaphore.
 *
 * @param attachments        Freshly extracted list of attachments to check.
 * @param rawMessages        Server message batch for this page (used to resolve per-message keys).
 * @param contact            The contact whose epoch key is needed for msgDEK unwrapping.
 * @param userMasterKey      The owner's MasterKey (for epoch key decryption).
 */
internal suspend fun ChatRepository.downloadAttachments(
    attachments: List<Attachment>,
    rawMessages: List<NetworkMessage>,
    contact: Contact,
    userMasterKey: String
) = coroutineScope {
    // --- Phase: Download & Decrypt & Save Thumbnails ---
    val fs = FileSystem.SYSTEM
    val finalCacheDir = getCacheDir()
    val decryptedEpochKeys = mutableMapOf<Int, String>()
    attachments.forEach { att ->
        if (att.category != AttachmentCategory.IMAGES && att.category != AttachmentCategory.VIDEO) return@forEach
        launch {
            thumbnailSemaphore.withPermit {
                try {
                    val msg = rawMessages.find { it.id == att.messageId } ?: return@withPermit
                    // Epoch keys are cached per epoch, and a failed unwrap is stored as "", so
                    // later attachments of that epoch skip without retrying.
                    val epochStr = decryptedEpochKeys.getOrPut(msg.epoch) {
                        val epochKeyBytes = decryptConversationKey(contact, userMasterKey, msg.epoch)
                        if (epochKeyBytes != null) encodeBase64Url(epochKeyBytes) else ""
                    }
                    if (epochStr.isBlank()) return@withPermit
                    // For forwarded messages, ogMsgDEK is preferred; msgDEK is used only when
                    // ogMsgDEK is blank.
                    val wrappedMsgDEK = if (msg.forward != null) {
                        val ownKey = msg.ogMsgDEK
                        if (ownKey.isNotBlank()) ownKey else msg.msgDEK
                    } else {
                        msg.msgDEK
                    }
                    if (wrappedMsgDEK.isBlank()) return@withPermit
                    val dekBytes = decodeBase64Url(wrappedMsgDEK) ?: return@withPermit
                    val msgDEK = Crypto.xChaDecrypt(epochStr, dekBytes)
                    val msgDEKStr = encodeBase64Url(msgDEK)
                    val thumbUrl = if (att.thumb.isBlank()) {
                        val cat = getCategoryDir(att.category.code)
                        val baseUrl = "https://chat.example/static/uploads/$cat/${att.dir}"
                        val encodedName = att.name.encodeURLPathPart()
                        "$baseUrl/small/$encodedName"
                    } else {
                        att.thumb
                    }
                    // Only the text after the first underscore is kept, e.g. "7_ab_c" gives
                    // "ab_c"; ids without one are used whole.
                    val realId = if (att.id.contains("_")) att.id.substringAfter("_") else att.id
                    val thumbFileName = "thumb_${realId}_${att.name}"
                    // The name joins the attachment name from the message, so anything that is not
                    // one plain segment is refused to keep the file inside the cache directory.
                    if (!isSingleFileName(thumbFileName)) {
                        DevLogger.log("Skipping attachment ${att.id}: invalid file name")
                        return@withPermit
                    }
                    val thumbPath = "$finalCacheDir/$thumbFileName".toPath()
                    // An existing cached file is reused without downloading, but its path is still
                    // written so the row points at it; localPath is passed through unchanged.
                    if (!fs.exists(thumbPath)) {
                        val localThumb = fetchAndSaveFile(thumbUrl, msgDEKStr, thumbFileName, finalCacheDir, fs)
                        messageDao.updateAttachmentPaths(att.id, localThumb, att.localPath)
                    } else {
                        messageDao.updateAttachmentPaths(att.id, thumbPath.toString(), att.localPath)
                    }
                } catch (ex: Exception) {
                    DevLogger.log("Failed downloading attachment ${att.id}: ${ex.message}")
                }
            }
        }
    }
}

private fun isSingleFileName(name: String): Boolean {
    if (name.isEmpty() || name == "." || name == "..") return false
    val path = name.toPath()
    // Comparing path.name with the input also rejects names that path parsing would alter, such as
    // one with a trailing separator.
    return !path.isAbsolute && path.segments.size == 1 && path.name == name
}
