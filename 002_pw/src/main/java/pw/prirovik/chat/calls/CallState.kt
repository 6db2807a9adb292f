/*
 * Lifecycle stages of a call, from connecting to ended or failed.
 */
package pw.prirovik.chat.calls

enum class CallState {
    CONNECTING,
    RINGING,
    CONNECTED,
    ENDED,
    FAILED
}
