/*
 * Holds the password-reset screen's state: a loading flag plus optional success and error
 * messages.
 */
package pw.prirovik.auth.model

data class ForgotPasswordUiState(
    val isLoading: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null
)
