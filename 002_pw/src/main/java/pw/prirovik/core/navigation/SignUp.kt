/*
 * Argument-free Screen singleton serving as a single navigation target.
 */
package pw.prirovik.core.navigation

object SignUp : Screen
