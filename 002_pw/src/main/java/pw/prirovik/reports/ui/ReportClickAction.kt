/*
 * Binds one report to a click handler, passing that report's id when invoked.
 */
package pw.prirovik.reports.ui

import pw.prirovik.reports.data.Report

internal class ReportClickAction(
    private val onReportClick: (String) -> Unit,
    private val report: Report,
) : () -> Unit {
    override fun invoke() {
        onReportClick(report.id)
    }
}
