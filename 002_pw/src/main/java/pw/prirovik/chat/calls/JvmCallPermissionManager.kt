/*
 * Grants call permissions unconditionally: hasPermissions is true, and requestPermissions reports
 * true at once.
 */
package pw.prirovik.chat.calls

class JvmCallPermissionManager : CallPermissionManager {
    override fun hasPermissions() = true
    override fun requestPermissions(onResult: (Boolean) -> Unit) = onResult(true)
}
