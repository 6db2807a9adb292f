/*
 * Groups fixed string constants in one object so callers reference them by name.
 */
package pw.prirovik.core.secureStorage

object secureStorageKeys {
    const val AUTH_TOKEN_NAME = "cmpat"
    const val USER_DEK = "userdek"
    const val REF_KEY = "devicekey"
    const val AUTH_TOKEN_EXPIRE = "atexp"
}
