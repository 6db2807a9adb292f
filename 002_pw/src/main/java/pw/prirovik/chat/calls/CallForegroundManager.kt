/*
 * Singleton with a start call taking title, caller name and channel description, plus a matching
 * stop call.
 */
package pw.prirovik.chat.calls

object CallForegroundManager {
    fun startForegroundService(
        title: String,
        callerName: String,
        channelDesc: String,
    ) {}

    fun stopForegroundService() {}
}
