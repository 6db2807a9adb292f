/*
 * Lists the three ways the Android side can deliver notifications.
 */
package pw.prirovik.core.notifications

enum class AndroidDeliveryMethod {
    FCM,
    FOREGROUND_SERVICE,
    POLLING
}
