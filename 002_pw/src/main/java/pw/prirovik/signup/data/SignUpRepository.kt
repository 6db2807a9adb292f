/*
 * Posts a registration request as JSON through the shared HTTP client and turns every outcome into
 * a Result. Success carries the new id. Each failure is an Exception whose message starts with
 * bad-request::, server-error:: or network-error::, so callers can tell the failure kinds apart.
 * Only a 200 response without an error text counts as success.
 */
package pw.prirovik.signup.data

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import pw.prirovik.core.network.HttpClientProvider
import pw.prirovik.signup.model.RegisterRequest
import pw.prirovik.signup.model.RegisterResponse

object SignUpRepository {
    private val client = HttpClientProvider.instance

    suspend fun register(req: RegisterRequest): Result<Int> {
        return try {
            val response = client.post("https://pool.app-host.example/register") {
                headers {
                    append("Client-type", "cmp")
                }
                contentType(ContentType.Application.Json)
                setBody(req)
            }

            return when (response.status) {
                HttpStatusCode.OK -> {
                    val data = response.body<RegisterResponse>()
                    // A 200 response whose err field is non-empty still fails, with the server's
                    // err text as the message.
                    if (data.err.isNotEmpty()) {
                        Result.failure(Exception(data.err))
                    } else {
                        Result.success(data.id)
                    }
                }
                HttpStatusCode.BadRequest -> {
                    Result.failure(Exception("bad-request::${response.bodyAsText()}"))
                }
                else -> {
                    // If reading the body fails, empty text is used, so the status code is still
                    // reported.
                    val text = try {
                        response.bodyAsText()
                    } catch (e: Exception) {
                        ""
                    }
                    Result.failure(Exception("server-error::(${response.status.value}) $text"))
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while sending, reading or decoding ends here, including a 200
            // body that cannot be parsed as RegisterResponse. If the exception has no message,
            // unable-to-connect is used instead.
            Result.failure(Exception("network-error::${e.message ?: "unable-to-connect"}"))
        }
    }
}
