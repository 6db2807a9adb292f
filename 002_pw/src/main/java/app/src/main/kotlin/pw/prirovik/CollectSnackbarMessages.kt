/*
 * Shows each SnackbarManager message in the Material 3 host, mapping the app's duration enum onto
 * Material's.
 */
package pw.prirovik

import androidx.compose.material3.SnackbarHostState
import pw.prirovik.core.utils.SnackbarDuration
import pw.prirovik.core.utils.SnackbarManager

suspend fun collectSnackbarMessages(snackbarHostState: SnackbarHostState) {
  SnackbarManager.messages.collect { msg ->
    val duration = when (msg.duration) {
      SnackbarDuration.Short -> androidx.compose.material3.SnackbarDuration.Short
      SnackbarDuration.Long -> androidx.compose.material3.SnackbarDuration.Long
      SnackbarDuration.Indefinite -> androidx.compose.material3.SnackbarDuration.Indefinite
    }
    // showSnackbar suspends until the snackbar is dismissed or its action is used, so messages
    // appear one at a time.
    snackbarHostState.showSnackbar(
      message = msg.text,
      actionLabel = msg.actionLabel,
      withDismissAction = true,
      duration = duration
    )
  }
}
