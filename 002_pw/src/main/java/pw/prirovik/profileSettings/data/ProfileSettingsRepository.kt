/*
 * Reads, saves and deletes the signed-in user's profile through the messenger server's endpoints,
 * using the shared Ktor client. Each public call first reads the auth token stored under "cmpat"
 * in secure storage, and fails with "no_auth_token" without sending a request if it is absent.
 * fetchSettings decrypts email, email2 and phone with the user DEK before returning them.
 * saveSettings sends the fields as they are in data as a multipart form, and may replace the
 * stored token with one from the response. Failures come back as Result values carrying short
 * codes rather than thrown exceptions.
 */
package pw.prirovik.profileSettings.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.flow.firstOrNull

import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.auth.model.OsType
import pw.prirovik.core.crypto.Crypto
import pw.prirovik.core.crypto.decodeBase64Url
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.Platform
import pw.prirovik.profileSettings.model.ProfileSettingsData

object ProfileSettingsRepository {
    /**
     * One client is shared by every request in this object.
     */
    private val client: HttpClient = HttpClientProvider.instance

    /**
     * Internal helper to decrypt a single base64 string field.
     */
    private fun decryptField(encryptedBase64: String, userDekB64: String): String {
        // A blank field short-circuits to "" before any decoding, so empty server values stay
        // empty.
        if (encryptedBase64.isBlank()) return ""
        // A failed base64url decode and a failed decryption both yield "", so callers cannot tell
        // a missing field from an unreadable one.
        val rawBytes = decodeBase64Url(encryptedBase64) ?: return ""
        return try {
            // The DEK is passed still base64-encoded, and the decrypted bytes are read as UTF-8
            // text.
            val decryptedBytes = Crypto.xChaDecrypt(userDekB64, rawBytes)
            decryptedBytes.decodeToString()
        } catch (e: Exception) {
            println("Error decrypting field: ${e.message}")
            "" // Returns empty if the user DEK is wrong or data is corrupted
        }
    }

    /**
     * Fetches user settings from the /user-settings endpoint, parses them, and decrypts email, email2 and phone.
     */
    suspend fun fetchSettings(): Result<ProfileSettingsData> {
        val token = getSecureStorage().get("cmpat") ?: return Result.failure(Exception("no_auth_token"))

        // The DEK is checked before the request, so a missing key fails with "missing_user_dek"
        // even if the token is present.
        val userDekB64 = getSecureStorage().get("userdek")
            ?: return Result.failure(Exception("missing_user_dek"))

        return try {
            val response = client.get("https://pool.messenger.example/user-settings") {
                headers {
                    append("Authorization", token)
                    append("Client-type", "cmp")
                }
            }

            // Only 200 counts as success. For example, a 401 becomes "server_error::401".
            if (response.status != HttpStatusCode.OK) {
                return Result.failure(Exception("server_error::${response.status.value}"))
            }

            // A body that cannot be parsed throws here and is reported below as "network_error",
            // not as a server error.
            var data = response.body<ProfileSettingsData>()

            // Decrypt fields and map them back
            data = data.copy(
                email = decryptField(data.email, userDekB64),
                email2 = decryptField(data.email2, userDekB64),
                phone = decryptField(data.phone, userDekB64)
            )

            Result.success(data)
        } catch (e: Exception) {
            println("DEBUG-REPO: Actual network/parsing error:")
            e.printStackTrace()
            // Every exception in the try block, parsing ones included, is collapsed to the same
            // code. The stack trace only goes to standard output.
            Result.failure(Exception("network_error"))
        }
    }

