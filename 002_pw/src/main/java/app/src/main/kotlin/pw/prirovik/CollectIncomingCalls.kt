/*
 * Turns incoming-call deep links into navigation: each non-null link is resolved to a contact,
 * which prepares the call manager. It then opens the call screen and asks DeepLinkManager to clear
 * the link.
 */
package pw.prirovik

import androidx.compose.runtime.snapshots.SnapshotStateList
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.navigation.ActiveCall
import pw.prirovik.core.navigation.Screen
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.core.utils.DevLogger

suspend fun collectIncomingCalls(backStack: SnapshotStateList<Screen>) {
  DeepLinkManager.incomingCall.collect { callLink ->
    if (callLink == null) return@collect
    DevLogger.log("GLOBAL", "Opening call screen from Deep Link for user ${callLink.callerId}")

    val sc = ShortContact("u_${callLink.callerId}", callLink.callerId, 0)
    val contactToOpen = ChatRepositoryProvider.instance.findContact(sc)

    // The call screen still opens when no contact is found; only the preparation is skipped.
    if (contactToOpen != null) {
      CallManager.prepareForIncomingCall(contactToOpen, autoAccept = callLink.autoAccept)
    }

    if (backStack.lastOrNull() != ActiveCall) {
      backStack.add(ActiveCall)
    }
    DeepLinkManager.clear()
  }
}
