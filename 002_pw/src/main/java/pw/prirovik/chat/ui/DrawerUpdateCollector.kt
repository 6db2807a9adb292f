/*
 * Collects drawer open/closed flags and runs an update check each time the flag is true; false
 * values do nothing.
 */
package pw.prirovik.chat.ui

import kotlinx.coroutines.flow.FlowCollector
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.updater.data.UpdateRepository

object DrawerUpdateCollector : FlowCollector<Boolean> {
    override suspend fun emit(isOpen: Boolean) {
        if (isOpen) {
            try {
                UpdateRepository.checkForUpdates()
            } catch (e: Exception) {
                // Logging instead of rethrowing keeps a failed check from ending the collection of
                // the flow.
                DevLogger.log("UPDATER", "Drawer update check failed: ${e.message}")
            }
        }
    }
}
