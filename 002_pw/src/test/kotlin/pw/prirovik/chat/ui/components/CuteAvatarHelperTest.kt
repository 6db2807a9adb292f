package pw.prirovik.chat.ui.components

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/** A contact without an image gets a generated avatar that depends on its id alone. */
class CuteAvatarHelperTest {
    @Test
    fun eachIdKeepsItsAvatarAndNeighboursDiffer() {
        val firstRound = (1..18).map { CuteAvatarHelper.getAvatarVector(it) }
        assertEquals(18, firstRound.toSet().size)
        // The choice wraps around: id + 18 gets the same avatar, and so do zero and negative room ids.
        (1..18).forEach { assertSame(firstRound[it - 1], CuteAvatarHelper.getAvatarVector(it + 18)) }
        assertSame(CuteAvatarHelper.getAvatarVector(18), CuteAvatarHelper.getAvatarVector(0))
        assertSame(CuteAvatarHelper.getAvatarVector(17), CuteAvatarHelper.getAvatarVector(-1))
    }
}
