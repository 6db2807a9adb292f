/*
 * Builds a saver, kept across recompositions, that shows a Swing save dialog on an IO coroutine
 * when called with a source path and a suggested name, then copies the source file to the chosen
 * destination. Every outcome reaches onResult: the destination's absolute path on success, a
 * "Cancelled" failure when the dialog is not approved, or the caught exception.
 */
package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import java.io.File
import javax.swing.JFileChooser
import javax.swing.UIManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pw.prirovik.localization.localStrings

@Composable
fun rememberFileSaver(onResult: (Result<String>) -> Unit): FileSaver {
    val scope = rememberCoroutineScope()
    val strings = localStrings.current

    // remember has no keys, so the saver keeps the first onResult and strings it captured even if
    // later compositions pass new ones.
    return remember {
        FileSaver { sourceFilePath, suggestedFileName ->
            scope.launch(Dispatchers.IO) {
                try {
                    // Switches the process-wide Swing look and feel to the system one before each
                    // dialog is built.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName())
                    val chooser = JFileChooser().apply {
                        dialogTitle = strings.saveFile
                        selectedFile = File(suggestedFileName)
                    }

                    val userSelection = chooser.showSaveDialog(null)

                    if (userSelection == JFileChooser.APPROVE_OPTION) {
                        val destination = chooser.selectedFile
                        val source = File(sourceFilePath)

                        // overwrite = true replaces an existing destination file instead of
                        // throwing.
                        source.copyTo(destination, overwrite = true)
                        onResult(Result.success(destination.absolutePath))
                    } else {
                        onResult(Result.failure(Exception("Cancelled")))
                    }
                } catch (e: Exception) {
                    onResult(Result.failure(e))
                }
            }
        }
    }
}
