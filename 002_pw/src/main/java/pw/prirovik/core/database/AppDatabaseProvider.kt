/*
 * Holds one shared AppDatabase, and reading instance before it is assigned throws.
 */
package pw.prirovik.core.database

object AppDatabaseProvider {
    lateinit var instance: AppDatabase
}
