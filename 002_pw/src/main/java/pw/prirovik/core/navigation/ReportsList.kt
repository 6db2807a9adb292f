/*
 * Screen object with no fields, acting as a fixed navigation destination.
 */
package pw.prirovik.core.navigation

object ReportsList : Screen
