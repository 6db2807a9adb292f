package pw.prirovik.startup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.main.MainImages
import pw.prirovik.theme.images.main.PrirovikLogoOrange

@Composable
fun StartupScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToChat: () -> Unit
) {
    LaunchedEffect(Unit) {
        // isTokenValid refreshes a token close to expiry. 0 means no usable session (a refused
        // refresh has already cleared it); 1, an expired token while offline, keeps the stored
        // session, which the socket refreshes once the network is back.
        if (AuthRepository.isTokenValid() > 0) onNavigateToChat() else onNavigateToLogin()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(MainImages.PrirovikLogoOrange, null, Modifier.size(120.dp))
        CircularProgressIndicator(color = brandColor)
    }
}
