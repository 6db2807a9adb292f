package pw.prirovik.auth.data

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlin.time.Clock
import kotlinx.serialization.json.Json
import pw.prirovik.auth.model.EmailSendCodeRequest
import pw.prirovik.auth.model.ErrorMsgResponse
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.secureStorage.secureStorage
import pw.prirovik.core.utils.DevLogger

@StabilityInferred(parameters = 0)
object AuthRepository {
    private val client = HttpClientProvider.instance
    /**
     * Extra fields in error bodies are ignored rather than failing the decode.
     */
    private val jsonParser = Json { ignoreUnknownKeys = true }

    /**
     * Asks the server to send a recovery code through the /email-send-code endpoint.
     */
    suspend fun sendRecoveryCode(email1: String, email2: String): Result<Unit> {
        val response = try {
            client.post("/email-send-code") {
                setBody(EmailSendCodeRequest(email1, email2))
            }
        } catch (e: Exception) {
            // The "network-error::" prefix marks transport failures, as opposed to messages the
            // server returned.
            return Result.failure(Exception("network-error::${e.message}"))
        }
        if (response.status == HttpStatusCode.OK) {
            return Result.success(Unit)
        }
        // A body that can't be read becomes empty text. That fails decoding, so the HTTP status
        // description is used instead.
        val errorJsonText = try {
            response.bodyAsText()
        } catch (_: Exception) {
            ""
        }
        return try {
            val errObj = jsonParser.decodeFromString<ErrorMsgResponse>(errorJsonText)
            // A non-blank error_msg wins over error. If both are blank, a generic message is
            // returned.
            if (errObj.error_msg.isNotBlank()) {
                Result.failure(Exception(errObj.error_msg))
            } else {
                val errMsg = if (errObj.error.isNotBlank()) errObj.error else "Unknown Server Error"
                Result.failure(Exception(errMsg))
            }
        } catch (_: Exception) {
            Result.failure(Exception(response.status.description))
        }
    }

    /**
     * Checks the validity of the current access token, refreshing it once it is
     * within the 3-minute buffer of its expiration.
     * Returns:
     * - 0: Invalid (No or unparsable expiration, or refresh rejected)
     * - 1: Expired, and the refresh failed because of the network
     * - 2: Valid (More than 3 minutes remaining, refreshed, or refresh failed
     *      on the network while still within actual validity)
     */
    suspend fun isTokenValid(): Int {
        ensureSodiumInitialized()
        // A missing or non-numeric expiry returns 0 without trying a refresh.
        val tokenExpStr = secureStorage.get("atexp") ?: return 0
        val atExp = tokenExpStr.toLongOrNull() ?: return 0

        val atExpDuration = atExp
        val now = Clock.System.now().epochSeconds
        val bufferMs = 3 * 60L // 3 minutes, in seconds

        val atExpStrict = now >= atExpDuration
        // Refresh starts 180 seconds early. With atExp = 1000, now = 820 is in the buffer but not
        // strictly expired; now = 1000 is both.
        val atExpBuffer = now >= (atExpDuration - bufferMs)

        return when {
            // State 2: Comfortable time (> 3 minutes left)
            !atExpBuffer -> 2

            // Fully expired OR in the buffer, attempt refresh
            else -> {
                if (atExpStrict) {
                    DevLogger.log("AUTH TOKEN EXPIRED", "Token is past its strict expiration time.")
                }
                DevLogger.log("ATTEMPTING TO REFRESH AUTH TOKEN", "Starting refresh flow.")
                val refreshRes = refreshToken()
                when (refreshRes) {
                    RefreshResult.Success -> {
                        2 // Refresh worked, token is valid again
                    }

                    // Inside the buffer the current token still works, so being offline keeps it
                    // valid (2). Only after strict expiry does offline give 1.
                    RefreshResult.NetworkFail -> {
                        // If strict expiration passed but we just have no internet, return 1 (Expired/Offline State)
                        if (atExpStrict) 1 else 2
                    }

                    RefreshResult.AuthFail -> {
                        clearAuthData()
                        0 // Refresh was rejected, auth data is cleared
                    }
                }
            }
        }
    }

    enum class RefreshResult {
        Success,
        NetworkFail,
        AuthFail
    }

}
