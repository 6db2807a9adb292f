/*
 * Builds a ticket form where the user picks one of three localized reasons, types a description,
 * attaches images and submits through CreateReportViewModel. The chosen reason is kept as an index
 * into the label list and turned back into its label text. On submit, mapSelectionToServerCategory
 * compares that text against the same AppStrings values to pick a server category that also names
 * the running platform. Images are kept as raw bytes in a state list: the image picker adds them
 * and the delete buttons remove them by position. The callback given to submitReport calls onBack.
 */
package pw.prirovik.reports.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import pw.prirovik.core.utils.Platform
import pw.prirovik.core.utils.rememberImagePicker
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.back
import pw.prirovik.theme.images.chat.delete
import pw.prirovik.theme.images.chat.image

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateReportScreen(
    onBack: () -> Unit
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no
    // CreateReportViewModel yet, so the instance survives recomposition.
    val viewModel: CreateReportViewModel = viewModel { CreateReportViewModel() }
    val strings = localStrings.current

    // The list order fixes the indexes, so index 0, the default selection, is the bug label. The
    // mapping below matches these same strings by value.
    val simplifiedReasons = listOf(
        strings.reportTypeBug,
        strings.reportTypeSupport,
        strings.reportTypeIdea
    )

    // Holds the row index, so the selected label follows the current strings.
    var selectedIndex by remember { mutableStateOf(0) }
    // The index only ever takes values 0 to 2, set by forEachIndexed below, so this lookup stays
    // in range while the list keeps three entries.
    val selectedReason = simplifiedReasons[selectedIndex]
    var description by remember { mutableStateOf("") }
    // A snapshot state list, so each add or remove recomposes the attachment count and the
    // LazyRow.
    val attachedImages = remember { mutableStateListOf<ByteArray>() }

    // A null result, such as when no image is chosen, is ignored. Every non-null result is
    // appended, so the same picture picked twice is attached twice.
    val picker = rememberImagePicker { bytes ->
        if (bytes != null) attachedImages.add(bytes)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(strings.newTicket) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // strings.back serves as the content description for accessibility.
                        Icon(ChatImages.back, strings.back)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = brandColor,
                    titleContentColor = Color.White,
                    navigationIconContentColor = Color.White
                )
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A light grey card that groups the reason header and its radio rows.
            Card(colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5))) {
                Column(modifier = Modifier.padding(8.dp)) {
                    Text(
                        strings.reasonLabel,
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                        fontWeight = FontWeight.Bold
                    )
                    // The whole row and the radio button both set the same index, so tapping
                    // either one selects the reason.
                    simplifiedReasons.forEachIndexed { index, reason ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { selectedIndex = index }
                                .padding(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Selection is compared by label text, not index. If two labels were
                            // equal strings, both rows would show as selected.
                            RadioButton(
                                selected = (reason == selectedReason),
                                onClick = { selectedIndex = index },
                                colors = RadioButtonDefaults.colors(selectedColor = brandColor)
                            )
                            Text(reason)
                        }
                    }
                }
            }

            // Fixed at 150dp high. The description entered here is the only thing that enables
            // submitting.
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                label = { Text(strings.descriptionLabel) },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = brandColor,
                    focusedLabelColor = brandColor
                )
            )

            // The count follows the state list. With two images it shows the attachments label
            // followed by "(2)".
            Text(
                "${strings.attachments} (${attachedImages.size})",
                fontWeight = FontWeight.Bold
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth().height(80.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This add tile always comes first. pickImage opens the picker, and its result
                // arrives in the callback passed to rememberImagePicker.
                item {
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
                            .clickable { picker.pickImage() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(ChatImages.image, null, tint = Color.Gray)
                    }
                }
                // i is the image's position when the list was composed. Removing, for example, i =
                // 1 shifts later images left, and their indexes update on the next recomposition.
                itemsIndexed(attachedImages) { i, imageBytes ->
                    Box(modifier = Modifier.size(80.dp)) {
                        ImagePreview(imageBytes = imageBytes)
                        IconButton(
                            onClick = { attachedImages.removeAt(i) },
                            modifier = Modifier.size(20.dp).align(Alignment.TopEnd).background(Color.Black.copy(alpha = 0.5f), CircleShape)
                        ) {
                            Icon(ChatImages.delete, null, tint = Color.White, modifier = Modifier.size(12.dp))
                        }
                    }
                }
            }

            // Column's 16dp spacing applies on both sides of this 16dp spacer, so the gap above
            // the button is 48dp.
            Spacer(Modifier.height(16.dp))
            // The blank check appears both in enabled and inside onClick, so whitespace-only text
            // never reaches submitReport.
            Button(
                onClick = {
                    if (description.isNotBlank()) {
                        // The label is mapped here, at submit time, so the category matches
                        // whatever strings were current when the user tapped.
                        val mappedCategory = mapSelectionToServerCategory(selectedReason, strings)
                        // toList passes a separate list, so later edits to the state list do not
                        // change the list handed over. The byte arrays inside it are the same
                        // objects.
                        viewModel.submitReport(mappedCategory, description, attachedImages.toList()) {
                            onBack()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = description.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = brandColor)
            ) {
                Text(strings.submitTicket)
            }
        }
    }
}

/**
 * Turns a reason label into a server category. The idea label maps to NEW_IDEA on every platform,
 * while support and bug get a platform prefix. For example, the support label on Linux gives
 * "LINUX_SUPPORT".
 */
internal fun mapSelectionToServerCategory(selection: String, strings: AppStrings): String {
    return when (selection) {
        strings.reportTypeIdea -> "NEW_IDEA"
        // The platform flags are checked in order and the first true one wins. If none is true,
        // the result falls back to the Windows value.
        strings.reportTypeSupport -> {
            when {
                Platform.isAndroid -> "ANDROID_SUPPORT"
                Platform.isIos -> "IOS_SUPPORT"
                Platform.isWindows -> "WINDOWS_SUPPORT"
                Platform.isLinux -> "LINUX_SUPPORT"
                Platform.isMac -> "MAC_SUPPORT"
                else -> "WINDOWS_SUPPORT"
            }
        }
        else -> { // reportTypeBug
            // Any text that matches neither the idea nor the support label ends up here, including
            // strings outside the three labels. It then follows the same platform order and
            // Windows fallback as the support branch.
            when {
                Platform.isAndroid -> "ANDROID_BUG"
                Platform.isIos -> "IOS_BUG"
                Platform.isWindows -> "WINDOWS_BUG"
                Platform.isLinux -> "LINUX_BUG"
                Platform.isMac -> "MAC_BUG"
                else -> "WINDOWS_BUG"
            }
        }
    }
}
