/*
 * Adds a Compose key handler that catches Ctrl+V or Cmd+V, checks the AWT system clipboard, and
 * passes any image or file content to the caller as attachments. The clipboard check runs
 * synchronously inside the handler so it can decide whether to consume the key. The call to
 * resolveClipEntry then runs on an IO coroutine in the given scope, and the result comes back on
 * the Main dispatcher.
 */
package pw.prirovik.core.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ClipEntry
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pw.prirovik.chat.model.PendingAttachment

fun Modifier.receiveImagePaste(
    scope: CoroutineScope,
    onAddAttachments: (List<PendingAttachment>) -> Unit
): Modifier {
    // A preview handler runs before the focused child, so returning true stops a text field
    // underneath from doing its own paste.
    return this.onPreviewKeyEvent { event ->
        val isVKey = event.awtEventOrNull?.keyCode == java.awt.event.KeyEvent.VK_V
        
        // Only key-down counts, so one press pastes once; Ctrl and Meta are both accepted.
        if (event.type == KeyEventType.KeyDown && isVKey && (event.isCtrlPressed || event.isMetaPressed)) {
            try {
                val clipboard = Toolkit.getDefaultToolkit().systemClipboard
                val contents = clipboard.getContents(null)
                
                if (contents != null) {
                    val hasImage = contents.isDataFlavorSupported(DataFlavor.imageFlavor)
                    val hasFiles = contents.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
                    
                    if (hasImage || hasFiles) {
                        // The event is consumed as soon as a supported flavor exists, before the
                        // contents are resolved, so the key handler never waits on that work.
                        scope.launch(Dispatchers.IO) {
                            val clipEntry = ClipEntry(contents)
                            val attachments = clipEntry.resolveClipEntry()

                            // An empty result calls nothing, so the callback only ever gets
                            // non-empty lists.
                            if (attachments.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    onAddAttachments(attachments)
                                }
                            }
                        }
                        true // Consume the event
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                // Any failure is logged and the key passes through unhandled.
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }
}
