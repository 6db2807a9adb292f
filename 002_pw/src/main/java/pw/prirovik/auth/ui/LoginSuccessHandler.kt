/*
 * Calls onLoginSuccess when a success message is present, then clears messages so the next check
 * does not fire it again.
 */
package pw.prirovik.auth.ui

import androidx.compose.runtime.State
import pw.prirovik.auth.model.LoginUiState

fun handleLoginSuccess(
    onLoginSuccess: () -> Unit,
    viewModel: LoginViewModel,
    uiState: State<LoginUiState>
) {
    if (uiState.value.successMessage != null) {
        onLoginSuccess.invoke()
        viewModel.clearMessages()
    }
}
