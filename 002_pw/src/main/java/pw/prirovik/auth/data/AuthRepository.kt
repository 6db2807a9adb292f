/*
 * Manages the client's login session: signing in, keeping the access token fresh, and tearing the
 * session down. login generates a refKey, sends it with the credentials and uses it to decrypt the
 * returned user DEK. It then keeps refKey in secure storage as "devicekey", which refreshToken
 * later uses to decrypt the refresh payload before replacing it with the key the server sends.
 * isTokenValid reads the stored expiry and calls refreshToken when the token is close to expiring;
 * a rejected refresh wipes stored auth through clearAuthData. Both logout paths disconnect the
 * socket, notify the server in the background, wipe databases and files, then clear auth data
 * while keeping a few preferences such as device_id.
 */
package pw.prirovik.auth.data

import com.ionspin.kotlin.crypto.LibsodiumInitializer
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import pw.prirovik.auth.model.EmailSendCodeRequest
import pw.prirovik.auth.model.ErrorMsgResponse
import pw.prirovik.auth.model.FcmTokenRequest
import pw.prirovik.auth.model.LoginRequest
import pw.prirovik.auth.model.LoginResponse
import pw.prirovik.auth.model.OsType
import pw.prirovik.auth.model.RefreshResponse
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.crypto.create32byteB64Key
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.crypto.encodeBase64Url
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.ActiveChatTracker
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.FileCleaner
import pw.prirovik.core.utils.Platform
import pw.prirovik.core.utils.generateUUID

/**
 * Singleton holding shared clients, locks and a background scope; session state that outlives a
 * call lives in secure storage and appPreferences rather than in fields.
 */
object AuthRepository {

    /**
     * Serializes library initialization so concurrent callers check and initialize one at a time.
     */
    private val sodiumInitMutex = Mutex()

    /**
     * Held across the whole refresh and confirm sequence, so concurrent refreshToken calls run one
     * after another and each reads the token and key the previous holder stored.
     */
    private val refreshMutex = Mutex()

    /**
     * Used for the IP lookup, FCM upload and recovery code; login, refresh and confirm go through
     * authClient instead.
     */
    private val client = HttpClientProvider.instance

    internal val authClient = HttpClientProvider.authClient

    /**
     * SupervisorJob keeps one failing background logout call from cancelling the scope or later
     * launches; jobs here are not tied to the caller and keep running after logout returns.
     */
    private val authScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Decodes refresh payloads and error bodies; fields the model lacks are skipped instead of
     * failing the decode.
     */
    private val jsonParser = Json {
        ignoreUnknownKeys = true
    }

    /**
     * isTokenValid clears stored auth only on AuthFail; NetworkFail leaves everything in place for
     * a later attempt.
     */
    enum class RefreshResult {
        Success,
        NetworkFail,
        AuthFail
    }

    suspend fun ensureSodiumInitialized() {
        this.sodiumInitMutex.withLock {
            if (!LibsodiumInitializer.isInitialized()) {
                try {
                    LibsodiumInitializer.initialize()
                } catch (e: Exception) {
                    // The exception is logged and dropped, so the caller continues; because
                    // isInitialized stays false, the next call tries again.
                    DevLogger.log("CRYPTO", "Ignored Libsodium init exception: ${e.message}")
                }
            }
        }
    }

    /**
     * Any failure yields an empty string, and login then sends an empty auth field rather than
     * failing.
     */
    private suspend fun getPublicIp(): String = try {
        this.client.get("https://api.ipify.org").bodyAsText().trim()
    } catch (_: Exception) { "" }

    /**
     * Generates the UUID once and persists it; clearAuthData restores it, so the same id survives
     * logouts.
     */
    private suspend fun getDeviceId(): String {
        var deviceId = appPreferences.getString("device_id").firstOrNull() ?: ""
        if (deviceId.isBlank()) {
            deviceId = generateUUID()
            appPreferences.setString("device_id", deviceId)
        }
        return deviceId
    }

    // Uploads the token, retrying up to 5 times with a doubling delay.
    suspend fun updateFcmToken(fcmToken: String): Boolean {
        ensureSodiumInitialized()
        val deviceId = getDeviceId()
        // Both non-OK statuses and exceptions lead to a retry. Worked numbers: waits of 2, 4, 8,
        // 16 and 32 s, including after the fifth attempt, so about 62 s of sleeping before
        // returning false.
        var retries = 0
        var currentDelay = 2000L

        while (retries < 5) {
            try {
                val response: HttpResponse = client.post("/update-fcm") {
                    setBody(FcmTokenRequest(fcmToken, deviceId))
                }
                if (response.status == HttpStatusCode.OK) return true
            } catch (e: Exception) {
                DevLogger.log("FCM", "Failed to sync token, retrying in ${currentDelay}ms...")
            }
            kotlinx.coroutines.delay(currentDelay)
            currentDelay *= 2
            retries++
        }
        return false
    }

