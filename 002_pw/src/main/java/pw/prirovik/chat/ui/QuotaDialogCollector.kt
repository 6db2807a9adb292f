/*
 * Sets the view model's quota dialog flag to true on each emission, whatever the value.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector

internal class QuotaDialogCollector(
    private val viewModel: ChatWallViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.showQuotaDialog.value = true
    }
}
