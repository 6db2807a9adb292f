/*
 * Serializable request body pairing an integer id with a free-form type string.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class IdAndTypeRequest(
    val id: Int,
    val type: String
)
