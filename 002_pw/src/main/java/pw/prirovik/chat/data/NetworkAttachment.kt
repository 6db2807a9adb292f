/*
 * Describes one attachment linked to a message by messageId, as a serializable data record.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class NetworkAttachment(
    val id: String,
    val messageId: String,
    val category: Short,
    val mime: String,
    val width: Int,
    val height: Int,
    val duration: Int,
    val size: Int,
    val sortOrder: Short,
    val caption: String,
    val ogName: String,
    val name: String,
    val dir: String,
)
