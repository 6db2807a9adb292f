/*
 * Runs account and settings jobs end to end through the view models the screens use, against
 * StandInServer, then checks the server's state alongside the local preferences and secure
 * storage. The top-level helpers are also imported by SessionRestoreTest. startStandIn restarts
 * the server and makes sure a database exists, signUp and signUpAndLogIn create fresh accounts,
 * and await blocks on a StateFlow until a predicate holds. Each test makes its own accounts, so
 * all tests in the class can share one server started once before them.
 */
package pw.prirovik

import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import pw.prirovik.appSettings.ui.AppSettingsViewModel
import pw.prirovik.appSettings.ui.Language
import pw.prirovik.appSettings.ui.StorageManagerViewModel
import pw.prirovik.appSettings.ui.saveLanguage
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.auth.ui.ForgotPasswordViewModel
import pw.prirovik.auth.ui.LoginViewModel
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.PendingAttachment
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.database.createJvmDatabase
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.localization.FrStrings
import pw.prirovik.localization.getLocalizedStrings
import pw.prirovik.profileSettings.ui.ProfileSettingsViewModel
import pw.prirovik.signup.model.Country
import pw.prirovik.signup.ui.SignUpViewModel
import pw.prirovik.standin.StandInServer

/**
 * Blocks the calling thread until the flow emits a value that passes done, and returns that value;
 * a StateFlow replays its current value, so a state that already matches returns at once, and
 * after 30 s withTimeout throws instead.
 */
fun <T> StateFlow<T>.await(done: (T) -> Boolean): T = runBlocking { withTimeout(30_000) { first(done) } }

/**
 * Reads the stored "userID" preference; the tests take null to mean that no user is logged in
 * locally.
 */
fun storedUserId(): Int? = runBlocking { appPreferences.getInt("userID").first() }

/** A new account through the sign-up view model; returns its email. */
fun signUp(firstName: String = "Ann"): String {
    // nanoTime makes both the email and the phone number below unique on each call, so repeated
    // sign-ups against the same server do not collide.
    val email = "u${System.nanoTime()}@mail.example"
    val vm = SignUpViewModel()
    vm.register(firstName, email, Country(1, "A"), "+1${System.nanoTime()}", "secret1", "secret1")
    // Waiting for either success or an error lets a failed sign-up show up as an assertion that
    // carries the server's message, rather than as a timeout.
    val state = vm.uiState.await { it.success || it.errorMessage != null }
    assertTrue(state.success, state.errorMessage)
    return email
}

/**
 * A new account, logged in through the login view model after a log-out (the local store starts
 * empty, as after a log-out in the program); returns its id.
 */
fun signUpAndLogIn(): Int {
    // Logging out first empties the local store, so the id read at the end comes from this login
    // alone.
    runBlocking { AuthRepository.logout() }
    val email = signUp()
    val vm = LoginViewModel()
    vm.login(email, "secret1")
    val state = vm.uiState.await { it.successMessage != null || it.errorMessage != null }
    // A successful login reports the first name, here "Ann", as its successMessage; on failure the
    // error text becomes the assertion message.
    assertEquals("Ann", state.successMessage, state.errorMessage)
    return storedUserId()!!
}

/** Starts the stand-in afresh (another class may have left one running with other settings). */
fun startStandIn(tokenLifetimeSeconds: Long = 3600) {
    // Stopping first means the tokenLifetimeSeconds passed here take effect, even if a server is
    // already running.
    StandInServer.stop()
    StandInServer.start(tokenLifetimeSeconds = tokenLifetimeSeconds)
    // Accessing instance throws when no database has been set, and only in that case is a JVM
    // database created; an existing one is kept.
    runCatching { AppDatabaseProvider.instance }.onFailure { AppDatabaseProvider.instance = createJvmDatabase() }
}

/** The account and settings jobs through the view models the screens use, against the server stand-in. */
class AccountJobsTest {
    companion object {
        @JvmStatic @BeforeAll
        fun start() = startStandIn()

        @JvmStatic @AfterAll
        fun stop() = StandInServer.stop()
    }

    /**
     * A getter, so each read sees the state of whichever server is running at that moment.
     */
    private val server get() = StandInServer.state

    private fun sessionsOf(id: Int) = server.sessions.filter { it.userId == id }

    @Test
    fun signUpThenLogInStoresTheTokenAndTheDataKey() = runBlocking {
        val id = signUpAndLogIn()
        // single fails unless the new account has exactly one session on the server.
        val session = sessionsOf(id).single()
        assertEquals(session.token, getSecureStorage().get("cmpat"))
        // The local data key is kept base64url-encoded under "userdek" and must decode to the same
        // bytes the server holds for the user.
        assertArrayEquals(server.users.getValue(id).dek, decodeBase64Url(getSecureStorage().get("userdek")!!))
    }

    @Test
    fun forgotPasswordWithAnEmptyFieldAsksForTheEmail() {
        val vm = ForgotPasswordViewModel()
        // The result is read straight from uiState without await, so the blank-email check must
        // set the error before any background work starts.
        vm.sendRecoveryCode(" ", "")
        assertEquals("no-email-provided", vm.uiState.value.errorMessage)
    }

