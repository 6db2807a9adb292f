/*
 * Immutable snapshot of the profile settings screen: loading and outcome flags, an error text, and
 * profile data.
 */
package pw.prirovik.profileSettings.model

data class ProfileSettingsUiState(
    val loading: Boolean = false,
    val success: Boolean = false,
    val profileDeleted: Boolean = false,
    val errorMessage: String? = null,
    val profileData: ProfileSettingsData = ProfileSettingsData()
)
