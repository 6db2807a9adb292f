/*
 * Checks for, and asks for, the right to show notifications.
 */
package pw.prirovik.core.notifications

interface NotificationPermissionManager {
    fun hasPermission(): Boolean
    fun requestPermission(onResult: (Boolean) -> Unit)
}
