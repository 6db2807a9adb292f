package pw.prirovik.core.utils

import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.awtTransferable
import java.awt.datatransfer.DataFlavor
import java.io.File
import java.nio.file.Files
import java.util.UUID
import javax.sound.sampled.AudioSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.getCategoryFromMime

/**
 * Applies a Drag and Drop target modifier to the UI element.
 *
 * This modifier allows users to drop files directly onto this composable from the
 * host operating system.
 *
 * @param scope The [CoroutineScope] used to launch background tasks for processing dropped files.
 * @param onAddAttachments A callback that receives the list of successfully processed files.
 */
fun Modifier.receiveFileDrop(
    scope: CoroutineScope,
    onAddAttachments: (List<PendingAttachment>) -> Unit
): Modifier = composed {
    // 1. Instantiate and Remember the Target Logic
    // We remember this so the target instance isn't recreated on every recomposition.
    // It is keyed by [scope] and [onAddAttachments], so it updates if those change.
    val fileDropTarget = remember(scope, onAddAttachments) {
        object : DragAndDropTarget {

            @OptIn(ExperimentalComposeUiApi::class)
            override fun onDrop(event: DragAndDropEvent): Boolean {
                // 1. Extract the File List directly from the OS Transferable
                val transferable = event.awtTransferable

                // This check is repeated here because onDrop must still reject anything that is
                // not a file list.
                if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    val data = transferable.getTransferData(DataFlavor.javaFileListFlavor)
                    @Suppress("UNCHECKED_CAST")
                    val files = data as? List<File>

                    // A null (data that is not a list) or an empty list rejects the drop instead
                    // of starting an empty background job.
                    if (files.isNullOrEmpty()) return false

                    // 2. Process the files in the background
                    scope.launch(Dispatchers.IO) {
                        val tmpDir = getCacheDir()
                        val attachments = mutableListOf<PendingAttachment>()

                        // Missing paths and directories are skipped silently, so the result can be
                        // shorter than the dropped list.
                        files.forEach { file ->
                            if (!file.exists() || !file.isFile) return@forEach

                            try {
                                // Detect MIME and Category
                                val mimeType = Files.probeContentType(file.toPath()) ?: "application/octet-stream"
                                val category = getCategoryFromMime(mimeType)

                                // Copy to cache
                                val uniqueName = "opt_${UUID.randomUUID()}_${file.name}"
                                // The random UUID prefix keeps two dropped files with the same
                                // name from overwriting each other in the cache.
                                val cachedFile = File(tmpDir, uniqueName)
                                file.copyTo(cachedFile, overwrite = true)

                                // Extract Metadata based on Category
                                var thumbBytes: ByteArray? = null
                                // A value of 0 means unknown or not applicable to this category.
                                var w = 0
                                var h = 0
                                var d = 0

                                if (category == AttachmentCategory.IMAGES) {
                                    generateImageThumbnailAndDimensions(cachedFile.absolutePath).let {
                                        thumbBytes = it.thumbBytes
                                        w = it.originalWidth
                                        h = it.originalHeight
                                    }
                                } else if (category == AttachmentCategory.AUDIO) {
                                    // Duration extraction for Desktop Audio
                                    try {
                                        val audioFileFormat = AudioSystem.getAudioFileFormat(cachedFile)
                                        val frames = audioFileFormat.frameLength
                                        val frameRate = audioFileFormat.format.frameRate
                                        // Java Sound reports an unknown frame length or rate as a
                                        // negative value, so the duration then stays 0.
                                        if (frames > 0 && frameRate > 0f) {
                                            // Duration is truncated to whole seconds, e.g. 441000
                                            // frames at 44100 Hz gives 10, and 100000 frames at
                                            // 44100 Hz gives 2.
                                            d = (frames / frameRate).toInt()
                                        }
                                    } catch (e: Exception) { e.printStackTrace() }
                                }
                                // Attachments keep the dropped order, minus any skipped files.
                                attachments.add(
                                    PendingAttachment(
                                        localPath = cachedFile.absolutePath,
                                        mimeType = mimeType,
                                        name = file.name,
                                        category = category,
                                        thumbBytes = thumbBytes,
                                        width = w,
                                        height = h,
                                        duration = d
                                    )
                                )
                            } catch (e: Exception) {
                                // A failure on one file skips only that file; the rest of the
                                // batch still goes ahead.
                                e.printStackTrace()
                            }
                        }

                        // 3. Return the processed list to Compose on the Main thread
                        if (attachments.isNotEmpty()) {
                            // The callback runs on the main thread so it can update Compose state
                            // directly.
                            withContext(Dispatchers.Main) {
                                onAddAttachments(attachments)
                            }
                        }
                    }
                    // True only means the drop was accepted; the files are processed later, and
                    // the callback may never run if none of them succeed.
                    return true // Tell the OS we successfully accepted the drag
                }

                return false // It wasn't a file, reject the drop
            }
        }
    }

    // 2. Define Validation Logic
    // This lambda runs before the drop is accepted. It ensures we only accept
    // OS-level File Lists (files dragged from the system file manager).
    val shouldStartDragAndDrop = remember {
        { event: DragAndDropEvent ->
            event.awtTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
        }
    }

    // 3. Apply the Compose Platform API
    this.dragAndDropTarget(
        shouldStartDragAndDrop = shouldStartDragAndDrop,
        target = fileDropTarget
    )
}
