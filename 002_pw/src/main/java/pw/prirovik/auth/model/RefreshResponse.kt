/*
 * Serializable token refresh reply holding a token, a ref string and a Long expire value.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshResponse(
	val token: String,
	val ref: String,
	val expire: Long
)
