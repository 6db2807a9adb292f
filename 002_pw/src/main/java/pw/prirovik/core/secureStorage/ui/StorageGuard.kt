/*
 * Gates the wrapped UI on a single storage health check. The state starts null and renders
 * nothing, the check's result is stored once it returns, and the next recomposition shows either
 * the content or the failure screen.
 */
package pw.prirovik.core.secureStorage.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import pw.prirovik.core.secureStorage.StorageHealth
import pw.prirovik.core.secureStorage.getSecureStorage

@Composable
fun StorageGuard(content: @Composable () -> Unit) {
    var healthStatus by remember { mutableStateOf<StorageHealth?>(null) }

    // Keyed on Unit, so the check runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        healthStatus = getSecureStorage().checkHealth()
    }

    when (val status = healthStatus) {
        is StorageHealth.Healthy -> content()
        is StorageHealth.Warning -> {
            // Warning is treated like Healthy, and its message is not shown.
            content()
        }
        is StorageHealth.Critical -> {
            // Hard stop. Tell the user why.
            StorageFailureScreen(status.message)
        }
        null -> { /* Health check still running: show nothing */ }
    }
}

/**
 * Shows the Critical message full-screen and centered, after a fixed prefix.
 */
@Composable
fun StorageFailureScreen(message: String) {
    Surface {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Security Initialization Failed: $message")
        }
    }
}
