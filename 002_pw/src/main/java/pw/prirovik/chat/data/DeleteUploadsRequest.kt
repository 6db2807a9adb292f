/*
 * Serializable holder for the list of attachment ids to delete.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUploadsRequest(
    val attachmentIds: List<String>
)
