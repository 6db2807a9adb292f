/*
 * Creates the WebRTC client with freshly fetched TURN credentials, but only if none exists yet.
 */
package pw.prirovik.chat.calls

import pw.prirovik.chat.data.ChatRepositoryProvider

class TurnCredentialsSetup {
    suspend fun execute() {
        if (CallManager.webRtcClient == null) {
            val turnCreds = ChatRepositoryProvider.instance.getTurnCredentials()
            CallManager.initWebRtcClient(turnCreds)
        }
    }
}
