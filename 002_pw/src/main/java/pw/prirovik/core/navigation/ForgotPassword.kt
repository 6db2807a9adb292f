/*
 * Single-instance Screen destination; navigating to it passes no data along.
 */
package pw.prirovik.core.navigation

object ForgotPassword : Screen
