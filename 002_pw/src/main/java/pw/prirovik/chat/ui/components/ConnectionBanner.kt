/*
 * Shows a full-width grey status strip whenever the state is anything but Connected, and animates
 * it in and out as the state changes.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.localization.localStrings

/** A strip under the top bar while the server connection is down; hidden while connected. */
@Composable
fun ConnectionBanner(connectionState: ConnectionState) {
    val strings = localStrings.current
    AnimatedVisibility(visible = connectionState != ConnectionState.Connected) {
        // An Error state reads as no connection, and every other non-Connected state reads as
        // connecting, so a new state added to ConnectionState shows the connecting text unless it
        // extends Error.
        Text(
            text = if (connectionState is ConnectionState.Error) strings.noConnection else strings.connecting,
            color = Color.White,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF5F6368))
                .padding(vertical = 4.dp)
        )
    }
}
