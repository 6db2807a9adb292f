package pw.prirovik.desktop

import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.application
import com.ionspin.kotlin.crypto.LibsodiumInitializer
import java.awt.Rectangle
import java.awt.Robot
import java.awt.Window
import java.awt.event.InputEvent
import java.io.File
import javax.swing.SwingUtilities
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.database.createJvmDatabase
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.getMasterDataDir
import pw.prirovik.standin.Profile
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.User
import pw.prirovik.theme.colors.cornflowerBlue

/** A crash log left by the last run is offered at start; "Send" reports it to the server and deletes it (real windows: Xvfb). */
class CrashReportTest {
    /**
     * Polls every 100 ms, up to 300 times (about 30 s), and returns the first non-null result;
     * after that it throws IllegalStateException.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(300) { what()?.let { return it }; Thread.sleep(100) }
        error("timed out")
    }

    @Test
    fun sendReportsTheLogAndDeletesIt() {
        val server = StandInServer.start()
        val user = User(server.newUserId(), "", Profile(username = "crashed")).also { server.users[it.id] = it }
        runBlocking {
            LibsodiumInitializer.initialize()
            getSecureStorage().set("cmpat", server.newSession(user, "crash-test", ByteArray(32)).token)
        }
        AppDatabaseProvider.instance = createJvmDatabase()
        val log = File(getMasterDataDir(), "logs/crash.log").apply { parentFile.mkdirs(); writeText("[t] Uncaught Exception in thread main:\nboom\n") }
        // The bytes are read now because sending deletes the file.
        val bytes = log.readBytes()
        var app: ApplicationScope? = null
        // With exitProcessOnExit = false the test JVM keeps running after the app closes. The
        // captured scope lets the test close the app on the Swing thread at the end.
        thread(isDaemon = true) { application(exitProcessOnExit = false) { app = this; DesktopApp() } }

        // "Send" is the crash screen's one button in the brand blue: press the middle of it.
        val robot = Robot()
        val (x, y) = waitFor {
            // Only a decorated Compose window that is showing is searched; undecorated windows are
            // skipped.
            val window = Window.getWindows().firstOrNull { it is ComposeWindow && !it.isUndecorated && it.isShowing } ?: return@waitFor null
            val at = window.locationOnScreen
            val image = robot.createScreenCapture(Rectangle(at, window.size))
            // Collects, in window coordinates, every pixel whose colour equals the brand blue
            // exactly.
            val blue = (0 until image.height).flatMap { py -> (0 until image.width).filter { px -> image.getRGB(px, py) == cornflowerBlue.toArgb() }.map { it to py } }
            // Null while no blue is drawn, so waitFor keeps polling. Otherwise the result is the
            // integer mean of the points moved to screen coordinates; for example, xs 10 and 21
            // give 15.
            if (blue.isEmpty()) null else at.x + blue.sumOf { it.first } / blue.size to at.y + blue.sumOf { it.second } / blue.size
        }
        robot.mouseMove(x, y)
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK)
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK)

        val sent = waitFor { server.reports[user.id]?.firstOrNull { it.description == "Crash report" } }
        // The report must carry exactly one attachment, with the bytes as written.
        assertArrayEquals(bytes, sent.attachments.single().second)
        assertFalse(log.exists())
        SwingUtilities.invokeAndWait { app?.exitApplication() }
        StandInServer.stop()
    }
}
