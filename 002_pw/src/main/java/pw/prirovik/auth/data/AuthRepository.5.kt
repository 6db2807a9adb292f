package pw.prirovik.auth.data

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import pw.prirovik.auth.model.RefreshResponse
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.DevLogger

object AuthRepository {

    private val refreshMutex = Mutex()

    internal val authClient = HttpClientProvider.authClient

    private val jsonParser = Json { configureJsonParser(this) }

    enum class RefreshResult { Success, NetworkFail, AuthFail }

    suspend fun refreshToken(): RefreshResult {
        ensureSodiumInitialized()
        // Refreshes run one at a time, so a second caller reads the credentials the first one
        // stored instead of reusing the old token.
        return refreshMutex.withLock {
            val oldToken = getSecureStorage().get("cmpat")
            val oldRefKey = getSecureStorage().get("devicekey")
            val deviceId = getDeviceId()

            if (oldToken.isNullOrBlank() || oldRefKey.isNullOrBlank()) return@withLock RefreshResult.AuthFail

            try {
                val response = authClient.post("/refresh") {
                    headers {
                        attachRefreshHeaders(oldToken, deviceId, this)
                    }
                }

                when (response.status) {
                    HttpStatusCode.OK -> {
                        val encryptedB64 = response.bodyAsText()
                        // A body that is not valid base64url counts as an auth failure, not a
                        // network one.
                        val encryptedBytes = decodeBase64Url(encryptedB64) ?: return@withLock RefreshResult.AuthFail

                        // The body is encrypted with the device key held before this refresh, so
                        // it must still be readable at this point.
                        val decryptedBytes = Crypto.xChaDecrypt(oldRefKey, encryptedBytes)
                        val decryptedJson = decryptedBytes.decodeToString()

                        val refreshData = jsonParser.decodeFromString<RefreshResponse>(decryptedJson)

                        // Confirm the new credentials, retrying with a doubling delay between attempts
                        var confirmSuccess = false
                        var confirmDelay = 1000L
                        for (attempt in 0 until 5) {
                            try {
                                val confirmResponse = authClient.post("/refresh-confirm") {
                                    headers {
                                        attachConfirmHeaders(refreshData, deviceId, this)
                                    }
                                }
                                // Any status other than OK or Unauthorized is retried the same way
                                // as a thrown network error.
                                if (confirmResponse.status == HttpStatusCode.OK) {
                                    confirmSuccess = true
                                    break // break out of retry loop
                                } else if (confirmResponse.status == HttpStatusCode.Unauthorized) {
                                    return@withLock RefreshResult.AuthFail
                                }
                            } catch (e: Exception) {
                                DevLogger.log("AUTH TOKEN REFRESH", "tryTokenRefresh network error: ${e.message}")
                            }
                            // No wait follows the fifth attempt, so waits are 1000, 2000, 4000 and
                            // 8000 ms, about 15 s in total.
                            if (attempt < 4) {
                                delay(confirmDelay)
                                confirmDelay *= 2
                            }
                        }

                        // New credentials are stored only after the server confirms them; on any
                        // failure the old token and device key stay in storage.
                        if (confirmSuccess) {
                            getSecureStorage().set("cmpat", refreshData.token)
                            getSecureStorage().set("devicekey", refreshData.ref)
                            getSecureStorage().set("atexp", refreshData.expire.toString())

                            DevLogger.log("AUTH TOKEN REFRESH", "SUCCESS")
                            RefreshResult.Success
                        } else {
                            DevLogger.log("AUTH TOKEN REFRESH", "NETWORK FAIL AFTER CONFIRM RETRIES")
                            RefreshResult.NetworkFail
                        }
                    }

                    HttpStatusCode.Unauthorized -> {
                        DevLogger.log("AUTH TOKEN REFRESH", "SERVER REJECTED: ${response.status.value} ${response.status.description}")
                        RefreshResult.AuthFail
                    }

                    else -> {
                        DevLogger.log("AUTH TOKEN REFRESH", "TEMPORARY SERVER ISSUE: ${response.status.value} ${response.status.description}")
                        RefreshResult.NetworkFail
                    }
                }
            } catch (e: Exception) {
                DevLogger.log("AUTH TOKEN REFRESH", "CRITICAL NETWORK ERROR: ${e.message}")
                RefreshResult.NetworkFail
            }
        }
    }

}
