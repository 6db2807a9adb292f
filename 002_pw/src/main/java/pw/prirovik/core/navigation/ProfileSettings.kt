/*
 * Parameterless Screen singleton, matched by identity in any when over Screen.
 */
package pw.prirovik.core.navigation

object ProfileSettings : Screen
