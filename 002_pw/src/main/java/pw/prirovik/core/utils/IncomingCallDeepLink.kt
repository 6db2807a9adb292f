/*
 * Carries a caller's id and name, plus an auto-accept flag that defaults to false.
 */
package pw.prirovik.core.utils

data class IncomingCallDeepLink(
    val callerId: Int,
    val callerName: String,
    val autoAccept: Boolean = false
)
