/*
 * Serializable payload carrying note text together with an integer id and a type string.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class NoteRequest(
    val id: Int,
    val type: String,
    val note: String,
)
