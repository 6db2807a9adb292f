package pw.prirovik.chat.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallState
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.components.ResizableSplitLayout
import pw.prirovik.core.utils.BackHandler

/**
 * Picks the two-pane or the one-page layout. State holders are passed instead of values so each
 * read happens inside the lambda that uses it.
 */
@Composable
private fun ChatScreenBody(
    isExpanded: Boolean,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQueryState: State<String>,
    isGlobalMutedState: State<Boolean>,
    connectionStateState: State<ConnectionState>,
    searchResultsState: State<List<ShortContact>>,
    contactsState: State<List<Contact>>,
    myIdState: State<Int>,
    activeEditContactState: State<Boolean>,
    selectedFilterState: State<ChatFilter>,
    othersCountState: State<Int>,
    selectedContactState: State<Contact?>,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit,
    scaffoldPadding: PaddingValues
) {
    // Scaffold padding already covers the system bars and, when shown, the top bar, so both
    // layouts apply it once here.
    val contentModifier = Modifier.fillMaxSize().padding(scaffoldPadding)

    if (isExpanded) {
        // Wide layout: contact list and chat side by side
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Each pane must apply the modifier it receives, or the split layout cannot size it;
            // 380.dp is only the starting left width.
            ResizableSplitLayout(
                initialLeftWidth = 380.dp,
                left = {
                    SidebarContent(
                        viewModel = viewModel, scope = scope, drawerState = drawerState,
                        searchQuery = searchQueryValue(searchQueryState), isGlobalMuted = isGlobalMutedState.value,
                        connectionState = connectionStateValue(connectionStateState),
                        searchResults = searchResultsValue(searchResultsState), contacts = contactsValue(contactsState),
                        myId = myIdValue(myIdState),
                        activeEditContact = activeEditContactState.value,
                        selectedFilter = selectedFilterValue(selectedFilterState),
                        othersCount = othersCountValue(othersCountState),
                        modifier = it
                    )
                },
                right = {
                    ChatDetailContent(
                        viewModel = viewModel, contact = selectedContactValue(selectedContactState),
                        onInitiateCall = onInitiateCall,
                        onManageStorageClick = onManageStorageClick, modifier = it
                    )
                }
            )
        }
    } else {
        // Narrow layout: one page at a time with a slide transition
        BackHandler(selectedContactValue(selectedContactState) != null) {
            // Enabled only while a chat is open. Clearing the selection sends AnimatedContent back
            // to the list, and with no selection back presses go to other handlers.
            viewModel.onContactSelected(null)
        }

        // The same spec is used both ways, so returning to the list also slides left. Because the
        // key is the id, an updated Contact with the same id swaps content without a slide; null
        // is the list page's key.
        AnimatedContent(
            targetState = selectedContactValue(selectedContactState),
            modifier = contentModifier,
            transitionSpec = {
                // Push the current screen to the left
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) togetherWith
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            },
            label = "ChatSlideAnimation",
            contentKey = { it?.id } // Only animate when switching between different chat IDs
        ) { targetContact ->
            ChatScreenEmptyState(
                viewModel, onInitiateCall, onManageStorageClick,
                searchQueryValue(searchQueryState), searchResultsValue(searchResultsState),
                contactsValue(contactsState), myIdValue(myIdState), activeEditContactState.value,
                selectedFilterValue(selectedFilterState), othersCountValue(othersCountState),
                targetContact
            )
        }
    }
}

/**
 * Needs BoxWithConstraintsScope for maxWidth. Crossing the breakpoint swaps the whole body, while
 * the selection itself lives in selectedContactState and survives the swap.
 */
@Composable
private fun BoxWithConstraintsScope.ChatScreenLayout(
    expandedBreakpoint: Dp,
    selectedContactState: State<Contact?>,
    onInitiateCall: () -> Unit,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    searchQueryState: State<String>,
    isGlobalMutedState: State<Boolean>,
    connectionStateState: State<ConnectionState>,
    searchResultsState: State<List<ShortContact>>,
    contactsState: State<List<Contact>>,
    myIdState: State<Int>,
    activeEditContactState: State<Boolean>,
    selectedFilterState: State<ChatFilter>,
    othersCountState: State<Int>,
    onManageStorageClick: () -> Unit
) {
    val isExpanded = maxWidth >= expandedBreakpoint

    // Determine if we are in a "Root" state where we show the main app TopAppBar
    // or a "Detail" state where ChatScreen handles its own header.
    val showRootTopBar = !isExpanded && selectedContactValue(selectedContactState) == null

    // 🔍 Detection: Check if there is an active call to decide if TopAppBar should be shown
    val callState by CallManager.callState.collectAsState()
    // Any state other than ENDED counts as a call in progress for the purpose of showing the bar.
    val isCallActive = callState != CallState.ENDED
    // With a chat open, or in the wide layout, there is no top bar unless a call is active; the
    // chat pane draws its own header then.
    val hasAnyTopBar = isCallActive || showRootTopBar

    Scaffold(

        topBar = {
            // Show TopAppBar if there's an active call OR if in root state
            if (hasAnyTopBar) {
                // showRootTopBar may be false here, in which case the bar is shown for the call
                // alone.
                CallTopBar(
                    isCallActive = isCallActive,
                    onInitiateCall = onInitiateCall,
                    showRootTopBar = showRootTopBar,
                    viewModel = viewModel,
                    scope = scope,
                    drawerState = drawerState,
                    searchQuery = searchQueryValue(searchQueryState),
                    isGlobalMuted = isGlobalMutedState.value,
                    connectionState = connectionStateValue(connectionStateState)
                )
            }
        },
        contentWindowInsets = WindowInsets.systemBars,
        content = { scaffoldPadding ->
            ChatScreenBody(
                isExpanded, viewModel, scope, drawerState, searchQueryState, isGlobalMutedState,
                connectionStateState,
                searchResultsState, contactsState, myIdState, activeEditContactState, selectedFilterState,
                othersCountState,
                selectedContactState,
                onInitiateCall, onManageStorageClick, scaffoldPadding
            )
        }
    )
}

/**
 * These helpers read State.value at the call site, so the calling composable or lambda is the
 * scope that recomposes when the value changes.
 */
private fun contactsValue(
    state: State<List<Contact>>,
): List<Contact> {
    return state.value
}

private fun myIdValue(
    state: State<Int>,
): Int {
    return state.value
}

private fun selectedContactValue(
    state: State<Contact?>,
): Contact? {
    return state.value
}

private fun selectedFilterValue(
    state: State<ChatFilter>,
): ChatFilter {
    return state.value
}

private fun userProfileValue(
    state: State<UserProfile>,
): UserProfile {
    return state.value
}

private fun othersCountValue(
    state: State<Int>,
): Int {
    return state.value
}

private fun searchQueryValue(
    state: State<String>,
): String {
    return state.value
}

private fun searchResultsValue(
    state: State<List<ShortContact>>,
): List<ShortContact> {
    return state.value
}

private fun connectionStateValue(
    state: State<ConnectionState>,
): ConnectionState {
    return state.value
}
