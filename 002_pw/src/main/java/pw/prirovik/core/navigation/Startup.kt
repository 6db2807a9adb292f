/*
 * Parameterless Screen object; all references point to one shared instance.
 */
package pw.prirovik.core.navigation

object Startup : Screen
