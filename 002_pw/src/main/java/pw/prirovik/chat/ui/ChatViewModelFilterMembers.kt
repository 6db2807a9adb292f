/*
 * Narrows a room's member list by mode and then by an optional search text.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.ShortContact

internal class ChatViewModelFilterMembers {
    fun invoke(members: List<ShortContact>, query: String, mode: RoomMembersMode): List<ShortContact> {
        // Blacklist mode keeps only ROOM_BANNED_USER members; every other mode drops both ban
        // levels.
        val baseList = if (mode == RoomMembersMode.BLACKLIST) {
            members.filter { it.level == MemberLevel.ROOM_BANNED_USER }
        } else {
            members.filter {
                it.level != MemberLevel.USER_BANNED_ROOM && it.level != MemberLevel.ROOM_BANNED_USER
            }
        }

        // A blank or whitespace-only query returns the mode-filtered list unchanged.
        return if (query.isBlank()) {
            baseList
        } else {
            // Matching is a case-insensitive substring test on first name, last name or username;
            // for example "ann" matches a username "Joanna".
            val q = query.lowercase()
            baseList.filter {
                it.firstName.lowercase().contains(q) ||
                        it.lastName.lowercase().contains(q) ||
                        it.username.lowercase().contains(q)
            }
        }
    }
}
