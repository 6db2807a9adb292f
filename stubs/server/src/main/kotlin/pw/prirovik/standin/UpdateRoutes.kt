// Stand-in for the messenger's own server, which can't be had: the update check, answered from the
// version this stand-in was started with (none: no update).
package pw.prirovik.standin

import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.Serializable

@Serializable
private data class UpdateResponse(
    val hasUpdate: Boolean, val latestVersion: String = "", val downloadUrl: String = "",
    val releaseNotes: String = "", val isMandatory: Boolean = false,
)

/** Where an update archive given at start is served (under /static/uploads/). */
fun updatePath(version: String) = "updates/PriroVik-$version.zip"

fun Route.updateRoutes(state: State) {
    get("/scripts/check-update") {
        val latest = state.updateVersion
        val current = call.request.queryParameters["version"].orEmpty()
        if (latest == null || compareVersions(latest, current) <= 0) return@get call.respond(UpdateResponse(hasUpdate = false))
        call.respond(UpdateResponse(true, latest, "https://chat-service.example/static/uploads/${updatePath(latest)}"))
    }
}

/** Dotted versions compared part by part as numbers ("0.7.100" is newer than "0.7.90"). */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
