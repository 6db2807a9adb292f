package pw.prirovik.auth.data

import io.ktor.client.request.post

suspend fun sendLogoutAllDevices() {
    try {
        // Unlike sendLogout, no token or device ID is sent; failures are ignored.
        AuthRepository.authClient.post("/logout-all")
    } catch (e: Exception) {
        // Ignore errors
    }
}
