package pw.prirovik.profileSettings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.BrandTopBar
import pw.prirovik.theme.colors.brandColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteProfileScreen(
    onBackClicked: () -> Unit,
    onAccountDeleted: () -> Unit
) {
    val viewModel = remember { ProfileSettingsViewModel() }
    val state by viewModel.uiState.collectAsState()
    val strings = localStrings.current

    LaunchedEffect(state.profileDeleted) {
        if (state.profileDeleted) onAccountDeleted()
    }

    Scaffold(
        topBar = {
            BrandTopBar(strings.deleteProfileTitle, onBackClicked)
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(strings.deleteProfileConfirm)
            state.errorMessage?.let { Text(settingsErrorText(strings, it), color = Color.Red) }
            Button(
                onClick = { viewModel.deleteProfile() },
                enabled = !state.loading,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
            ) {
                if (state.loading) {
                    CircularProgressIndicator(color = Color.White, modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(strings.btnDeleteProfile)
                }
            }
            OutlinedButton(onClick = onBackClicked, modifier = Modifier.fillMaxWidth().height(50.dp)) {
                Text(strings.cancel, color = brandColor)
            }
        }
    }
}
