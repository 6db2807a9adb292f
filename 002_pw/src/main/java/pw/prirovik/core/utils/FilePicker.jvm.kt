/*
 * Keeps one FilePicker across recompositions, tied to this composition's coroutine scope.
 */
package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import pw.prirovik.chat.model.PendingAttachment

@Composable
fun rememberFilePicker(onFilesPicked: (List<PendingAttachment>) -> Unit): FilePicker {
    val scope = rememberCoroutineScope()
    // Keyed on scope and callback, so a new callback instance builds a new picker.
    return remember(scope, onFilesPicked) { FilePicker(onFilesPicked, scope) }
}
