/*
 * Update-check reply decoded with kotlinx.serialization; only hasUpdate is required, and absent
 * fields fall back to their declared defaults.
 */
package pw.prirovik.updater.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateResponse(
    val hasUpdate: Boolean,
    val latestVersion: String = "",
    val downloadUrl: String = "",
    val releaseNotes: String = "",
    val isMandatory: Boolean = false
)
