/*
 * Immutable snapshot of an optional UpdateResponse, download flag and progress, and an optional
 * error.
 */
package pw.prirovik.updater.model

data class UpdateState(
    val updateInfo: UpdateResponse? = null,
    val isDownloading: Boolean = false,
    val downloadProgress: Float = 0f,
    val error: String? = null
)
