/*
 * Keeps one process running by binding a loopback server socket on a fixed port. The first
 * instance holds the socket and listens on a daemon thread. A later instance fails to bind, sends
 * a wake line, and exits. The primary turns received wake lines into wakeUpEvents for the UI to
 * collect.
 */
package pw.prirovik.desktop

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

import kotlin.concurrent.thread
import kotlin.system.exitProcess

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SingleInstanceManager {
    private const val PORT = 54321
    private const val WAKE_MSG = "WAKE_UP_PRIROVIK"
    
    /**
     * The one-slot extra buffer lets tryEmit succeed without suspending. With no collector, events
     * are not kept.
     */
    private val _wakeUpEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val wakeUpEvents: SharedFlow<Unit> = _wakeUpEvents.asSharedFlow()

    fun checkAndStart() {
        try {
            // Any bind failure, not only an already running instance, leads to the client branch
            // below.
            val serverSocket = ServerSocket(PORT, 1, InetAddress.getByName("127.0.0.1"))
            // The thread is a daemon so it does not keep the JVM alive after the window closes.
            thread(isDaemon = true) {
                while (true) {
                    try {
                        serverSocket.accept().use { client ->
                            val reader = client.inputStream.bufferedReader()
                            // Only an exact WAKE_MSG line triggers an event. Other connections are
                            // simply closed.
                            if (reader.readLine() == WAKE_MSG) {
                                _wakeUpEvents.tryEmit(Unit)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // Connection errors are ignored, and the process exits regardless.
            try {
                val client = Socket("127.0.0.1", PORT)
                val writer = client.outputStream.bufferedWriter()
                writer.write(WAKE_MSG)
                writer.newLine()
                writer.flush()
                client.close()
            } catch (e2: Exception) {}
            
            println("PriroVik is already running. Waking up primary instance and exiting.")
            exitProcess(0)
        }
    }
}
