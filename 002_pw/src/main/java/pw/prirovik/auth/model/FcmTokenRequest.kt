/*
 * Serializable payload pairing a token with a device id; neither field has a default.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class FcmTokenRequest(
    val token: String,
    val deviceId: String,
)
