/*
 * Draws the header of a chat screen as a column whose top row is one of three fixed-height bars,
 * chosen by the flags passed in. The three bars are a selection action bar, an in-chat search bar,
 * or the normal bar with a back button, the contact's avatar and name, a presence or chat-type
 * line, and action buttons. The composable keeps no state of its own besides a remembered avatar
 * vector. The query, result count and current index come from the caller, and every tap is
 * reported back through the lambda parameters. Below the chosen row, a grey banner appears when
 * the contact's relation value maps to a message, with separate mappings for users and rooms.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Presence
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.angle
import pw.prirovik.theme.images.chat.attach
import pw.prirovik.theme.images.chat.back
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.phone
import pw.prirovik.theme.images.chat.search

@Composable
fun ChatWallTop(
    contact: Contact,
    myId: Int,
    isCompact: Boolean = false,
    inSelectionMode: Boolean = false,
    selectedCount: Int = 0,
    isSearchMode: Boolean = false,
    searchQuery: String = "",
    searchResultsCount: Int = 0,
    currentSearchIndex: Int = 0,
    onSearchQueryChange: (String) -> Unit = {},
    onToggleSearch: () -> Unit = {},
    onNextSearch: () -> Unit = {},
    onPrevSearch: () -> Unit = {},
    onAttachmentsClick: () -> Unit = {},
    onCancelSelection: () -> Unit = {},
    onDeleteSelected: () -> Unit = {},
    onForwardSelected: () -> Unit = {},
    onBack: () -> Unit,
    onEditClick: () -> Unit,
    onCallClick: () -> Unit
) {
    // The column stacks the chosen bar above the optional relation banner, so the banner also
    // shows in selection and search modes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Selection mode is checked first, so when inSelectionMode and isSearchMode are both true
        // the selection bar wins and the search bar is hidden.
        if (inSelectionMode) {
            Row(
                 modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween spreads the three buttons across the row, with forward at the start
                // and cancel at the end.
                TextButton(onClick = onForwardSelected) {
                    Text(localStrings.current.forward, color = brandColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                TextButton(onClick = onDeleteSelected) {
                    // The count is appended in parentheses, so selectedCount 3 gives the delete
                    // label followed by " (3)". It is shown exactly as given, including 0.
                    Text("${localStrings.current.delete} ($selectedCount)", color = Color.Red, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                TextButton(onClick = onCancelSelection) {
                    Text(localStrings.current.cancel, color = Color.Gray, fontSize = 16.sp)
                }
            }
        } else if (isSearchMode) {
            // The search bar holds a close button, a text field weighted to take the remaining
            // width, an optional counter and two arrows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closing search goes through onToggleSearch, the same callback the search button
                // in the normal bar uses, so the caller decides which mode follows.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onToggleSearch),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = ChatImages.close,
                        contentDescription = "Close",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Gray
                    )
                }
                Spacer(Modifier.width(8.dp))
                // The field is fully controlled: it shows searchQuery and changes only when the
                // caller feeds a new value back after onSearchQueryChange.
                BasicTextField(
                    value = searchQuery,
                    onValueChange = onSearchQueryChange,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp),
                    singleLine = true,
                    textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
                    decorationBox = { innerTextField ->
                        if (searchQuery.isEmpty()) {
                            // The placeholder is drawn inside the decoration box only while the
                            // query is empty, and the inner text field is still drawn after it so
                            // it keeps receiving input.
                            Text(localStrings.current.search, color = Color.Gray, fontSize = 16.sp)
                        }
                        innerTextField()
                    }
                )
                // The counter appears once the query has at least two characters. With zero or one
                // character it is hidden, but the arrows stay.
                if (searchQuery.length >= 2) {
                    // Shows a one-based position, so index 2 of 7 results reads "3 / 7". With no
                    // results the left side is forced to 0, giving "0 / 0" instead of "1 / 0".
                    Text(
                        "${if (searchResultsCount == 0) 0 else currentSearchIndex + 1} / $searchResultsCount",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Color.Gray,
                        fontSize = 14.sp
                    )
                }
                // Previous is enabled only when the index is above 0, and the tint follows the
                // same condition. Clickable comes before padding and rotate, so the whole 32dp box
                // takes taps while only the drawn glyph is inset and turned.
                Icon(
                    imageVector = ChatImages.angle,
                    contentDescription = "Up",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable(enabled = currentSearchIndex > 0) { onPrevSearch() }
                        .padding(4.dp)
                        .rotate(90f),
                    tint = if (currentSearchIndex > 0) brandColor else Color.LightGray
                )
                // Next is enabled only while index < searchResultsCount - 1, so with 5 results it
                // stops at index 4. With 0 results the bound is -1, so both arrows are disabled.
                // The same glyph is rotated the opposite way from the up arrow.
                Icon(
                    imageVector = ChatImages.angle,
                    contentDescription = "Down",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable(enabled = currentSearchIndex < searchResultsCount - 1) { onNextSearch() }
                        .padding(4.dp)
                        .rotate(-90f),
                    tint = if (currentSearchIndex < searchResultsCount - 1) brandColor else Color.LightGray
                )
            }
        } else {
            // The normal bar has the back button, a weighted info area that takes the remaining
            // width, and then the action buttons sized to their content.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back Button
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onBack),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = ChatImages.back,
                        contentDescription = "Back",
                        modifier = Modifier.size(24.dp)
                    )
                }

                Spacer(Modifier.width(8.dp))

                // Main Info (Clickable to Edit)
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onEditClick)
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Compact mode drops the avatar and its spacer, leaving only the name and
                    // status text inside the tappable area that calls onEditClick.
                    if (!isCompact) {
                        // Avatar
                        Box(
                            modifier = Modifier.size(42.dp).clip(RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // A non-blank image name is appended to a fixed remote path and loaded
                            // asynchronously, cropped to fill the rounded box, with a light grey
                            // background behind it.
                            if (contact.image.isNotBlank()) {
                                AsyncImage(
                                    model = "https://media.example/static/uploads//profiles/small/${contact.image}",
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize().background(Color.LightGray),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                // Contacts without a positive userId fall back to roomId, so rooms
                                // and groups also get a generated avatar keyed by their own id.
                                val effectiveId = if (contact.userId > 0) contact.userId else contact.roomId
                                // Because remember is keyed on the id, the vector is produced
                                // again only when the id changes, not on every recomposition.
                                val avatarVector = remember(effectiveId) { pw.prirovik.chat.ui.components.CuteAvatarHelper.getAvatarVector(effectiveId) }
                                // Color.Unspecified keeps the vector's own colors instead of
                                // tinting it with a single color.
                                Icon(avatarVector, null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
                            }
                        }
                        // After the avatar, the text column shows the contact's note in place of
                        // its name whenever the note is not blank.
                        Spacer(Modifier.width(12.dp))
                    }

                    // Text Stack (Name + Status)
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Name
                        Text(
                            text = if (contact.note.isBlank()) contact.name else contact.note,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )


                        // Status (second line)
                        val isUser = contact.userId > 0
                        // Users, meaning a positive userId, get a presence line, and everything
                        // else is described by its chat type.
                        val statusText = if (isUser) {
                            // ONLINE and IDLE show fixed labels and UNKNOWN shows nothing. Any
                            // other presence falls through to a last-seen line.
                            when (contact.presence) {
                                Presence.ONLINE -> localStrings.current.online
                                Presence.IDLE -> localStrings.current.idle
                                Presence.UNKNOWN -> ""
                                else -> {
                                    // The formatter gets the localized word for yesterday. If it
                                    // returns a blank string, the whole line is empty rather than
                                    // a bare last-seen label followed by a colon.
                                    val timeValue = TimeFormatter.format(contact.lastOnline, localStrings.current.yesterday)
                                    if (timeValue.isNotBlank()) "${localStrings.current.lastSeen}: $timeValue" else ""
                                }
                            }
                        } else {
                            // The two flags pick one of four labels: rooms with social is a public
                            // channel, rooms without social a private channel, social without
                            // rooms a public group, and neither a private group.
                            if (contact.rooms && contact.social) localStrings.current.publicChannel
                            else if (contact.rooms && !contact.social) localStrings.current.privateChannel
                            else if (!contact.rooms && contact.social) localStrings.current.publicGroup
                            else localStrings.current.privateGroup
                        }
                        
                        // Only online and idle users get their own colors. Every other presence,
                        // and every non-user chat, is grey.
                        val statusColor = if (isUser) {
                             when(contact.presence){
                                Presence.ONLINE -> Color(0xFF4CAF50)
                                Presence.IDLE -> Color(0xFF2E7D32)
                                else -> Color.Gray
                             }
                        } else {
                             Color.Gray
                        }

                        // One line with an ellipsis keeps a long last-seen or type label from
                        // wrapping inside the 56dp bar.
                        Text(
                            text = statusText,
                            color = statusColor,
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                Spacer(Modifier.width(8.dp))

                // Actions (Call, Attach, Search)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Call Button (Direct Chat Only)
                    if (contact.userId > 0 && contact.userId != myId && contact.relation.toInt() == 2) {
                        // The call button appears only for another user (a positive id that
                        // differs from myId) whose relation value is 2, which is also the user
                        // value that shows no relation banner.
                        Box(
                            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(5.dp)).clickable(onClick = onCallClick),
                            contentAlignment = Alignment.Center
                        ) {
                        Icon(ChatImages.phone, "Call", modifier = Modifier.size(20.dp), tint = brandColor)
                        }
                        Spacer(Modifier.width(8.dp))
                    }

                    // Attachments Button
                    Box(
                        modifier = Modifier.size(36.dp).clip(RoundedCornerShape(5.dp)).clickable(onClick = onAttachmentsClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // The attachments and search buttons are shown in the normal bar for every
                        // contact type.
                        Icon(ChatImages.attach, "Shared Media", modifier = Modifier.size(22.dp), tint = Color.DarkGray)
                    }
                    Spacer(Modifier.width(8.dp))

                    // Search Button
                    Box(
                        modifier = Modifier.size(36.dp).clip(RoundedCornerShape(5.dp)).clickable { onToggleSearch() },
                        contentAlignment = Alignment.Center
                    ) {
                         // Tapping only calls onToggleSearch; this row is replaced by the search
                         // bar once the caller passes isSearchMode as true.
                         Icon(ChatImages.search, "Search", modifier = Modifier.size(20.dp), tint = Color.DarkGray)
                    }
                }
            }
        }
        
        // RELATION STATUS LINE
        val relationStatusText: String? = if (contact.userId > 0) {
           // For users, relation values below 1 and the values 1, 3, 4, 5, 6 and 7 each map to a
           // message. The value 2 and anything above 7 give null, so no banner is drawn.
           if (contact.relation < 1) localStrings.current.notFriend
           else if (contact.relation.toInt() == 1) localStrings.current.friendRequest
           else if (contact.relation.toInt() == 2) null
           else if (contact.relation.toInt() == 3) localStrings.current.youBlockedUser
           else if (contact.relation.toInt() == 4) localStrings.current.userBlockedYou
           else if (contact.relation.toInt() == 5) localStrings.current.youRemovedUser
           else if (contact.relation.toInt() == 6) localStrings.current.userRemovedYou
           else if (contact.relation.toInt() == 7) localStrings.current.userRemovedYou2
           else null
        } else if (contact.roomId > 0) {
            // Rooms are contacts with no positive userId but a positive roomId. For them, values 0
            // to 5 each have a message, while other values, and chats with neither id positive,
            // get no banner.
            when (contact.relation.toInt()) {
                0 -> localStrings.current.notMember
                1 -> localStrings.current.requestedToRoom
                2 -> localStrings.current.invitedToRoom
                3 -> localStrings.current.userBannedRoom
                4 -> localStrings.current.roomBannedUser
                5 -> localStrings.current.roomSilencedUser
                else -> null
            }
        } else null

        // Status Bar
        if (relationStatusText != null) {
         // The banner spans the full width below whichever bar was chosen, with its text centered.
         Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFEEEEEE))
                .padding(horizontal = 16.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
         ) {
                 Text(
                     text = relationStatusText,
                     color = Color.Black, // "#000000"
                     fontSize = 13.sp
                 )
         }
        }
    }

}
