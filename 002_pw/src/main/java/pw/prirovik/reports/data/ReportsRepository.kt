/*
 * Keeps user reports in a local database and sends them to a reports server, then mirrors the
 * server's copies back into that database. Creating a report writes its image and log bytes to
 * cache files, inserts a SENDING row and uploads it in a background coroutine. The upload sets the
 * row to SYNCED or FAILED and shows a snackbar. A retry reuses the stored row and its saved file
 * paths. Both network calls need the token stored under "cmpat" in secure storage.
 */
package pw.prirovik.reports.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.core.utils.generateUUID
import pw.prirovik.core.utils.getCacheDir
import pw.prirovik.core.utils.getLogData
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.getLocalizedStrings

class ReportsRepository {
    private val dao = AppDatabaseProvider.instance.reportDao()
    private val client = HttpClientProvider.instance
    /**
     * Coroutines launched here run on the IO dispatcher, and nothing in this class cancels them,
     * so createReport and retryReport return before their work finishes.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val fileSystem = FileSystem.SYSTEM

    fun getReportsFlow(): Flow<List<Report>> = dao.getAllReportsFlow()

    @OptIn(ExperimentalTime::class)
    fun createReport(category: String, description: String, version: String, targetId: Int = 0, targetType: Int = 0, imageBytesList: List<ByteArray>, crashLogBytes: ByteArray? = null) {
        scope.launch {
            val reportId = generateUUID()

            // If a write fails partway, only the paths written before the error are kept, and the
            // report is still inserted.
            val savedPaths = saveFilesToDisk(reportId, imageBytesList, "jpg").toMutableList()

            if (crashLogBytes != null) {
                saveFilesToDisk(reportId, listOf(crashLogBytes), "log").also { savedPaths.addAll(it) }
            }

            val report = Report(
                id = reportId,
                category = category,
                targetId = targetId,
                targetType = targetType,
                description = description,
                version = version,
                localImagePaths = savedPaths,
                status = ReportStatus.SENDING,
                createdAt = Clock.System.now().toEpochMilliseconds(),
                isReadByAdmin = false
            )

            // The row is inserted before the upload so the status updates in uploadReport have a
            // row to change and the flow shows SENDING meanwhile.
            dao.insert(report)

            uploadReport(report)
        }
    }

    fun retryReport(report: Report) {
        scope.launch {
            // The passed report's fields and paths are uploaded as given, without re-reading the
            // row from the database.
            dao.updateStatus(report.id, ReportStatus.SENDING)
            uploadReport(report)
        }
    }

    @OptIn(ExperimentalTime::class)
    suspend fun fetchReportsFromServer(): Boolean {
        // Without a token this returns false without making a network request.
        val token = getSecureStorage().get("cmpat") ?: return false
        return try {
            val response: HttpResponse = client.get("https://reports-api.example/my-reports") {
                header("Authorization", token)
                header("Client-Type", "cmp")
            }

            // A body that does not deserialize throws and ends in the catch below, which returns
            // false.
            val serverReports: List<ReportResponse> = response.body()

            serverReports.forEach { remote ->
                val local = dao.getReportById(remote.id)

                // For reports that are already stored, only the read flag and the status are
                // updated; local fields such as description and image paths stay as they are.
                if (local != null) {
                    if (local.isReadByAdmin != remote.read) {
                        dao.updateReadStatus(local.id, remote.read)
                    }
                    if (local.status != ReportStatus.SYNCED) {
                        dao.updateStatus(local.id, ReportStatus.SYNCED)
                    }
                } else {
                    // If the server's createdAt cannot be parsed, the current time is used
                    // instead.
                    val timestamp = try {
                        Instant.parse(remote.createdAt).toEpochMilliseconds()
                    } catch (e: Exception) {
                        Clock.System.now().toEpochMilliseconds()
                    }

                    val newReport = Report(
                        id = remote.id,
                        category = remote.category,
                        targetId = remote.targetId,
                        targetType = remote.targetType,
                        description = remote.description,
                        version = remote.version,
                        localImagePaths = emptyList(),
                        status = ReportStatus.SYNCED,
                        createdAt = timestamp,
                        isReadByAdmin = remote.read
                    )
                    dao.insert(newReport)
                }
            }
            // True means every remote report was processed. An exception midway returns false, but
            // rows updated before it stay changed.
            true
        } catch (e: Exception) {
            DevLogger.log("Sync reports failed: ${e.message}")
            false
        }
    }

    suspend fun getReportById(id: String): Report? = dao.getReportById(id)

    private suspend fun uploadReport(report: Report) {
        val strings = getCurrentStrings()
        // A missing token marks the report FAILED without showing a snackbar.
        val token = getSecureStorage().get("cmpat")
        if (token == null) {
            dao.updateStatus(report.id, ReportStatus.FAILED)
            return
        }

        try {
            // Only these platform bug and support categories attach the device log.
            val isTechIssue = report.category in listOf(
                "ANDROID_BUG", "IOS_BUG", "WINDOWS_BUG", "LINUX_BUG",
                "ANDROID_SUPPORT", "IOS_SUPPORT", "WINDOWS_SUPPORT", "LINUX_SUPPORT"
            )
            var deviceLogBytes: ByteArray? = if (isTechIssue) getLogData() else null

            // Stored .log files are taken out of the image list and sent as the log instead
            val imagesToUpload = report.localImagePaths.mapNotNull { pathStr ->
                try {
                    val path = pathStr.toPath()
                    if (fileSystem.exists(path)) {
                        val bytes = fileSystem.source(path).buffer().use { it.readByteArray() }
                        if (pathStr.endsWith(".log")) {
                            // A stored .log file replaces the device log. Paths are read in order,
                            // so if there are several .log files, the last one wins.
                            deviceLogBytes = bytes
                            null
                        } else {
                            bytes
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // deviceLogBytes is a var assigned inside a lambda, so it cannot be smart-cast.
            // Copying it into a val allows the null check inside formData.
            val logBytes: ByteArray? = deviceLogBytes

            val response: HttpResponse = client.submitFormWithBinaryData(
                url = "https://reports-api.example/create-report",
                formData = formData {
                    append("id", report.id)
                    append("category", report.category)
                    append("target_id", report.targetId)
                    append("target_type", report.targetType)
                    append("description", report.description)
                    append("version", report.version)

                    // Each attachment gets a fresh UUID, appended just before its file, so the nth
                    // attachment_ids value lines up with the nth attachments part.
                    imagesToUpload.forEach { bytes ->
                        val attachmentId = generateUUID()
                        append("attachment_ids", attachmentId)
                        append(
                            key = "attachments",
                            value = bytes,
                            headers = Headers.build {
                                append(
                                    HttpHeaders.ContentDisposition,
                                    "filename=\"$attachmentId.jpg\""
                                )
                                // Every image part is labelled image/jpeg with a .jpg name,
                                // whatever the original bytes are.
                                append(HttpHeaders.ContentType, "image/jpeg")
                            }
                        )
                    }

                    // An empty log is left out of the form rather than sent as a zero-length part.
                    if (logBytes != null && logBytes.isNotEmpty()) {
                        val logAttachmentId = generateUUID()
                        append("attachment_ids", logAttachmentId)
                        append(
                            key = "attachments",
                            value = logBytes,
                            headers = Headers.build {
                                append(
                                    HttpHeaders.ContentDisposition,
                                    "filename=\"device_logs.log\""
                                )
                                append(HttpHeaders.ContentType, "text/plain")
                            }
                        )
                    }
                }
            ) {
                header("Authorization", token)
                header("Client-Type", "cmp")
            }

            // Only 201 and 200 count as success; any other status, including other 2xx codes,
            // marks the report FAILED.
            if (response.status == HttpStatusCode.Created || response.status == HttpStatusCode.OK) {
                dao.updateStatus(report.id, ReportStatus.SYNCED)
                SnackbarManager.show(strings.reportSuccess)
            } else {
                dao.updateStatus(report.id, ReportStatus.FAILED)
                SnackbarManager.show(strings.reportFailed + ": ${response.status}")
            }

        } catch (e: Exception) {
            // Exceptions from reading, building or sending the request also mark the report
            // FAILED, and the message is shown to the user.
            dao.updateStatus(report.id, ReportStatus.FAILED)
            SnackbarManager.show(strings.reportFailed + ": ${e.message}")
        }
    }

    /**
     * Returns the paths actually written. Empty input returns an empty list without touching the
     * disk.
     */
    private fun saveFilesToDisk(reportId: String, files: List<ByteArray>, extension: String): List<String> {
        val savedPaths = mutableListOf<String>()
        if (files.isEmpty()) return savedPaths

        try {
            // This lives under the app's cache directory, which is writable wherever the app starts.
            val baseDir = getCacheDir().toPath() / "reports_cache"

            if (!fileSystem.exists(baseDir)) {
                // Creates only the last directory level, so the cache directory itself must
                // already exist.
                fileSystem.createDirectory(baseDir)
            }

            files.forEachIndexed { index, bytes ->
                val fileName = "${reportId}_$index.$extension"
                val path = baseDir / fileName

                // An existing file with the same name is overwritten.
                fileSystem.sink(path).buffer().use { it.write(bytes) }
                savedPaths.add(path.toString())
            }
        } catch (e: Exception) {
            // The first exception stops all further writes, but the paths saved before it are
            // still returned.
            DevLogger.log("Error saving files locally: ${e.message}")
        }

        return savedPaths
    }

    /**
     * Takes the first value of the "lang" preference and falls back to "en" when it emits nothing
     * or null.
     */
    private suspend fun getCurrentStrings(): AppStrings = getLocalizedStrings(appPreferences.getString("lang").firstOrNull() ?: "en")
}
