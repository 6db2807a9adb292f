/*
 * Deletes failed messages one at a time, then deletes all normal ids in one call only when there
 * are any, and always exits selection mode last.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.data.MessageWithRelations

internal suspend fun ChatWallViewModel.executeDeleteMessages(
    failedMsgs: List<MessageWithRelations>,
    normalIds: List<String>,
    deleteForAll: Boolean,
) {
    failedMsgs.forEach { repository.deleteFailedMessage(it) }
    if (normalIds.isNotEmpty()) repository.deleteMessages(normalIds, deleteForAll)
    exitSelectionMode()
}
