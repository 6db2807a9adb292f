/*
 * Mirrors the WebRTC client's local video track flow into CallManager's state.
 */
package pw.prirovik.chat.calls

class LocalVideoTrackForwarder {
    suspend fun execute() {
        CallManager.webRtcClient?.localVideoTrack?.collect { track ->
            CallManager._localVideoTrack.value = track
        }
    }
}
