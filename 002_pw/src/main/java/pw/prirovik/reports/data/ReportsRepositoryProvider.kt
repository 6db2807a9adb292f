/*
 * Holds one shared ReportsRepository, built on first read of instance; default lazy synchronizes
 * that construction.
 */
package pw.prirovik.reports.data

object ReportsRepositoryProvider {
    val instance: ReportsRepository by lazy {
        ReportsRepository()
    }
}
