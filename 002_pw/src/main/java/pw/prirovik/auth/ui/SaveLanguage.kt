/*
 * Stores only the language's code, not its display name, under the "lang" key.
 */
package pw.prirovik.auth.ui

import pw.prirovik.core.preferences.AppPreferences

internal suspend fun saveLanguage(prefs: AppPreferences, lang: Language) {
    prefs.setString("lang", lang.code)
}