    /**
     * Saves user settings to the server.
     */
    suspend fun saveSettings(data: ProfileSettingsData, newPassword: String?): Result<Unit> {
        val token = getSecureStorage().get("cmpat") ?: return Result.failure(Exception("no_auth_token"))
        // A missing device key is sent as an empty refKey rather than failing the save.
        val refKey = getSecureStorage().get("devicekey") ?: ""

        // Fetch local device specific data for the request
        val deviceId = appPreferences.getString("device_id").firstOrNull() ?: ""
        // The checks run in order and the first true flag wins. If none match, the id for UNKNOWN
        // is used.
        val osId = when {
            Platform.isAndroid -> OsType.ANDROID.id
            Platform.isIos -> OsType.IOS.id
            Platform.isWindows -> OsType.WINDOWS.id
            Platform.isMac -> OsType.MACOS.id
            Platform.isLinux -> OsType.LINUX.id
            else -> OsType.UNKNOWN.id
        }
        val appVersion = "0.7.90"
        // Dots are stripped and the rest is parsed: "0.7.90" becomes "0790", which is 790. An
        // unparsable string would give 0.
        val intVersion = appVersion.replace(".", "").toIntOrNull() ?: 0

        return try {
            val response = client.post("https://pool.messenger.example/save-user-settings") {
                headers {
                    append("Authorization", token)
                    append("Client-type", "cmp")
                    append("Device-ID", deviceId)
                }
                setBody(MultiPartFormDataContent(
                    formData {
                        // Core Profile Data
                        append("firstName", data.firstName)
                        append("lastName", data.lastName)
                        append("patronymic", data.patronymic)
                        append("about", data.about)
                        append("email", data.email)
                        append("email2", data.email2)
                        append("phone", data.phone)
                        // Numbers and booleans travel as their toString forms, e.g. "true" or
                        // "42".
                        append("countryId", data.countryId.toString())
                        append("lang", data.lang)
                        append("social", data.social.toString())

                        // Personal Profile Fields
                        append("sex", data.sex)
                        append("birthdate", data.birthdate)
                        append("town", data.town)
                        append("single", data.single.toString())

                        // Username and Privacy Settings
                        append("username", data.username)
                        append("bio", data.bio)
                        append("phonePrivacy", data.phonePrivacy.toString())
                        append("emailPrivacy", data.emailPrivacy.toString())
                        append("onlinePrivacy", data.onlinePrivacy.toString())
                        append("callsPrivacy", data.callsPrivacy.toString())
                        append("roomsPrivacy", data.roomsPrivacy.toString())
                        append("splitCode", data.splitCode.toString())

                        // Device body params
                        append("refKey", refKey)
                        append("os", osId.toString())
                        append("version", intVersion.toString())

                        // A null or blank password leaves both password fields out of the form.
                        // Otherwise the same value fills password and passwordRepeat.
                        if (!newPassword.isNullOrBlank()) {
                            append("password", newPassword)
                            append("passwordRepeat", newPassword)
                        }
                        // --- OPTIONAL IMAGE DATA ---
                        if (data.deleteExistingImage) {
                            // The delete flag and a new image are independent, so a single request
                            // can carry both.
                            append("delete_picture", "true")
                        }
                        // The bytes are always labelled image/jpeg with filename avatar.jpg,
                        // whatever their actual format.
                        data.newImageBytes?.let { bytes ->
                            append("image", bytes, Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                append(HttpHeaders.ContentDisposition, "filename=\"avatar.jpg\"")
                            })
                        }
                    }
                ))
            }

            if (response.status != HttpStatusCode.OK) {
                // If the error body cannot be read, the failure becomes just "server_error::".
                val errText = try { response.bodyAsText() } catch (e: Exception) { "" }
                return Result.failure(Exception("server_error::$errText"))
            }

            val responseData = response.body<SaveSettingsResponse>()

            // A 200 response can still report a failure through a non-empty err, which is returned
            // as the exception message.
            if (responseData.err.isNotEmpty()) {
                return Result.failure(Exception(responseData.err))
            }

            // A non-empty token replaces the stored one, so later calls authenticate with it. An
            // empty token keeps the old one.
            if (responseData.token.isNotEmpty()) {
                getSecureStorage().set("cmpat", responseData.token)
            }

            Result.success(Unit)
        } catch (e: Exception) {
            println("Save Settings Error: ${e.message}")
            // Only the message is printed. The caller sees just "network_error".
            Result.failure(Exception("network_error"))
        }
    }

    /**
     * Deletes the account on the server. Local auth data is cleared only after a 200, so on any
     * other status or an exception the user stays signed in locally.
     */
    suspend fun deleteProfile(): Result<Unit> {
        val token = getSecureStorage().get("cmpat") ?: return Result.failure(Exception("no_auth_token"))

        return try {
            val response = client.post("https://pool.messenger.example/delete-profile") {
                headers {
                    append("Authorization", token)
                    append("Client-type", "cmp")
                }
            }

            if (response.status == HttpStatusCode.OK) {
                // Server deleted the user; clear local auth data.
                AuthRepository.clearAuthData()
                Result.success(Unit)
            } else {
                val errText = try { response.bodyAsText() } catch (e: Exception) { "" }
                Result.failure(Exception("server_error::$errText"))
            }
        } catch (e: Exception) {
            // Exceptions here are not logged at all.
            Result.failure(Exception("network_error"))
        }
    }
}
