/*
 * Forwards notifications to one tray callback that the host registers through setupTrayCallback.
 * Until that call, showNotification and showCallNotification drop everything without error, and a
 * later registration replaces the earlier one.
 */
package pw.prirovik.core.notifications

object NotificationController {
    private var trayNotificationCallback: ((String, String, String?) -> Unit)? = null

    val isAppInForeground: Boolean = true

    fun init() {}
    fun showNotification(title: String, body: String, chatId: String?) {
        trayNotificationCallback?.invoke(title, body, chatId)
    }
    suspend fun setDeliveryMethod(method: AndroidDeliveryMethod): Boolean = true
    fun setupTrayCallback(callback: (String, String, String?) -> Unit) {
        trayNotificationCallback = callback
    }
    fun showCallNotification(
        callerName: String,
        callerId: Int,
        avatarFileName: String?,
        localizedTitle: String,
        acceptText: String,
        rejectText: String,
        silenceText: String
    ) {
        // Only the title, the caller name and an id reach the tray, so caller id 42 becomes chat
        // id "u_42".
        trayNotificationCallback?.invoke(localizedTitle, callerName, "u_$callerId")
    }
    fun cancelCallNotification(callerId: Int) {}
}
