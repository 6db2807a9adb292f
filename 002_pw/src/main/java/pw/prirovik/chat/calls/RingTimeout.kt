package pw.prirovik.chat.calls

import kotlinx.coroutines.delay
import pw.prirovik.core.utils.DevLogger

class RingTimeout {
    suspend fun execute() {
        delay(45000)
        // Checked after the wait, so an answered or already ended call is left alone.
        if (CallManager._callState.value == CallState.RINGING) {
            DevLogger.log("WEBRTC", "Call rang for 45s with no answer. Auto-ending.")
            CallManager.endCall(true, true)
        }
    }
}
