/*
 * Broadcasts snackbar messages to collectors through a shared flow that replays nothing and
 * buffers one extra message.
 */
package pw.prirovik.core.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SnackbarManager {
    private val _messages = MutableSharedFlow<SnackbarMessage>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val messages = _messages.asSharedFlow()

    fun show(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        // Messages containing this host-resolution text are dropped without being shown.
        if (message.contains("resolve host \"node.example\"", ignoreCase = true)) return
        // tryEmit never suspends; the message is lost if nobody collects or the single buffer slot
        // is full.
        _messages.tryEmit(SnackbarMessage(message, actionLabel, duration))
    }
}
