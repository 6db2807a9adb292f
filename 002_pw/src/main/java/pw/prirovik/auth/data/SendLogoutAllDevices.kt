package pw.prirovik.auth.data

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders

suspend fun sendLogoutAllDevices(token: String) {
    try {
        // The server finds the user by the token; failures are ignored.
        AuthRepository.authClient.post("/logout-all") { header(HttpHeaders.Authorization, "Bearer $token") }
    } catch (e: Exception) {
        // Ignore errors
    }
}
