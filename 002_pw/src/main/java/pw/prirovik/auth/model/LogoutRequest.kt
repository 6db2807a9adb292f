/*
 * Serializable logout payload carrying a token and a device identifier, both required.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(
	val token: String,
	val deviceId: String,
)
