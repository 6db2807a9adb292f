package pw.prirovik.reports

import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import pw.prirovik.chat.emptyDatabase
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.getLocalizedStrings
import pw.prirovik.reports.data.Report
import pw.prirovik.reports.data.ReportStatus
import pw.prirovik.reports.data.ReportsRepositoryProvider
import pw.prirovik.reports.ui.CreateReportViewModel
import pw.prirovik.reports.ui.ReportDetailViewModel
import pw.prirovik.reports.ui.ReportsViewModel
import pw.prirovik.reports.ui.mapSelectionToServerCategory
import pw.prirovik.standin.Profile
import pw.prirovik.standin.Session
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.User
import pw.prirovik.standin.now
import pw.prirovik.standin.Report as ServerReport

/** Reports against the server stand-in, started in-process, as a signed-in user. */
class ReportsTest {
    companion object {
        private lateinit var user: User
        private lateinit var session: Session

        /**
         * Runs once for the class. The session token goes into secure storage so the client's
         * calls go out as this user. The local database is emptied so reports from earlier runs
         * cannot match the descriptions the tests look for.
         */
        @JvmStatic @BeforeAll
        fun signIn() = runBlocking {
            val state = StandInServer.start()
            user = User(state.newUserId(), "", Profile(username = "reporter")).also { state.users[it.id] = it }
            session = state.newSession(user, "reports-test", ByteArray(32))
            getSecureStorage().set("cmpat", session.token)
            emptyDatabase()
        }

        @JvmStatic @AfterAll
        fun stop() = StandInServer.stop()

        /** The stand-in comes back up holding the same user and session. */
        private fun restart() {
            // start() hands back a fresh state, so the user and session are put back by hand.
            // Without this, the token already held in secure storage would no longer be accepted.
            StandInServer.stop()
            StandInServer.start().let { it.users[user.id] = user; it.sessions.add(session) }
        }

        /**
         * Returns an empty list when the server holds no reports for the user.
         */
        private fun serverReports(): List<ServerReport> = StandInServer.state.reports[user.id].orEmpty()

        /**
         * Calls what every 100 ms until it gives a non-null value. After 20 seconds withTimeout
         * throws TimeoutCancellationException, which fails the test.
         */
        private suspend fun <T : Any> eventually(what: suspend () -> T?): T = withTimeout(20.seconds) {
            var value = what()
            while (value == null) { delay(100); value = what() }
            value
        }
    }

    /**
     * Matches on description, so each test must use a description no other report shares.
     */
    private suspend fun local(description: String): Report? =
        ReportsRepositoryProvider.instance.getReportsFlow().first().firstOrNull { it.description == description }

    @Test
    fun reportWithScreenshotIsCreatedListedOpenedAndRetried() = runBlocking {
        val strings = getLocalizedStrings("en")
        val screenshot = byteArrayOf(1, 2, 3, 4)
        // With the server down the upload cannot succeed, so the report is kept locally and should
        // end up FAILED.
        StandInServer.stop()

        CreateReportViewModel().submitReport(mapSelectionToServerCategory(strings.reportTypeBug, strings), "Screen stays blank", listOf(screenshot)) {}
        val failed = eventually { local("Screen stays blank")?.takeIf { it.status == ReportStatus.FAILED } }

        val detail = ReportDetailViewModel(failed.id)
        // The detail's report flow may first emit null while the report loads, so this waits for
        // the first non-null value.
        val opened = withTimeout(20.seconds) { detail.report.first { it != null }!! }
        // single() also checks that exactly one local image was stored for the one screenshot.
        assertArrayEquals(screenshot, File(opened.localImagePaths.single()).readBytes())

        restart()
        detail.retry()
        // The retried report reaches the server under the same id it had locally.
        val sent = eventually { serverReports().firstOrNull { it.id == failed.id } }
        assertEquals("LINUX_BUG", sent.category)
        assertArrayEquals(screenshot, sent.attachments.first().second)

        // The list shows the retried report as delivered, and a report known only to the server once synced.
        StandInServer.state.reports[user.id]!!.add(ServerReport("srv-1", "NEW_IDEA", 0, 0, "From another device", "0.7.90", read = true, createdAt = now().toString()))
        // Returns true when the fetch succeeded. The list below is then expected to include srv-1,
        // which exists only on the server.
        assertTrue(ReportsRepositoryProvider.instance.fetchReportsFromServer())
        val list = withTimeout(20.seconds) { ReportsViewModel().reports.first { l -> l.any { it.id == "srv-1" } } }
        assertEquals(ReportStatus.SYNCED, list.first { it.id == failed.id }.status)
        // The server's read = true shows up on the client as isReadByAdmin.
        assertTrue(list.first { it.id == "srv-1" }.isReadByAdmin)
    }

    @Test
    fun manualRefreshWithinSixtySecondsOfTheLastSyncAsksToWait() = runBlocking {
        // Creates the server's list if it is missing, since JUnit does not promise that the other
        // test runs first.
        val reports = StandInServer.state.reports.getOrPut(user.id) { java.util.concurrent.CopyOnWriteArrayList() }
        reports.add(ServerReport("cool-1", "NEW_IDEA", 0, 0, "first", "0.7.90", createdAt = now().toString()))
        val viewModel = ReportsViewModel() // syncs silently on creation
        withTimeout(20.seconds) { viewModel.reports.first { l -> l.any { it.id == "cool-1" } } }
        delay(1000) // the sync time is taken once the fetch returns, just after the list shows the report

        reports.add(ServerReport("cool-2", "NEW_IDEA", 0, 0, "second", "0.7.90", createdAt = now().toString()))
        // Uses the stored language and falls back to "ru" when none is set, so the expected text
        // matches the snackbar message.
        val strings = getLocalizedStrings(appPreferences.getString("lang").firstOrNull() ?: "ru")
        // Starting undispatched makes the collector subscribe before refresh is called, so a
        // message sent during refresh is not missed.
        val message = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20.seconds) { SnackbarManager.messages.first { it.text == strings.pleaseWait } } }
        viewModel.refresh(silent = false)
        message.await()
        // cool-2 is missing from the local list, which shows the refresh did not fetch from the
        // server.
        assertFalse(ReportsRepositoryProvider.instance.getReportsFlow().first().any { it.id == "cool-2" })
    }
}
