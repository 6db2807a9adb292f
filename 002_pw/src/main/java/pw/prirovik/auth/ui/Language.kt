/*
 * Pairs the code that saveLanguage stores with a name for display.
 */
package pw.prirovik.auth.ui

data class Language(val code: String, val displayName: String)
