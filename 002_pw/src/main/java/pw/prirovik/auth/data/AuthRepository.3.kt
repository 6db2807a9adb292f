package pw.prirovik.auth.data

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import pw.prirovik.auth.model.LoginRequest
import pw.prirovik.auth.model.LoginResponse
import pw.prirovik.auth.model.OsType
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.crypto.create32byteB64Key
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.crypto.encodeBase64Url
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.secureStorage
import pw.prirovik.core.utils.Platform

object AuthRepository {

    private val authClient = HttpClientProvider.authClient


    @Suppress("KotlinConstantConditions")
    suspend fun login(username: String, password: String): Result<String> {
        // Blank input fails here, before any network call.
        if (username.isBlank() || password.isBlank()) {
            return Result.failure(Exception("fill-all-fields::"))
        }

        val rawIp = getPublicIp()
        // When no public IP is found, an empty value is sent instead of an encoded one.
        val ip = if (rawIp.isNotBlank()) encodeBase64Url(rawIp.encodeToByteArray()) else ""
        val deviceId = getDeviceId()

        val osId: Short = when {
            Platform.isAndroid -> OsType.ANDROID.id
            Platform.isIos -> OsType.IOS.id
            Platform.isWindows -> OsType.WINDOWS.id
            Platform.isMac -> OsType.MACOS.id
            Platform.isLinux -> OsType.LINUX.id
            else -> OsType.UNKNOWN.id
        }

        // The version string loses its dots before parsing, so "0.7.90" becomes 790. A string that
        // is not all digits after that sends 0.
        val versionCode = "0.7.90".replace(".", "").toIntOrNull() ?: 0

        return try {
            // A new key is made for each login. It goes with the request, is used below to decrypt
            // the returned DEK, and is kept as "devicekey".
            val refKey = create32byteB64Key()
            val response = authClient.post("/login") {

                val loginRequest = LoginRequest(
                    username = username,
                    password = password,
                    ip_hash = ip,
                    refKey = refKey,
                    deviceId = deviceId,
                    osId = osId,
                    appVersion = versionCode
                )
                setBody(loginRequest)
            }

            when (response.status) {
                HttpStatusCode.OK -> {
                    val data = response.body<LoginResponse>()

                    // This throw, and any failure in decryption or storage, is caught below and
                    // reported as a network error.
                    val encDEKBytes = decodeBase64Url(data.encDEKB64)
                        ?: throw Exception("ciphertextWithNonce can not be null")
                    val userDEK = Crypto.xChaDecrypt(refKey, encDEKBytes)
                    val userDEKb64 = encodeBase64Url(userDEK)

                    secureStorage.set("userdek", userDEKb64)
                    secureStorage.set("cmpat", data.token)
                    secureStorage.set("devicekey", refKey)
                    secureStorage.set("atexp", data.expire.toString())

                    appPreferences.apply {
                        setInt("userID", data.id)
                        setInt("userLevel", data.level)
                        setString("username", data.username)
                        setString("firstName", data.firstName)
                        setString("lang", data.lang)
                        setString("image", data.image)
                    }

                    Result.success(data.firstName)
                }
                HttpStatusCode.Unauthorized -> {
                    Result.failure(Exception("invalid-credentials::"))
                }
                HttpStatusCode.BadRequest -> {
                    Result.failure(Exception("bad-request::"))
                }
                else -> {
                    // If the error body cannot be read, the message still carries the status code.
                    val errorBody = try { response.bodyAsText() } catch (_: Exception) { "" }
                    val bodyMessage = if (errorBody.isNotBlank()) " $errorBody" else ""
                    Result.failure(Exception("server-error::(${response.status.value})$bodyMessage"))
                }
            }

        } catch (e: Exception) {
            Result.failure(Exception("network-error::${e.message ?: "unable-to-connect::"}"))
        }
    }

}
