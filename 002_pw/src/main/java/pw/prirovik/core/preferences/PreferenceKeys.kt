/*
 * Collects the string keys for preference entries in one place. Renaming a value means entries
 * stored under the old string are no longer found through it.
 */
package pw.prirovik.core.preferences

object PreferenceKeys {
    const val USER_ID = "userID"
    const val USERNAME = "username"
    const val FIRST_NAME = "firstName"
    const val LANGUAGE = "lang"
    const val IMAGE = "image"
    const val USER_LEVEL = "userLevel"
    const val LAST_SYNC = "last_sync_ts"
    const val LAST_SYNC_BLOCKED = "last_sync_blocked_ts"
    const val RECENT_EMOJIS = "recent_emojis"
    const val ANDROID_DELIVERY_METHOD = "android_delivery_method"
    const val GLOBAL_MUTE = "global_mute"
    const val DEVICE_ID = "device_id"
}
