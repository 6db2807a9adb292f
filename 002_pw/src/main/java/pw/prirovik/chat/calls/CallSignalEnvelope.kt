/*
 * Serializable record addressing a call payload from one user device to another.
 */
package pw.prirovik.chat.calls

import kotlinx.serialization.Serializable

@Serializable
data class CallSignalEnvelope(
    val senderId: Int,
    val senderDeviceId: String,
    val targetUserId: Int,
    val targetDeviceId: String,
    val payload: String
)
