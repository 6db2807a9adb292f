/*
 * Checks how AuthRepository.isTokenValid handles an expired token in three cases: a server that
 * refreshes it, no server at all, and a server that refuses the refresh. Each test logs in a fresh
 * account, sleeps past the one-second token lifetime, then checks the returned code together with
 * the stored session.
 */
package pw.prirovik.auth.data

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.signUpAndLogIn
import pw.prirovik.standin.StandInServer
import pw.prirovik.startStandIn
import pw.prirovik.storedUserId

/** The start-up session check (AuthRepository.isTokenValid, as StartupScreen calls it) against a stand-in whose tokens live one second. */
class SessionRestoreTest {
    companion object {
        @JvmStatic @BeforeAll
        fun start() = startStandIn(tokenLifetimeSeconds = 1)

        @JvmStatic @AfterAll
        fun stop() = StandInServer.stop()
    }

    /**
     * 2.1 s is past the 1 s token lifetime with some margin, so the stored token has expired.
     */
    private fun waitForExpiry() = Thread.sleep(2100)

    @Test
    fun expiredTokenIsRefreshedAndTheSessionRestored() = runBlocking {
        val id = signUpAndLogIn()
        val old = getSecureStorage().get("cmpat")
        waitForExpiry()
        // A successful refresh returns 2; the stored token then differs from the old one and
        // matches the server's single session for this user.
        assertEquals(2, AuthRepository.isTokenValid())
        val token = getSecureStorage().get("cmpat")
        assertNotEquals(old, token)
        assertEquals(token, StandInServer.state.sessions.single { it.userId == id }.token)
    }

    @Test
    fun expiredTokenOfflineKeepsTheSessionAndARefusedRefreshEndsIt() = runBlocking {
        val id = signUpAndLogIn()
        waitForExpiry()
        StandInServer.stop()
        // With no server reachable the call returns 1 and keeps the stored user id.
        assertEquals(1, AuthRepository.isTokenValid())
        assertEquals(id, storedUserId())
        // A stand-in started afresh knows no session, so it refuses the refresh.
        startStandIn(tokenLifetimeSeconds = 1)
        // A result of 0 comes with both the stored user id and the token being cleared.
        assertEquals(0, AuthRepository.isTokenValid())
        assertNull(storedUserId())
        assertNull(getSecureStorage().get("cmpat"))
    }
}
