/*
 * Runs one update check and logs any Exception instead of rethrowing it, so the caller keeps
 * running.
 */
package pw.prirovik

import pw.prirovik.core.utils.DevLogger
import pw.prirovik.updater.data.UpdateRepository

suspend fun foregroundUpdateCheck() {
  try {
    UpdateRepository.checkForUpdates()
  } catch (e: Exception) {
    DevLogger.log("UPDATER", "Foreground update check failed: ${e.message}")
  }
}
