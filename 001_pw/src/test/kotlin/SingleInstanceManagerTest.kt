/*
 * Checks that the single-instance lock turns a second start away. The test takes the lock in its
 * own JVM and starts waiting for a wake-up event. It then runs SecondLaunch in a child JVM on the
 * same class path. It expects the child to exit with status 0 and print "already running", and the
 * wake-up to arrive.
 */
import kotlinx.coroutines.CoroutineStart
import pw.prirovik.desktop.SingleInstanceManager
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

/** A second launch, in its own JVM, finds the lock taken, wakes the first and exits. */
class SingleInstanceManagerTest {
    @Test
    fun secondLaunchWakesFirstAndExits() = runBlocking {
        SingleInstanceManager.checkAndStart()
        // UNDISPATCHED subscribes to wakeUpEvents at once, before the child process exists. The 20
        // s timeout fails the test if no event comes.
        val wake = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { SingleInstanceManager.wakeUpEvents.first() } }

        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "SecondLaunch")
            .redirectErrorStream(true).start()
        // readText blocks until the child closes its output. Stderr is merged in, so any failure
        // text appears in the assertion message.
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(0, process.waitFor())
        assertTrue(output.contains("already running"), output)
        wake.await()
    }
}

/** What a second start of the program runs first. */
object SecondLaunch {
    @JvmStatic
    fun main(args: Array<String>) {
        // The test expects this call to end the process with status 0 while the lock is held, so
        // "lock was free" prints only when it returns.
        SingleInstanceManager.checkAndStart()
        println("lock was free")
    }
}
