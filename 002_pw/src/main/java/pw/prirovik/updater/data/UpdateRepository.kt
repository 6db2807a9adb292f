/*
 * Checks a server for a newer app build and, when one exists, downloads it and hands it to the
 * platform installer, publishing progress through one shared state flow. checkForUpdates must run
 * first, because only it stores the update info; downloadAndInstall returns at once while that
 * info is null. Downloads run on an IO scope and write a fixed cache file whose extension depends
 * on the platform, while iOS skips the download and passes only the URL. Failures end up in the
 * state's error field or in a false return instead of propagating.
 */
package pw.prirovik.updater.data

import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.utils.Platform
import pw.prirovik.core.utils.getCacheDir
import pw.prirovik.updater.model.UpdateResponse
import pw.prirovik.updater.model.UpdateState
import pw.prirovik.updater.utils.AppUpdater

object UpdateRepository {
    private val client = HttpClientProvider.instance
    private val scope = CoroutineScope(Dispatchers.IO)

    private val updater = AppUpdater()

    /**
     * Only this object writes the mutable flow; collectors get the read-only view below.
     */
    private val _updateState = MutableStateFlow(UpdateState())
    val updateState: StateFlow<UpdateState> = _updateState.asStateFlow()

    /**
     * Keeps the part of the uploads address before "/static", which is the scheme and host, and
     * appends the check-update script path.
     */
    val checkUpdateEndpoint = "https://chat-service.example/static/uploads/".substringBefore("/static") + "/scripts/check-update"
    /**
     * Starting at zero means the first unforced call is never throttled.
     */
    private var lastCheckTime = 0L
    // Checks must have at least a 3 minute distance.
    private const val THROTTLE_MS = 3L /* min */ * 60 * 1000L

    suspend fun checkForUpdates(force: Boolean = false): Boolean {
        val now = Clock.System.now().toEpochMilliseconds()
        // With a 180000 ms window, an unforced call made 100000 ms after the last one returns
        // false.
        if (!force && (now - lastCheckTime < THROTTLE_MS)) {
            return false
        }
        // The time is recorded before the request, so a failed check still blocks unforced checks
        // for the full window.
        lastCheckTime = now
        return try {
            val platformParam = updater.getPlatformParam()

            val httpResponse = client.get(checkUpdateEndpoint) {
                parameter("platform", platformParam)
                parameter("version", "0.7.90")
            }
            // The error body becomes part of the exception message, which the catch below prints.
            if (!httpResponse.status.isSuccess()) {
                throw Exception("checkForUpdates returned ${httpResponse.status.value}:${httpResponse.bodyAsText()}")
            }
            val response = httpResponse.body<UpdateResponse>()

            // A response with no update leaves any earlier stored info unchanged.
            if (response.hasUpdate) {
                _updateState.value = UpdateState(updateInfo = response)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            println("Update check failed: ${e.message}")
            false
        }
    }

    fun downloadAndInstall() {
        val info = _updateState.value.updateInfo ?: return

        if (Platform.isIos) {
            // The file path is empty because the iOS install uses only the URL.
            updater.installUpdate("", info.downloadUrl)
            return
        }

        scope.launch {
            // Clears any earlier error so observers see a fresh attempt.
            _updateState.update { it.copy(isDownloading = true, downloadProgress = 0f, error = null) }

            try {
                val ext = if (Platform.isAndroid) "apk" else "zip"
                val filePath = "${getCacheDir()}/PriroVik_Update.$ext"
                val fs = FileSystem.SYSTEM
                val path = filePath.toPath()
                client.prepareGet(info.downloadUrl) {
                    timeout {
                        // Sets no overall request limit, only a 30-second connect limit, so a long
                        // download is not cut off.
                        requestTimeoutMillis = Long.MAX_VALUE
                        connectTimeoutMillis = 30_000
                    }
                }.execute { response ->
                    if (!response.status.isSuccess()) {
                        throw Exception("downloadAndInstall returned ${response.status.value}:${response.bodyAsText()}")
                    }
                    val channel = response.bodyAsChannel()
                    // Without a Content-Length header the total is 1, so progress is clamped to 1
                    // after the first chunk.
                    val totalBytes = response.headers["Content-Length"]?.toLong() ?: 1L
                    var bytesCopied = 0L

                    val buffer = ByteArray(8192)

                    // use closes the sink even if a read throws.
                    fs.sink(path).buffer().use { sink ->
                        while (!channel.isClosedForRead) {
                            val bytesRead = channel.readAvailable(buffer)
                            // A read of zero or fewer bytes ends the copy, even if the channel is
                            // not yet marked closed.
                            if (bytesRead <= 0) break

                            sink.write(buffer, 0, bytesRead)

                            bytesCopied += bytesRead

                            if (totalBytes > 0) {
                                // For example, 4096 of 16384 bytes gives 0.25.
                                val progress = (bytesCopied.toFloat() / totalBytes).coerceIn(0f, 1f)
                                _updateState.update { it.copy(downloadProgress = progress) }
                            }
                        }
                    }
                }

                // Progress is set to 1 even if fewer bytes arrived than Content-Length announced.
                _updateState.update { it.copy(isDownloading = false, downloadProgress = 1f) }

                // This runs only after the sink block has closed the file.
                updater.installUpdate(filePath, info.downloadUrl)

            } catch (e: Exception) {
                // Any failure, including the non-success status thrown above, clears the
                // downloading flag and exposes the message.
                _updateState.update { it.copy(isDownloading = false, error = e.message) }
            }
        }
    }
}
