/*
 * Private composables for the chat screen: one picks between the chat list and a single contact's
 * wall, the other builds the stacked header area. ContactDetailContent shows the list when no
 * contact is given and the wall otherwise, wiring the wall's callbacks back into ChatViewModel and
 * CallManager. ChatScreenContent draws the header only when some bar is needed, stacking the call
 * bar, then the top bar and connection banner. State holders are passed down whole rather than as
 * values.
 */
package pw.prirovik.chat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallState
import pw.prirovik.chat.calls.GlobalCallBar
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.ui.components.ChatTopBar
import pw.prirovik.chat.ui.components.ConnectionBanner
import pw.prirovik.theme.colors.brandColor

/**
 * Takes State holders rather than values, so only the composables that read them recompose when
 * they change.
 */
@Composable
private fun ContactDetailContent(
    contact: Contact?,
    viewModel: ChatViewModel,
    searchQuery: androidx.compose.runtime.State<String>,
    searchResults: androidx.compose.runtime.State<List<Contact>>,
    contacts: androidx.compose.runtime.State<List<Contact>>,
    myId: androidx.compose.runtime.State<String>,
    activeEditContact: androidx.compose.runtime.State<Contact?>,
    selectedFilter: androidx.compose.runtime.State<String?>,
    othersCount: androidx.compose.runtime.State<Int>,
    animatedContentScope: AnimatedContentScope,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit
) {
    // A null contact means nothing is selected, so the full-screen chat list is shown instead of a
    // wall.
    if (contact == null) {
        ChatListContentWrapper(
            viewModel = viewModel,
            searchQuery = searchQuery,
            searchResults = searchResults,
            contacts = contacts,
            myId = myId,
            activeEditContact = activeEditContact,
            selectedFilter = selectedFilter,
            othersCount = othersCount,
            mod = Modifier.fillMaxSize()
        )
    } else {
        // The back callback passes null to onContactSelected, which clears the selection. The call
        // callback first prepares an outgoing call for this contact on CallManager, then runs
        // onInitiateCall. The theme is fixed to light here.
        ChatWallScreen(
            contact = contact,
            isDarkTheme = false,
            onBackClick = { viewModel.onContactSelected(null) },
            onContactClick = { c -> onContactPicked(viewModel, c) },
            onCallClick = { CallManager.prepareOutgoingCall(contact); onInitiateCall() },
            onManageStorageClick = onManageStorageClick,
            onContactUpdated = { newContact -> onContactEdited(viewModel, newContact) }
        )
    }
}

/**
 * Reads the current value. When called during composition, the caller recomposes whenever the call
 * state changes.
 */
private fun callStateValue(callState: androidx.compose.runtime.State<out CallState>) = callState.value

@Composable
private fun ChatScreenContent(
    isCallActive: Boolean,
    hasAnyTopBar: Boolean,
    showRootTopBar: Boolean,
    searchQuery: androidx.compose.runtime.State<String>,
    viewModel: ChatViewModel,
    drawerState: DrawerState,
    scope: kotlinx.coroutines.CoroutineScope,
    isGlobalMuted: androidx.compose.runtime.State<Boolean>,
    connectionState: androidx.compose.runtime.State<pw.prirovik.chat.model.ConnectionState>,
    onInitiateCall: () -> Unit
) {
    // Wrap TopBars in a Column so they expand downward when needed
    if (hasAnyTopBar) {
        // The header turns green while a call is active and uses the brand color otherwise.
        val topBarColor = if (isCallActive) Color(0xFF34A853) else brandColor
        // The status-bar inset is applied inside the colored column, so the background also fills
        // the area behind the status bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(topBarColor)
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1. Global Call Bar (Active Call) - expands downward
            GlobalCallBar(onResumeReady = { onInitiateCall() })

            // 2. Normal TopBar
            if (showRootTopBar) {
                // The search and mute handlers are remembered under their keys, so ChatTopBar gets
                // the same function references across recompositions.
                val currentQuery = searchQueryValue(searchQuery)
                val onQueryChange = remember(viewModel) { viewModel::onSearchQueryChange }
                // The drawer is opened through a launched coroutine because DrawerState.open is a
                // suspend function and cannot run from a plain click lambda.
                val onMenuClick: () -> Unit = remember(scope, drawerState) {
                    { scope.launch { drawerState.open() } }
                }
                val muted = isGlobalMutedValue(isGlobalMuted)
                val onToggleMute = remember(viewModel) { viewModel::toggleGlobalMute }

                ChatTopBar(
                    searchQuery = currentQuery,
                    onSearchQueryChange = onQueryChange,
                    onMenuClick = onMenuClick,
                    isGlobalMuted = muted,
                    onToggleGlobalMute = onToggleMute
                )

                // 3. Connection Status Banner - expands downward
                ConnectionBanner(connectionState = connectionStateValue(connectionState))
            }
        }
    }
}
