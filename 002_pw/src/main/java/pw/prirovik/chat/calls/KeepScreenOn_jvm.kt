package pw.prirovik.chat.calls

import androidx.compose.runtime.Composable

/**
 * Satisfies the common expect declaration; holds no state, so nothing needs releasing.
 */
@Composable
fun KeepScreenOn() {
    // No-op for Desktop JVM
}
