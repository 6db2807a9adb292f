/*
 * Keeps one JvmAudioPlayer across recompositions, built with this composition's remembered
 * coroutine scope.
 */
package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberAudioPlayer(): AudioPlayer {
    val scope = rememberCoroutineScope()
    return remember { JvmAudioPlayer(scope) }
}
