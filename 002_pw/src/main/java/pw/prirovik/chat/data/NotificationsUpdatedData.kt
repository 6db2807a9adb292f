/*
 * Serializable record pairing an integer id and type string with a boolean alarms flag.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsUpdatedData(
    val id: Int,
    val type: String,
    val alarms: Boolean,
)
