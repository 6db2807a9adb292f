// Stand-in for the messenger's own server, which can't be had: the stored files under
// /static/uploads/ (avatars with their small/ copies, attachments as the client encrypted them,
// an update archive), served as they were stored. The client writes avatar paths with a double
// slash, so empty path segments are skipped.
package pw.prirovik.standin

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.defaultForFilePath
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.get

fun Route.uploadRoutes(state: State) {
    get("/static/uploads/{path...}") {
        val path = call.parameters.getAll("path").orEmpty().filter { it.isNotEmpty() }.joinToString("/")
        val bytes = state.uploads[path] ?: return@get call.respond(HttpStatusCode.NotFound)
        call.respondBytes(bytes, ContentType.defaultForFilePath(path))
    }
}
