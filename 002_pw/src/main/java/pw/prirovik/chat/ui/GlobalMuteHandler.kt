/*
 * Mutes globally only when the value is 1; null or anything else unmutes.
 */
package pw.prirovik.chat.ui

class GlobalMuteHandler(private val viewModel: ChatViewModel) {
    operator fun invoke(valInt: Int?) {
        viewModel._isGlobalMuted.value = (valInt == 1)
    }
}
