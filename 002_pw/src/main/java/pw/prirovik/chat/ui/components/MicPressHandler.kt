/*
 * Drives press-and-hold voice recording: recording starts on press and ends with the press. A
 * press under a second shows a hint and discards the recording after a delay. A longer released
 * press stops recording, then after short delays adds the audio as an attachment and sends empty
 * text. A cancelled press discards the recording. pendingCancel carries a delayed discard across
 * presses.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import kotlin.time.Clock

import kotlinx.coroutines.launch

import pw.prirovik.chat.model.PendingAttachment

internal class MicPressHandler(
    private val audioRecorder: pw.prirovik.core.utils.AudioRecorder,
    private val strings: pw.prirovik.localization.AppStrings,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val isRecording: MutableState<Boolean>,
    private val onAddAttachments: (List<PendingAttachment>) -> Unit,
    private val onSend: (String) -> Unit,
    private val hasAutoCapitalized: MutableState<Boolean>,
) : suspend (PressGestureScope, Offset) -> Unit {
    private var pendingCancel: kotlinx.coroutines.Job? = null

    override suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
        // If a short press's delayed discard is still waiting, cancel that job and discard the
        // recording now, before a new one starts.
        pendingCancel?.let {
            if (it.isActive) {
                it.cancel()
                audioRecorder.cancelRecording()
            }
        }
        pendingCancel = null
        isRecording.value = true
        audioRecorder.startRecording()
        val startTime = Clock.System.now().toEpochMilliseconds()
        val released = try {
            pressScope.tryAwaitRelease()
        } catch (e: kotlinx.coroutines.CancellationException) {
            isRecording.value = false
            audioRecorder.cancelRecording()
            throw e
        }
        val duration = Clock.System.now().toEpochMilliseconds() - startTime
        isRecording.value = false
        if (duration < 1000) {
            // Too short: warn, then discard the recording once a second has passed since it started
            pw.prirovik.core.utils.SnackbarManager.show(strings.holdMicButton)
            pendingCancel = scope.launch {
                // Example: a 400 ms press waits 600 ms more, so the discard lands one second after
                // recording began.
                val timeToWait = 1000 - duration
                if (timeToWait > 0) kotlinx.coroutines.delay(timeToWait)
                audioRecorder.cancelRecording()
            }
        } else if (released) {
            val audioAtt = audioRecorder.stopRecording()
            if (audioAtt != null) {
                scope.launch {
                    kotlinx.coroutines.delay(300)
                    onAddAttachments(listOf(audioAtt))
                    kotlinx.coroutines.delay(500)
                    onSend("")
                    hasAutoCapitalized.value = false
                }
            }
        } else {
            audioRecorder.cancelRecording()
        }
    }
}
