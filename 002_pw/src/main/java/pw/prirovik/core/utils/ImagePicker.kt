/*
 * Lets the user pick a file in a native AWT load dialog and hands its raw bytes to a callback.
 * pickImage starts an IO coroutine, chooseFile blocks there until the dialog closes, and the bytes
 * are delivered on the Main dispatcher.
 */
package pw.prirovik.core.utils

import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePicker(
    private val onImagePicked: (ByteArray) -> Unit,
    private val scope: CoroutineScope
) {
    fun pickImage() {
        scope.launch(Dispatchers.IO) {
            val file = chooseFile()
            if (file != null) {
                try {
                    val bytes = file.readBytes()
                    withContext(Dispatchers.Main) {
                        onImagePicked(bytes)
                    }
                } catch (e: Exception) {
                    // A read failure is only logged; the callback is not called.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun chooseFile(): File? {
        return try {
            val fileDialog = FileDialog(null as Frame?, "Select Image", FileDialog.LOAD)
            fileDialog.setFile("*.jpg;*.png;*.jpeg")
            fileDialog.isVisible = true
            // If the dialog is cancelled, file is null, the method returns null, and pickImage
            // does nothing.
            if (fileDialog.file != null) {
                File(fileDialog.directory, fileDialog.file)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
