/*
 * Serializable pairing of a reacting user's id with the emoji string they chose.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class NetworkReaction(
    val userId: Int,
    val emoji: String,
)
