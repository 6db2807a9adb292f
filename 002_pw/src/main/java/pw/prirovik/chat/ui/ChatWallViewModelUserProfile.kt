package pw.prirovik.chat.ui

/**
 * Null arguments become 0 or an empty string, so UserProfile never receives null.
 */
fun userProfile(id: Int?, fn: String?, img: String?, un: String?) = UserProfile(
    userId = id ?: 0,
    displayName = fn ?: "",
    avatarUrl = img ?: "",
    username = un ?: ""
)
