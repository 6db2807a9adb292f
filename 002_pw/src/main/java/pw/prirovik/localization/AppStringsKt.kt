@file:JvmName("AppStringsKt")

package pw.prirovik.localization

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalStrings: ProvidableCompositionLocal<AppStrings> = staticCompositionLocalOf<AppStrings> {
    error("No strings found")
}

fun getLocalizedStrings(langCode: String): AppStrings {
    return when (langCode) {
        "en" -> EnStrings
        else -> RuStrings
    }
}
