/*
 * Serializable TURN login made of username, password and a Long ttl.
 */
package pw.prirovik.chat.calls

import kotlinx.serialization.Serializable

@Serializable
data class TurnCredentials(
    val username: String,
    val password: String,
    val ttl: Long
)
