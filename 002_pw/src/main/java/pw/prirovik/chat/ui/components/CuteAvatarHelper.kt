package pw.prirovik.chat.ui.components

import androidx.compose.ui.graphics.vector.ImageVector
import pw.prirovik.theme.images.cuteAvatar.*

/** Picks the generated avatar for a contact, room or user that has no image of its own. */
object CuteAvatarHelper {
    private val avatars: List<ImageVector> by lazy {
        with(CuteAvatars) {
            listOf(Av1, Av2, Av3, Av4, Av5, Av6, Av7, Av8, Av9, Av10, Av11, Av12, Av13, Av14, Av15, Av16, Av17, Av18)
        }
    }

    /** The same id always gets the same avatar; consecutive ids get different ones. Any Int, negative too, is valid. */
    fun getAvatarVector(id: Int): ImageVector = avatars[Math.floorMod(id, avatars.size)]
}
