// Stand-in for the messenger's own server, which can't be had: the profile settings (read with
// email, email2 and phone sealed under the user's data key; saved from a multipart form with an
// optional avatar) and profile deletion, as the client's ProfileSettingsRepository calls them.
package pw.prirovik.standin

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.Serializable

@Serializable
private data class SaveSettingsResponse(val token: String = "", val err: String = "")

fun Route.profileRoutes(state: State) {
    get("/user-settings") {
        val user = call.user(state) ?: return@get
        val p = user.profile
        fun seal(text: String) = if (text.isEmpty()) "" else Sodium.sealB64(user.dek, text)
        call.respond(p.copy(email = seal(p.email), email2 = seal(p.email2), phone = seal(p.phone)))
    }

    post("/save-user-settings") {
        val session = call.session(state) ?: return@post
        val user = state.users[session.userId] ?: return@post call.respond(HttpStatusCode.Unauthorized)
        val form = mutableMapOf<String, String>()
        var image: ByteArray? = null
        call.receiveMultipart().forEachPart { part ->
            when (part) {
                is PartData.FormItem -> form[part.name ?: ""] = part.value
                is PartData.FileItem -> if (part.name == "image") image = part.provider().toByteArray()
                else -> {}
            }
            part.dispose()
        }
        val old = user.profile
        fun text(name: String, current: String) = form[name]?.trim() ?: current
        fun int(name: String, current: Int) = form[name]?.toIntOrNull() ?: current
        fun bool(name: String, current: Boolean) = form[name]?.toBooleanStrictOrNull() ?: current
        var p = Profile(
            text("firstName", old.firstName), text("lastName", old.lastName), text("patronymic", old.patronymic),
            text("about", old.about), text("email", old.email), text("email2", old.email2), text("phone", old.phone),
            int("countryId", old.countryId), text("lang", old.lang), bool("social", old.social), text("sex", old.sex),
            text("birthdate", old.birthdate), text("town", old.town), bool("single", old.single),
            text("username", old.username), text("bio", old.bio), int("phonePrivacy", old.phonePrivacy),
            int("emailPrivacy", old.emailPrivacy), int("onlinePrivacy", old.onlinePrivacy),
            int("callsPrivacy", old.callsPrivacy), int("roomsPrivacy", old.roomsPrivacy),
            bool("splitCode", old.splitCode), old.image,
        )
        val err = synchronized(state) {
            val others = state.users.values.filter { it.id != user.id }.map { it.profile }
            fun emailTaken(e: String) = e.isNotEmpty() && others.any { it.email.equals(e, true) || it.email2.equals(e, true) }
            when {
                emailTaken(p.email) -> "email-exists"
                emailTaken(p.email2) -> "email2-exists"
                p.phone.isNotEmpty() && others.any { it.phone == p.phone } -> "phone-exists"
                p.username.isNotEmpty() && others.any { it.username.equals(p.username, true) } -> "username-exists"
                else -> null
            }
        }
        if (err != null) return@post call.respond(SaveSettingsResponse(err = err))

        if (form["delete_picture"] == "true" || image != null) {
            removeAvatar(state, old.image)
            p = p.copy(image = "")
        }
        image?.let { bytes ->
            val name = "${user.id}_${Sodium.b64(Sodium.randomBytes(9))}.jpg"
            state.uploads["profiles/$name"] = bytes
            state.uploads["profiles/small/$name"] = thumbnail(bytes)
            p = p.copy(image = name)
        }
        user.profile = p

        // A new password ends the user's other sessions and gives this one a new token.
        var token = ""
        form["password"]?.takeIf { it.isNotEmpty() }?.let { password ->
            user.passwordHash = Sodium.hashPassword(password)
            state.sessions.filter { it.userId == user.id && it !== session }.forEach {
                state.sessions.remove(it)
                state.devices.close(it.userId, it.deviceId)
            }
            token = state.newToken()
            session.token = token
        }
        call.respond(SaveSettingsResponse(token = token))
    }

    post("/delete-profile") {
        val user = call.user(state) ?: return@post
        state.users.remove(user.id)
        state.sessions.removeIf { it.userId == user.id }
        state.reports.remove(user.id)
        removeAvatar(state, user.profile.image)
        state.devices.close(user.id)
        call.respond(HttpStatusCode.OK)
    }
}

private fun removeAvatar(state: State, image: String) {
    if (image.isEmpty()) return
    state.uploads.remove("profiles/$image")
    state.uploads.remove("profiles/small/$image")
}

/** The `small/` copy: scaled to at most 160 px a side; bytes that are no readable image stay as they are. */
fun thumbnail(bytes: ByteArray, max: Int = 160): ByteArray {
    val src = try { ImageIO.read(bytes.inputStream()) } catch (_: Exception) { null } ?: return bytes
    val scale = minOf(1.0, max.toDouble() / maxOf(src.width, src.height))
    val w = maxOf(1, (src.width * scale).toInt())
    val h = maxOf(1, (src.height * scale).toInt())
    val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    out.createGraphics().apply { drawImage(src, 0, 0, w, h, null); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(out, "jpg", it) }.toByteArray()
}