    /**
     * Every failure carries a message that starts with a key such as "invalid-credentials::",
     * optionally followed by detail.
     */
    @Suppress("KotlinConstantConditions")
    suspend fun login(username: String, password: String): Result<String> {
        if (username.isBlank() || password.isBlank()) {
            return Result.failure(Exception("fill-all-fields::"))
        }

        val rawIp = getPublicIp()
        // The IP text's bytes are base64url-encoded; the value is empty when the lookup failed.
        val ip = if (rawIp.isNotBlank()) encodeBase64Url(rawIp.encodeToByteArray()) else ""
        val deviceId = getDeviceId()

        // The first matching platform flag wins; if none match, UNKNOWN is sent.
        val osId: Short = when {
            Platform.isAndroid -> OsType.ANDROID.id
            Platform.isIos -> OsType.IOS.id
            Platform.isWindows -> OsType.WINDOWS.id
            Platform.isMac -> OsType.MACOS.id
            Platform.isLinux -> OsType.LINUX.id
            else -> OsType.UNKNOWN.id
        }

        // Dots are removed and the rest is parsed: "0.7.90" becomes "0790", that is 790; an
        // unparsable string gives 0.
        val versionCode = "0.7.90".replace(".", "").toIntOrNull() ?: 0

        return try {
            // A new key is made for each login and sent in the request; the encrypted DEK in the
            // reply is decrypted with it, and it is then stored as "devicekey" for refreshToken.
            val refKey = create32byteB64Key()
            val response = authClient.post("/login") {

                val loginRequest = LoginRequest(
                    login = username,
                    password = password,
                    auth = ip,
                    refKey = refKey,
                    deviceId = deviceId,
                    os = osId,
                    version = versionCode
                )
                setBody(loginRequest)
            }

            when (response.status) {
                HttpStatusCode.OK -> {
                    val data = response.body<LoginResponse>()

                    // A decode failure throws here and is turned into a network-error result by
                    // the outer catch.
                    val encDEKBytes = decodeBase64Url(data.encDEKB64)
                        ?: throw Exception("ciphertextWithNonce can not be null")
                    val userDEK = Crypto.xChaDecrypt(refKey, encDEKBytes)
                    val userDEKb64 = encodeBase64Url(userDEK)

                    // login stores these four secure values and clearAuthData removes them;
                    // refreshToken later overwrites cmpat, devicekey and atexp but never userdek.
                    getSecureStorage().set("userdek", userDEKb64)
                    getSecureStorage().set("cmpat", data.token)
                    getSecureStorage().set("devicekey", refKey)
                    getSecureStorage().set("atexp", data.expire.toString())

                    // These profile fields are dropped by clearAuthData, except lang, which is
                    // restored afterwards.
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
                    // For example, a 503 with body "down" gives "server-error::(503) down"; an
                    // unreadable body leaves just the status.
                    val errorBody = try { response.bodyAsText() } catch (_: Exception) { "" }
                    val bodyMessage = if (errorBody.isNotBlank()) " $errorBody" else ""
                    Result.failure(Exception("server-error::(${response.status.value})$bodyMessage"))
                }
            }

        } catch (e: Exception) {
            // Exceptions from the request, body decoding, decryption or storage all land here; a
            // null message gives "network-error::unable-to-connect::".
            Result.failure(Exception("network-error::${e.message ?: "unable-to-connect::"}"))
        }
    }

