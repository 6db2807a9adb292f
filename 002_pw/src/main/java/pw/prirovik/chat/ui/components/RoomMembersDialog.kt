/*
 * Lists a room's members, or its blacklist, inside TitledDialog. For moderators and admins who
 * have selected members, it adds a wrap of bulk-action buttons, each calling onBulkAction with one
 * MemberBulkAction. Query, lists, selection and loading state come from the caller. RoomMemberItem
 * draws each row, including selection and the single-member action through onActionMember.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.chat.ui.MemberBulkAction
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.maroon

/**
 * Members of a room (or its blacklist) as RoomMemberItem rows. contactType is the current user's
 * level in the room (MemberLevel code): moderators (8) and admins (9) select members and apply
 * one action to all selected; promotion and demotion are the admin's.
 */
@Composable
internal fun RoomMembersDialog(
    contactType: Short,
    searchQuery: String,
    members: List<ShortContact>,
    selectedMembers: List<ShortContact>,
    isLoading: Boolean,
    isBlacklistMode: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    onToggleMemberSelection: (ShortContact) -> Unit,
    onDismiss: () -> Unit,
    onBulkAction: (MemberBulkAction) -> Unit,
    onActionMember: (ShortContact) -> Unit
) {
    val s = localStrings.current
    // One renderer serves all rows; it receives the lists, the caller's level, the loading and
    // blacklist flags, and the strings.
    val row = RoomMemberItem(
        members, selectedMembers, contactType, isLoading,
        onToggleMemberSelection, onActionMember, isBlacklistMode, s
    )
    // The blacklist check comes first, so even an admin in blacklist mode gets only Unblock, sent
    // as REMOVE. Admins (9 and up) get seven actions, including promote and demote; everyone else
    // gets five. For example, contactType 8 yields Accept, Silence, Unsilence, Remove and Block.
    val actions = when {
        isBlacklistMode -> listOf(MemberBulkAction.REMOVE to s.unblock)
        contactType >= 9 -> listOf(
            MemberBulkAction.ACCEPT to s.accept,
            MemberBulkAction.PROMOTE to s.promoteToModOrAdmin,
            MemberBulkAction.DEMOTE to s.demote,
            MemberBulkAction.SILENCE to s.silence,
            MemberBulkAction.UNSILENCE to s.unsilence,
            MemberBulkAction.REMOVE to s.remove,
            MemberBulkAction.BLOCK to s.blockUser
        )
        else -> listOf(
            MemberBulkAction.ACCEPT to s.accept,
            MemberBulkAction.SILENCE to s.silence,
            MemberBulkAction.UNSILENCE to s.unsilence,
            MemberBulkAction.REMOVE to s.remove,
            MemberBulkAction.BLOCK to s.blockUser
        )
    }

    TitledDialog(if (isBlacklistMode) s.blacklist else s.members, onDismiss) {
        Spacer(Modifier.height(12.dp))
        SearchField(searchQuery, s.searchMembers, onSearchQueryChanged)
        Spacer(Modifier.height(8.dp))
        LazyColumn(Modifier.fillMaxWidth().height(320.dp)) {
            // Keyed by member id, so duplicate ids in members are rejected just as in the invite
            // list.
            items(members.size, key = { members[it].id }) { index -> row(this, index) }
        }
        // Only moderators and admins can select, so only they see the actions.
        if (contactType >= 8 && selectedMembers.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            // While loading, a spinner replaces the buttons, so no second bulk action can be
            // started until the caller clears isLoading.
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(24.dp).align(Alignment.CenterHorizontally), color = brandColor)
            } else {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // REMOVE and BLOCK are drawn in maroon, which makes the blacklist's Unblock
                    // maroon as well. Each label carries the count, for example "Remove (2)".
                    actions.forEach { (action, label) ->
                        val danger = action == MemberBulkAction.REMOVE || action == MemberBulkAction.BLOCK
                        OutlinedButton(
                            onClick = { onBulkAction(action) },
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = if (danger) maroon else brandColor)
                        ) { Text("$label (${selectedMembers.size})") }
                    }
                }
            }
        }
    }
}
