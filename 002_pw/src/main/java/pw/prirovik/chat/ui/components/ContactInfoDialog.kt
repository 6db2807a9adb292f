/*
 * Renders the info card of a user or room inside TitledDialog and turns each tapped row into one
 * of the caller's callbacks; it changes no data itself. Its own state is the note being edited and
 * one pending confirmation. A destructive row only stores its question and callback in pending;
 * the next composition shows that question with No and Yes in place of the editor and actions.
 * Which rows appear depends on three things: whether the card is a room, whether it is the current
 * user's own card, and the relation code.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.model.Contact
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.maroon

/**
 * Info card of a contact or room: name, handle, about, its state, the local note, and the actions
 * that its relation allows. Users carry RelationStatus codes in relation, rooms MemberLevel codes
 * (the current user's level in the room). A destructive action asks "are you sure" first.
 */
@Composable
fun ContactInfoDialog(
    myId: Int,
    contact: Contact,
    onDismiss: () -> Unit,
    onNewNickname: (String) -> Unit,
    onToggleMute: () -> Unit,
    onBlock: () -> Unit,
    onRequestAccess: () -> Unit,
    onCancelRequest: () -> Unit,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onUnblock: () -> Unit,
    onClearHistory: () -> Unit,
    onDelete: () -> Unit,
    onDeleteRoom: () -> Unit,
    onUpdateRoom: () -> Unit,
    onComplain: () -> Unit,
    onInviteMembers: () -> Unit,
    onViewMembers: () -> Unit,
    onViewBlacklist: () -> Unit,
    onOpenChat: (Contact) -> Unit
) {
    val s = localStrings.current
    // A positive roomId marks a room. Otherwise the card is a user's, and it is the user's own
    // card when userId equals myId.
    val isRoom = contact.roomId > 0
    val isSelf = !isRoom && contact.userId == myId
    val relation = contact.relation.toInt()
    // Rooms: 6 member, 8 moderator, 9 admin.
    val isMember = isRoom && relation >= 6
    // The thresholds nest: an admin (9) also passes isMember and so gets every member row too,
    // while a moderator (8) is a member but not an admin.
    val isAdmin = isRoom && relation >= 9

    // Keyed by contact.id, so the field resets to the stored note when the dialog shows another
    // contact; typed text survives recomposition for the same contact.
    var note by remember(contact.id) { mutableStateOf(contact.note) }
    // The action waiting for a yes in the confirmation step, with its question.
    var pending by remember { mutableStateOf<Pair<String, () -> Unit>?>(null) }

    TitledDialog(s.info, onDismiss, Modifier.verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(8.dp))
        Text(contact.name, color = Color.Black, style = MaterialTheme.typography.titleMedium)
        if (contact.username.isNotBlank()) Text("@${contact.username}", color = brandColor)
        if (contact.about.isNotBlank()) Text(contact.about, color = Color.DarkGray, style = MaterialTheme.typography.bodyMedium)
        relationText(s, isRoom, relation)?.let { Text(it, color = Color.Gray, style = MaterialTheme.typography.bodySmall) }

        // Copied into a local, because a delegated var cannot be smart-cast to non-null and the
        // Yes lambda must still hold the pair after pending is cleared.
        val question = pending
        if (question != null) {
            Spacer(Modifier.height(16.dp))
            Text(question.first, color = Color.Black)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { pending = null }) { Text(s.no, color = Color.Gray) }
                Spacer(Modifier.width(8.dp))
                // Yes clears pending first and then runs the stored callback, so the card returns
                // to its normal view even if the callback does not dismiss it.
                Button(
                    onClick = { pending = null; question.second() },
                    colors = ButtonDefaults.buttonColors(containerColor = maroon)
                ) { Text(s.yes, color = Color.White) }
            }
            // An early return from the content lambda means that, while a question is open, only
            // the header lines and the question show; the note field and all action rows are left
            // out.
            return@TitledDialog
        }

        // The note field is left out of the user's own card.
        if (!isSelf) {
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(s.note) },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedBorderColor = brandColor,
                    cursorColor = brandColor
                )
            )
            // Save shows only while the edited text differs from contact.note, and it stays until
            // the two match. Save passes the edited note to onNewNickname.
            if (note != contact.note) {
                TextButton(onClick = { onNewNickname(note) }) { Text(s.save, color = brandColor) }
            }
        }

        Spacer(Modifier.height(8.dp))
        HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray)

        // Chat and Notifications appear on every card, including the user's own. The notifications
        // row shows the current alarms flag as yes or no and leaves the change to onToggleMute.
        ActionRow(s.chat) { onOpenChat(contact) }
        ActionRow("${s.notifications}: ${if (contact.alarms) s.yes else s.no}", onClick = onToggleMute)

        if (isRoom) {
            // Room codes 0 to 3 each offer their next step, and any other code adds nothing here.
            // For example, relation 8 (moderator) skips this block and gets Members, Invite, Clear
            // history and Leave.
            when (relation) {
                0 -> ActionRow(s.requestToJoin, onClick = onRequestAccess)
                1 -> ActionRow(s.cancelRequest, onClick = onCancelRequest)
                2 -> {
                    ActionRow(s.accept, onClick = onAccept)
                    ActionRow(s.reject, onClick = onReject)
                }
                3 -> ActionRow(s.unblock, onClick = onUnblock)
            }
            if (isMember) {
                ActionRow(s.members, onClick = onViewMembers)
                ActionRow(s.inviteNewMembers, onClick = onInviteMembers)
            }
            if (isAdmin) {
                ActionRow(s.updateRoom, onClick = onUpdateRoom)
                ActionRow(s.blacklist, onClick = onViewBlacklist)
            }
            // Clearing history needs a confirmation. For an admin, Delete room takes the place of
            // Leave room, so relation 9 never offers Leave. onDelete means leaving a room here and
            // removing a contact for users.
            if (isMember) ActionRow(s.clearHistory) { pending = s.confirmClearHistory to onClearHistory }
            if (isAdmin) ActionRow(s.deleteRoom, maroon) { pending = s.areYouSure to onDeleteRoom }
            else if (isMember) ActionRow(s.leaveRoom, maroon) { pending = s.areYouSure to onDelete }
        } else if (!isSelf) {
            // User cards (not one's own) always offer Clear history and Remove contact, both
            // behind a confirmation. Block also asks first; Unblock does not.
            ActionRow(s.clearHistory) { pending = s.confirmClearHistory to onClearHistory }
            // RelationStatus 3: I blocked them.
            if (relation == 3) ActionRow(s.unblockUser, onClick = onUnblock)
            else ActionRow(s.blockUser, maroon) { pending = s.confirmBlock to onBlock }
            ActionRow(s.removeContact, maroon) { pending = s.confirmRemoveContact to onDelete }
        }
        // Complain shows on every card except the user's own and runs at once, without a
        // confirmation step.
        if (!isSelf) ActionRow(s.complain, maroon, onClick = onComplain)
    }
}

/**
 * clickable comes before padding, so the vertical padding lies inside the touch area and the whole
 * row height responds to taps.
 */
@Composable
private fun ActionRow(text: String, color: Color = Color.Black, onClick: () -> Unit) {
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 10.dp)
    )
}

// The state line under the name; null for plain friends and room members.
private fun relationText(s: AppStrings, isRoom: Boolean, relation: Int): String? =
    if (isRoom) when (relation) {
        // Room codes 0 to 5 each have a state line; 6 and above (member, moderator, admin) return
        // null, so plain members see no line.
        0 -> s.notMember
        1 -> s.requestedToRoom
        2 -> s.invitedToRoom
        3 -> s.userBannedRoom
        4 -> s.roomBannedUser
        5 -> s.roomSilencedUser
        else -> null
    } else when (relation) {
        -1, 0 -> s.notFriend
        // For users, code 2 and any code above 7 return null; 6 and 7 share one text, as do -1 and
        // 0.
        1 -> s.friendRequest
        3 -> s.youBlockedUser
        4 -> s.userBlockedYou
        5 -> s.youRemovedUser
        6, 7 -> s.userRemovedYou
        else -> null
    }
