/*
 * Pairs the language code, the part that gets saved, with its display name.
 */
package pw.prirovik.appSettings.ui

internal data class Language(val code: String, val displayName: String)
