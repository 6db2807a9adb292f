package pw.prirovik.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import pw.prirovik.localization.AppStrings

/**
 * The codes LocalizationWrapper reads from the "lang" preference.
 */
internal val appLanguageCodes = listOf("en", "ru", "fa", "fr", "zh")

/**
 * langCodes names Chinese under "cn", the other languages under the code they are stored as.
 */
internal fun AppStrings.languageName(code: String): String = langCodes(if (code == "zh") "cn" else code)

/**
 * A button showing the chosen language that opens the list of app languages.
 */
@Composable
internal fun LanguageMenu(
    strings: AppStrings,
    selectedCode: String,
    onSelect: (code: String) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedButton(onClick = { expanded = true }) {
            Text("${strings.language}: ${strings.languageName(selectedCode)}")
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            appLanguageCodes.forEach { code ->
                DropdownMenuItem(
                    text = { Text(strings.languageName(code)) },
                    onClick = {
                        expanded = false
                        onSelect(code)
                    }
                )
            }
        }
    }
}
