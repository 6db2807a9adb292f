/*
 * Holds one pinned chat message as serializable data; global defaults to false when missing from
 * input.
 */
package pw.prirovik.chat.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPinnedMessage(
    val id: String,
    val messageId: String,
    val userId: Int,
    val roomId: Int,
    val global: Boolean = false,
    val pinnedAt: Instant,
)
