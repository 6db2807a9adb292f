/*
 * Models the WebSocket connection as connected, disconnected, or an error carrying its message.
 */
package pw.prirovik.chat.data

sealed class ConnectionState {
    data object Connected : ConnectionState()
    data object Disconnected : ConnectionState()
    data class Error(val message: String) : ConnectionState()
}
