/*
 * Sends the signal to the current target contact; if no target is set, the call is ended instead.
 */
package pw.prirovik.chat.calls

import pw.prirovik.chat.data.ChatRepositoryProvider

class SignalToTarget(private val signal: CallSignal) {
    suspend fun execute() {
        val target = CallManager._targetContact.value
        if (target != null) {
            ChatRepositoryProvider.instance.sendCallSignal(target, signal)
        } else {
            CallManager.endCall(false, false)
        }
    }
}
