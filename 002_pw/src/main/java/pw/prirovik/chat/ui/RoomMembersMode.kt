/*
 * Defines two modes, NORMAL and BLACKLIST, which carry no data.
 */
package pw.prirovik.chat.ui

internal enum class RoomMembersMode {
  NORMAL,
  BLACKLIST,
}