    /**
     * Asks the server to send a recovery code through the /email-send-code endpoint.
     */
    suspend fun sendRecoveryCode(email1: String, email2: String): Result<Unit> {
        // A transport exception returns at once; only a received response reaches the error-body
        // parsing below.
        val response = try {
            client.post("/email-send-code") {
                setBody(EmailSendCodeRequest(email1, email2))
            }
        } catch (e: Exception) {
            return Result.failure(Exception("network-error::${e.message}"))
        }
        if (response.status == HttpStatusCode.OK) {
            return Result.success(Unit)
        }
        val errorJsonText = try {
            response.bodyAsText()
        } catch (_: Exception) {
            ""
        }
        // Message precedence: a non-blank error_msg, then a non-blank error, then "Unknown Server
        // Error"; if the body is not valid JSON for ErrorMsgResponse, the HTTP status description
        // is used.
        return try {
            val errObj = jsonParser.decodeFromString<ErrorMsgResponse>(errorJsonText)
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
        val tokenExpStr = getSecureStorage().get("atexp") ?: return 0
        // A missing or non-numeric atexp returns 0 without any network call.
        val atExp = tokenExpStr.toLongOrNull() ?: return 0

        val atExpDuration = atExp
        // atExp is compared as epoch seconds against the current epoch seconds.
        val now = Clock.System.now().epochSeconds
        val bufferMs = 3 * 60L // 3 minutes, in seconds

        val atExpStrict = now >= atExpDuration
        // Worked numbers: with atExp 10000 and now 9820, 9820 >= 9820, so a refresh starts; at
        // 9819 the result is 2 without any request.
        val atExpBuffer = now >= (atExpDuration - bufferMs)

        return when {
            // State 2: Comfortable time (> 3 minutes left)
            !atExpBuffer -> 2

            // Fully expired OR in the buffer, attempt refresh
            else -> {
                // The strict check only changes logging here and how NetworkFail is mapped below.
                if (atExpStrict) {
                    DevLogger.log("AUTH TOKEN EXPIRED", "Token is past its strict expiration time.")
                }
                DevLogger.log("ATTEMPTING TO REFRESH AUTH TOKEN", "Starting refresh flow.")
                val refreshRes = refreshToken()
                when (refreshRes) {
                    RefreshResult.Success -> {
                        2 // Refresh worked, token is valid again
                    }

                    RefreshResult.NetworkFail -> {
                        // If strict expiration passed but we just have no internet, return 1 (Expired/Offline State)
                        if (atExpStrict) 1 else 2
                    }

                    RefreshResult.AuthFail -> {
                        // After this, atexp is gone, so later calls return 0 at the first lookup
                        // until the next login.
                        clearAuthData()
                        0 // Refresh was rejected, auth data is cleared
                    }
                }
            }
        }
    }

    suspend fun refreshToken(): RefreshResult {
        ensureSodiumInitialized()
        return refreshMutex.withLock {
            // Read inside the lock so a caller that waited sees the values the previous refresh
            // stored.
            val oldToken = getSecureStorage().get("cmpat")
            val oldRefKey = getSecureStorage().get("devicekey")
            val deviceId = getDeviceId()

            // Missing token or key gives AuthFail without a request, which makes isTokenValid
            // clear auth data.
            if (oldToken.isNullOrBlank() || oldRefKey.isNullOrBlank()) return@withLock RefreshResult.AuthFail

            try {
                val response = authClient.post("/refresh") {
                    headers {
                        appendOldTokenHeaders(oldToken, deviceId, this)
                    }
                }

                when (response.status) {
                    HttpStatusCode.OK -> {
                        val encryptedB64 = response.bodyAsText()
                        // The body is base64url text; bad encoding yields AuthFail, while a
                        // decrypt or JSON failure below throws into the outer catch and yields
                        // NetworkFail.
                        val encryptedBytes = decodeBase64Url(encryptedB64) ?: return@withLock RefreshResult.AuthFail

                        val decryptedBytes = Crypto.xChaDecrypt(oldRefKey, encryptedBytes)
                        val decryptedJson = decryptedBytes.decodeToString()

                        val refreshData = jsonParser.decodeFromString<RefreshResponse>(decryptedJson)

                        // Confirm the new credentials, retrying with a doubling delay between attempts
                        var confirmSuccess = false
                        var confirmDelay = 1000L
                        // Five attempts with pauses of 1, 2, 4 and 8 s and none after the last;
                        // other statuses and exceptions retry, while 401 ends with AuthFail and
                        // leaves stored values untouched.
                        for (attempt in 0 until 5) {
                            try {
                                val confirmResponse = authClient.post("/refresh-confirm") {
                                    headers {
                                        appendRefreshedTokenHeaders(refreshData, deviceId, this)
                                    }
                                }
                                if (confirmResponse.status == HttpStatusCode.OK) {
                                    confirmSuccess = true
                                    break // break out of retry loop
                                } else if (confirmResponse.status == HttpStatusCode.Unauthorized) {
                                    return@withLock RefreshResult.AuthFail
                                }
                            } catch (e: Exception) {
                                DevLogger.log("AUTH TOKEN REFRESH", "tryTokenRefresh network error: ${e.message}")
                            }
                            if (attempt < 4) {
                                delay(confirmDelay)
                                confirmDelay *= 2
                            }
                        }

                        // The new token, key and expiry are written only after the confirm
                        // succeeds, so a failed confirm leaves the old set in storage.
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
                        // Any status other than 200 or 401, such as 500, counts as NetworkFail, so
                        // isTokenValid keeps the session.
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

    suspend fun logout() {
        val token = getSecureStorage().get("cmpat")
        // Read directly rather than through getDeviceId, so no id is generated here and the value
        // is empty if none was stored.
        val deviceId = appPreferences.getString("device_id").firstOrNull() ?: ""

        // Phase 1: Disconnect WebSocket IMMEDIATELY
        try {
            WebSocketManager.disconnect()
            ActiveChatTracker.setActiveChat(null)
        } catch (e: Exception) {
            DevLogger.log("LOGOUT", "WS Disconnect error: ${e.message}")
        }

        // Phase 2: Fire server-side logout notification on a background scope
        if (!token.isNullOrBlank()) {
            // The token is captured before clearAuthData removes it; the launch does not block
            // logout, and its failure never reaches the caller.
            authScope.launch { sendLogout(token, deviceId) }
        }

        // Phase 3: Wipe local databases
        try {
            // Each phase has its own try, so a failure does not stop later phases; only
            // clearAuthData runs unguarded and can throw to the caller.
            val db = AppDatabaseProvider.instance
            db.messageDao().clearAll()
            db.contactDao().clearAll()
            db.reportDao().clearAll()
            ChatRepositoryProvider.instance.vacuumDatabase()
        } catch (e: Exception) {
            DevLogger.log("LOGOUT", "DB Wipe error: ${e.message}")
        }

        // Phase 4: Wipe cached files from disk
        try { FileCleaner.clearCacheAndFiles() } catch (_: Exception) {}

        // Phase 5: Clear stored auth data
        clearAuthData()

        // Returns to the caller only after a 500 ms pause following the wipe.
        delay(500)
    }

    /**
     * Same sequence as logout, but no device id is passed and errors in phases 1 and 3 are dropped
     * without logging.
     */
    suspend fun logoutAllDevices() {
        val token = getSecureStorage().get("cmpat")

        // Phase 1: Disconnect WebSocket IMMEDIATELY
        try {
            WebSocketManager.disconnect()
            ActiveChatTracker.setActiveChat(null)
        } catch (_: Exception) {}

        // Phase 2: Fire server-side logout-all notification in background
        if (!token.isNullOrBlank()) {
            authScope.launch { sendLogoutAllDevices(token) }
        }

        // Phase 3: Wipe local databases
        try {
            val db = AppDatabaseProvider.instance
            db.messageDao().clearAll()
            db.contactDao().clearAll()
            db.reportDao().clearAll()
            ChatRepositoryProvider.instance.vacuumDatabase()
        } catch (_: Exception) {}

        // Phase 4: Wipe cached files from disk
        try { FileCleaner.clearCacheAndFiles() } catch (_: Exception) {}

        // Phase 5: Clear stored auth data
        clearAuthData()

        delay(500)
    }

    /**
     * Four preferences are read first because clearAll erases them; only those that were non-null
     * are written back.
     */
    internal suspend fun clearAuthData() {
        val currentLang = appPreferences.getString("lang").firstOrNull()
        val currentDelivery = appPreferences.getString("android_delivery_method").firstOrNull()
        val globalMute = appPreferences.getInt("global_mute").firstOrNull()
        val deviceId = appPreferences.getString("device_id").firstOrNull()

        // clears everything
        appPreferences.clearAll()

        // restore the values saved before clearing
        currentLang?.let { appPreferences.setString("lang", it) }
        currentDelivery?.let { appPreferences.setString("android_delivery_method", it) }
        globalMute?.let { appPreferences.setInt("global_mute", it) }
        deviceId?.let { appPreferences.setString("device_id", it) }

        // Removes the same four secure keys that login writes.
        getSecureStorage().remove("userdek")
        getSecureStorage().remove("cmpat")
        getSecureStorage().remove("devicekey")
        getSecureStorage().remove("atexp")
    }

    private fun appendOldTokenHeaders(
        oldToken: String,
        deviceId: String,
        headers: HeadersBuilder
    ) {
        headers.append(HttpHeaders.Authorization, "Bearer $oldToken")
        headers.append("Device-ID", deviceId)
    }

    /**
     * The confirm request authenticates with the new token from the decrypted payload before that
     * token is stored.
     */
    private fun appendRefreshedTokenHeaders(
        refreshData: RefreshResponse,
        deviceId: String,
        headers: HeadersBuilder
    ) {
        headers.append(HttpHeaders.Authorization, "Bearer ${refreshData.token}")
        headers.append("Device-ID", deviceId)
    }
}
