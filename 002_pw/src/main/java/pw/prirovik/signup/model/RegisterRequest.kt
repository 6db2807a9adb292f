/*
 * Serializable sign-up payload: firstName and countryId are written as first_name and country_id,
 * and the other fields keep their own names.
 */
package pw.prirovik.signup.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    @SerialName("first_name") val firstName: String,
    val email: String,
    @SerialName("country_id") val countryId: Int,
    val phone: String,
    val lang: String,
    val password: String,
)
