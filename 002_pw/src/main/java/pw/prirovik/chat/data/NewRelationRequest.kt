/*
 * Serializable payload carrying just one field, the integer id of the user for a new relation.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class NewRelationRequest(val userId: Int)
