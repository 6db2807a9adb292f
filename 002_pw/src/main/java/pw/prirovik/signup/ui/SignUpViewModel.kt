/*
 * Checks the sign-up form synchronously, then registers the account in viewModelScope and reports
 * each outcome by replacing the whole SignUpUiState, so an error, loading or success state never
 * keeps fields of the state before it. A failed check returns before any coroutine starts, so the
 * screen never enters loading for an incomplete form.
 */
package pw.prirovik.signup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.signup.data.SignUpRepository
import pw.prirovik.signup.model.Country
import pw.prirovik.signup.model.RegisterRequest
import pw.prirovik.signup.model.SignUpUiState

/**
 * Error messages are the keys strings.signUpError translates, or the repository's own messages.
 */
class SignUpViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(SignUpUiState())
    val uiState: StateFlow<SignUpUiState> = _uiState.asStateFlow()

    fun register(firstName: String, email: String, country: Country?, phone: String, password: String, repeatPassword: String) {
        // Blank means empty or whitespace only. repeatPassword needs no blank check of its own,
        // because it must then equal a password that is not blank.
        if (firstName.isBlank() || email.isBlank() || country == null || phone.isBlank() || password.isBlank()) {
            _uiState.value = SignUpUiState(errorMessage = "fill_all")
            return
        }
        if (password != repeatPassword) {
            _uiState.value = SignUpUiState(errorMessage = "password_mismatch")
            return
        }

        viewModelScope.launch {
            _uiState.value = SignUpUiState(loading = true)
            // The account takes the language the app is shown in.
            val lang = appPreferences.getString("lang").firstOrNull() ?: "en"
            // country is smart-cast to non-null by the first check. Names, email and phone are
            // trimmed, but the password is sent exactly as typed.
            val request = RegisterRequest(firstName.trim(), email.trim(), country.id, phone.trim(), lang, password)
            SignUpRepository.register(request)
                .onSuccess { _uiState.value = SignUpUiState(success = true) }
                .onFailure { _uiState.value = SignUpUiState(errorMessage = it.message ?: "reg_failed") }
        }
    }
}
