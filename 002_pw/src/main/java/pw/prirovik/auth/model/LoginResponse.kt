/*
 * Carries what a login returns (profile fields, balance, and a token with its expiry) as one
 * serializable value.
 */
package pw.prirovik.auth.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding a payload that lacks a key gives zero or an empty
 * string instead of failing.
 */
@Serializable
data class LoginResponse(
    val id: Int = 0,
    val level: Int = 0,
    val username: String = "",
    val firstName: String = "",
    val lang: String = "",
    val email: String = "",
    val phone: String = "",
    val image: String = "",
    val balance: Int = 0,
    val token: String = "",
    val expire: Long = 0L,
    val encDEKB64: String = ""
)
