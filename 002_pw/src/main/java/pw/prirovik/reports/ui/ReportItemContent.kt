package pw.prirovik.reports.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.reports.data.Report

/**
 * One row of the reports list: the report item and the divider under it.
 */
@Composable
internal fun LazyItemScope.ReportItemContent(
    report: Report,
    viewModel: ReportsViewModel,
    onReportClick: (String) -> Unit,
) {
    // The action is rebuilt only when the view model or report instance changes, so ReportItem
    // gets the same lambda otherwise.
    val onRetry = remember(viewModel, report) { RetryReportAction(viewModel = viewModel, report = report) }
    val onClick = remember(onReportClick, report) { ReportClickAction(onReportClick = onReportClick, report = report) }
    ReportItem(report, onRetry, onClick)
    // A 0.5 dp light gray divider follows every item, including the last one.
    HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray)
}
