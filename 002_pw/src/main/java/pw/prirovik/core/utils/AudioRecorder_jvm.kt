/*
 * Keeps one AudioRecorder instance across recompositions of the calling composable.
 */
package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberAudioRecorder(): AudioRecorder = remember { AudioRecorder() }
