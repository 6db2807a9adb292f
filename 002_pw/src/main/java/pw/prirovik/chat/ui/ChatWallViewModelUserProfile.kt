/*
 * Builds a UserProfile, replacing each null argument with 0 or an empty string.
 */
package pw.prirovik.chat.ui

fun userProfile(id: Int?, fn: String?, img: String?, un: String?) = UserProfile(
    id = id ?: 0,
    firstName = fn ?: "",
    image = img ?: "",
    username = un ?: ""
)
