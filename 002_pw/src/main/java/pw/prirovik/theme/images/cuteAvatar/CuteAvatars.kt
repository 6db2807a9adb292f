package pw.prirovik.theme.images.cuteAvatar

/**
 * A collection of cute avatars
 */
object CuteAvatars
