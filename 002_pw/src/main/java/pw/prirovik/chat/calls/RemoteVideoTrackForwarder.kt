/*
 * Mirrors the WebRTC client's remote video track flow into CallManager's state.
 */
package pw.prirovik.chat.calls

class RemoteVideoTrackForwarder {
    suspend fun execute() {
        CallManager.webRtcClient?.remoteVideoTrack?.collect { track ->
            CallManager._remoteVideoTrack.value = track
        }
    }
}
