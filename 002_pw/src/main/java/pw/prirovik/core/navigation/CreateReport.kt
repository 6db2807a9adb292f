/*
 * Navigation destination object implementing Screen, holding no state or arguments.
 */
package pw.prirovik.core.navigation

object CreateReport : Screen
