/*
 * Argument-free navigation destination object; one shared instance serves every navigation.
 */
package pw.prirovik.core.navigation

object AppSettings : Screen
