/*
 * Key-value preference store where reads come back as Flows of nullable values and writes and
 * removals are suspending calls.
 */
package pw.prirovik.core.preferences

import kotlinx.coroutines.flow.Flow

interface AppPreferences {
    fun getString(key: String): Flow<String?>
    suspend fun setString(key: String, value: String)

    fun getInt(key: String): Flow<Int?>
    suspend fun setInt(key: String, value: Int)

    fun getLong(key: String): Flow<Long?>
    suspend fun setLong(key: String, value: Long)

    suspend fun clearAll()
    suspend fun remove(key: String)
}
