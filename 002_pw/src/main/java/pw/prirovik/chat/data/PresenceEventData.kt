/*
 * Carries one serializable presence update: an integer id, a Short status code and an Instant
 * timestamp.
 */
package pw.prirovik.chat.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal data class PresenceEventData(
  val id: Int,
  val status: Short,
  val ts: Instant,
)
