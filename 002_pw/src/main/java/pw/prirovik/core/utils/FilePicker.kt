/*
 * Lets the user choose files in a native dialog, copies each one into the cache directory and
 * turns it into a PendingAttachment for the callback. pickFiles runs the whole path on the IO
 * dispatcher. chooseFiles blocks until the dialog closes. Each file is then typed, copied and
 * given image dimensions and a thumbnail, or an audio duration. The finished list goes to
 * onFilesPicked on the Main dispatcher.
 */
package pw.prirovik.core.utils

import java.awt.FileDialog
import java.awt.Frame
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

class FilePicker(
    private val onFilesPicked: (List<PendingAttachment>) -> Unit,
    private val scope: CoroutineScope
) {
    fun pickFiles() {
        scope.launch(Dispatchers.IO) {
            val files = chooseFiles()
            // Cancelling the dialog or a dialog failure gives an empty list, and then the callback
            // is not invoked.
            if (files.isEmpty()) return@launch
            val cacheDir = getCacheDir()
            // A file that throws during processing becomes null and is dropped, so the result can
            // be shorter than the selection.
            val processedAttachments = files.mapNotNull { file ->
                try {
                    val mime = Files.probeContentType(file.toPath()) ?: "application/octet-stream"
                    val category = getCategoryFromMime(mime)
                    // The random UUID stops same-named files from colliding in the cache, and the
                    // original name stays as the suffix.
                    val uniqueName = "opt_${UUID.randomUUID()}_${file.name}"
                    val cachedFile = File(cacheDir, uniqueName)
                    file.copyTo(cachedFile, overwrite = true)
                    var thumbBytes: ByteArray? = null
                    var w = 0
                    var h = 0
                    var duration = 0
                    val cachedPath = cachedFile.absolutePath
                    if (category == AttachmentCategory.IMAGES) {
                        val result = generateImageThumbnailAndDimensions(cachedPath)
                        thumbBytes = result.thumbBytes
                        w = result.originalWidth
                        h = result.originalHeight
                    } else if (category == AttachmentCategory.AUDIO) {
                        try {
                            // Duration in seconds from frame count and frame rate
                            val fileFormat = AudioSystem.getAudioFileFormat(cachedFile)
                            val frames = fileFormat.frameLength
                            val rate = fileFormat.format.frameRate
                            if (frames > 0 && rate > 0) {
                                // The duration is truncated to whole seconds: 441000 frames at
                                // 44100 frames per second gives 10. An unknown length leaves it at
                                // 0.
                                duration = (frames / rate).toInt()
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }

                    PendingAttachment(
                        localPath = cachedPath,
                        mimeType = mime,
                        name = file.name,
                        category = category,
                        thumbBytes = thumbBytes,
                        width = w,
                        height = h,
                        duration = duration
                    )
                } catch (e: Exception) {
                    e.printStackTrace(); null
                }
            }
            withContext(Dispatchers.Main) {
                // This still runs when every file was dropped and the list is empty.
                onFilesPicked(processedAttachments)
            }
        }
    }

    private fun chooseFiles(): List<File> {
        return try {
            val dialog = FileDialog(null as Frame?, "Select Files", FileDialog.LOAD).apply {
                isMultipleMode = true
                isVisible = true
            }
            // The modal dialog returns only after the user closes it, so files holds the final
            // selection.
            dialog.files.toList().also { dialog.dispose() }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
