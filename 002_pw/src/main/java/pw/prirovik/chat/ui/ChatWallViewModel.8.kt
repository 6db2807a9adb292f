package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.core.preferences.appPreferences

class ChatWallViewModel : ViewModel() {

    private val repository = ChatRepository()

    private val _currentContact = MutableStateFlow<Contact?>(null)

    private val activeContact: StateFlow<Contact?> = _currentContact

    private val _combinedMessages: StateFlow<List<MessageWithRelations>> = MutableStateFlow(emptyList())

    // Cache for members
    private val _rawParticipantProfiles = MutableStateFlow<Map<Int, pw.prirovik.chat.model.ShortContact>>(emptyMap())

    // Dialog & Context Menu States
    private val _galleryState = MutableStateFlow<GalleryState?>(null)

    private val _recentEmojis = MutableStateFlow<List<String>>(emptyList())

    private val _messageToPin = MutableStateFlow<MessageWithRelations?>(null)

    private val _showSharedMediaDialog = MutableStateFlow(false)

    private val sharedMedia: StateFlow<Map<AttachmentCategory, List<Attachment>>> = MutableStateFlow(emptyMap())

    /**
     * Keeps at most 6 recents, newest first. A repeated emoji moves to the front instead of
     * appearing twice, so [a, b, c] plus b gives [b, a, c]. The list is stored comma-joined under
     * "recent_emojis".
     */
    fun addRecentEmoji(emoji: String) {
        viewModelScope.launch {
            val maxRecent = 6
            val current = _recentEmojis.value.toMutableList()
            current.remove(emoji)
            current.add(0, emoji)
            val newRecents = current.take(maxRecent)

            _recentEmojis.value = newRecents

            appPreferences.setString("recent_emojis", newRecents.joinToString(","))
        }
    }

    fun requestPinMessage(msg: MessageWithRelations) {
        val contact = activeContact.value ?: return

        // Members below moderator in a room pin only for themselves with no prompt. Everyone else
        // is asked through the pin dialog whether to apply the pin to others.
        if (contact.roomId > 0 && contact.relation < MemberLevel.MODERATOR.code) {
            executePinMessage(msg.message.id, false)
        } else {
            _messageToPin.value = msg
        }
    }

    fun cancelPin() {
        _messageToPin.value = null
    }

    fun executePinMessage(messageId: String, applyToOthers: Boolean) {
        val contact = activeContact.value ?: return
        viewModelScope.launch {
            // A roomId of 0 means "others" is everyone in the chat, while in a room it means the
            // room. Without applyToOthers both flags stay false.
            val applyToAll = applyToOthers && contact.roomId == 0
            val applyToRoom = applyToOthers && contact.roomId > 0
            repository.pinMessage(messageId, applyToAll, applyToRoom)
        }
        // Clears the dialog state at once, without waiting for the repository call to finish.
        _messageToPin.value = null
    }

    fun executeUnpinMessage(messageId: String) {
        viewModelScope.launch {
            repository.unpinMessage(messageId)
        }
    }

    fun onToggleExistingReaction(messageId: String, emoji: String) {
        val contact = activeContact.value ?: return
        viewModelScope.launch {
            repository.toggleReaction(messageId, emoji, contact.roomId)
        }
    }

    /**
     * The gallery index is looked up in this same list, so the viewer and the index always come
     * from one source.
     */
    private fun getAllImages(): List<Attachment> {
        return if (_showSharedMediaDialog.value) {
            sharedMedia.value[AttachmentCategory.IMAGES] ?: emptyList()
        } else {
            _combinedMessages.value
                .flatMap { it.attachments }
                .filter { it.category == AttachmentCategory.IMAGES }
                .distinctBy { it.name }
                .reversed()
        }
    }

    fun onImageClicked(clickedAttachment: Attachment) {
        val allImages = getAllImages()
        val index = allImages.indexOfFirst { it.id == clickedAttachment.id }
        // An attachment that is not in the list opens no viewer and starts no download.
        if (index != -1) {
            _galleryState.value = GalleryState(allImages, index)
            checkAndDownloadFullImage(clickedAttachment)
        }
    }

    fun onGalleryPageChanged(attachment: Attachment) {
        checkAndDownloadFullImage(attachment)
    }

    private fun checkAndDownloadFullImage(attachment: Attachment) {

        // Only attachments with no local file are downloaded.
        if (attachment.localPath == null) {
            downloadAttachment(attachment, attachment.messageId)
        }
    }

    fun closeViewer() { _galleryState.value = null }

    fun onVideoClicked(attachment: Attachment, videoOpener: pw.prirovik.core.utils.VideoOpener) {
        val path = attachment.localPath
        if (path != null) {
            videoOpener.openVideo(path)
        } else {

            downloadAttachment(attachment, attachment.messageId)
        }
    }

    fun loadMessages() {
        val contact = _currentContact.value ?: return
        viewModelScope.launch {

            // Waits for the fetch to finish before reading the cached members.
            repository.fetchMessages(contact).join()


            if (contact.roomId > 0) {
                val db = pw.prirovik.core.database.AppDatabaseProvider.instance
                val dao = db.contactDao()


                val cachedMembers = dao.getCachedRoomMembers(contact.roomId)

                // Merges into the existing map, so cached members replace entries with the same
                // userId and all other entries stay.
                val updatedMap = _rawParticipantProfiles.value.toMutableMap()
                cachedMembers.forEach { member ->
                    updatedMap[member.userId] = member
                }
                _rawParticipantProfiles.value = updatedMap
            }
        }
    }

}