    @Test
    fun profileSaveWithAnAvatarReachesTheServer() {
        val id = signUpAndLogIn()
        val vm = ProfileSettingsViewModel()
        vm.fetchUserData()
        // Waits until loading has finished with the signed-up name, so the edit below applies to
        // the fetched profile.
        vm.uiState.await { !it.loading && it.profileData.firstName == "Ann" }
        vm.updateData { it.copy(lastName = "Lee") }
        val avatar = byteArrayOf(1, 2, 3)
        vm.setImageBytes(avatar)
        vm.saveSettings("", "")
        val saved = vm.uiState.await { it.success || it.errorMessage != null }
        assertTrue(saved.success, saved.errorMessage)
        val profile = server.users.getValue(id).profile
        assertEquals("Lee", profile.lastName)
        // The avatar is stored on the server under "profiles/" followed by the image name saved in
        // the profile.
        assertArrayEquals(avatar, server.uploads["profiles/${profile.image}"])
    }

    @Test
    fun deleteProfileRemovesTheAccountAndTheLocalSession() = runBlocking {
        val id = signUpAndLogIn()
        val vm = ProfileSettingsViewModel()
        vm.deleteProfile()
        val state = vm.uiState.await { it.profileDeleted || it.errorMessage != null }
        assertTrue(state.profileDeleted, state.errorMessage)
        assertNull(server.users[id])
        assertNull(storedUserId())
        assertNull(getSecureStorage().get("cmpat"))
    }

    @Test
    fun logOutOfAllDevicesEndsTheServerSessions() = runBlocking {
        val id = signUpAndLogIn()
        val done = kotlinx.coroutines.CompletableDeferred<Unit>()
        AppSettingsViewModel().logoutAllDevices { done.complete(Unit) }
        // The callback fires once the local wipe is done, so the asserts that follow can read the
        // local store right away.
        withTimeout(30_000) { done.await() }
        assertNull(storedUserId())
        assertNull(getSecureStorage().get("cmpat"))
        // The server call runs in the background after the local wipe.
        withTimeout(10_000) { while (sessionsOf(id).isNotEmpty()) delay(50) }
    }

    /** A new account, logged in, sends [text] with an archive to a new user, Bob; returns the message's id and the file. */
    private suspend fun sendArchiveToNewBob(text: String): Pair<String, File> {
        // Bob is only signed up, never logged in; signUpAndLogIn then logs out and creates the
        // sender, who is left as the active session.
        val bob = server.userByLogin(signUp("Bob"))!!.id
        signUpAndLogIn()
        val repo = ChatRepositoryProvider.instance
        // 3000 bytes that count up and wrap at 256, since toByte keeps the low 8 bits; for example
        // index 300 holds 44.
        val file = File.createTempFile("opt_", ".bin").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        repo.sendMessage(requireNotNull(repo.findContact(ShortContact("u_$bob", bob))), text, listOf(PendingAttachment(
            localPath = file.path, mimeType = "application/zip", name = "data.zip", category = AttachmentCategory.ARCHIVES)))
        // Polls every 100 ms for up to 15 s until the server holds a message to Bob that carries
        // attachments.
        withTimeout(15_000) { while (server.messages.values.none { it.receiverId == bob && !it.attachments.isNullOrEmpty() }) delay(100) }
        // Bob is new on each call, so exactly one message addressed to him exists.
        return server.messages.values.single { it.receiverId == bob }.id to file
    }

    @Test
    fun storageManagerDeletesAnUploadOnTheServer() = runBlocking {
        sendArchiveToNewBob("")
        val repo = ChatRepositoryProvider.instance

        val vm = StorageManagerViewModel()
        // The sender's only upload is the archive just sent.
        val upload = vm.uploads.await { it.isNotEmpty() }.single()
        vm.diskLimit.await { it > 0 } // the quota arrives with, not before, the list
        vm.toggleSelection(upload.id)
        val deleted = kotlinx.coroutines.CompletableDeferred<Unit>()
        vm.deleteSelected { deleted.complete(Unit) }
        withTimeout(10_000) { deleted.await() }
        assertTrue(vm.uploads.value.isEmpty())
        assertTrue(repo.getMyUploads()!!.items.isEmpty())
        // The deletion is checked at all three levels: the view model's list, the repository's
        // query, and the server's storage keys.
        assertTrue(server.uploads.keys.none { it.endsWith(upload.internalName) })
    }

    @Test
    fun clearingMediaDeletesTheFilesOfThatCategoryAndKeepsTheMessages() = runBlocking {
        val (id, file) = sendArchiveToNewBob("kept")
        val repo = ChatRepositoryProvider.instance
        // Only ARCHIVES is cleared; the test then waits for both the local file and the
        // attachment's localPath to disappear.
        AppSettingsViewModel().clearMediaCategory(listOf(AttachmentCategory.ARCHIVES))
        withTimeout(10_000) { while (file.exists()) delay(50) }
        withTimeout(10_000) { while (repo.messageDao.getAttachmentsByMessageIds(listOf(id)).singleOrNull()?.localPath != null) delay(50) }
        // The message row survives with its text, because clearing media removes files and not
        // messages.
        assertEquals("kept", repo.messageDao.getMessageById(id)?.content)
    }

    @Test
    fun chosenLanguageGivesItsStringsAndOutlivesLogOut() = runBlocking {
        signUpAndLogIn()
        saveLanguage(Language("fr", "Français"))
        AuthRepository.logout()
        // The "lang" preference outlives the log-out, and assertSame requires the exact FrStrings
        // object.
        assertSame(FrStrings, getLocalizedStrings(appPreferences.getString("lang").first()!!))
    }
}
