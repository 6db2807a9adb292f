/*
 * Carries one pinned-message event as a serializable value, with its ids, a global flag and the
 * time of pinning.
 */
package pw.prirovik.chat.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal data class PinnedMessageBroadcast(
  val id: String,
  val messageId: String,
  val userId: Int,
  val roomId: Int,
  val global: Boolean,
  val pinnedAt: Instant,
)
