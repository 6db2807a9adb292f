// Stand-in for the messenger's own server, which can't be had: the user's reports, created from
// the client's multipart form (the report id makes a retry land once) and listed back.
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
import java.util.concurrent.CopyOnWriteArrayList

fun Route.reportRoutes(state: State) {
    get("/my-reports") {
        val user = call.user(state) ?: return@get
        call.respond(state.reports[user.id].orEmpty().reversed())
    }

    post("/create-report") {
        val user = call.user(state) ?: return@post
        val form = mutableMapOf<String, String>()
        val attachmentIds = mutableListOf<String>()
        val files = mutableListOf<ByteArray>()
        call.receiveMultipart().forEachPart { part ->
            when (part) {
                is PartData.FormItem -> if (part.name == "attachment_ids") attachmentIds += part.value else form[part.name ?: ""] = part.value
                is PartData.FileItem -> if (part.name == "attachments") files += part.provider().toByteArray()
                else -> {}
            }
            part.dispose()
        }
        val id = form["id"].orEmpty()
        val category = form["category"].orEmpty()
        if (id.isBlank() || category.isBlank()) return@post call.respond(HttpStatusCode.BadRequest)
        val list = state.reports.getOrPut(user.id) { CopyOnWriteArrayList() }
        val added = synchronized(list) {
            list.none { it.id == id } && list.add(
                Report(
                    id, category, form["target_id"]?.toIntOrNull() ?: 0, form["target_type"]?.toIntOrNull() ?: 0,
                    form["description"].orEmpty(), form["version"].orEmpty(), createdAt = now().toString(),
                ).apply { attachments = attachmentIds.zip(files) }
            )
        }
        call.respond(if (added) HttpStatusCode.Created else HttpStatusCode.OK)
    }
}
