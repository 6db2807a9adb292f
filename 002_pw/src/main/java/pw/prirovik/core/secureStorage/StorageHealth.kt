/*
 * Three health outcomes: Warning and Critical carry a message, Healthy none.
 */
package pw.prirovik.core.secureStorage

sealed class StorageHealth {
    object Healthy : StorageHealth()
    data class Warning(val message: String) : StorageHealth()
    data class Critical(val message: String) : StorageHealth()
}
