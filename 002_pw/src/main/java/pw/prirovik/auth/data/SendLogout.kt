/*
 * Sends one token and device id to the auth client's "/logout" path as a LogoutRequest body.
 */
package pw.prirovik.auth.data

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import pw.prirovik.auth.model.LogoutRequest

suspend fun sendLogout(token: String, deviceId: String) {
    // Any Exception from the post is dropped, so callers never see a failure.
    try {
        AuthRepository.authClient.post("/logout") {
            setBody(LogoutRequest(token, deviceId))
        }
    } catch (e: Exception) {
        // Ignore errors on logout
    }
}
