/*
 * Binds one report to the view model's retry call as a no-argument callback.
 */
package pw.prirovik.reports.ui

import pw.prirovik.reports.data.Report

internal class RetryReportAction(
    private val viewModel: ReportsViewModel,
    private val report: Report,
) : () -> Unit {
    override fun invoke() {
        viewModel.retryReport(report)
    }
}
