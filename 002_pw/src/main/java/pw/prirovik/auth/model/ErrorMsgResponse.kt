/*
 * Serializable error body; both fields default to empty, so either key may be absent.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorMsgResponse(
    val error_msg: String = "",
    val error: String = "",
)
