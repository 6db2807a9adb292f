/*
 * Supplies one shared AppPreferences backed by a Jetpack DataStore preferences file in a
 * "preferences" folder under the master data directory. The object and its DataStore are both
 * created lazily, so the folder and file are set up on first use rather than when the file loads.
 * Getters return Flows that emit again whenever the store changes and give null for absent keys.
 * Setters, remove and clearAll suspend until their edit transaction is written.
 */
package pw.prirovik.core.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okio.Path.Companion.toPath
import pw.prirovik.core.utils.getMasterDataDir

const val DATA_STORE_FILE_NAME = "app.preferences_pb"

/**
 * Kept as one lazy instance because DataStore allows only one active instance per file within a
 * process.
 */
val appPreferences: AppPreferences
        by lazy {
                object : AppPreferences {
                        private val dataStore: DataStore<Preferences> by lazy {
                                // Ensure the directory exists
                                val dataStoreDir =
                                        File(getMasterDataDir(), "preferences").apply {
                                                // The existence check lets later runs reuse the
                                                // folder without calling mkdirs again.
                                                if (!exists()) {
                                                        mkdirs()
                                                }
                                        }
                                // DataStore invokes produceFile itself; the absolute java.io path
                                // is converted to an okio Path for createWithPath.
                                PreferenceDataStoreFactory.createWithPath(
                                        produceFile = {
                                                File(dataStoreDir, DATA_STORE_FILE_NAME)
                                                        .absolutePath
                                                        .toPath()
                                        }
                                )
                        }

                        /**
                         * Each getter rebuilds a typed key from the name on every call, so callers
                         * must use the same name and type they wrote with.
                         */
                        override fun getString(key: String): Flow<String?> =
                                dataStore.data.map { prefs -> prefs[stringPreferencesKey(key)] }

                        override suspend fun setString(key: String, value: String) {
                                dataStore.edit { prefs ->
                                        prefs[stringPreferencesKey(key)] = value
                                }
                        }

                        override fun getInt(key: String): Flow<Int?> =
                                dataStore.data.map { prefs -> prefs[intPreferencesKey(key)] }

                        override suspend fun setInt(key: String, value: Int) {
                                dataStore.edit { prefs -> prefs[intPreferencesKey(key)] = value }
                        }

                        override fun getLong(key: String): Flow<Long?> =
                                dataStore.data.map { prefs -> prefs[longPreferencesKey(key)] }

                        override suspend fun setLong(key: String, value: Long) {
                                dataStore.edit { prefs -> prefs[longPreferencesKey(key)] = value }
                        }

                        override suspend fun clearAll() {
                                // Empties every entry in the file, including keys written by other
                                // callers.
                                dataStore.edit { prefs -> prefs.clear() }
                        }

                        override suspend fun remove(key: String) {
                                // The key is built as a string key from the given name.
                                dataStore.edit { prefs -> prefs.remove(stringPreferencesKey(key)) }
                        }
                }
        }
