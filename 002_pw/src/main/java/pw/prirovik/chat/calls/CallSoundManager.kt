/*
 * Plays a system beep every two seconds on a background coroutine until stopped, holding at most
 * one ring job; ringback for the caller stays silent.
 */
package pw.prirovik.chat.calls

import java.awt.Toolkit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object CallSoundManager {
    private var ringJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)

    fun startRinging() {
        // Cancelling first means a second start replaces the old loop instead of running two at
        // once.
        ringJob?.cancel()
        ringJob = scope.launch {
            while (isActive) {
                Toolkit.getDefaultToolkit().beep()
                delay(2000)
            }
        }
    }

    /**
     * Tone dial/ringback pour l'appelant : on se contente d'un silence.
     */
    fun startRingback() {
        // Intentional no-op
    }

    fun stopRinging() {
        ringJob?.cancel()
        ringJob = null
    }
}
