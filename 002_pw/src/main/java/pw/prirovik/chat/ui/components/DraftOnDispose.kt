/*
 * On disposal, hands the field's current text to onDraftChanged unless a message is being edited,
 * so edit text never becomes the draft.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.DisposableEffectResult

class DraftOnDispose(
    private val editingMessage: pw.prirovik.chat.data.MessageWithRelations?,
    private val onDraftChanged: (String) -> Unit,
    private val textState: TextFieldState,
) : DisposableEffectResult {
    override fun dispose() {
        if (editingMessage == null) {
            onDraftChanged(textState.text.toString())
        }
    }
}
