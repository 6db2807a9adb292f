/*
 * Creates an ImagePicker tied to the composition's coroutine scope, kept across recompositions and
 * rebuilt only when the scope or callback changes.
 */
package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberImagePicker(onImagePicked: (ByteArray) -> Unit): ImagePicker {
    val scope = rememberCoroutineScope()
    return remember(scope, onImagePicked) {
        ImagePicker(onImagePicked, scope)
    }
}
