/*
 * Loads one report by id into observable state on creation and lets the screen ask the repository
 * to retry it.
 */
package pw.prirovik.reports.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pw.prirovik.reports.data.Report
import pw.prirovik.reports.data.ReportsRepository
import pw.prirovik.reports.data.ReportsRepositoryProvider

class ReportDetailViewModel(
    private val reportId: String,
    private val repository: ReportsRepository = ReportsRepositoryProvider.instance,
) : ViewModel() {
    /**
     * Holds null until the init load assigns it.
     */
    private val _report = MutableStateFlow<Report?>(null)
    val report: StateFlow<Report?> = _report.asStateFlow()

    init {
        viewModelScope.launch {
            _report.value = repository.getReportById(reportId)
        }
    }

    fun retry() {
        // Does nothing while the report is still null, so a retry before loading finishes is
        // dropped.
        _report.value?.let { repository.retryReport(it) }
    }
}
