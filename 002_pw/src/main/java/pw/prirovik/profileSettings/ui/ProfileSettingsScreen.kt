package pw.prirovik.profileSettings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.auth.ui.appLanguageCodes
import pw.prirovik.auth.ui.languageName
import pw.prirovik.core.utils.rememberImagePicker
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.localStrings
import pw.prirovik.profileSettings.model.ProfileSettingsData
import pw.prirovik.theme.BrandTopBar
import pw.prirovik.theme.colors.brandColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSettingsScreen(
    onBackClicked: () -> Unit,
    onNavigateToDeleteAccount: () -> Unit
) {
    val viewModel = remember { ProfileSettingsViewModel() }
    val state by viewModel.uiState.collectAsState()
    val data = state.profileData
    val strings = localStrings.current

    var newPassword by remember { mutableStateOf("") }
    var repeatPassword by remember { mutableStateOf("") }
    val picker = rememberImagePicker { bytes -> viewModel.setImageBytes(bytes) }

    LaunchedEffect(Unit) { viewModel.fetchUserData() }

    fun edit(block: (ProfileSettingsData) -> ProfileSettingsData) {
        viewModel.clearMessages()
        viewModel.updateData(block)
    }

    Scaffold(
        topBar = {
            BrandTopBar(strings.profileEditTitle, onBackClicked)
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
            // The picked image is shown before it is saved; a photo marked for deletion leaves
            // the plain placeholder.
            val avatarModel: Any? = when {
                data.newImageBytes != null -> data.newImageBytes
                data.deleteExistingImage || data.image.isBlank() -> null
                else -> "https://chatapp.example/static/uploads//profiles/small/${data.image}"
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(Modifier.size(96.dp).clip(RoundedCornerShape(20)).background(Color.LightGray)) {
                    if (avatarModel != null) {
                        AsyncImage(avatarModel, strings.userAvatar, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }
                }
                Column {
                    TextButton(onClick = { picker.pickImage() }) { Text(strings.profileChangePhoto, color = brandColor) }
                    if (avatarModel != null) {
                        TextButton(onClick = { viewModel.markImageForDeletion() }) { Text(strings.profileDeletePhoto, color = Color.Red) }
                    }
                }
            }

            ProfileField(strings.profileFirstName, data.firstName) { v -> edit { it.copy(firstName = v) } }
            ProfileField(strings.profileLastName, data.lastName) { v -> edit { it.copy(lastName = v) } }
            ProfileField(strings.profilePatronymic, data.patronymic) { v -> edit { it.copy(patronymic = v) } }
            ProfileField(strings.profileAbout, data.about) { v -> edit { it.copy(about = v) } }
            ProfileField(strings.profileUsername, data.username) { v -> edit { it.copy(username = v) } }
            ProfileField(strings.profileBio, data.bio) { v -> edit { it.copy(bio = v) } }
            ProfileField(strings.profileEmail, data.email) { v -> edit { it.copy(email = v) } }
            ProfileField(strings.profileEmail2, data.email2) { v -> edit { it.copy(email2 = v) } }
            ProfileField(strings.profilePhone, data.phone) { v -> edit { it.copy(phone = v) } }
            ChoiceMenu(
                strings.profileCountry,
                strings.countries.entries.sortedBy { it.value }.map { it.key to it.value },
                data.countryId
            ) { v -> edit { it.copy(countryId = v) } }
            ChoiceMenu(
                strings.profileLanguage,
                appLanguageCodes.map { it to strings.languageName(it) },
                data.lang
            ) { v -> edit { it.copy(lang = v) } }
            ChoiceMenu(
                strings.profileGender,
                listOf("m" to strings.profileGenderMale, "f" to strings.profileGenderFemale),
                data.sex
            ) { v -> edit { it.copy(sex = v) } }
            ProfileField(strings.profileBirthdate, data.birthdate) { v -> edit { it.copy(birthdate = v) } }
            ProfileField(strings.profileCity, data.town) { v -> edit { it.copy(town = v) } }
            ChoiceMenu(
                strings.profileRelationship,
                listOf(true to strings.profileSingle, false to strings.profileMarried),
                data.single
            ) { v -> edit { it.copy(single = v) } }
            ChoiceMenu(
                strings.profileSocial,
                listOf(true to strings.profileSocialVisible, false to strings.profileSocialHidden),
                data.social
            ) { v -> edit { it.copy(social = v) } }

            Text(strings.profilePrivacyTitle, fontWeight = FontWeight.Bold)
            val privacy = privacyOptions(strings)
            ChoiceMenu(strings.profilePrivacyPhone, privacy, data.phonePrivacy) { v -> edit { it.copy(phonePrivacy = v) } }
            ChoiceMenu(strings.profilePrivacyEmail, privacy, data.emailPrivacy) { v -> edit { it.copy(emailPrivacy = v) } }
            ChoiceMenu(strings.profilePrivacyOnline, privacy, data.onlinePrivacy) { v -> edit { it.copy(onlinePrivacy = v) } }
            ChoiceMenu(strings.profilePrivacyCalls, privacy, data.callsPrivacy) { v -> edit { it.copy(callsPrivacy = v) } }
            ChoiceMenu(strings.profilePrivacyRooms, privacy, data.roomsPrivacy) { v -> edit { it.copy(roomsPrivacy = v) } }

            ChoiceMenu(
                strings.profileSplitCode,
                listOf(true to strings.profileSplitCodeEnable, false to strings.profileSplitCodeDisable),
                data.splitCode
            ) { v -> edit { it.copy(splitCode = v) } }
            Text(strings.profileSplitCodeDesc, fontSize = 13.sp, color = Color.Gray)

            OutlinedTextField(
                value = newPassword,
                onValueChange = { newPassword = it },
                label = { Text(strings.profileNewPassword) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = repeatPassword,
                onValueChange = { repeatPassword = it },
                label = { Text(strings.profileRepeatPassword) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth()
            )

            state.errorMessage?.let { Text(settingsErrorText(strings, it), color = Color.Red) }
            if (state.success) Text(strings.newDataSaved, color = brandColor)

            Button(
                onClick = { viewModel.saveSettings(newPassword, repeatPassword) },
                enabled = !state.loading,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(containerColor = brandColor)
            ) {
                if (state.loading) {
                    CircularProgressIndicator(color = Color.White, modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(strings.profileSave)
                }
            }
            TextButton(onClick = onNavigateToDeleteAccount, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Text(strings.btnDeleteProfile, color = Color.Red)
            }
        }
    }
}

/**
 * Privacy levels are stored as 0, 1 and 2, in the order the strings name them.
 */
private fun privacyOptions(strings: AppStrings) =
    listOf(0 to strings.privacyEveryone, 1 to strings.privacyContacts, 2 to strings.privacyNobody)

/**
 * The view model's own keys get their texts; server keys go through settingsErrors, which passes
 * anything else through.
 */
internal fun settingsErrorText(strings: AppStrings, err: String): String = when (err) {
    "password_mismatch" -> strings.signUpError(err)
    "network_error" -> strings.noConnection
    "no_auth_token" -> strings.errorNoAuthToken
    else -> strings.settingsErrors(err.removePrefix("server_error::"))
}

@Composable
private fun ProfileField(label: String, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * A labelled button showing the chosen option, opening the list of options.
 */
@Composable
private fun <T> ChoiceMenu(label: String, options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Column {
        Text(label, fontSize = 13.sp, color = Color.Gray)
        Box {
            OutlinedButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) {
                Text(options.firstOrNull { it.first == selected }?.second ?: "")
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                options.forEach { (value, text) ->
                    DropdownMenuItem(
                        text = { Text(text) },
                        onClick = {
                            expanded = false
                            onSelect(value)
                        }
                    )
                }
            }
        }
    }
}
