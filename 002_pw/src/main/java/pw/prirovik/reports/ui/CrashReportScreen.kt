/*
 * Shows a full-screen crash prompt: a centered column with a warning icon, the localized crash
 * message and two equal-width buttons. The screen holds no state, and it passes the user's choice
 * back only through the caller's onSend and onDismiss lambdas.
 */
package pw.prirovik.reports.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.localization.AppStrings
import pw.prirovik.theme.colors.cornflowerBlue
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.warning

/**
 * The expression body returns whatever Column returns. All content is centered on both axes inside
 * 24 dp of padding.
 */
@Composable
fun CrashReportScreen(
    strings: AppStrings,
    onSend: () -> Unit,
    onDismiss: () -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(24.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The tint comes from the theme's error color, so it follows the active color scheme. The
    // contentDescription is a fixed English literal, unlike the texts taken from strings.
    Icon(
        imageVector = ChatImages.warning,
        contentDescription = "Crash Detected",
        modifier = Modifier.size(72.dp),
        tint = MaterialTheme.colorScheme.error,
    )
    Spacer(Modifier.height(24.dp))
    Text(
        text = strings.crashMessage,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 20.sp,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(40.dp))
    Row {
        // Both buttons use weight(1f), so they split the row's width evenly after the 16 dp
        // spacer, with dismiss on the left.
        OutlinedButton(
            modifier = Modifier.weight(1f),
            onClick = onDismiss,
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(strings.dontSend, color = Color(0xFF555555))
        }
        Spacer(Modifier.width(16.dp))
        // Unlike the outlined dismiss button, this one is filled with cornflowerBlue and has a
        // bold label.
        Button(
            modifier = Modifier.weight(1f),
            onClick = onSend,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = cornflowerBlue),
        ) {
            Text(strings.sendReport, fontWeight = FontWeight.Bold)
        }
    }
}
