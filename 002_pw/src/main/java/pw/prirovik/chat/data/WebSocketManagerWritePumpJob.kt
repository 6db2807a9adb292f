/*
 * Runs the outgoing write loop by handing the session held in the Ref to
 * WebSocketManager.processOutgoing.
 */
package pw.prirovik.chat.data

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.writePumpJob(
    currentSession: Ref.ObjectRef<DefaultClientWebSocketSession>
) {
    WebSocketManager.processOutgoing(currentSession.element)
}
