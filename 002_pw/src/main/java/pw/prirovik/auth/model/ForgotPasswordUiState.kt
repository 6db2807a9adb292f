package pw.prirovik.auth.model

/**
 * Defaults give the idle state: not loading, with no success or error message.
 */
data class ForgotPasswordUiState(
    val loading: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null
)
