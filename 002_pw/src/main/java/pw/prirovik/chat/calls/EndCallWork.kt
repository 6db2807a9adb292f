/*
 * Ends a call inside the caller's CoroutineScope. It first fills in any missing user and device
 * IDs from preferences. It can then send an "end" signal to the remote device, to this user's
 * other devices (blank targetDeviceId), or to both. Each send runs in its own launched coroutine
 * and is not awaited. The function then waits and calls endCall on the given client.
 */
package pw.prirovik.chat.calls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.model.Contact
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.preferences.appPreferences

@Suppress("LongMethod")
internal suspend fun CoroutineScope.endCallWork(
    target: Contact?,
    targetId: Int?,
    notifyRemote: Boolean,
    notifyOtherDevices: Boolean,
    clientToDispose: WebRtcClient?
) {
    if (CallManager.myUserId <= 0) CallManager.myUserId = appPreferences.getInt("userID").firstOrNull() ?: 0
    if (CallManager.myDeviceId.isBlank()) CallManager.myDeviceId = appPreferences.getString("device_id").firstOrNull() ?: ""

    // If either target or targetId is null, no signal is sent, but the client is still disposed
    // after the delay.
    if (target != null && targetId != null) {
        if (notifyRemote) {
            val remoteDeviceId = CallManager.activeRemoteDeviceId ?: ""
            val endSignal = CallSignal(
                type = "end",
                senderId = CallManager.myUserId,
                targetUserId = targetId,
                senderDeviceId = CallManager.myDeviceId,
                targetDeviceId = remoteDeviceId
            )
            launch { ChatRepositoryProvider.instance.sendCallSignal(target, endSignal) }
        }

        if (notifyOtherDevices) {
            // This uses the same "u_<userId>" self-contact lookup as acceptCallWork. If no
            // self-contact is found, the other devices are not notified.
            val myContact = AppDatabaseProvider.instance.contactDao().getContactById("u_${CallManager.myUserId}")
            if (myContact != null) {
                val selfEndSignal = CallSignal(
                    type = "end",
                    senderId = CallManager.myUserId,
                    targetUserId = CallManager.myUserId,
                    senderDeviceId = CallManager.myDeviceId,
                    targetDeviceId = ""
                )
                launch { ChatRepositoryProvider.instance.sendCallSignal(myContact, selfEndSignal) }
            }
        }
    }

    // Give the end signals time to go out before the client is disposed.
    delay(1500L)
    // When clientToDispose is null, only the optional signals and the delay take place.
    clientToDispose?.endCall()
}
