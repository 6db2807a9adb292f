package pw.prirovik.auth.data

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import pw.prirovik.auth.model.RefreshResponse
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.secureStorage

object AuthRepository {

    internal suspend fun clearAuthData() {
        // These four settings are read before clearAll so they survive sign-out. If a flow ends
        // without emitting, firstOrNull gives null and that key stays cleared.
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

        // Secure storage is separate from appPreferences, so clearAll does not touch these keys
        // and each is removed here.
        secureStorage.remove("userdek")
        secureStorage.remove("cmpat")
        secureStorage.remove("devicekey")
        secureStorage.remove("atexp")
    }

    private val refreshMutex = Mutex()
    private val sodiumInitMutex = Mutex()

    private val client = HttpClientProvider.instance
    internal val authClient = HttpClientProvider.authClient

    private fun appendOldTokenHeaders(
        oldToken: String,
        deviceId: String,
        headers: HeadersBuilder
    ) {
        headers.append(HttpHeaders.Authorization, "Bearer $oldToken")
        headers.append("Device-ID", deviceId)
    }

    private fun appendRefreshedTokenHeaders(
        refreshData: RefreshResponse,
        deviceId: String,
        headers: HeadersBuilder
    ) {
        // Same header shape as appendOldTokenHeaders, but it carries the newly issued token.
        headers.append(HttpHeaders.Authorization, "Bearer ${refreshData.token}")
        headers.append("Device-ID", deviceId)
    }


    private val jsonParser = Json {
        // Fields in a response that the model does not declare are skipped instead of failing
        // decoding.
        ignoreUnknownKeys = true
    }

    enum class RefreshResult {
        Success,
        NetworkFail,
        AuthFail
    }
}
