/*
 * Runs a two-step report dialog for a contact: the first step picks one reason from a radio list,
 * the second collects free text and attached images, and Send hands all three to the caller's
 * callback. ComplainDialog owns all state (the step number, the reason, the description and the
 * image list). It passes values and change lambdas down to the two private screens, which keep no
 * state of their own apart from scroll position. Images arrive from the picker as byte arrays and
 * are decoded to bitmaps only when they are drawn in the preview row. Step 2 can only be reached
 * once a reason is chosen, because Next stays disabled while the reason is null.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import org.jetbrains.compose.resources.decodeToImageBitmap
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.utils.rememberImagePicker
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.document

/**
 * Results leave only through the callbacks. Sending does not close the dialog, so the caller
 * decides when to stop showing it after onSendComplaint or onDismiss.
 */
@Composable
fun ComplainDialog(
    contact: Contact,
    onDismiss: () -> Unit,
    onSendComplaint: (ComplaintReason, String, List<ByteArray>) -> Unit
) {
    val s = localStrings.current

    // 1 = Reason Selection, 2 = Details (Description + Images)
    var currentScreen by remember { mutableStateOf(1) }

    // State
    var selectedReason by remember { mutableStateOf<ComplaintReason?>(null) }
    var description by remember { mutableStateOf("") }
    // A snapshot state list, so each add or remove recomposes the preview row and the count label
    // without reassigning a variable.
    val attachedImages = remember { mutableStateListOf<ByteArray>() }

    // A null result from the picker is ignored. Every non-null result is appended, so picking the
    // same picture twice attaches it twice.
    val imagePicker = rememberImagePicker { bytes ->
        if (bytes != null) {
            attachedImages.add(bytes)
        }
    }

    // Back presses and taps outside the dialog go straight to onDismiss. Nothing here clears the
    // state first.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(s.reportTitle, color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Icon(
                    ChatImages.close,
                    s.close,
                    modifier = Modifier.size(24.dp).clickable { onDismiss() },
                    tint = Color.Gray
                )
            }

            Spacer(Modifier.height(8.dp))
            Text("Target: ${contact.name}", color = Color.Gray, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(16.dp))

            // Content
            if (currentScreen == 1) {
                // Choosing a reason writes it directly into selectedReason, which is also what
                // enables the Next button in the action row.
                ReasonSelectionScreen(
                    selected = selectedReason,
                    onSelect = { selectedReason = it }
                )
            } else {
                // Going back to step 1 and forward again keeps the description and images, because
                // they live in this function rather than in the screen.
                DetailsInputScreen(
                    description = description,
                    onDescriptionChange = { description = it },
                    attachedImages = attachedImages,
                    onAddImage = { imagePicker.pickImage() },
                    onRemoveImage = { index -> 
                        if (index >= 0 && index < attachedImages.size) {
                            attachedImages.removeAt(index)
                        }
                    }
                )
            }

            Spacer(Modifier.height(24.dp))

            // Actions
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The action row follows the step: step 1 shows Close and Next, and step 2 shows
                // Back and Send.
                if (currentScreen == 1) {
                    // Close button
                    TextButton(
                        onClick = onDismiss
                    ) {
                        Text(s.close, color = Color.Gray)
                    }
                    Spacer(Modifier.width(8.dp))
                    // Enabled only once a reason has been picked, so the details step always has a
                    // non-null reason behind it.
                    Button(
                        onClick = { currentScreen = 2 },
                        enabled = selectedReason != null,
                        colors = ButtonDefaults.buttonColors(containerColor = brandColor)
                    ) {
                        Text(s.reportNext, color = Color.White)
                    }
                } else {
                    // Back button
                    TextButton(
                        onClick = { currentScreen = 1 }
                    ) {
                        Text(s.reportBack, color = Color.Gray)
                    }
                    Spacer(Modifier.width(8.dp))
                    // Send button
                    Button(
                        onClick = {
                            selectedReason?.let {
                                // toList passes a separate list, so later edits to the state list
                                // do not change what the caller received. The let calls back only
                                // when a reason is set, while the description and the image list
                                // may both be empty.
                                onSendComplaint(it, description, attachedImages.toList())
                            }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = brandColor)
                    ) {
                        Text(s.reportSend, color = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * Stateless list of reasons. The current choice comes from the parent, and each tap is only
 * reported upward through onSelect.
 */
@Composable
private fun ReasonSelectionScreen(
    selected: ComplaintReason?,
    onSelect: (ComplaintReason) -> Unit
) {
    val s = localStrings.current
    // Pairs each reason with its localized label. The list order is the on-screen order, and the
    // list is rebuilt on every recomposition, so a change of strings shows up at once.
    val reasons = listOf(
        ComplaintReason.SPAM to s.reportReasonSpam,
        ComplaintReason.VIOLENCE to s.reportReasonViolence,
        ComplaintReason.SEXUAL to s.reportReasonSexual,
        ComplaintReason.HARASSMENT to s.reportReasonHarassment,
        ComplaintReason.IMPERSONATION to s.reportReasonImpersonation,
        ComplaintReason.PRIVATE to s.reportReasonPrivate,
        ComplaintReason.OTHER to s.reportReasonOther
    )

    // A fixed 300dp height with scrolling, the same height as the details screen. The dialog keeps
    // its size when switching steps, and long labels scroll instead of stretching it.
    Column(
        modifier = Modifier
            .height(300.dp) // Fixed height for list
            .verticalScroll(rememberScrollState())
    ) {
        // Both the whole row and the radio button call onSelect, so tapping the label text selects
        // the reason as well.
        reasons.forEach { (reason, label) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(reason) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checked only for the matching reason. While selected is null, no button in the
                // list is checked.
                RadioButton(
                    selected = selected == reason,
                    onClick = { onSelect(reason) },
                    colors = RadioButtonDefaults.colors(selectedColor = brandColor)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = label,
                    color = Color.Black,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * Stateless form for step 2. The text, the image list and every change come from the parent
 * through the parameters.
 */
@Composable
private fun DetailsInputScreen(
    description: String,
    onDescriptionChange: (String) -> Unit,
    attachedImages: List<ByteArray>,
    onAddImage: () -> Unit,
    onRemoveImage: (Int) -> Unit
) {
    val s = localStrings.current
    
    Column(
        modifier = Modifier.height(300.dp)
    ) {
        // weight(1f) lets the text field take whatever part of the 300dp column is left after the
        // label row, the spacers and the 70dp preview row.
        OutlinedTextField(
            value = description,
            onValueChange = onDescriptionChange,
            modifier = Modifier.fillMaxWidth().weight(1f),
            placeholder = { Text(s.reportDescriptionHint, color = Color.Gray) },
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                unfocusedTextColor = Color.Black,
                focusedBorderColor = brandColor,
                unfocusedBorderColor = Color.LightGray,
                cursorColor = brandColor
            )
        )

        Spacer(Modifier.height(16.dp))
        
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = s.reportAddImage,
                color = brandColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The count appears only when there is at least one image, for example "(3)" after
            // three picks.
            if (attachedImages.isNotEmpty()) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "(${attachedImages.size})",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
        }
        
        Spacer(Modifier.height(8.dp))
        
        // Image Gallery Preview
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(70.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first item is always the add tile, so the row is never empty and new images
            // appear to its right in the order they were picked.
            item {
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, brandColor, RoundedCornerShape(8.dp))
                        .background(Color(0xFFF5F5F5))
                        .clickable { onAddImage() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        ChatImages.document,
                        "Add",
                        tint = brandColor
                    )
                }
            }
            
            // The index here is the image's position in attachedImages, which is the same position
            // the parent's removeAt uses.
            itemsIndexed(attachedImages) { index, image ->
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                ) {
                    // The raw bytes are decoded into a bitmap here, and Crop fills the 60dp square
                    // thumbnail whatever the picture's aspect ratio.
                    Image(
                        bitmap = image.decodeToImageBitmap(),
                        contentDescription = "Attached image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    
                    // Remove button
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(20.dp)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(Color.Red)
                            .clickable { onRemoveImage(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        // This icon sits on the red badge in the thumbnail's top-end corner.
                        // Tapping that badge sends this item's index to onRemoveImage.
                        Icon(
                            ChatImages.close, 
                            "Remove",
                            tint = Color.White,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }
            }
        }
    }
}
