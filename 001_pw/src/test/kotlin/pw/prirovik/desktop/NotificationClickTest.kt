/*
 * Checks end to end that clicking a message notification opens its chat. The test starts
 * DesktopApp on a daemon thread and repeats showNotification until the manager lists an entry. It
 * then finds the undecorated Compose window that is showing and clicks its centre with a robot.
 * Finally it expects DeepLinkManager to hold the chat id and the notification list to be empty,
 * then closes the app and clears the deep link.
 */
package pw.prirovik.desktop

import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.application
import com.ionspin.kotlin.crypto.LibsodiumInitializer
import java.awt.Robot
import java.awt.Window
import java.awt.event.InputEvent
import javax.swing.SwingUtilities
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.database.createJvmDatabase
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.desktop.notifications.DesktopNotificationManager

/** An incoming message's notification window, clicked, closes and hands its chat to the chat list (real windows: Xvfb). */
class NotificationClickTest {
    private fun <T> waitFor(what: () -> T?): T {
        repeat(300) { what()?.let { return it }; Thread.sleep(100) }
        error("timed out")
    }

    @Test
    fun clickOpensTheChat() {
        runBlocking { LibsodiumInitializer.initialize() }
        AppDatabaseProvider.instance = createJvmDatabase()
        var app: ApplicationScope? = null
        thread(isDaemon = true) { application(exitProcessOnExit = false) { app = this; DesktopApp() } }
        // The call is repeated inside the poll until an entry appears, so the test does not depend
        // on when the app finishes starting.
        waitFor { NotificationController.showNotification("Ann", "hi", "u_5"); DesktopNotificationManager.activeNotifications.value.firstOrNull() }

        val popup = waitFor { Window.getWindows().firstOrNull { it is ComposeWindow && it.isUndecorated && it.isShowing } }
        // Gives the popup half a second before its location is read and clicked.
        Thread.sleep(500)
        val at = popup.locationOnScreen
        Robot().apply {
            mouseMove(at.x + popup.width / 2, at.y + popup.height / 2)
            mousePress(InputEvent.BUTTON1_DOWN_MASK)
            mouseRelease(InputEvent.BUTTON1_DOWN_MASK)
        }

        assertEquals("u_5", waitFor { DeepLinkManager.chatId.value })
        assertEquals(0, DesktopNotificationManager.activeNotifications.value.size)
        SwingUtilities.invokeAndWait { app?.exitApplication() }
        // Clears the shared deep-link state so later tests in the same JVM start without a chat
        // id.
        DeepLinkManager.clear()
    }
}
