/*
 * Adds an attachment-paste entry to the context menu of the wrapped content when the system
 * clipboard holds an image or a file list. The item lambda reads the clipboard each time it is
 * evaluated. Choosing the entry converts that clipboard snapshot on the IO dispatcher and passes
 * any non-empty result to the caller on the main dispatcher.
 */
package pw.prirovik.core.utils

import androidx.compose.foundation.ContextMenuDataProvider
import androidx.compose.foundation.ContextMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipEntry
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pw.prirovik.chat.model.PendingAttachment

@Composable
fun WithImagePasteContextMenu(
    scope: CoroutineScope,
    onAddAttachments: (List<PendingAttachment>) -> Unit,
    translatedString: String,
    content: @Composable () -> Unit,
) {
    // Keyed on all three inputs, so the lambda keeps the current scope, callback and label.
    val menuItemsProvider = remember(scope, onAddAttachments, translatedString) {
        ({
            try {
                val toolkit = Toolkit.getDefaultToolkit()
                val clipboard = toolkit.systemClipboard
                val contents = clipboard.getContents(null)
                // A null transferable makes both checks false, so no entry is offered.
                val clipHasImage = contents?.isDataFlavorSupported(DataFlavor.imageFlavor) == true
                val clipHasFiles = contents?.isDataFlavorSupported(DataFlavor.javaFileListFlavor) == true

                // Only offer the paste entry when the clipboard holds an image or a file list
                if (clipHasImage || clipHasFiles) {
                    listOf(ContextMenuItem(translatedString) {
                        scope.launch(Dispatchers.IO) {
                            // Wraps the contents read when the menu was built, not a fresh read at
                            // click time.
                            val clipEntry = ClipEntry(contents)
                            val attachments = clipEntry.resolveClipEntry()
                            if (attachments.isNotEmpty()) {
                                withContext(Dispatchers.Main) { onAddAttachments(attachments) }
                            }
                        }
                    })
                } else emptyList()
            } catch (_: Exception) {
                // Any failure while reading the clipboard gives an empty menu instead of an error.
                emptyList()
            }
        })
    }

    ContextMenuDataProvider(menuItemsProvider) {
        content()
    }
}
