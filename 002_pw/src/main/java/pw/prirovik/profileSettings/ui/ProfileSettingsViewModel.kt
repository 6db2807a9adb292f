/*
 * Drives the profile settings screen by holding one ProfileSettingsUiState in a MutableStateFlow,
 * which the UI reads through uiState. Each action replaces the state with a copy that changes only
 * some fields. Fetch, save and delete run in viewModelScope and turn the repository's Result into
 * the loading, success, profileDeleted or errorMessage fields. Local edits stay in profileData
 * until saveSettings sends them, and a successful save reloads the profile.
 */
package pw.prirovik.profileSettings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.profileSettings.data.ProfileSettingsRepository
import pw.prirovik.profileSettings.model.ProfileSettingsData
import pw.prirovik.profileSettings.model.ProfileSettingsUiState

class ProfileSettingsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileSettingsUiState())
    val uiState: StateFlow<ProfileSettingsUiState> = _uiState.asStateFlow()

    fun fetchUserData() {
        viewModelScope.launch {
            // errorMessage is not cleared here, so an earlier error stays set while the profile
            // reloads.
            _uiState.value = _uiState.value.copy(loading = true)
            ProfileSettingsRepository.fetchSettings()
                .onSuccess { data ->
                    appPreferences.setString("firstName", data.firstName)
                    appPreferences.setString("username", data.username)
                    appPreferences.setString("image", data.image)

                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        profileData = data,
                    )
                }
                .onFailure {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        errorMessage = "Could not load profile"
                    )
                }
        }
    }
    /**
     * profileData becomes whatever block returns for the current value, so block must return the
     * whole object; the other state fields are kept.
     */
    fun updateData(block: (ProfileSettingsData) -> ProfileSettingsData) {
        val currentData = _uiState.value.profileData
        val updatedData = block(currentData)

        _uiState.value = _uiState.value.copy(profileData = updatedData)
    }

    fun setImageBytes(bytes: ByteArray?) {
        // Choosing new bytes cancels a pending deletion, and passing null drops both the new image
        // and the deletion.
        updateData { it.copy(newImageBytes = bytes, deleteExistingImage = false) }
    }

    fun markImageForDeletion() {
        // Any chosen bytes are discarded, so deletion is the only pending image change.
        updateData { it.copy(newImageBytes = null, deleteExistingImage = true) }
    }

    fun saveSettings(newPassword: String, repeatPassword: String) {
        // The data is read before launching, so edits made after this call are not part of this
        // save.
        val currentData = _uiState.value.profileData

        // The check runs before any request, and a blank new password skips it: "" against "abc"
        // passes and sends null.
        if (newPassword.isNotBlank() && newPassword != repeatPassword) {
            _uiState.value = _uiState.value.copy(errorMessage = "password_mismatch")
            return
        }

        viewModelScope.launch {
            // Clearing success and the old error leaves the state showing only this save's
            // outcome.
            _uiState.value = _uiState.value.copy(loading = true, success = false, errorMessage = null)

            // A blank password means the password is left unchanged
            val passwordToSend = if (newPassword.isNotBlank()) newPassword else null
            ProfileSettingsRepository.saveSettings(currentData, passwordToSend)
                .onSuccess {
                    appPreferences.setString("lang", currentData.lang)
                    // fetchUserData starts its own coroutine and is not awaited, so its loading
                    // and profileData updates may land around the success flag set below.
                    fetchUserData()
                    ChatRepositoryProvider.instance.refreshContacts()
                    _uiState.value = _uiState.value.copy(loading = false, success = true)
                }
                .onFailure { throwable ->
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        errorMessage = throwable.message ?: "server_error"
                    )
                }
        }
    }

    fun deleteProfile() {
        viewModelScope.launch {
            // profileDeleted is reset first, so a true value can only come from this call's
            // success.
            _uiState.value = _uiState.value.copy(loading = true, profileDeleted = false, errorMessage = null)

            ProfileSettingsRepository.deleteProfile()
                .onSuccess {
                    _uiState.value = _uiState.value.copy(loading = false, profileDeleted = true)
                }
                .onFailure { throwable ->
                    _uiState.value = _uiState.value.copy(loading = false, errorMessage = throwable.message ?: "server_error")
                }
        }
    }

    fun clearMessages() {
        // Only success and errorMessage are reset; loading, profileDeleted and profileData are
        // kept.
        _uiState.value = _uiState.value.copy(success = false, errorMessage = null)
    }
}
