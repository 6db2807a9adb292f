/*
 * Draws one member row for a room's member list, with an avatar, a display name, a role or handle
 * line, and an optional button that opens a chat. A RoomMemberItem is built once with the member
 * list, the current selection, the viewer's level, the mode flags, two callbacks and the localized
 * strings. The list then calls invoke for each index. Tapping the row passes the member to
 * onToggleMember, but only when management is allowed. The chat button passes the member to
 * onChatClick and is left out while isManaging is true.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.localization.AppStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.cornflowerBlue
import pw.prirovik.theme.colors.maroon
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.Message

/**
 * Row content for one lazy-list item, called with the item scope and the row index. Every argument
 * is read on each call, so the rows follow whatever lists and flags this instance was built with.
 */
class RoomMemberItem(
    private val items: List<ShortContact>,
    private val selectedMembers: List<ShortContact>,
    private val myLevel: Short,
    private val isManaging: Boolean,
    private val onToggleMember: (ShortContact) -> Unit,
    private val onChatClick: (ShortContact) -> Unit,
    private val isBlacklistMode: Boolean,
    private val strings: AppStrings,
) {
    /**
     * Builds the whole row from items[index] and the constructor state on each call. The itemScope
     * argument is never used in the body.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or this lookup throws.
        val user = items[index]
        // Selection is matched by id, not by object equality, so a stale copy of the same contact
        // in selectedMembers still counts as selected.
        val isSelected =
            selectedMembers.any { it.id == user.id }
        // For example, myLevel 8 and a member with level code 5 gives canManage true. The same
        // viewer facing a member with code 8 gives false, while myLevel 9 gives true for both. Any
        // level below 8 can never manage.
        val isAdmin =
            myLevel >= 8u.toShort()
        // Level 9 may select anyone, level 8 only members ranked below it
        val canManage =
            isAdmin && (myLevel >= 9u.toShort() || myLevel > user.level.code.toShort())
        // The modifier order matters. clickable comes before background and padding, so the touch
        // area and the selection tint both cover the 12.dp padding. The row is disabled while
        // isManaging is true or when canManage is false.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick =
                            remember(onToggleMember, user) {
                                {
                                    // The click lambda is remembered with onToggleMember and user
                                    // as keys. Recompositions therefore reuse the same lambda
                                    // until the callback or the member changes.
                                    this.onToggleMember(
                                        user
                                    )
                                }
                            },
                        enabled =
                            !this.isManaging &&
                                canManage
                    ).background(
                        color =
                            if (isSelected) cornflowerBlue.copy(alpha = 0.1f) else Color.Transparent
                    ).padding(12.dp),
            verticalAlignment =
                Alignment.CenterVertically
        ) {
            Box(
                modifier =
                    Modifier
                        .size(48.dp),
                contentAlignment =
                    Alignment.Center
            ) {
                // A blank image name, including one made only of whitespace, falls through to the
                // generated vector avatar.
                if (user.image.isNotBlank()) {
                    // The image name is appended to a fixed upload path without any encoding.
                    val avatarUrl =
                        "https://chat.example/static/uploads//profiles/small/${user.image}"
                    // The gray background shows in the circle while the image loads or if it
                    // fails. Crop fills the 48.dp box before the circular clip.
                    AsyncImage(
                        model =
                            avatarUrl,
                        contentDescription =
                            null,
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .clip(CircleShape)
                                .background(
                                    Color.LightGray
                                ),
                        contentScale =
                            ContentScale.Crop
                    )
                } else {
                    // The vector is chosen from user.userId. Color.Unspecified keeps the vector's
                    // own colors instead of tinting it.
                    Icon(
                        imageVector =
                            CuteAvatarHelper.getAvatarVector(
                                user.userId
                            ),
                        contentDescription =
                            null,
                        modifier =
                            Modifier
                                .fillMaxSize(),
                        tint =
                            Color.Unspecified
                    )
                }
            }
            Spacer(
                modifier =
                    Modifier
                        .width(12.dp)
            )
            // Weight 1f takes all width left over from the avatar and the button, so a long name
            // ellipsizes instead of pushing the button off the row.
            Column(
                modifier =
                    Modifier.weight(1f)
            ) {
                // The name falls back in order: note, then full name, then username. For example,
                // a blank note with firstName "Ann" and lastName "" gives "Ann " trimmed to "Ann".
                // If both names are empty, " " trims to "" and username is shown.
                Text(
                    text =
                        user.note.takeIf { it.isNotBlank() }
                            ?: "${user.firstName} ${user.lastName}".trim().takeIf {
                                it.isNotBlank()
                            }
                            ?: user.username,
                    fontSize =
                        16.sp,
                    maxLines =
                        1,
                    overflow =
                        TextOverflow.Ellipsis
                )
                // The branches are checked top to bottom, so blacklist mode wins over any level.
                // An admin listed in blacklist mode is shown as "Banned", not "Admin".
                val (roleName, roleColor) =
                    when {
                        isBlacklistMode -> {
                            Pair(
                                "Banned",
                                maroon
                            )
                        }

                        user.level == MemberLevel.ADMIN -> {
                            Pair(
                                "Admin",
                                brandColor
                            )
                        }

                        user.level == MemberLevel.MODERATOR -> {
                            Pair(
                                "Moderator",
                                brandColor
                            )
                        }

                        user.level == MemberLevel.USER_SILENCED -> {
                            Pair(
                                "Silenced",
                                Color.Gray
                            )
                        }

                        user.level ==
                            MemberLevel
                                .PENDING_ROOM_REQUESTED -> {
                            // The pending labels come from strings, while the other role labels
                            // are fixed literals.
                            Pair(
                                strings.invited,
                                Color(
                                    0xFFE6A23C
                                )
                            )
                        }

                        user.level ==
                            MemberLevel
                                .PENDING_USER_REQUESTED -> {
                            // Both pending states use the same color and differ only in their
                            // label.
                            Pair(
                                strings.pendingApproval,
                                Color(
                                    0xFFE6A23C
                                )
                            )
                        }

                        else -> {
                            // Levels not matched above, such as a plain member, show the handle in
                            // gray instead of a role.
                            Pair(
                                "@${user.username}",
                                Color.Gray
                            )
                        }
                    }
                Text(
                    text =
                        roleName,
                    fontSize =
                        14.sp,
                    color =
                        roleColor
                )
            }
            // While managing, the chat button is left out entirely, so the row holds only the
            // avatar and the text column.
            if (!isManaging) {
                // clip comes before clickable, so the click indication is confined to the 36.dp
                // circle.
                Box(
                    modifier =
                        Modifier
                            .size(36.dp)
                            .clip(
                                shape =
                                    CircleShape
                            ).clickable(
                                onClick =
                                    remember(onChatClick, user) {
                                        {
                                            // The qualified this points at the instance's
                                            // callback. As with the row click, the lambda is
                                            // remembered with onChatClick and user as keys.
                                            this@RoomMemberItem.onChatClick(
                                                user
                                            )
                                        }
                                    }
                            ),
                    contentAlignment =
                        Alignment.Center
                ) {
                    // Unlike the avatar, this icon has a content description, so accessibility
                    // services announce the button.
                    Icon(
                        imageVector =
                            ChatImages.Message,
                        contentDescription =
                            "Message",
                        modifier =
                            Modifier
                                .size(
                                    20.dp
                                ),
                        tint =
                            brandColor
                    )
                }
            }
        }
    }
}
