/*
 * Presence states, each carrying the short code PresenceSerializer writes.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

@Serializable(with = PresenceSerializer::class)
enum class Presence(val code: Short) {
    UNKNOWN(0),
    ONLINE(1),
    IDLE(2),
    OFFLINE(3);
}
