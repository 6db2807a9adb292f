package pw.prirovik.core.utils

import androidx.compose.runtime.Composable

/**
 * Does nothing here, so onBack is never called, whatever enabled is.
 */
@Composable
fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
    // JVM does not support back navigation intrinsically
}
