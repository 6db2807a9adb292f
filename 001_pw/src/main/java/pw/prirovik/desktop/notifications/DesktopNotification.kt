/*
 * Holds one notification's title, body and optional chat id; the id is newly generated unless one
 * is passed in.
 */
package pw.prirovik.desktop.notifications

import pw.prirovik.core.utils.generateUUID

data class DesktopNotification(
    val id: String = generateUUID(),
    val title: String,
    val body: String,
    val chatId: String?,
)
