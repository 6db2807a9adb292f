/*
 * Immutable login screen state, idle with no messages by default.
 */
package pw.prirovik.auth.model

data class LoginUiState(
	val isLoading: Boolean = false,
	val successMessage: String? = null,
	val errorMessage: String? = null
)
