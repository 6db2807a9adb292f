/*
 * Settings screen that shows local storage use by category. It also offers language choice,
 * database optimization, a way to upload management, and destructive actions. It reads the view
 * model's storage stats and optimization flag as state, along with the "lang" preference. The
 * clear-media, clear-all and log-out-all buttons do not act at once: each stores its action in
 * pendingAction. That opens a yes/no dialog, which runs the action only on "yes".
 */
package pw.prirovik.appSettings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import pw.prirovik.auth.ui.LanguageMenu
import pw.prirovik.auth.ui.languageName
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.BrandTopBar
import pw.prirovik.theme.colors.brandColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSettingsScreen(
    onBackClicked: () -> Unit,
    onNavigateToStorage: () -> Unit
) {
    // Remembered without keys, so there is one view model for each time the screen enters
    // composition.
    val viewModel = remember { AppSettingsViewModel() }
    val stats by viewModel.storageStats.collectAsState()
    val isOptimizingDb by viewModel.isOptimizingDb.collectAsState()
    val strings = localStrings.current
    val scope = rememberCoroutineScope()
    // "en" is shown until the preference emits; a null value also falls back to "en" below.
    val langCode by appPreferences.getString("lang").collectAsState("en")
    // The destructive action waiting for "yes", or null when no question is open.
    var pendingAction by remember { mutableStateOf<(() -> Unit)?>(null) }

    Scaffold(
        topBar = {
            BrandTopBar(strings.settingsTitle, onBackClicked)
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
            LanguageMenu(
                strings = strings,
                selectedCode = langCode ?: "en",
                onSelect = { code -> scope.launch { saveLanguage(Language(code, strings.languageName(code))) } }
            )

            // While stats load, the card shows only the heading and a calculating note; afterwards
            // it shows the total and the per-category rows.
            Card(colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5))) {
                Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        if (stats.loading) strings.storageUsage
                        else "${strings.storageUsage}: ${TimeFormatter.formatFileSize(stats.total)}",
                        fontWeight = FontWeight.Bold
                    )
                    if (stats.loading) {
                        Text(strings.calculating, color = Color.Gray)
                    } else {
                        // Each row takes a byte count from stats: images, videos, audio, documents
                        // and messages.
                        StorageRow(strings.storageImages, stats.images)
                        StorageRow(strings.storageVideos, stats.videos)
                        StorageRow(strings.storageAudio, stats.audios)
                        StorageRow(strings.storageDocuments, stats.docs)
                        StorageRow(strings.storageMessages, stats.messages)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = { viewModel.refresh() }) { Text(strings.refresh) }
                        OutlinedButton(onClick = {
                            pendingAction = { viewModel.clearMediaCategory(AttachmentCategory.entries.toList()) }
                        }) { Text(strings.clearMediaData) }
                    }
                }
            }

            Button(
                onClick = { viewModel.optimizeDatabase() },
                enabled = !isOptimizingDb,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = brandColor)
            ) {
                Text(if (isOptimizingDb) strings.pleaseWait else strings.optimizeDatabase)
            }
            OutlinedButton(onClick = onNavigateToStorage, modifier = Modifier.fillMaxWidth().height(50.dp)) {
                Text(strings.manageStorage, color = brandColor)
            }
            OutlinedButton(
                onClick = {
                    pendingAction = {
                        viewModel.clearMessagesLocally()
                        viewModel.clearContactsLocally()
                    }
                },
                modifier = Modifier.fillMaxWidth().height(50.dp)
            ) {
                Text(strings.clearAllData, color = Color.Red)
            }
            // The session observer in App.kt takes the app to Login once the session is wiped.
            OutlinedButton(
                onClick = { pendingAction = { viewModel.logoutAllDevices { } } },
                modifier = Modifier.fillMaxWidth().height(50.dp)
            ) {
                Text(strings.logOutAll, color = Color.Red)
            }
        }
    }

    // The dialog exists only while an action is pending. "Yes" clears pendingAction before running
    // the action, so the dialog closes at once. Dismissing or "no" drops the action without
    // running it.
    pendingAction?.let { action ->
        AlertDialog(
            onDismissRequest = { pendingAction = null },
            text = { Text(strings.areYouSure) },
            confirmButton = {
                TextButton(onClick = {
                    pendingAction = null
                    action()
                }) { Text(strings.yes, color = Color.Red) }
            },
            dismissButton = {
                TextButton(onClick = { pendingAction = null }) { Text(strings.no) }
            }
        )
    }
}

/**
 * One line of label and size, with the size given in bytes and formatted by
 * TimeFormatter.formatFileSize.
 */
@Composable
private fun StorageRow(label: String, bytes: Long) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(TimeFormatter.formatFileSize(bytes), color = Color.Gray)
    }
}
