/*
 * Shows a modal form for editing a room's name, username, description, type, avatar and allowed
 * reactions, starting from a Contact and handing the result back through onSubmit.
 * UpdateRoomDialog keeps every field in local Compose state and draws it in one scrolling column.
 * It reports values only when the submit button is pressed with a non-blank name. The caller owns
 * isLoading: while it is true the dialog cannot be dismissed, inputs are disabled and the button
 * shows a spinner, so the caller has to clear it or remove the dialog after handling onSubmit.
 * UnderlineTextField draws the label-and-underlined-input row used for the three text fields.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Emojis
import pw.prirovik.core.utils.rememberImagePicker
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.image

/**
 * Values go out as trimmed strings, a status code from 1 to 4, the newly picked image bytes and
 * the reactions joined into one comma-separated string. The image bytes are null when no image was
 * picked in this session. Dismissing sends nothing.
 */
@Composable
fun UpdateRoomDialog(
    contact: Contact,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (
        name: String,
        username: String,
        about: String,
        status: Int,
        imageBytes: ByteArray?,
        emojiList: String
    ) -> Unit
) {
    val strings = localStrings.current
    // The scroll position is remembered, so it survives recompositions such as each keystroke.
    val scrollState = androidx.compose.foundation.rememberScrollState()
    
    // Form state - initialized from contact data
    var roomName by remember { mutableStateOf(contact.name) }
    // These remembers, like roomName above, have no keys, so they read contact only on first
    // composition. A later contact with different values does not reset what the user has typed.
    var roomUsername by remember { mutableStateOf(contact.username) }
    var roomAbout by remember { mutableStateOf(contact.about) }
    // Maps the two contact flags onto the codes the radio list uses. Neither flag gives 1 (private
    // group), social alone gives 2 (public group), rooms alone gives 3 (private channel) and both
    // give 4 (public channel). For example rooms = true and social = false selects 3.
    var roomStatus by remember { 
        mutableStateOf(
            when {
                !contact.rooms && !contact.social -> 1
                !contact.rooms && contact.social -> 2
                contact.rooms && !contact.social -> 3
                contact.rooms && contact.social -> 4
                else -> 1
            }
        )
    }
    // Stays null until the picker delivers bytes. While null, the current avatar stays on screen,
    // and null is what onSubmit receives when the avatar was not changed.
    var selectedImageBytes by remember { mutableStateOf<ByteArray?>(null) }
    
    // Image picker
    val imagePicker = rememberImagePicker { bytes ->
        selectedImageBytes = bytes
    }
    
    // Validation
    var nameError by remember { mutableStateOf(false) }
    
    // Emoji picker state
    var selectedEmojis by remember { mutableStateOf(contact.emojiList.split(",").filter { it.isNotBlank() }.toSet()) }
    // selectedEmojis above parses the stored comma list: blanks are dropped and duplicates
    // collapse, so "a,,b,a" becomes {a, b} and an empty list gives an empty set. toSet keeps
    // first-seen order, so unchanged reactions join back in the same order on submit. This flag
    // controls whether the EmojiPicker further down is composed.
    var showEmojiPicker by remember { mutableStateOf(false) }
    
    // Dismissal is blocked in two places while loading: the request callback ignores it, and the
    // properties turn off back-press and outside-tap dismissal.
    Dialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = !isLoading,
            dismissOnClickOutside = !isLoading
        )
    ) {
        // clip comes before background so the white fill takes the rounded shape. verticalScroll
        // lets the form scroll when it is taller than the dialog.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .padding(16.dp)
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = strings.updateRoom,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The close icon is removed rather than disabled during loading, in line with the
                // blocked dismissal above.
                if (!isLoading) {
                    Icon(
                        imageVector = ChatImages.close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable { onDismiss() },
                        tint = brandColor
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Image picker - show selected image, current contact image, or placeholder
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(brandColor.copy(alpha = 0.1f))
                    .clickable(enabled = !isLoading) { imagePicker.pickImage() },
                contentAlignment = Alignment.Center
            ) {
                // The branch order sets precedence: a freshly picked image wins over the contact's
                // existing image. The placeholder icon shows only when neither exists, that is, no
                // bytes and a blank contact.image.
                when {
                    // Show newly selected image
                    selectedImageBytes != null -> {
                        coil3.compose.AsyncImage(
                            model = selectedImageBytes,
                            contentDescription = "Selected Avatar",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = androidx.compose.ui.layout.ContentScale.Crop
                        )
                    }
                    // Show current contact image if available
                    contact.image.isNotBlank() -> {
                        // The contact's stored image name is appended to a fixed base path to
                        // build the remote avatar address.
                        coil3.compose.AsyncImage(
                            model = "https://media.example/static/uploads//profiles/small/${contact.image}",
                            contentDescription = "Current Avatar",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = androidx.compose.ui.layout.ContentScale.Crop
                        )
                    }
                    // Fallback to placeholder
                    else -> {
                        Icon(
                            imageVector = ChatImages.image,
                            contentDescription = "Pick Image",
                            modifier = Modifier.size(32.dp),
                            tint = brandColor
                        )
                    }
                }
            }
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // Name field
            UnderlineTextField(
                label = strings.placeholderGroupName,
                value = roomName,
                onValueChange = { 
                    roomName = it
                    nameError = false
                },
                isError = nameError,
                enabled = !isLoading
            )
            // The error text appears only after a submit with a blank name; typing in the field
            // clears it through onValueChange.
            if (nameError) {
                Text(
                    text = strings.errorNameRequired,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Username field
            UnderlineTextField(
                label = strings.roomUsername,
                value = roomUsername,
                onValueChange = { roomUsername = it },
                enabled = !isLoading
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Description field
            UnderlineTextField(
                label = strings.roomAbout,
                value = roomAbout,
                onValueChange = { roomAbout = it },
                enabled = !isLoading
            )
            
            Spacer(modifier = Modifier.height(24.dp))
            
            Text(
                text = strings.status,
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            
            // Radio buttons for Status
            listOf(
                1 to strings.statusPrivateGroup, 
                2 to strings.statusPublicGroup,
                3 to strings.statusPrivateChannel,
                4 to strings.statusPublicChannel
            ).forEach { (statusValue, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !isLoading) { roomStatus = statusValue }
                        .padding(vertical = 4.dp, horizontal = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The whole row and the radio itself both set roomStatus, so tapping the label
                    // also selects. These codes must stay in step with the when mapping at the top
                    // and with the value sent to onSubmit.
                    RadioButton(
                        selected = roomStatus == statusValue,
                        onClick = { roomStatus = statusValue },
                        enabled = !isLoading,
                        colors = RadioButtonDefaults.colors(selectedColor = brandColor)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = label, fontSize = 14.sp)
                }
            }
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // Reactions/Emoji Section (Admin Info)
            Text(
                text = strings.reactionsAdminInfo,
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Selected emojis; tapping one removes it
                selectedEmojis.forEach { emoji ->
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFF0F0F0), RoundedCornerShape(8.dp))
                            .clickable(enabled = !isLoading) { 
                                // The set is replaced, not mutated, so Compose sees a new state
                                // value and recomposes the chips.
                                selectedEmojis = selectedEmojis - emoji 
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    ) {
                        Text(text = emoji, fontSize = 20.sp)
                    }
                }
                
                // Show "+1" button only if less than max selected
                if (selectedEmojis.size < 20) {
                    // The +1 chip disappears at 20 reactions, so the picker cannot be opened from
                    // here once the cap is reached. Removing a chip brings the +1 chip back.
                    Box(
                        modifier = Modifier
                            .border(1.dp, brandColor, RoundedCornerShape(8.dp))
                            .clickable(enabled = !isLoading) { showEmojiPicker = true }
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Text(text = "+1", color = brandColor, fontWeight = FontWeight.Bold)
                    }
                }
            }
            
            // Suggestions for allowed reactions
            if (selectedEmojis.isEmpty()) {
                 // With no reactions chosen, the defaults from Emojis.defaultAllowedReactions are
                 // listed as a hint. The submitted string is still empty in that case.
                 Text(
                    text = strings.ifEmptyEmojiList + ": " + Emojis.defaultAllowedReactions.joinToString(" "),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // Emoji Picker Modal (if showing)
            if (showEmojiPicker) {
                // The picker toggles. Choosing a reaction already in the set removes it; otherwise
                // it is added while fewer than 20 are selected, and an attempt to add a 21st shows
                // a snackbar instead. recentEmojis is always passed empty here.
                pw.prirovik.chat.ui.components.EmojiPicker(
                    recentEmojis = emptyList(),
                    onDismiss = { showEmojiPicker = false },
                    selectedAdminEmojis = selectedEmojis,
                    onEmojiSelected = { emoji ->
                        if (selectedEmojis.contains(emoji)) {
                            selectedEmojis = selectedEmojis - emoji
                        } else {
                            if (selectedEmojis.size < 20) {
                                selectedEmojis = selectedEmojis + emoji
                            } else {
                                // Show a snackbar when max reached
                                pw.prirovik.core.utils.SnackbarManager.show(strings.maximumReactionsReached)
                            }
                        }
                    }
                )
            }

            // Submit button
            Button(
                onClick = {
                    if (roomName.isBlank()) {
                        // A name made only of spaces counts as blank and blocks the submit.
                        nameError = true
                    } else {
                        // Join selected emojis with commas
                        val emojiListString = selectedEmojis.joinToString(",")
                        // Text fields are trimmed here, not as they are typed, so "  Team " is
                        // sent as "Team". The reaction set becomes a string such as "a,b", or an
                        // empty string when none are selected.
                        onSubmit(
                            roomName.trim(),
                            roomUsername.trim(),
                            roomAbout.trim(),
                            roomStatus,
                            selectedImageBytes,
                            emojiListString
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = !isLoading,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = brandColor)
            ) {
                // The spinner replaces the label while the caller reports loading. The button is
                // disabled at the same time, so a second submit cannot start.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(strings.btnUpdate, color = Color.White, fontSize = 16.sp)
                }
            }
        }
    }
}

/**
 * Draws a label above a borderless text input with a 1dp underline. isError turns both the label
 * and the underline to the theme's error color, and enabled is passed straight to the input.
 */
@Composable
private fun UnderlineTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    enabled: Boolean = true
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            color = if (isError) MaterialTheme.colorScheme.error else Color.Gray,
            style = MaterialTheme.typography.bodyMedium
        )
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = Color.Black),
            decorationBox = { innerTextField ->
                Column {
                    // innerTextField has to be invoked inside decorationBox or the editable text
                    // never appears. The spacer and divider below it draw the underline.
                    innerTextField()
                    Spacer(modifier = Modifier.height(8.dp))
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = if (isError) MaterialTheme.colorScheme.error else Color.LightGray
                    )
                }
            }
        )
    }
}
