/*
 * Provides a JVM permission manager for Compose that remember keeps across recompositions.
 */
package pw.prirovik.chat.calls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCallPermissionManager(): CallPermissionManager {
    return remember { JvmCallPermissionManager() }
}
