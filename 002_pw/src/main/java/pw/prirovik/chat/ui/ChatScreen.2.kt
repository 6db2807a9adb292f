package pw.prirovik.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.ui.components.ContactListItem
import pw.prirovik.core.utils.UniversalScrollbar
import pw.prirovik.localization.LocalStrings
import pw.prirovik.theme.colors.brandColor

// Draws the contact list: an empty-state message with a refresh button, or a scrollable
// list of contacts with dividers and a scrollbar.
@Composable
fun ContactList(
    modifier: Modifier = Modifier,
    contacts: List<Contact>,
    myId: Int,
    activeEditId: String?,
    onEditClick: (Contact) -> Unit,
    onContactClick: (Contact) -> Unit,
    onRefreshClick: () -> Unit
) {
    // The caller's modifier goes on the outer Box in both branches, so sizing is the same with or
    // without contacts.
    if (contacts.isEmpty()) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = LocalStrings.current.noContacts,
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = onRefreshClick,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = brandColor)
                ) {
                    Text(text = LocalStrings.current.refreshContacts)
                }
            }
        }
    } else {
        // Created only while the list is non-empty, so the scroll position is dropped whenever the
        // list empties and starts at the top when contacts return. The same state drives both the
        // Column and the scrollbar, which keeps them in step.
        val scrollState = rememberScrollState()

        // Основной Box (контейнер для списка и скроллбара)
        Box(modifier = modifier.fillMaxSize()) {

            // 2. Контейнер с контактами
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every contact is composed at once inside the scrolling Column, so cost grows
                // with the list length.
                contacts.forEach { contact ->
                    ContactListItem(
                        contact = contact,
                        myId = myId,
                        isEditing = activeEditId == contact.id,
                        onEditClick = { onEditClick(contact) },
                        onContactClick = { onContactClick(contact) }
                    )
                    // Drawn after every contact, including the last, above the 16 dp bottom
                    // padding.
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color.LightGray
                    )
                }
            }

            // 3. Кастомный скроллбар (поверх контента, справа)
            UniversalScrollbar(
                scrollState,
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .padding(vertical = 4.dp),
                Color.DarkGray.copy(alpha = 0.5f)
            )
        }
    }
}
