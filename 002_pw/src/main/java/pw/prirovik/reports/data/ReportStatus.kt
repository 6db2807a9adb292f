/*
 * Lists a report's delivery states, each paired with a fixed integer code.
 */
package pw.prirovik.reports.data

enum class ReportStatus(val code: Int) {
    SENDING(0),
    SYNCED(1),
    FAILED(2)
}
