/*
 * Reads the saved "lang" preference as Compose state and supplies the matching string table to the
 * wrapped content through localStrings.
 */
package pw.prirovik.localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import pw.prirovik.core.preferences.appPreferences

@Composable
fun LocalizationWrapper(
    content: @Composable () -> Unit
){

    val languageCode by appPreferences.getString("lang").collectAsState("en")
    // Keyed on languageCode, so the table is rebuilt only when it changes; a null code falls back
    // to "en".
    val translation = remember(languageCode) { getLocalizedStrings(languageCode ?: "en") }

    CompositionLocalProvider(localStrings provides translation){
        content()
    }
}
