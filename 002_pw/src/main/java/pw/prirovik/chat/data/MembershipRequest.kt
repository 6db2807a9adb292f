/*
 * Serializable room membership request; a missing userIds field decodes as an empty list.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class MembershipRequest(
    val roomId: Int,
    val action: String,
    val userIds: List<Int> = emptyList()
)
