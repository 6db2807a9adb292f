@file:JvmName("AppStringsKt")

package pw.prirovik.localization

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localStrings: ProvidableCompositionLocal<AppStrings> = staticCompositionLocalOf<AppStrings> {
    error("No strings found")
}

/** The strings of a language code the language choice offers; any other code gets English. */
fun getLocalizedStrings(langCode: String): AppStrings {
    return when (langCode) {
        "fa" -> FaStrings
        "fr" -> FrStrings
        "ru" -> RuStrings
        "zh" -> ZhStrings
        else -> EnStrings
    }
}
