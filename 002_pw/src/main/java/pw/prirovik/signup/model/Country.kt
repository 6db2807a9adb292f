/*
 * Pairs a numeric id with a display name; unlike the request models, it has no serialization
 * annotation.
 */
package pw.prirovik.signup.model

data class Country(
    val id: Int,
    val name: String
)
