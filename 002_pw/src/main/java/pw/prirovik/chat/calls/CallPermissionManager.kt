package pw.prirovik.chat.calls

import androidx.compose.runtime.Composable

interface CallPermissionManager {
    fun hasPermissions(): Boolean
    /**
     * The result arrives through onResult rather than as a return value.
     */
    fun requestPermissions(onResult: (Boolean) -> Unit)
}

/**
 * Each platform supplies its own actual implementation.
 */
@Composable
expect fun rememberCallPermissionManager(): CallPermissionManager
