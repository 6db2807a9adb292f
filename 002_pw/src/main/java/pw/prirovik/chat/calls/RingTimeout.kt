package pw.prirovik.chat.calls

import kotlinx.coroutines.delay
import pw.prirovik.core.utils.DevLogger

class RingTimeout {
    suspend fun execute() {
        val lastEndBeforeRing = CallManager.lastCallEndTime
        delay(45000)
        // Checked after the wait, so an answered or already ended call, and a later ring, are left alone.
        if (CallManager._callState.value == CallState.RINGING && CallManager.lastCallEndTime == lastEndBeforeRing) {
            DevLogger.log("WEBRTC", "Call rang for 45s with no answer. Auto-ending.")
            CallManager.endCall(true, true)
        }
    }
}
