/*
 * Holds one Short category code with its Int count, serializable through kotlinx.serialization.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable data class CategoryCountResponse(
    val category: Short,
    val count: Int
)
