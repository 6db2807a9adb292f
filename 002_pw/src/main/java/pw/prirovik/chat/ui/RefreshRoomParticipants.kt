/*
 * Fetches the room's members and merges them into the raw participant profiles keyed by userId,
 * overwriting existing entries; an empty result leaves the map untouched.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Contact

internal suspend fun ChatWallViewModel.refreshRoomParticipants(contact: Contact) {
    val freshMembers = repository.getRoomMembers(contact.roomId)
    if (freshMembers.isNotEmpty()) {
        val updatedMap = _rawParticipantProfiles.value.toMutableMap()
        freshMembers.forEach { updatedMap[it.userId] = it }
        _rawParticipantProfiles.value = updatedMap
    }
}
