/*
 * Screen listing the user's uploads with file name, chat, date and size. The user can select
 * uploads and delete them after confirming. All list data, selection, sort order, quota figures
 * and the loading and deleting flags come from StorageManagerViewModel as state. This composable
 * only renders them and forwards taps to refresh, setSortOption, toggleSelection and
 * deleteSelected. Its own state is only whether the sort menu and the delete dialog are open.
 */
package pw.prirovik.appSettings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.BrandTopBar
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.reset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorageManagerScreen(onBackClicked: () -> Unit) {
    // Remembered without keys, so selection and sort last as long as the screen stays in
    // composition.
    val viewModel = remember { StorageManagerViewModel() }
    val uploads by viewModel.uploads.collectAsState()
    val selectedIds by viewModel.selectedIds.collectAsState()
    val currentSort by viewModel.currentSort.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isDeleting by viewModel.isDeleting.collectAsState()
    val diskLimit by viewModel.diskLimit.collectAsState()
    val totalQuotaUsed by viewModel.totalQuotaUsed.collectAsState()
    val selectedSize by viewModel.selectedSize.collectAsState()
    val strings = localStrings.current

    var sortMenuOpen by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    // Sets both the order of the menu items and the label shown for the current sort. It is
    // rebuilt on each recomposition, so the labels follow the current strings.
    val sortNames = mapOf(
        SortOption.DATE_DESC to strings.sortNewest,
        SortOption.DATE_ASC to strings.sortOldest,
        SortOption.SIZE_DESC to strings.sortLargest,
        SortOption.SIZE_ASC to strings.sortSmallest
    )

    Scaffold(
        topBar = {
            BrandTopBar(strings.myUploads, onBackClicked) {
                IconButton(onClick = { viewModel.refresh() }) {
                    Icon(ChatImages.reset, strings.refresh, tint = Color.White)
                }
            }
        },
        bottomBar = {
            Button(
                onClick = { confirmDelete = true },
                enabled = selectedIds.isNotEmpty() && !isDeleting,
                modifier = Modifier.fillMaxWidth().padding(16.dp).height(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
            ) {
                Text("${strings.deleteSelected} (${TimeFormatter.formatFileSize(selectedSize)})")
            }
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Column(Modifier.padding(16.dp)) {
                Text("${strings.totalQuotaUsed}: ${TimeFormatter.formatFileSize(totalQuotaUsed)} / ${TimeFormatter.formatFileSize(diskLimit)}")
                // No limit yet (0) draws an empty bar.
                LinearProgressIndicator(
                    progress = { if (diskLimit > 0) (totalQuotaUsed.toFloat() / diskLimit).coerceIn(0f, 1f) else 0f },
                    color = brandColor,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                )
                Box {
                    TextButton(onClick = { sortMenuOpen = true }) {
                        // Shows the localized name of the sort the view model reports.
                        Text("${strings.sortBy}: ${sortNames[currentSort]}", color = brandColor)
                    }
                    DropdownMenu(expanded = sortMenuOpen, onDismissRequest = { sortMenuOpen = false }) {
                        sortNames.forEach { (option, name) ->
                            DropdownMenuItem(
                                text = { Text(name) },
                                onClick = {
                                    sortMenuOpen = false
                                    viewModel.setSortOption(option)
                                }
                            )
                        }
                    }
                }
            }

            // While loading, a spinner replaces only the list; the quota line and the sort control
            // above stay visible.
            if (isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = brandColor)
                }
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Keyed by upload id, so rows keep their identity when a new sort reorders the
                    // list.
                    items(uploads, key = { it.id }) { item ->
                        ListItem(
                            headlineContent = { Text(item.fileName) },
                            supportingContent = {
                                Text("${item.chatName} · ${TimeFormatter.format(item.date, strings.yesterday)}", color = Color.Gray)
                            },
                            leadingContent = {
                                Checkbox(
                                    checked = item.id in selectedIds,
                                    onCheckedChange = { viewModel.toggleSelection(item.id) },
                                    colors = CheckboxDefaults.colors(checkedColor = brandColor)
                                )
                            },
                            trailingContent = { Text(TimeFormatter.formatFileSize(item.size.toLong())) },
                            modifier = Modifier.clickable { viewModel.toggleSelection(item.id) }
                        )
                    }
                }
            }
        }
    }

    // Confirming closes the dialog before deleteSelected starts. The callback passed to it shows
    // the success snackbar with the strings current at that moment.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            text = { Text(strings.confirmDeleteUploads) },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    viewModel.deleteSelected { SnackbarManager.show(strings.uploadDeletedSuccess) }
                }) { Text(strings.delete, color = Color.Red) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text(strings.cancel) }
            }
        )
    }
}
