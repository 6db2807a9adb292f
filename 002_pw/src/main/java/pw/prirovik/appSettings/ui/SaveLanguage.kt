package pw.prirovik.appSettings.ui

import pw.prirovik.core.preferences.getAppPreferences

internal suspend fun saveLanguage(lang: Language) {
    // Only the code is stored under "lang"; displayName is never saved.
    getAppPreferences().setString("lang", lang.code)
}
