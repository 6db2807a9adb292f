/*
 * Defines how to check call permissions and request them, with the outcome passed to a callback.
 */
package pw.prirovik.chat.calls

interface CallPermissionManager {
    fun hasPermissions(): Boolean
    fun requestPermissions(onResult: (Boolean) -> Unit)
}
