/*
 * Turns desktop clipboard contents into pending attachments by saving each item into the cache
 * directory under an opt_ prefixed name, which lets CacheSweeper remove unprotected copies after a
 * day. An image on the clipboard takes precedence over a file list. Any exception is printed and
 * ends processing, and the attachments collected so far are returned.
 */
package pw.prirovik.core.utils

import androidx.compose.ui.platform.ClipEntry
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.getCategoryFromMime

suspend fun ClipEntry.resolveClipEntry(): List<PendingAttachment> = withContext(Dispatchers.IO) {
    // Entries not backed by an AWT Transferable give an empty list.
    val transferable = this@resolveClipEntry.nativeClipEntry as? Transferable ?: return@withContext emptyList()
    val attachments = mutableListOf<PendingAttachment>()
    val cacheDir = getCacheDir()

    try {
        // ==========================================
        // CASE A: Image data on the clipboard
        // ==========================================
        if (transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
            val image = transferable.getTransferData(DataFlavor.imageFlavor) as? BufferedImage
            if (image != null) {
                // The display name carries the current time in millis, e.g.
                // pasted_image_<millis>.png.
                val name = "pasted_image_${System.currentTimeMillis()}.png"
                // The random UUID keeps cache names distinct even when two pastes share a
                // millisecond or a file name.
                val targetFile = File(cacheDir, "opt_${UUID.randomUUID()}_$name")

                // Save the raw pixel data to disk as a PNG
                ImageIO.write(image, "png", targetFile)

                val filePath = targetFile.absolutePath
                // Reads back the written PNG to get thumbnail bytes and the original width and
                // height.
                val mediaInfo = generateImageThumbnailAndDimensions(filePath)

                attachments.add(
                    PendingAttachment(
                        localPath = filePath, mimeType = "image/png", name = name, category = AttachmentCategory.IMAGES,
                        thumbBytes = mediaInfo.thumbBytes, width = mediaInfo.originalWidth, height = mediaInfo.originalHeight,
                    )
                )
            }
        }
        // ==========================================
        // CASE B: List of files on the clipboard
        // ==========================================
        else if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            // Because of erasure, the cast checks only that the value is a List; its elements are
            // taken to be File.
            @Suppress("UNCHECKED_CAST")
            val javaFiles = transferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>

            // Directories and other entries that are not regular files are skipped.
            javaFiles?.forEach { originalFile ->
                if (originalFile.isFile) {
                    val targetFile = File(cacheDir, "opt_${UUID.randomUUID()}_${originalFile.name}")

                    // Copy the file into the cache directory
                    originalFile.copyTo(targetFile, overwrite = true)

                    // The MIME type is probed from the copy; when the platform cannot tell, it
                    // becomes application/octet-stream.
                    val mimeType = Files.probeContentType(targetFile.toPath()) ?: "application/octet-stream"
                    val category = getCategoryFromMime(mimeType)

                    // Files that are not images keep a null thumbnail and 0×0 dimensions.
                    var thumb: ByteArray? = null
                    var w = 0
                    var h = 0

                    if (category == AttachmentCategory.IMAGES) {
                        val mediaInfo = generateImageThumbnailAndDimensions(targetFile.absolutePath)
                        thumb = mediaInfo.thumbBytes; w = mediaInfo.originalWidth; h = mediaInfo.originalHeight
                    }

                    attachments.add(
                        PendingAttachment(
                            localPath = targetFile.absolutePath, mimeType = mimeType, name = originalFile.name, category = category,
                            thumbBytes = thumb, width = w, height = h
                        )
                    )
                }
            }
        }
    } catch (e: Exception) { e.printStackTrace() }

    return@withContext attachments
}
