/*
 * Handles Enter in the message input on desktop. Shift or Ctrl with Enter inserts a newline at the
 * selection. Plain Enter either sends the text or submits it as an edit, then clears the field and
 * the hasAutoCapitalized flag. Returning true consumes the key event, and returning false lets
 * other handlers see it.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

import pw.prirovik.chat.model.PendingAttachment

internal class KeyEnterSendHandler(
    private val textState: androidx.compose.foundation.text.input.TextFieldState,
    private val pendingAttachments: List<PendingAttachment>,
    private val isEditing: Boolean,
    private val onEdit: (String) -> Unit,
    private val onSend: (String) -> Unit,
    private val hasAutoCapitalized: MutableState<Boolean>,
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        // Only intercept on desktop
        if (pw.prirovik.core.utils.Platform.isDesktop &&
            event.type == KeyEventType.KeyDown &&
            (event.key == Key.Enter || event.key == Key.NumPadEnter)
        ) {
            // Replacing the selection range overwrites any selected text with the newline; with no
            // selection, start equals end and this is a plain insert.
            if (event.isShiftPressed || event.isCtrlPressed) {
                // Insert newline manually into TextFieldState
                textState.edit {
                    replace(selection.start, selection.end, "\n")
                }
                return true
            }
            // Plain Enter → send
            val textToSend = textState.text.toString()
            // Blank text still goes out when attachments are pending; with neither, Enter is
            // consumed but nothing is sent and the field is left as is.
            val hasContent = textToSend.isNotBlank() || pendingAttachments.isNotEmpty()
            if (hasContent) {
                if (isEditing) onEdit(textToSend)
                else onSend(textToSend)
                // Reset text state after send
                textState.setTextAndPlaceCursorAtEnd("")
                hasAutoCapitalized.value = false
            }
            return true // Consume the event
        }
        return false // Let other events pass through
    }
}
