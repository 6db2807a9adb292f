/*
 * Lists seven member actions, PROMOTE through BLOCK, as plain constants without data.
 */
package pw.prirovik.chat.ui

internal enum class MemberBulkAction {
  PROMOTE,
  ACCEPT,
  SILENCE,
  UNSILENCE,
  DEMOTE,
  REMOVE,
  BLOCK,
}
