/*
 * Saves the chosen language by storing only its code under "lang".
 */
package pw.prirovik.appSettings.ui

import pw.prirovik.core.preferences.appPreferences

internal suspend fun saveLanguage(lang: Language) {
    appPreferences.setString("lang", lang.code)
}
