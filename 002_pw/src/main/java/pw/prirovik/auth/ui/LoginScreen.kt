/*
 * Login screen with a language menu, logo, username and password fields, error text and a login
 * button, plus links to recovery and sign-up. Tapping login passes the typed values to
 * LoginViewModel.login. The view model's uiState drives the spinner and the error text. An effect
 * keyed on successMessage passes onLoginSuccess, the view model and the state to
 * handleLoginSuccess. A second effect runs the diagnostic check once per visit.
 */
package pw.prirovik.auth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.main.MainImages
import pw.prirovik.theme.images.main.PrirovikLogoOrange

@Composable
fun LoginScreen(
    initialUsername: String,
    initialPassword: String,
    onSignUpClicked: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onLoginSuccess: () -> Unit
) {
    // A fresh view model for each visit, so no message is left over from an earlier one.
    val viewModel = remember { LoginViewModel() }
    // The State object itself is kept, not only its value. handleLoginSuccess therefore reads the
    // current state whenever it looks, not a snapshot taken when the effect started.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    val strings = localStrings.current
    val scope = rememberCoroutineScope()
    val langCode by appPreferences.getString("lang").collectAsState("en")

    // Prefilled after sign-up; empty otherwise.
    var username by remember { mutableStateOf(initialUsername) }
    var password by remember { mutableStateOf(initialPassword) }

    // Runs on first composition too, so handleLoginSuccess is called before any login attempt. It
    // runs again each time successMessage changes.
    LaunchedEffect(state.successMessage) {
        handleLoginSuccess(onLoginSuccess, viewModel, uiState)
    }
    // The post-logout diagnostic: what the store holds 5 s after this screen opens, in dev.log.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the screen enters composition. It is cancelled
        // if the screen leaves before 5 s pass.
        delay(5_000)
        viewModel.runDiagnosticCheck()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LanguageMenu(
            strings = strings,
            selectedCode = langCode ?: "en",
            onSelect = { code -> scope.launch { saveLanguage(appPreferences, Language(code, strings.languageName(code))) } },
            modifier = Modifier.align(Alignment.End)
        )
        Image(MainImages.PrirovikLogoOrange, null, Modifier.size(96.dp))
        Text(strings.loginTitle, fontSize = 24.sp, fontWeight = FontWeight.Bold)

        // Caps the fields and the button at 400 dp and otherwise fills the width, so they stay
        // narrow and centred on wide windows.
        val fieldModifier = Modifier.widthIn(max = 400.dp).fillMaxWidth()
        OutlinedTextField(
            value = username,
            onValueChange = { username = it },
            label = { Text(strings.loginVariants) },
            singleLine = true,
            modifier = fieldModifier
        )
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text(strings.passwordOrCode) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = fieldModifier
        )

        state.errorMessage?.let { Text(strings.authFail(it), color = Color.Red) }

        // Disabled while loading, so this button starts one login at a time. The values go out
        // exactly as typed.
        Button(
            onClick = { viewModel.login(username, password) },
            enabled = !state.isLoading,
            modifier = fieldModifier.height(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = brandColor)
        ) {
            // While loading, the spinner and a loading label share the button in place of the
            // title.
            if (state.isLoading) {
                CircularProgressIndicator(color = Color.White, modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                Text("  ${strings.loggingInLoad}")
            } else {
                Text(strings.loginTitle)
            }
        }

        // Both links only call the navigation callbacks; this screen's state is not passed along.
        TextButton(onClick = onForgotPasswordClicked) { Text(strings.forgotPassword, color = brandColor) }
        TextButton(onClick = onSignUpClicked) { Text(strings.noAccount, color = brandColor) }
    }
}
