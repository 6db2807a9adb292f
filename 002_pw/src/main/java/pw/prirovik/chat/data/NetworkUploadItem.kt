/*
 * Serializable record for one uploaded file, holding its name, chat, integer size, timestamp,
 * short category, directory and internal name.
 */
package pw.prirovik.chat.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class NetworkUploadItem(
    val id: String,
    val fileName: String,
    val chatName: String,
    val size: Int,
    val date: Instant,
    val category: Short,
    val dir: String,
    val internalName: String
)
