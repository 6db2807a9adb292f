/*
 * Destination with two prefill strings, each defaulted when omitted; compared by value.
 */
package pw.prirovik.core.navigation

data class Login(
    val prefillUsername: String = "",
    val prefillPassword: String = ""
) : Screen
