/*
 * Suspending key-value store for secret strings, with a health check.
 */
package pw.prirovik.core.secureStorage

interface SecureStorage {
    suspend fun get(key: String): String?
    suspend fun set(key: String, value: String)
    suspend fun remove(key: String)
    suspend fun checkHealth(): StorageHealth
}
