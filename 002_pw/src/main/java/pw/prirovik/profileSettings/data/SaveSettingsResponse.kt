/*
 * Serializable save-settings reply whose token and err default to empty when missing.
 */
package pw.prirovik.profileSettings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SaveSettingsResponse(
    val token: String = "",
    val err: String = ""
)
