package pw.prirovik.auth.data

import com.ionspin.kotlin.crypto.LibsodiumInitializer
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.preferences.getAppPreferences
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.generateUUID

object AuthRepository {

    private val sodiumInitMutex = Mutex()

    private val client = HttpClientProvider.getInstance()

    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    val authScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun ensureSodiumInitialized() {
        // The check runs under the lock, so concurrent callers initialize Libsodium only once.
        this.sodiumInitMutex.withLock {
            if (!LibsodiumInitializer.isInitialized()) {
                try {
                    // Failures are only logged, and the next call retries because isInitialized
                    // stays false.
                    LibsodiumInitializer.initialize()
                } catch (e: Exception) {
                    DevLogger.log("CRYPTO", "Ignored Libsodium init exception: ${e.message}")
                }
            }
        }
    }

    /**
     * Any failure yields an empty string.
     */
    private suspend fun getPublicIp(): String = try {
        this.client.get("https://api.ipify.org").bodyAsText().trim()
    } catch (_: Exception) { "" }

    private suspend fun getDeviceId(): String {
        var deviceId = getAppPreferences().getString("device_id").firstOrNull() ?: ""
        // A missing or blank stored id is replaced and saved, so later calls reuse it.
        if (deviceId.isBlank()) {
            deviceId = generateUUID()
            getAppPreferences().setString("device_id", deviceId)
        }
        return deviceId
    }


}
