/*
 * Builds the display state for one conversation's chat wall. For the active contact it merges
 * stored, active and queued messages into one sorted list, groups that list under date labels and
 * fills in sender profiles for forwards and replies. The current user id, the active contact and
 * the merged list are each shared as StateFlows that stay live for five seconds after the last
 * subscriber leaves. uiState is rebuilt whenever any of its five inputs emits. The join-request
 * methods and getOldestUnreadIndex read the latest cached values of these flows.
 */
package pw.prirovik.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.text.padStart
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.MessageWithRelations
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.getLocalizedStrings

@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTime::class)
class ChatWallViewModel : ViewModel() {
    private val repository: ChatRepository = ServiceLocator.chatRepository
    /**
     * A non-null value here takes precedence over the repository's active contact in activeContact
     * below.
     */
    private val _currentContact = MutableStateFlow<Contact?>(null)
    private val activeContact: StateFlow<Contact?> = combine(repository.activeContact, _currentContact) { fromRepo, fromDraft ->
        fromDraft ?: fromRepo
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * Starts at 0, and _combinedMessages treats any id of 0 or less as no user, so the list stays
     * empty until the repository emits a positive id.
     */
    private val myId = repository.currentUserId.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    /**
     * distinctBy keeps the first copy of each message id. Because stored messages are listed
     * first, a stored copy wins over an active one, and an active copy wins over a queued one.
     * flatMapLatest drops the previous contact's streams when the user id or the contact changes.
     */
    private val _combinedMessages = myId.flatMapLatest { id ->
        if (id <= 0) flowOf(emptyList())
        else activeContact.flatMapLatest { contact ->
            if (contact == null) flowOf(emptyList())
            else combine(
                repository.getMessagesForChat(contact, id),
                repository.getActiveMessages(),
                repository.getQueuedMessages()
            ) { stored, active, queued ->
                val combined = (stored + active.filterKeys { it == contact.id }.values.flatten() + queued.filter { it.chatId == contact.id }).distinctBy { it.message.id }
                // createdAt order comes first, and message id breaks ties, so messages with the
                // same millisecond keep a stable order.
                combined.sortedWith(compareBy({ it.message.createdAt.toEpochMilliseconds() }, { it.message.id }))
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Localized strings and participant profiles are fetched again on every emission, so a
     * language change takes effect on the next update of any input.
     */
    private val uiState = combine(
        activeContact,
        _combinedMessages,
        myId,
        repository.globalContacts,
        repository.isSyncing  
    ) { contact, msgs, userId, globalMap, isSyncing ->
        val strings = getCurrentStrings()
        val profiles = contact?.let { repository.getParticipantProfiles(it.id) } ?: emptyMap()
        val target = contact?.userId ?: 0
        // A contact whose userId is 0 is never treated as the launcher, even when the current user
        // id is also 0.
        val isLauncher = target != 0 && target == userId
        // initialScrollOffset is -75 only when this index is positive; index 0 gets offset 0.
        val initialScrollToIndex = calculateInitialScrollPosition(msgs, userId)

        // activeCount is queried with an empty id when there is no contact. hideLastUpdate is true
        // only when permissions.lastUpdate is explicitly false, so null permissions leave the
        // timestamp visible.
        ChatWallUiState(
            contact = contact, messages = groupMessagesByDate(msgs, strings, profiles, globalMap),
            activeCount = repository.getActiveMessagesCount(contact?.id ?: ""),
            isAdmin = contact?.isAdmin ?: false, isLauncher = isLauncher, isSyncing = isSyncing,
            hideLastUpdate = !isLauncher && contact?.isAdmin == false && contact.permissions?.lastUpdate == false,
            initialScrollToIndex = initialScrollToIndex,
            initialScrollOffset = if (initialScrollToIndex > 0) -75 else 0
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ChatWallUiState())
    
    /**
     * Each join method does nothing while activeContact holds no value. Otherwise it sends an
     * action string for the contact's roomId in a coroutine. cancelJoinRequest and
     * rejectJoinRequest send the same string.
     */
    fun requestToJoin() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "request-join")
        }
    }

    fun cancelJoinRequest() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "reject-join")
        }
    }

    fun acceptJoinRequest() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "accept-join")
        }
    }

    fun rejectJoinRequest() {
        val current = activeContact.value ?: return
        viewModelScope.launch {
            repository.updateRoomMembership(current.roomId, "reject-join")
        }
    }

    /**
     * The oldest unread message is the first message in the time-sorted list that another user
     * sent and that is not READ. Its position counts every message plus one row per date group,
     * added after that group's messages. Example: groups [m1, m2] and [m3] put m3 at index 3.
     */
    fun getOldestUnreadIndex(): Int {
        val msgs = _combinedMessages.value
        val userId = myId.value
        // Get grouped messages to calculate the actual index in the UI list
        val grouped = uiState.value.messages

        // Find the oldest unread message from others, searching from the start of the list
        val oldestUnreadMsg = msgs.firstOrNull { it.message.senderId != userId && it.message.status != MessageStatus.READ }

        if (oldestUnreadMsg != null) {
            var currentIndex = 0
            for ((_, group) in grouped) {
                for (msg in group) {
                    if (msg.message.id == oldestUnreadMsg.message.id) return currentIndex
                    currentIndex++
                }
                // Account for the date header item of each group
                currentIndex++
            }
        }
        // Also returned when the target message is missing from the grouped state, which can lag
        // behind _combinedMessages.
        return 0
    }

    /**
     * Returns the flat list index of the newest unread message addressed to myUserId. Date header
     * rows are not counted. Returns 0 when the list is empty or nothing is unread.
     */
    private fun calculateInitialScrollPosition(
        msgs: List<MessageWithRelations>,
        myUserId: Int
    ): Int {
        if (msgs.isEmpty()) return 0
        
        // Find the last unread incoming message
        val oldestUnreadIndex = msgs.indexOfLast { it.message.receiverId == myUserId && it.message.status != MessageStatus.READ }
        
        // Return 0 if nothing is unread
        return if (oldestUnreadIndex != -1) oldestUnreadIndex else 0
    }

    /**
     * Falls back to "ru" when the "lang" preference flow emits nothing or emits null.
     */
    private suspend fun getCurrentStrings(): AppStrings {
        val prefs = appPreferences
        val langCode = prefs.getString("lang").firstOrNull() ?: "ru"
        return getLocalizedStrings(langCode)
    }

    /**
     * groupBy keeps first-seen key order, so groups follow the sorted message order. Labels are
     * today, yesterday or year.MM.dd with zero-padded month and day, so month 3 and day 5 give
     * .03.05.
     */
    private fun groupMessagesByDate(
        msgs: List<MessageWithRelations>,
        strings: AppStrings,
        profiles: Map<Int, ShortContact>,
        globalContactsMap: Map<String, Contact>
    ): Map<String, List<MessageWithRelations>> {
        val tz = TimeZone.currentSystemDefault()
        val now = Clock.System.now()
        val today = now.toLocalDateTime(tz).date
        val yesterday = today.minus(DatePeriod(days = 1))
        // Caches the last date and its label so consecutive messages from the same day reuse the
        // string instead of formatting it again.
        var lastDate: LocalDate? = null
        var lastDateStr = ""

        return msgs.groupBy { m ->
            val msgD = m.message.createdAt.toLocalDateTime(tz).date
            lastDate?.takeIf { it == msgD }?.let { lastDateStr } ?: run {
                val dateStr = when { msgD == today -> strings.today; msgD == yesterday -> strings.yesterday; else -> "${msgD.year}.${msgD.month.number.toString().padStart(2, '0')}.${msgD.day.toString().padStart(2, '0')}" }
                lastDate = msgD; lastDateStr = dateStr; dateStr
            }
        }.mapValues { (_, ms) ->
            ms.map { m ->
                val needsLookup = m.shortContact == null && (m.message.forward != null || m.message.replyTo != null)
                // Messages that already carry a shortContact, or that neither forward nor reply,
                // pass through unchanged.
                if (!needsLookup) return@map m
                var profile: ShortContact? = null
                // When a message has both a forward and a reply target, the forward target is
                // used. The original is looked up only among the loaded messages.
                val targetId = m.message.forward ?: m.message.replyTo
                val ogMsg = msgs.find { it.message.id == targetId }
                if (ogMsg != null) {
                    val ogId = ogMsg.message.senderId
                    profile = when {
                        // Posts in a chat with a positive roomId are attributed to the room
                        // itself, built from the active contact, rather than to the sender's
                        // profile.
                        ogMsg.message.post && (activeContact.value?.roomId ?: 0) > 0 -> {
                            val current = activeContact.value!!
                            ShortContact(id = current.id, roomId = current.roomId, name = current.name, image = current.image)
                        }
                        else -> profiles[ogId]
                    }
                }
                // If no profile was found, shortContactId is looked up in the global contacts. A
                // user contact (userId > 0) fills userId and note, using its name when note is
                // blank. A room contact fills roomId and name instead.
                val fallback = m.message.shortContactId
                if (profile == null && fallback != null) {
                    globalContactsMap[fallback]?.let {
                        profile = ShortContact(
                            id = fallback,
                            userId = if (it.userId > 0) it.userId else 0,
                            roomId = if (it.userId <= 0) it.roomId else 0,
                            username = it.username,
                            name = if (it.userId <= 0) it.name else "",
                            note = if (it.userId > 0) it.note.ifBlank { it.name } else "",
                            image = it.image
                        )
                    }
                }
                // A copy is returned only when a profile was resolved; otherwise the original
                // message is kept.
                profile?.let { m.copy(shortContact = it) } ?: m
            }
        }
    }
}
