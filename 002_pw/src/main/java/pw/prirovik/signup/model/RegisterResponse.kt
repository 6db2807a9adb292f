/*
 * Serializable result whose fields both have defaults, so decoding still succeeds when the id or
 * err key is absent.
 */
package pw.prirovik.signup.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val id: Int = 0,
    val err: String = "",
)
