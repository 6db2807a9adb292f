/*
 * Singleton Screen destination; it carries no parameters, so equality is identity.
 */
package pw.prirovik.core.navigation

object Chat : Screen
