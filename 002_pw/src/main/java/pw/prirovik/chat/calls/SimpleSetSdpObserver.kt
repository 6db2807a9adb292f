/*
 * Observer for setting a session description that ignores success and logs failures.
 */
package pw.prirovik.chat.calls

import dev.onvoid.webrtc.SetSessionDescriptionObserver
import pw.prirovik.core.utils.DevLogger

class SimpleSetSdpObserver : SetSessionDescriptionObserver {
    override fun onSuccess() {}
    /**
     * Nothing is rethrown or returned, so a failure reaches only the log.
     */
    override fun onFailure(error: String) {
        DevLogger.log("WEBRTC-JVM", "setLocalDescription FAILED: $error")
    }
}
