/*
 * Singleton Screen destination that takes no arguments and holds no state.
 */
package pw.prirovik.core.navigation

object StorageManager : Screen
