/*
 * Password-recovery form. It has two e-mail fields, one labelled as the recovery address and one
 * as a plain e-mail, each with an explanatory note. A send button hands both values to
 * ForgotPasswordViewModel.sendRecoveryCode. The typed values live only in this composable. The
 * view model's uiState drives the error text, the success note and the spinner.
 */
package pw.prirovik.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.BrandTopBar
import pw.prirovik.theme.colors.brandColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordScreen(onBackClicked: () -> Unit) {
    // Remembered without keys, so results persist while the screen stays in composition.
    val viewModel = remember { ForgotPasswordViewModel() }
    val state by viewModel.uiState.collectAsState()
    val strings = localStrings.current

    // Both fields start empty and are sent exactly as typed; this screen does no trimming or
    // checking.
    var email1 by remember { mutableStateOf("") }
    var email2 by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            BrandTopBar(strings.recoveryTitle, onBackClicked)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(
                value = email1,
                onValueChange = { email1 = it },
                label = { Text(strings.recoveryEmail1) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Text(strings.recoveryEmail2Text, fontSize = 13.sp, color = Color.Gray)
            OutlinedTextField(
                value = email2,
                onValueChange = { email2 = it },
                label = { Text(strings.email) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Text(strings.recoveryEmailSpecification, fontSize = 13.sp, color = Color.Gray)

            // The error value is passed to recoveryError to build the shown text. For success,
            // only whether successMessage is non-null matters; its text is never displayed.
            state.errorMessage?.let { Text(strings.recoveryError(it), color = Color.Red) }
            if (state.successMessage != null) Text(strings.recoverySuccess, color = brandColor)

            // Disabled while loading, which blocks repeat sends; the spinner replaces the label
            // meanwhile.
            Button(
                onClick = { viewModel.sendRecoveryCode(email1, email2) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = brandColor)
            ) {
                if (state.isLoading) {
                    CircularProgressIndicator(color = Color.White, modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(strings.recoverySend)
                }
            }
        }
    }
}
