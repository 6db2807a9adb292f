package pw.prirovik.reports.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Clock
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.getLocalizedStrings
import pw.prirovik.reports.data.Report
import pw.prirovik.reports.data.ReportsRepository
import pw.prirovik.reports.data.ReportsRepositoryProvider

@Suppress("EXPERIMENTAL_API_USAGE")
class ReportsViewModel(
    private val repository: ReportsRepository = ReportsRepositoryProvider.instance
) : ViewModel() {

    /**
     * Keeps collecting for 5 s after the last subscriber leaves, so short gaps don't restart the
     * upstream. The list stays empty until the first emission.
     */
    val reports: StateFlow<List<Report>> = repository.reportsFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    private var lastSyncTime = 0L
    private val syncCooldownMs = 60_000L

    init {
        refresh(silent = true)
    }

    fun refresh(silent: Boolean = false) {
        viewModelScope.launch {
            val now = Clock.System.now().toEpochMilliseconds()
            
            // Silent calls skip the cooldown and both snackbars. Because lastSyncTime starts at 0,
            // the first manual refresh is never blocked.
            if (!silent && now - lastSyncTime < syncCooldownMs) {
                val langCode = appPreferences.getString("lang").firstOrNull() ?: "ru"
                val strings = getLocalizedStrings(langCode)
                SnackbarManager.show(strings.pleaseWait)
                return@launch
            }

            val success = repository.fetchReportsFromServer()
            // Stamped after the fetch, whether it failed or not, so the 60 s window starts when
            // the last fetch ended.
            lastSyncTime = Clock.System.now().toEpochMilliseconds()
            
            if (success && !silent) {
                val langCode = appPreferences.getString("lang").firstOrNull() ?: "ru"
                val strings = getLocalizedStrings(langCode)
                SnackbarManager.show(strings.syncSuccess)
            }
        }
    }

    fun retryReport(report: Report) {
        repository.retryReport(report)
    }

}
