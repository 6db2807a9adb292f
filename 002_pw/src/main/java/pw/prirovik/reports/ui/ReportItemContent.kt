package pw.prirovik.reports.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.reports.data.Report

internal class ReportItemContent(
    private val items: List<Any?>,
    private val viewModel: ReportsViewModel,
    private val onReportClick: (String) -> Unit,
) : LazyItemScope.(Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Mark whether the scope and the index changed since the last composition
        if ((changed and 6) == 0) {
            dirty = dirty or
                if (composer.changed(scope)) {
                    4
                } else {
                    2
                }
        }
        // This works like the scope check above: 32 is set when the index changed, 16 when it did
        // not.
        if ((changed and 48) == 0) {
            dirty = dirty or
                if (composer.changed(index)) {
                    32
                } else {
                    16
                }
        }
        // When nothing relevant changed and skipping is allowed, the previous output is kept
        // through skipToGroupEnd.
        if (composer
                .shouldExecute(
                    dirty and 147 != 146,
                    dirty and 1,
                )
        ) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            val changedForItem = dirty and 14
            // This throws ClassCastException if items holds anything but a Report at this index.
            val report = items[index] as Report
            // startReplaceGroup must stay paired with endReplaceGroup on every path that enters
            // this branch.
            composer.startReplaceGroup(-2114972657)
            sourceInformation(
                composer,
                "CN(report)*88@3335L32,89@3403L28,86@3257L196,91@3474L62:ReportsListScreen.kt#w2yau4",
            )
            sourceInformationMarkerStart(
                composer,
                485966653,
                "CC(remember):ReportsListScreen.kt#9igjgp",
            )
            // The action is rebuilt only when the view model or report instance changes, so
            // ReportItem gets the same lambda otherwise. Remembered slots are read by position, so
            // the retry slot must stay before the click slot.
            val retryInvalid = composer.changedInstance(viewModel) or composer.changedInstance(report)
            var retryAction = composer.rememberedValue()
            // Composer.Empty means nothing has been stored in this slot yet.
            if (retryInvalid || retryAction === Composer.Empty) {
                retryAction = RetryReportAction(
                    viewModel = viewModel,
                    report = report,
                )
                composer.updateRememberedValue(retryAction)
            }
            sourceInformationMarkerEnd(composer)
            val onRetry = retryAction as () -> Unit
            sourceInformationMarkerStart(
                composer,
                485968825,
                "CC(remember):ReportsListScreen.kt#9igjgp",
            )
            // onReportClick is compared by equality, while report is compared by instance.
            val clickInvalid = composer.changed(onReportClick) or composer.changedInstance(report)
            var clickAction = composer.rememberedValue()
            if (clickInvalid || clickAction === Composer.Empty) {
                clickAction =
                    ReportClickAction(
                        onReportClick = onReportClick,
                        report = report,
                    )
                composer.updateRememberedValue(clickAction)
            }
            sourceInformationMarkerEnd(composer)
            ReportItem(
                report,
                onRetry,
                clickAction as () -> Unit,
                composer,
                changedForItem shr 3 and 14,
            )
            // A 0.5 dp light gray divider follows every item, including the last one.
            HorizontalDivider(
                null,
                0.5.dp,
                Color.LightGray,
                composer,
                432,
                1,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
