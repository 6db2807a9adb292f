/*
 * Builds a UserProfile, turning a null id into 0 and null strings into empty ones.
 */
package pw.prirovik.chat.ui

internal fun toUserProfile(id: Int?, fn: String?, img: String?, un: String?): UserProfile {
    return UserProfile(id ?: 0, fn ?: "", img ?: "", un ?: "")
}
