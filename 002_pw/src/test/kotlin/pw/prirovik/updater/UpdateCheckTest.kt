package pw.prirovik.updater

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import pw.prirovik.standin.StandInServer
import pw.prirovik.updater.data.UpdateRepository

/** The update check against the server stand-in, started in-process with a newer version to offer. */
class UpdateCheckTest {
    companion object {
        @JvmStatic @AfterAll
        fun stop() = StandInServer.stop()
    }

    @Test
    fun newerVersionOnTheServerIsOfferedAndChecksAreThrottled() = runBlocking {
        StandInServer.stop()
        StandInServer.start(updateVersion = "0.7.91")

        assertTrue(UpdateRepository.checkForUpdates(force = true))
        val info = UpdateRepository.updateState.value.updateInfo!!
        assertEquals("0.7.91", info.latestVersion)
        assertEquals("https://chat-service.example/static/uploads/updates/PriroVik-0.7.91.zip", info.downloadUrl)
        // A second check within three minutes does not reach the server.
        assertFalse(UpdateRepository.checkForUpdates())
    }
}
