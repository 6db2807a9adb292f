package pw.prirovik.auth.data

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import pw.prirovik.auth.model.FcmTokenRequest
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.utils.DevLogger

object AuthRepository {
    private val client: HttpClient = HttpClientProvider.getInstance()

    // Uploads the token, retrying up to 5 times with a doubling delay.
    suspend fun updateFcmToken(fcmToken: String): Boolean {
        ensureSodiumInitialized()
        val deviceId = getDeviceId()
        var retries = 0
        var currentDelay = 2000L

        // Five attempts in total.
        while (retries < 5) {
            try {
                val response: HttpResponse = client.post("/update-fcm") {
                    setBody(FcmTokenRequest(fcmToken, deviceId))
                }
                // Any other status is retried like an exception but without a log line.
                if (response.status == HttpStatusCode.OK) return true
            } catch (e: Exception) {
                DevLogger.log("FCM", "Failed to sync token, retrying in ${currentDelay}ms...")
            }
            // Waits 2, 4, 8, 16, then 32 seconds, including after the fifth failure, so a full
            // failure returns false after about 62 seconds.
            kotlinx.coroutines.delay(currentDelay)
            currentDelay *= 2
            retries++
        }
        return false
    }

}
