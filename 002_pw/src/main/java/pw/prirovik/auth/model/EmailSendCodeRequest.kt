/*
 * Serializable request body carrying two email strings, both required when decoded.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailSendCodeRequest(val email1: String, val email2: String)
