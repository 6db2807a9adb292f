package pw.prirovik.chat.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import pw.prirovik.chat.model.Contact
import pw.prirovik.localization.localStrings

// The chat detail pane, the slide transition for opening and closing a chat, and the small
// helpers they use.
// Declared elsewhere in ChatScreen:
//   private fun onWallContactClick(viewModel: ChatViewModel, c: Contact): Unit
//   private fun initiateCallFor(onInitiateCall: () -> Unit, selectedContact: State<Contact?>): Unit
//   private fun onNewContactSelected(viewModel: ChatViewModel, newContact: Contact): Unit
@Composable
private fun ChatDetailPane(
    viewModel: ChatViewModel,
    selectedContactState: State<Contact?>,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val selectedContact = selectedContactState.value

    if (selectedContact != null) {
        // Keying on the id makes a different contact dispose and recreate ChatWallScreen, so
        // remembered state never carries over from the previous chat.
        key(selectedContact.id) {
            // The callbacks are remembered so they keep their identity across recompositions. The
            // call callback captures the State, not the snapshot, so it reads whichever contact is
            // selected when it fires.
            ChatWallScreen(
                selectedContact = selectedContact,
                isWideLayout = true,
                onBack = remember(viewModel) { { viewModel.onContactSelected(null) } },
                onContactClick = remember(viewModel) { { c: Contact -> onWallContactClick(viewModel, c) } },
                onInitiateCall = remember(selectedContactState, onInitiateCall) {
                    { initiateCallFor(onInitiateCall, selectedContactState) }
                },
                onManageStorageClick = onManageStorageClick,
                onFingerprintClick = remember(viewModel) {
                    { newContact: Contact -> onNewContactSelected(viewModel, newContact) }
                }
            )
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = localStrings.current.selectChatPlaceholder,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

// Opening a chat slides it in from the right; closing it slides the list back in from the left.
private fun chatContentTransform(transitionScope: AnimatedContentTransitionScope<Contact?>): ContentTransform {
    return with(transitionScope) {
        // A non-null target means a chat is opening. With a width of 400, the new content enters
        // from x = 400 while the old leaves toward x = -400.
        val forward = targetState != null
        if (forward) {
            (slideInHorizontally { w -> w } togetherWith
                    slideOutHorizontally { w -> -w })
        } else {
            (slideInHorizontally { w -> -w } togetherWith
                    slideOutHorizontally { w -> w })
        }.using(SizeTransform(clip = false))
    }
}

/**
 * Contacts with the same id give the same key, so changes within one contact don't count as a
 * switch. No selection gives null.
 */
private fun contactKey(c: Contact?): Any? = c?.id

private fun onEditContact(viewModel: ChatViewModel, c: Contact) {
    viewModel.onEditContactClicked(c)
}

/**
 * Selecting a contact with a new id rebuilds the wall through the key above.
 */
private fun onContactReplaced(viewModel: ChatViewModel, newContact: Contact) {
    viewModel.onContactSelected(newContact)
}
