/*
 * Serializable request body carrying only an integer id.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class IdRequest(
    val id: Int
)
