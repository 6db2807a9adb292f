package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Message

class ChatWallViewModel(
    val repository: ChatRepository
) : ViewModel() {

    private val activeContact = repository.activeContact
    private val _showSharedMediaDialog = MutableStateFlow(false)
    private val _sharedMediaMessages = MutableStateFlow<Map<String, Message>>(emptyMap())
    private val _remoteMediaCounts = MutableStateFlow<Map<AttachmentCategory, Int>>(emptyMap())
    private val _sharedMediaCategory = MutableStateFlow<AttachmentCategory?>(null)
    private val _hasMoreMedia = MutableStateFlow(true)
    private var sharedMediaFetchJob: Job? = null
    private var isFetchingMedia = false

    fun openSharedMediaDialog() {
        val contact = activeContact.value ?: return
        // Show the dialog with the locally cached attachments, then load the remote
        // per-category counts.
        viewModelScope.launch(Dispatchers.IO) {
            refreshLocalMediaCache(contact)
            // Every opening starts without a category selected.
            _sharedMediaCategory.value = null
            _showSharedMediaDialog.value = true
            _remoteMediaCounts.value = repository.getRemoteMediaCounts(contact)
        }
    }

    fun setSharedMediaCategory(category: AttachmentCategory?) {
        _sharedMediaCategory.value = category
        if (category != null) {
            val contact = activeContact.value ?: return
            // Only one category fetch runs at a time.
            sharedMediaFetchJob?.cancel()
            sharedMediaFetchJob = viewModelScope.launch(Dispatchers.IO) {
                isFetchingMedia = true
                // Paging state is reset because a previous category may already have been
                // exhausted.
                _hasMoreMedia.value = true
                val job = repository.fetchMessages(contact, 50, category = category.code)
                // Waits for the page to be stored so the local count includes it.
                job.join()
                val localCount = repository.getAllAttachmentsForChat(contact, myId.value).count { it.category == category }
                val remoteCountsMap = _remoteMediaCounts.value
                // Only an empty map means counts are unknown, and paging then continues; a
                // category missing from a loaded map counts as 0, which ends paging.
                if (remoteCountsMap.isNotEmpty() && localCount >= (remoteCountsMap[category] ?: 0)) {
                    _hasMoreMedia.value = false
                }
                refreshLocalMediaCache(contact)
                isFetchingMedia = false
            }
        }
    }

    fun loadOlderMedia() {
        // Skips while a fetch is running or once the end was reached, so repeated scroll triggers
        // never request the same page twice.
        if (isFetchingMedia || !_hasMoreMedia.value) return
        val contact = activeContact.value ?: return
        val currentCategory = _sharedMediaCategory.value ?: return

        sharedMediaFetchJob = viewModelScope.launch(Dispatchers.IO) {
            isFetchingMedia = true
            
            // Find the oldest attachment in the currently loaded media for this category
            val oldestAtt = sharedMedia.value[currentCategory]?.minByOrNull {
                // Attachments whose message is not cached sort as newest (Long.MAX_VALUE), so they
                // are never picked as the paging anchor.
                _sharedMediaMessages.value[it.messageId]?.createdAt?.toEpochMilliseconds() ?: Long.MAX_VALUE
            }

            if (oldestAtt != null) {
                val sizeBefore = repository.getAllAttachmentsForChat(contact, myId.value).count { it.category == currentCategory }
                
                // Fetch messages older than the oldest attachment's message
                val job = repository.fetchMessages(
                    contact, 
                    50, 
                    oldestAtt.messageId,
                    category = currentCategory.code
                )
                job.join()
                
                val sizeAfter = repository.getAllAttachmentsForChat(contact, myId.value).count { it.category == currentCategory }
                
                // If we either got no new items, or we have reached the total known remote count, stop
                val remoteCountsMap = _remoteMediaCounts.value
                val total = remoteCountsMap[currentCategory] ?: 0
                // Stops when the page added nothing, or when the local count reaches the known
                // remote total, e.g. 120 of 120.
                if (sizeAfter == sizeBefore || (remoteCountsMap.isNotEmpty() && sizeAfter >= total)) {
                    _hasMoreMedia.value = false
                }
            }
            
            refreshLocalMediaCache(contact)
            isFetchingMedia = false
        }
    }

}
