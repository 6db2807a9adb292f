/*
 * Accepts an incoming call. It fills in this device's user and device IDs from preferences if they
 * are missing, sets up TURN credentials and starts a foreground service that shows the caller's
 * name. It then tells this user's own contact that the call was answered here. Finally it either
 * feeds the stored offer and its buffered candidates into the WebRTC client, or asks the caller
 * for an offer. All call state is read from and written to CallManager, so the identity and client
 * setup must run before the offer is handled.
 */
package pw.prirovik.chat.calls

import kotlinx.coroutines.flow.firstOrNull
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger

@Suppress("LongMethod")
internal suspend fun acceptCallWork() {
    // A missing userID gives 0, and any value of 0 or below is read again on the next call.
    if (CallManager.myUserId <= 0) CallManager.myUserId = appPreferences.getInt("userID").firstOrNull() ?: 0
    if (CallManager.myDeviceId.isBlank()) CallManager.myDeviceId = appPreferences.getString("device_id").firstOrNull() ?: ""

    // Create the WebRTC client lazily, using TURN credentials from the repository.
    TurnCredentialsSetup().execute()

    val strings = CallManager.getStrings()
    // A null or blank contact name falls back to strings.unknown.
    val callerName = CallManager._targetContact.value?.name?.ifBlank { strings.unknown } ?: strings.unknown
    CallForegroundManager.startForegroundService(strings.ongoingCall, callerName, strings.callChannelDesc)

    // Tells this user's other devices that the call was answered here.
    val killSignal = CallSignal(
        type = "answered-elsewhere",
        senderId = CallManager.myUserId,
        targetUserId = CallManager.myUserId,
        senderDeviceId = CallManager.myDeviceId,
        targetDeviceId = ""
    )

    // The self-contact ID is "u_" plus the user's own ID, so user 42 looks up "u_42".
    val myContact = AppDatabaseProvider.instance.contactDao().getContactById("u_${CallManager.myUserId}")
    if (myContact != null) {
        ChatRepositoryProvider.instance.sendCallSignal(myContact, killSignal)
    } else {
        DevLogger.log("WEBRTC", "Could not find self-contact to broadcast kill switch!")
    }

    if (CallManager.incomingOffer != null) {
        CallManager.webRtcClient?.handleIncomingSignal(CallManager.incomingOffer!!)
        CallManager.hasProcessedOffer = true

        val targetDeviceId = CallManager.activeRemoteDeviceId ?: ""
        // Candidates are buffered under the remote device ID, and a null device ID uses the ""
        // key. They are replayed after the offer, then removed together with the offer so that
        // they are not applied twice.
        val bufferedCandidates = CallManager.incomingCandidates[targetDeviceId] ?: emptyList()

        bufferedCandidates.forEach {
            CallManager.webRtcClient?.handleIncomingSignal(it)
        }
        CallManager.incomingCandidates.remove(targetDeviceId)
        CallManager.incomingOffer = null
    } else {
        // If there is no stored offer and no target contact, the function returns without
        // requesting an offer.
        val targetContact = CallManager._targetContact.value ?: return
        val reqOffer = CallSignal(
            type = "request-offer",
            targetUserId = targetContact.userId,
            senderId = CallManager.myUserId,
            senderDeviceId = CallManager.myDeviceId
        )
        ChatRepositoryProvider.instance.sendCallSignal(targetContact, reqOffer)
    }
}
