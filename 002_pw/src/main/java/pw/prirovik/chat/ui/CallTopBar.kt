/*
 * Lays out the chat screen's top area from state passed in by the caller: the search query, mute
 * flag and connection state arrive as parameters, and user actions go back to ChatViewModel or the
 * drawer through remembered handlers. One Column stacks the call bar over the optional root bar
 * and banner, so they share one background and one status-bar inset.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pw.prirovik.chat.calls.GlobalCallBar
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.ui.components.ChatTopBar
import pw.prirovik.chat.ui.components.ConnectionBanner
import pw.prirovik.theme.colors.brandColor

/**
 * The chat screen's top bar: the call bar first (green while a call is active), then, in the root
 * state only, the search/menu bar and the connection banner.
 */
@Composable
fun CallTopBar(
    isCallActive: Boolean,
    onInitiateCall: () -> Unit,
    showRootTopBar: Boolean,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQuery: String,
    isGlobalMuted: Boolean,
    connectionState: ConnectionState
) {
    // The background comes before the status-bar padding so the colour also fills the strip
    // behind the status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isCallActive) Color(0xFF34A853) else brandColor)
            .windowInsetsPadding(WindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The call bar sits outside the showRootTopBar check, so it stays on screen in non-root
        // states too; onInitiateCall is handed on as its onResumeReady callback.
        GlobalCallBar(onResumeReady = onInitiateCall)
        if (showRootTopBar) {
            // Keyed on viewModel, the handler is built once and reused across recompositions, so
            // ChatTopBar gets the same callback instance until the view model changes.
            val onQueryChange = remember(viewModel) { callTopBarSearchQueryChangeHandler(viewModel) }
            // The drawer is opened inside a coroutine launched in the caller's scope, so the click
            // returns at once; the lambda is rebuilt only when scope or drawerState changes.
            val onMenuClick: () -> Unit = remember(scope, drawerState) { { scope.launch { openDrawerFromCallTopBar(drawerState) } } }
            val onToggleMute = remember(viewModel) { callTopBarToggleGlobalMuteHandler(viewModel) }
            ChatTopBar(
                searchQuery = searchQuery,
                onSearchQueryChange = onQueryChange,
                onMenuClick = onMenuClick,
                isMuted = isGlobalMuted,
                onToggleMute = onToggleMute
            )
            // Shown under the search bar and only in the root state, with the connection state
            // passed through unchanged.
            ConnectionBanner(connectionState = connectionState)
        }
    }
}
