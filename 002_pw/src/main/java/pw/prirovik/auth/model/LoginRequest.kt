/*
 * Bundles login credentials with device and version fields into one object that
 * kotlinx.serialization can encode.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val login: String,
    val password: String,
    val auth: String,
    val refKey: String,
    val deviceId: String,
    val os: Short,
    val version: Int
)
