/*
 * Pushes the call screen when a RINGING state arrives for an incoming call with a known contact;
 * the initiator flag and the contact are read again at each emission.
 */
package pw.prirovik

import androidx.compose.runtime.snapshots.SnapshotStateList
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallState
import pw.prirovik.core.navigation.ActiveCall
import pw.prirovik.core.navigation.Screen

suspend fun collectCallStates(backStack: SnapshotStateList<Screen>) {
  CallManager.callState.collect { state ->
    val isInitiator = CallManager.isInitiator.value
    val contact = CallManager.targetContact.value
    if (state == CallState.RINGING && !isInitiator && contact != null) {
      val callerName = contact.name.ifBlank { "Incoming Call" }
      // Avoids stacking duplicate call screens on repeated RINGING states.
      if (backStack.lastOrNull() !is ActiveCall) {
        backStack.add(ActiveCall)
      }
    }
  }
}
