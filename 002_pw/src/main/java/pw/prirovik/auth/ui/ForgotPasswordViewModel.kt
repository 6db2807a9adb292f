/*
 * Drives the forgot-password screen. sendRecoveryCode checks the first address, publishes a
 * loading state from a coroutine, calls AuthRepository, then publishes a success or error message.
 * clearMessages resets those messages afterwards.
 */
package pw.prirovik.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.auth.model.ForgotPasswordUiState

class ForgotPasswordViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    fun sendRecoveryCode(email1: String, email2: String) {
        if (email1.isBlank()) {
            // A blank first address stops here without any repository call. Only email1 is
            // checked, and the whole state object is replaced.
            _uiState.value = ForgotPasswordUiState(errorMessage = "no-email-provided")
            return
        }
        
        viewModelScope.launch {
            // Each state is a fresh object, not a copy, so loading, success and error never appear
            // together.
            _uiState.value = ForgotPasswordUiState(isLoading = true)
            
            val result = AuthRepository.sendRecoveryCode(email1.trim(), email2.trim())
            
            result.onSuccess {
                _uiState.value = ForgotPasswordUiState(successMessage = "success")
            }.onFailure { error ->
                _uiState.value = ForgotPasswordUiState(errorMessage = error.message ?: "Unknown error")
            }
        }
    }

    fun clearMessages() {
        // copy keeps isLoading and any other fields and clears only the two messages.
        _uiState.value = _uiState.value.copy(successMessage = null, errorMessage = null)
    }
}
