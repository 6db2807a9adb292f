/*
 * Deserializable upload listing with disk limit and usage totals.
 */
package pw.prirovik.chat.data

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as an empty list or zero.
 */
@Serializable
data class MyUploadsResponse(
    val items: List<NetworkUploadItem> = emptyList(),
    val diskLimit: Int = 0,
    val diskUsed: Int = 0,
)
