// Stand-in for the messenger's own server, which can't be had: a small working replacement with
// in-memory state, serving https and wss on 127.0.0.1:443 under every host name the client uses
// (stubs/hosts points them here) with a self-signed certificate made at start, whose trust store it
// writes for the client JVM (-Djavax.net.ssl.trustStore). Started by stubs/run.sh through main, or
// in-process by client tests through StandInServer.start/stop. Routes live one file per area.
package pw.prirovik.standin

import io.ktor.network.tls.certificates.buildKeyStore
import io.ktor.network.tls.certificates.trustStore
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import java.io.File
import java.net.InetAddress

object StandInServer {
    /** Every host the client names (the same list as stubs/hosts). */
    val HOSTS = listOf(
        "pool.chatservice.example", "pool.app-host.example", "pool.messenger.example", "reports-api.example",
        "chat-service.example", "ws.example", "chat.example", "chatservice.example", "prirovik.example",
        "messenger.example", "media.example", "chatapp.example", "app.example", "node.example", "api.ipify.org", "localhost",
    )
    private const val ALIAS = "stand-in"
    private const val PASSWORD = "stand-in"

    private val keyStore by lazy {
        buildKeyStore {
            certificate(ALIAS) {
                password = PASSWORD
                keySizeInBits = 2048
                domains = HOSTS
                ipAddresses = listOf(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)))
            }
        }
    }

    private var server: EmbeddedServer<*, *>? = null

    /** The running stand-in's state (its users, sessions, stored files, connected devices). */
    lateinit var state: State
        private set

    /**
     * Starts the stand-in (once per process until [stop]) and writes the JKS trust store of its
     * certificate to [trustStore]. [updateVersion] is what the update check offers (null: none), and
     * [updateZip] the archive served for it; tokens live [tokenLifetimeSeconds].
     */
    @Synchronized
    fun start(
        trustStore: File = File(System.getProperty("javax.net.ssl.trustStore")),
        updateVersion: String? = null,
        updateZip: File? = null,
        tokenLifetimeSeconds: Long = 3600,
        port: Int = 443,
        host: String = "127.0.0.1",
    ): State {
        if (server != null) return state
        Sodium.init()
        trustStore.absoluteFile.parentFile.mkdirs()
        keyStore.trustStore(trustStore)
        val s = State(tokenLifetimeSeconds, updateVersion)
        if (updateVersion != null && updateZip != null) s.uploads[updatePath(updateVersion)] = updateZip.readBytes()
        server = embeddedServer(Netty, configure = {
            sslConnector(keyStore, ALIAS, { PASSWORD.toCharArray() }, { PASSWORD.toCharArray() }) {
                this.host = host
                this.port = port
            }
        }) { standIn(s) }.start(wait = false)
        state = s
        return s
    }

    @Synchronized
    fun stop() {
        server?.stop(100, 1000)
        server = null
    }
}

fun Application.standIn(state: State) {
    install(ContentNegotiation) { json(json) }
    install(WebSockets)
    routing {
        authRoutes(state)
        profileRoutes(state)
        reportRoutes(state)
        updateRoutes(state)
        uploadRoutes(state)
        messageRoutes(state)
        chatRoutes(state)
        roomRoutes(state)
        wsRoutes(state)
        callRoutes(state)
    }
}

/**
 * `main [--truststore FILE] [--update-version V] [--update-zip FILE] [--token-lifetime SECONDS] [--host ADDRESS]`
 * (`--host 0.0.0.0` lets a second instance in its own network namespace reach it: stubs/run-second.sh);
 * the trust store defaults to the system property standin.truststore, else target/stand-in-truststore.jks.
 */
fun main(args: Array<String>) {
    val opts = args.toList().chunked(2).filter { it.size == 2 }.associate { it[0].removePrefix("--") to it[1] }
    val trustStore = File(opts["truststore"] ?: System.getProperty("standin.truststore") ?: "target/stand-in-truststore.jks")
    StandInServer.start(
        trustStore,
        updateVersion = opts["update-version"],
        updateZip = opts["update-zip"]?.let(::File),
        tokenLifetimeSeconds = opts["token-lifetime"]?.toLong() ?: 3600,
        host = opts["host"] ?: "127.0.0.1",
    )
    Runtime.getRuntime().addShutdownHook(Thread { StandInServer.stop() })
    println("[stand-in] serving https/wss on ${opts["host"] ?: "127.0.0.1"}:443; trust store ${trustStore.absolutePath}")
    Thread.currentThread().join()
}
