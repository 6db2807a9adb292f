/*
 * Holds shared Ktor client setup: one JSON format, a plugin that logs each request and response
 * through DevLogger, and commonConfig, which any HttpClient builder can apply. commonConfig
 * installs WebSockets, JSON negotiation using appJson, default request values, standard logging
 * and timeouts, so relative request URLs resolve against the https host.
 */
package pw.prirovik.core.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pw.prirovik.core.utils.DevLogger

/**
 * Shared configuration logic for HTTP clients.
 */

const val SERVER_HOSTNAME = "pool.chatservice.example"
const val UPLOADS_REPOSITORY: String = "https://chatservice.example/static/uploads/"

/**
 * Decoding tolerates unknown keys and non-strict syntax; encoding writes default-valued
 * properties, compactly.
 */
val appJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    prettyPrint = false
}

val DevLoggerPlugin: ClientPlugin<Unit> = createClientPlugin("DevLoggerPlugin") {
    onRequest { request, _ ->
        DevLogger.log("${request.method.value} REQUEST", request.url.toString())
    }
    // A 2xx status logs only its code, and 101 marks a WebSocket upgrade. Any other status also
    // logs the body text, or the read error if reading fails.
    onResponse { response ->
        val status = response.status.value
        if (status in 200..299) {
            DevLogger.log("RESPONSE", status.toString())
        } else if (status == 101) {
            DevLogger.log("RESPONSE", "101 Switching Protocols (WebSocket Connected)")
        } else {
            DevLogger.log("RESPONSE", "$status: ${try { response.bodyAsText() } catch (e: Exception) { "Cannot read body: ${e.message}" }}")
        }
    }
}

fun HttpClientConfig<*>.commonConfig() {
    install(WebSockets) {
        // Twenty seconds expressed in milliseconds, which is 20000.
        pingIntervalMillis = 20.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    install(DevLoggerPlugin)

    install(ContentNegotiation) {
        json(appJson)
    }

    // Applied to every request unless overridden: base URL, JSON content type and a Client-Type
    // header.
    defaultRequest {
        url("https://$SERVER_HOSTNAME")
        contentType(ContentType.Application.Json)
        header("Client-Type", "cmp")
    }

    install(Logging) {
        level = LogLevel.INFO
        logger = Logger.DEFAULT
    }

    // Connecting may take 10 s; whole requests and gaps between socket packets are each capped at
    // 30 s.
    install(HttpTimeout) {
        connectTimeoutMillis = 10000
        socketTimeoutMillis = 30000
        requestTimeoutMillis = 30000
    }
}
