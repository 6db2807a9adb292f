/*
 * Singleton navigation destination in the sealed Screen hierarchy, without arguments.
 */
package pw.prirovik.core.navigation

object ActiveCall : Screen
