/*
 * Immutable screen state whose defaults describe an idle screen: not loading, no success and no
 * error message.
 */
package pw.prirovik.signup.model

data class SignUpUiState(
    val loading: Boolean = false,
    val success: Boolean = false,
    val errorMessage: String? = null,
)
