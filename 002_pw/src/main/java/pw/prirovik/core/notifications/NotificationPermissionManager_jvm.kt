/*
 * Gives composables a permission manager that always reports permission as granted and answers
 * each request with true at once. remember keeps the same instance across recompositions.
 */
package pw.prirovik.core.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberNotificationPermissionManager(): NotificationPermissionManager {
    return remember {
        object : NotificationPermissionManager {
            override fun hasPermission(): Boolean = true

            override fun requestPermission(onResult: (Boolean) -> Unit) {
                onResult(true)
            }
        }
    }
}
