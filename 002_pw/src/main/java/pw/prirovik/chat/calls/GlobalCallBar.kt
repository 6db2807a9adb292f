/*
 * Draws a one-line, tappable bar for the call held by CallManager, reading its flows directly
 * rather than through a view model. The bar disappears once the call is ENDED, and a tap calls
 * onResumeReady.
 */
package pw.prirovik.chat.calls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.phone

/** While a call is in progress: who and in what state, and a tap goes back to the call screen. */
@Composable
fun GlobalCallBar(onResumeReady: () -> Unit) {
    val callState by CallManager.callState.collectAsState()
    val contact by CallManager.targetContact.collectAsState()
    // An early return inside a composable emits nothing, so the bar takes no space while no call
    // is active.
    if (callState == CallState.ENDED) return
    val strings = localStrings.current
    // Unlike CallScreen, RINGING always shows callStateRinging here, whatever the call's
    // direction.
    val stateText = when (callState) {
        CallState.CONNECTING -> strings.callStateConnecting
        CallState.RINGING -> strings.callStateRinging
        CallState.CONNECTED -> strings.callStateConnected
        CallState.FAILED -> strings.callStateFailed
        CallState.ENDED -> strings.callStateEnded
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onResumeReady)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(ChatImages.phone, null, modifier = Modifier.size(18.dp), tint = Color.White)
        Spacer(Modifier.width(8.dp))
        Text(
            text = listOfNotNull(contact?.name, stateText).joinToString(" · "),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f)
        )
        Text(strings.returnToCall, color = Color.White, fontSize = 12.sp)
    }
}
