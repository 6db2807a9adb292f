/*
 * Checks three pure filters behind the chat list's dialogs on hand-built data, with no server
 * involved. The member filter is checked by mode and name query, the share filter by relation code
 * and the rooms flag, and the presence helper by connection state.
 */
package pw.prirovik.chat.ui

import kotlin.time.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Presence
import pw.prirovik.chat.model.ShortContact

/** The rules the chat list's dialogs rest on: who the members dialog, share dialog and presence subscription see. */
class ChatListRulesTest {
    /**
     * Builds a Contact that varies only in id, user id, room id, relation, name and the rooms
     * flag, with every other field left empty, zero or epoch zero.
     */
    private fun contact(id: String, userId: Int = 0, roomId: Int = 0, relation: Int, name: String = id, rooms: Boolean = false) =
        Contact(id, userId, roomId, 0, name, "", "", "", "", 0, null, "", "", AttachmentCategory.TEXT, Instant.fromEpochSeconds(0),
            MessageStatus.NONE, 0, relation.toShort(), "", "", true, false, false, rooms, false, Presence.UNKNOWN,
            Instant.fromEpochSeconds(0), wrappedDEKs = emptyMap())

    @Test
    fun membersDialogSeparatesBlacklistAndSearchesNames() {
        val members = listOf(
            ShortContact("u1", 1, username = "anna", level = MemberLevel.MEMBER),
            ShortContact("u2", 2, firstName = "Boris", level = MemberLevel.ROOM_BANNED_USER),
            ShortContact("u3", 3, lastName = "Annan", level = MemberLevel.USER_BANNED_ROOM),
            ShortContact("u4", 4, firstName = "Vera", level = MemberLevel.ADMIN),
        )
        val filter = ChatViewModelFilterMembers()
        // With an empty query, NORMAL mode keeps MEMBER and ADMIN in input order and drops both
        // banned levels.
        assertEquals(listOf("u1", "u4"), filter.invoke(members, "", RoomMembersMode.NORMAL).map { it.id })
        // A blank query filters nothing, and BLACKLIST mode keeps only ROOM_BANNED_USER, so u3 at
        // USER_BANNED_ROOM is in neither list.
        assertEquals(listOf("u2"), filter.invoke(members, " ", RoomMembersMode.BLACKLIST).map { it.id })
        // "ANN" matches username "anna" regardless of case, while u3's last name "Annan" matches
        // too but is already dropped by NORMAL mode.
        assertEquals(listOf("u1"), filter.invoke(members, "ANN", RoomMembersMode.NORMAL).map { it.id })
    }

    @Test
    fun shareGoesToFriendsAndRoomsThatLetMePost() {
        val all = listOf(
            contact("u_1", userId = 1, relation = 2, name = "Friend"),
            contact("u_2", userId = 2, relation = 1, name = "Pending"),
            contact("r_1", roomId = 1, relation = 6, name = "Group"),
            contact("r_2", roomId = 2, relation = 6, name = "Channel", rooms = true),
            contact("r_3", roomId = 3, relation = 8, name = "Own channel", rooms = true),
            contact("r_4", roomId = 4, relation = 2, name = "Invited"),
        )
        // Expected in input order: the relation-2 user, the relation-6 room without the rooms
        // flag, and the relation-8 room with it. The relation-1 user, the flagged relation-6 room
        // and the relation-2 room are left out.
        assertEquals(listOf("u_1", "r_1", "r_3"), filterShareableContacts(all, "").map { it.id })
        // The query matches the name "Own channel" regardless of case.
        assertEquals(listOf("r_3"), filterShareableContacts(all, "own").map { it.id })
    }

    @Test
    fun presenceIsAskedOnlyWhileConnectedForEachUserOnce() {
        val list = listOf(contact("u_5", userId = 5, relation = 2), contact("u_5b", userId = 5, relation = 2), contact("r_1", roomId = 1, relation = 6))
        // While disconnected the result is null, not an empty list.
        assertNull(ConnectedUserIds()(list, ConnectionState.Disconnected))
        // Two chats with user 5 give one id, and the room, whose userId is 0, gives none.
        assertEquals(listOf(5), ConnectedUserIds()(list, ConnectionState.Connected))
    }
}
