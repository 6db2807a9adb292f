package pw.prirovik.reports.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pw.prirovik.reports.data.ReportsRepository
import pw.prirovik.reports.data.ReportsRepositoryProvider

/**
 * The view model defaults to the shared repository instance, and a different repository can be
 * passed in instead.
 */
class CreateReportViewModel(
    private val repository: ReportsRepository = ReportsRepositoryProvider.instance,
) : ViewModel() {
    fun submitReport(
        category: String,
        description: String,
        images: List<ByteArray>,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            // Every report is sent with this fixed app version string. If createReport throws, the
            // coroutine stops and onSuccess is not called.
            repository.createReport(
                category = category,
                description = description,
                appVersion = "0.7.90",
                images = images,
            )
            // This runs only after createReport returns normally. It is cancelled with
            // viewModelScope if the view model is cleared first.
            onSuccess()
        }
    }
}
