/*
 * Stateless Screen singleton used as a navigation target without parameters.
 */
package pw.prirovik.core.navigation

object DeleteProfile : Screen
