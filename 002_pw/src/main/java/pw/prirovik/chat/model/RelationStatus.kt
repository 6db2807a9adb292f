/*
 * Lists the relationship states between two users, each tied to a fixed short code.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

@Serializable
enum class RelationStatus(val code: Short) {
    ESTABLISHED_WAITING_FIRST(-1),
    UNDEFINED(0),
    PENDING(1),
    FRIENDS(2),
    YOU_BLOCKED_THEM(3),
    THEY_BLOCKED_YOU(4),
    YOU_REMOVED_THEM(5),
    THEY_REMOVED_YOU(6),
    THEY_REMOVED_YOU_PENDING(7);

    companion object {
        /**
         * A code with no matching entry returns UNDEFINED, whose code is 0, rather than throwing.
         */
        fun fromCode(code: Short): RelationStatus {
            return entries.find { it.code == code } ?: UNDEFINED
        }
    }
}
