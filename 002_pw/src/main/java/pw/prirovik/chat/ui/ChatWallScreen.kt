/*
 * Renders one open conversation and wires every control to a ChatWallViewModel, which owns all
 * chat state; the screen reads that state through collected StateFlows and sends user actions back
 * as view model calls. Effects keyed on the selected contact id start the contact, track it as the
 * active chat, save the draft and watch the message list for visibility and paging. Messages come
 * as date groups drawn newest-first in a reversed list, and a shared scrollTo lambda serves
 * quotes, pins and search hits. Dialogs appear below the column whenever their view model state is
 * set.
 */
package pw.prirovik.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.ui.components.ChatWallTop
import pw.prirovik.chat.ui.components.DraftOnDispose
import pw.prirovik.chat.ui.components.EmojiPicker
import pw.prirovik.chat.ui.components.ForwardMessageDialogItemContent
import pw.prirovik.chat.ui.components.FullScreenImageViewer
import pw.prirovik.chat.ui.components.KeyEnterSendHandler
import pw.prirovik.chat.ui.components.MicPressHandler
import pw.prirovik.chat.ui.components.QuoteBlock
import pw.prirovik.chat.ui.components.RemoveAttachmentAction
import pw.prirovik.chat.ui.components.SharedMediaDialog
import pw.prirovik.core.utils.ActiveChatTracker
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.core.utils.WithImagePasteContextMenu
import pw.prirovik.core.utils.receiveFileDrop
import pw.prirovik.core.utils.receiveImagePaste
import pw.prirovik.core.utils.rememberAudioRecorder
import pw.prirovik.core.utils.rememberFilePicker
import pw.prirovik.core.utils.rememberFileSaver
import pw.prirovik.core.utils.rememberVideoOpener
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.Microphone
import pw.prirovik.theme.images.chat.Send
import pw.prirovik.theme.images.chat.attach

/**
 * The open chat: header, pinned bar, the message list, join/unblock bar, reply and edit bars,
 * pending attachments and the input bar, with the dialogs the view model opens.
 */
@Composable
fun ChatWallScreen(
    selectedContact: Contact,
    isWideLayout: Boolean,
    onBack: () -> Unit,
    onContactClick: (Contact) -> Unit,
    onInitiateCall: () -> Unit,
    onManageStorageClick: () -> Unit,
    onFingerprintClick: (Contact) -> Unit,
) {
    val viewModel: ChatWallViewModel = viewModel { ChatWallViewModel() }
    val strings = localStrings.current
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // A contact published by the view model takes precedence; the passed-in selectedContact is
    // used only while activeContact is null.
    val contact = viewModel.activeContact.collectAsState().value ?: selectedContact
    val uiState by viewModel.uiState.collectAsState()
    val myIdState = viewModel.myId.collectAsState()
    val participantProfiles by viewModel.participantProfiles.collectAsState()
    val pinnedMessagesState = viewModel.pinnedMessages.collectAsState()
    val uploadProgressState = viewModel.uploadProgress.collectAsState()
    val downloadProgress by viewModel.downloadProgress.collectAsState()
    val downloading by viewModel.downloadingAttachments.collectAsState()
    val isSelectionModeState = viewModel.isSelectionMode.collectAsState()
    val selectedIdsState = viewModel.selectedMessageIds.collectAsState()
    val pendingAttachments by viewModel.pendingAttachments.collectAsState()
    val replyingTo by viewModel.replyingToMessage.collectAsState()
    val editing by viewModel.editingMessage.collectAsState()
    val isSearchMode by viewModel.isSearchMode.collectAsState()
    val searchQuery by viewModel.chatSearchQuery.collectAsState()
    val searchResults by viewModel.chatSearchResults.collectAsState()
    val searchIndex by viewModel.currentSearchIndex.collectAsState()
    val reactingTo by viewModel.reactingToMessageId.collectAsState()
    val recentEmojis by viewModel.recentEmojis.collectAsState()
    val galleryState by viewModel.galleryState.collectAsState()
    val showSharedMedia by viewModel.showSharedMediaDialog.collectAsState()
    val messagesToDelete by viewModel.messagesToDelete.collectAsState()
    val messageToPin by viewModel.messageToPin.collectAsState()
    val showQuota by viewModel.showQuotaDialog.collectAsState()
    val showForward by viewModel.showForwardDialog.collectAsState()
    val clickedAuthor by viewModel.clickedMessageAuthor.collectAsState()

    // The saved scroll pair is (first visible index, pixel offset) and seeds the list state below;
    // with nothing saved both default to 0, which in the reversed list means the newest message.
    val savedScroll = remember(selectedContact.id) { ActiveChatTracker.getScrollState(selectedContact.id) }
    val listState = rememberLazyListState(savedScroll?.first ?: 0, savedScroll?.second ?: 0)
    val highlightedMessageId = remember { mutableStateOf<String?>(null) }
    val pendingScrollTargetId = remember { mutableStateOf<String?>(null) }
    // The field starts from the contact's stored draft, so reopening a chat restores unsent text.
    val textState = rememberTextFieldState(selectedContact.draft)
    val hasAutoCapitalized = remember { mutableStateOf(false) }
    val isRecording = remember { mutableStateOf(false) }

    // A cancelled save dialog says nothing.
    val fileSaver = rememberFileSaver { result ->
        if (result.exceptionOrNull()?.message != "Cancelled") SnackbarManager.show(if (result.isSuccess) strings.fileSavedSuccess else strings.fileSaveFailed)
    }
    val videoOpener = rememberVideoOpener()
    val audioRecorder = rememberAudioRecorder()
    val onAddAttachments = remember(viewModel) { AddPendingAttachmentsReference(viewModel) }
    val filePicker = rememberFilePicker(onAddAttachments)
    val onSend = remember(viewModel) { SendMessageReference(viewModel) }
    val onEdit = remember(viewModel) { SubmitEditMessageReference(viewModel) }
    // A file already on disk is saved under its original name, or under name when ogName is blank;
    // a file with no localPath is downloaded instead, and nothing is saved on that call.
    val saveFile: (pw.prirovik.chat.model.Attachment) -> Unit = { att ->
        att.localPath?.let { fileSaver.saveFile(it, att.ogName.ifBlank { att.name }) } ?: viewModel.downloadAttachment(att, att.messageId)
    }
    // Each call launches its own coroutine, handing scrollToMessage the pending-target and
    // highlight states so it can finish the jump and mark the message.
    val scrollTo: (String) -> Unit = { id -> scope.launch { scrollToMessage(id, viewModel, listState, pendingScrollTargetId, highlightedMessageId) } }

    // Runs again whenever the contact id changes: the view model is pointed at the new contact
    // first, then the tracker records it as the active chat.
    LaunchedEffect(selectedContact.id) {
        viewModel.initContact(selectedContact)
        ActiveChatTracker.setActiveChat(selectedContact.id)
    }
    // The effect's result is ChatWallDisposer, so its dispose runs with this contact and list
    // state when the id changes or the screen leaves composition.
    DisposableEffect(selectedContact.id) { ChatWallDisposer(selectedContact, listState, viewModel) }
    // Leaving the chat, or switching to another id, clears the tracker's active chat.
    DisposableEffect(selectedContact.id) { onDispose { ActiveChatTracker.setActiveChat(null) } }
    // Keyed on editing as well, so entering or leaving edit mode disposes the old DraftOnDispose,
    // which is given the editing value it was created with, and a new one is built.
    DisposableEffect(selectedContact.id, editing) { DraftOnDispose(editing, { viewModel.saveDraft(selectedContact.id, it) }, textState) }
    // Entering edit mode replaces the field text with the message content and puts the cursor at
    // the end; clearing editing leaves the text alone here.
    LaunchedEffect(editing) { editing?.let { textState.setTextAndPlaceCursorAtEnd(it.message.content) } }
    // Every change to the visible items is handed to MessageVisibilityCollector together with the
    // list state.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect(MessageVisibilityCollector<Any>(viewModel, listState))
    }
    // Example: with 50 items and last visible index 47, 47 >= 47 is true and older messages are
    // requested. snapshotFlow emits only on change, so the request fires when the condition turns
    // true. An empty list also yields true, since 0 >= -3, and the count guard stops that case.
    LaunchedEffect(listState) {
        // Near the oldest loaded message, the next page is asked for.
        snapshotFlow { (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= listState.layoutInfo.totalItemsCount - 3 }
            .collect { if (it && listState.layoutInfo.totalItemsCount > 0) viewModel.loadOlderMessages() }
    }
    // Runs when the index or the results change; an index outside the results, such as 0 with no
    // hits, gives null and nothing scrolls.
    LaunchedEffect(searchIndex, searchResults) { searchResults.getOrNull(searchIndex)?.let(scrollTo) }
    // A clicked author is passed to onFingerprintClick, and the view model is then told to close
    // the author dialog.
    LaunchedEffect(clickedAuthor) { clickedAuthor?.let { onFingerprintClick(it); viewModel.closeMessageAuthorDialog() } }

    // Files dropped anywhere on the column become pending attachments. Key events reach
    // KeyScrollHandler in the preview pass on this column before the text field's handler further
    // down.
    Column(
        Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .receiveFileDrop(scope, onAddAttachments)
            .onPreviewKeyEvent(KeyScrollHandler(listState, scope))
    ) {
        // The header is compact exactly when the layout is not wide; search, selection and
        // navigation actions all go to the view model.
        ChatWallTop(
            contact = contact,
            myId = myIdState.value,
            isCompact = !isWideLayout,
            inSelectionMode = isSelectionModeState.value,
            selectedCount = selectedIdsState.value.size,
            isSearchMode = isSearchMode,
            searchQuery = searchQuery,
            searchResultsCount = searchResults.size,
            currentSearchIndex = searchIndex,
            onSearchQueryChange = ChatSearchQueryReference(viewModel),
            onToggleSearch = ToggleSearchModeReference(viewModel),
            onNextSearch = NextSearchResultReference(viewModel),
            onPrevSearch = PreviousSearchResultReference(viewModel),
            onAttachmentsClick = OpenSharedMediaDialogReference(viewModel),
            onCancelSelection = ExitSelectionModeReference(viewModel),
            onDeleteSelected = RequestDeleteSelectedReference(viewModel),
            onForwardSelected = OpenForwardSelectedDialogReference(viewModel),
            onBack = onBack,
            onEditClick = { onContactClick(contact) },
            onCallClick = onInitiateCall
        )

        // Only the first pinned entry is shown, and tapping it scrolls to its message; if that
        // message is null the row shows empty text.
        pinnedMessagesState.value.firstOrNull()?.let { pinned ->
            Row(
                Modifier.fillMaxWidth().clickable { scrollTo(pinned.pin.messageId) }
                    .background(MaterialTheme.colorScheme.surfaceVariant).padding(8.dp)
            ) {
                Text(strings.pinnedMessage + ": ", style = MaterialTheme.typography.labelMedium)
                Text(pinned.message?.content ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            }
        }

        // Taps on the message area go to PointerTapHandler with the focus manager; the pointer
        // input restarts if the focus manager changes.
        Box(Modifier.weight(1f).fillMaxWidth().pointerInput(focusManager, PointerTapHandler(focusManager))) {
            // Newest message at index 0 (bottom); each date group is followed by its header.
            LazyColumn(state = listState, reverseLayout = true, modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                // One row renderer is built per date group and shared by that group's items. With
                // reverseLayout, a header emitted after its messages sits above them: a group of 3
                // takes indices 0 to 2 and its header index 3. Message ids are item keys, so the
                // same id appearing twice anywhere in the list makes LazyColumn throw.
                uiState.messages.forEach { (date, msgs) ->
                    val row = ChatWallMessageItem(
                        items = msgs, safeContact = contact,
                        getProfile = { id -> participantProfiles[id] },
                        onPinStable = viewModel::requestPinMessage,
                        onUnpinStable = viewModel::executeUnpinMessage,
                        onSelectToggleStable = viewModel::toggleMessageSelection,
                        onEnterSelectionModeStable = viewModel::enterSelectionMode,
                        onDownloadRequestStable = viewModel::downloadAttachment,
                        onSaveFileStable = saveFile,
                        isDownloading = { id -> id in downloading },
                        getDownloadProgress = { id -> downloadProgress[id] ?: 0f },
                        onImageClickStable = viewModel::onImageClicked,
                        onVideoClickStable = { viewModel.onVideoClicked(it, videoOpener) },
                        onOpenEmojiPickerStable = viewModel::openEmojiPicker,
                        onToggleReactionStable = viewModel::onToggleExistingReaction,
                        onReplyStable = viewModel::setReplyingToMessage,
                        onForwardStable = viewModel::openForwardDialog,
                        onEditStable = viewModel::setEditingMessage,
                        onDeleteStable = viewModel::requestDeleteMessage,
                        onQuoteClickStable = scrollTo,
                        onRetryMessageStable = viewModel::retryMessage,
                        onAuthorClickStable = viewModel::onMessageAuthorClicked,
                        uploadProgressMapState = uploadProgressState,
                        myIdState = myIdState,
                        pinnedMessagesState = pinnedMessagesState,
                        highlightedMessageIdState = highlightedMessageId,
                        isSelectionModeState = isSelectionModeState,
                        selectedMessageIdsState = selectedIdsState
                    )
                    items(msgs.size, key = { msgs[it].message.id }) { index ->
                        Box(Modifier.padding(vertical = 3.dp)) { row.invoke(this@items, index) }
                    }
                    item {
                        Text(date, Modifier.fillMaxWidth().padding(8.dp), style = MaterialTheme.typography.labelMedium, color = Color.Gray)
                    }
                }
            }
            // The jump button appears once the first visible index passes 2, that is, after at
            // least three newer items have scrolled out of view.
            if (listState.firstVisibleItemIndex > 2) {
                FloatingActionButton(
                    onClick = { scope.launch { scrollToTop(listState) } },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)
                ) { ComposableSingletonsChatWallScreenKt.lambda() }
            }
        }

        // Room membership and blocked-user actions.
        val level = contact.relation.toInt()
        // Checks run in order and the first match wins. Room chats compare the relation level with
        // the MemberLevel codes to show join, cancel or accept/reject actions. A user contact at
        // level 3 gets an unblock button. Any other combination shows nothing.
        if (contact.roomId > 0 && level == MemberLevel.UNDEFINED.code.toInt()) {
            TextButton(onClick = RequestToJoinReference(viewModel), modifier = Modifier.fillMaxWidth()) { Text(strings.requestToJoin) }
        } else if (contact.roomId > 0 && level == MemberLevel.PENDING_USER_REQUESTED.code.toInt()) {
            TextButton(onClick = CancelJoinRequestReference(viewModel), modifier = Modifier.fillMaxWidth()) { Text(strings.cancelRequest) }
        } else if (contact.roomId > 0 && level == MemberLevel.PENDING_ROOM_REQUESTED.code.toInt()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                TextButton(onClick = AcceptJoinRequestReference(viewModel)) { Text(strings.accept) }
                TextButton(onClick = RejectJoinRequestReference(viewModel)) { Text(strings.reject) }
            }
        } else if (contact.userId > 0 && level == 3) {
            TextButton(onClick = UnblockContactReference(viewModel), modifier = Modifier.fillMaxWidth()) { Text(strings.unblock) }
        }

        // The quoted author is the message's own shortContact, or else the participant profile for
        // its sender; tapping the quote scrolls to that message.
        replyingTo?.let { msg ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                QuoteBlock(msg.shortContact ?: participantProfiles[msg.message.senderId], msg.message.content, false, { scrollTo(msg.message.id) }, Modifier.weight(1f))
                TextButton(onClick = { viewModel.setReplyingToMessage(null) }) { Text(strings.cancel) }
            }
        }
        editing?.let { msg ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(strings.edit + ": " + msg.message.content, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                TextButton(onClick = { viewModel.setEditingMessage(null); textState.setTextAndPlaceCursorAtEnd("") }) { Text(strings.cancel) }
            }
        }

        // Pending attachments are keyed by id, and each remove button passes that attachment to
        // the view model's remove action.
        if (pendingAttachments.isNotEmpty()) {
            LazyRow(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(pendingAttachments, key = { it.id }) { att ->
                    Row(Modifier.background(MaterialTheme.colorScheme.surfaceVariant).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(att.name, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.heightIn(max = 40.dp))
                        TextButton(onClick = RemoveAttachmentAction(RemovePendingAttachmentReference(viewModel), att)) { Text("×") }
                    }
                }
            }
        }
        // Shown while any upload is below 1; the bar follows the slowest one. Example: progress
        // {0.4, 1.0, 0.7} shows the bar at 0.4.
        if (uploadProgressState.value.values.any { it < 1f }) {
            LinearProgressIndicator(progress = { uploadProgressState.value.values.filter { it < 1f }.minOrNull() ?: 1f }, modifier = Modifier.fillMaxWidth())
        }

        // Input bar: attach, text (Enter sends, Shift/Ctrl+Enter breaks the line), send or hold-to-record.
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Picked files go to the same add-attachments reference used for drops and pastes.
            TextButton(onClick = { filePicker.pickFiles() }) { Icon(ChatImages.attach, "+") }
            // Images or files pasted from the context menu are added as attachments through the
            // same reference.
            WithImagePasteContextMenu(scope, onAddAttachments, strings.pasteImageOrFile) {
                // The Enter handler is told whether an edit is active, so one key path either
                // submits the edit or sends. It also receives the pending attachments and the
                // auto-capitalize flag. The field grows to six lines, and the placeholder switches
                // to the recording label while recording.
                BasicTextField(
                    state = textState,
                    modifier = Modifier.weight(1f)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(10.dp)
                        .receiveImagePaste(scope, onAddAttachments)
                        .onPreviewKeyEvent(KeyEnterSendHandler(textState, pendingAttachments, editing != null, onEdit, onSend, hasAutoCapitalized)),
                    lineLimits = androidx.compose.foundation.text.input.TextFieldLineLimits.MultiLine(maxHeightInLines = 6),
                    decorator = { inner ->
                        Box { if (textState.text.isEmpty()) Text(if (isRecording.value) strings.recording else strings.typeMessagePlaceholder, color = Color.Gray); inner() }
                    }
                )
            }
            // Text made only of spaces with no attachments counts as empty and shows the mic.
            // After submitting, the field is cleared and the auto-capitalize flag is reset for the
            // next message.
            if (textState.text.isNotBlank() || pendingAttachments.isNotEmpty()) {
                TextButton(onClick = {
                    val text = textState.text.toString()
                    if (editing != null) onEdit(text) else onSend(text)
                    textState.setTextAndPlaceCursorAtEnd("")
                    hasAutoCapitalized.value = false
                }) { Icon(ChatImages.Send, strings.send, Modifier.size(24.dp)) }
            } else {
                // The box colour marks whether recording is active.
                Box(
                    Modifier.size(48.dp)
                        .background(if (isRecording.value) Color(0xFFE53935) else MaterialTheme.colorScheme.primary)
                        .pointerInput(audioRecorder) {
                            // The handler is built once per pointer-input start, which restarts
                            // only when audioRecorder changes; it gets the recording state, the
                            // send path and the attachment path.
                            val handler = MicPressHandler(audioRecorder, strings, scope, isRecording, onAddAttachments, onSend, hasAutoCapitalized)
                            // Every press passes the press gesture scope and the touch offset to
                            // the handler.
                            detectTapGestures(onPress = { handler(this, it) })
                        },
                    contentAlignment = Alignment.Center
                ) { Icon(ChatImages.Microphone, "Mic", Modifier.size(24.dp), tint = Color.White) }
            }
        }
    }

    // --- Dialogs ---
    reactingTo?.let {
        // Room chats with a non-blank emoji list offer only the comma-separated entries, so "x,y"
        // allows x and y; otherwise the allowed list is null.
        Dialog(onDismissRequest = viewModel::closeEmojiPicker) {
            EmojiPicker(
                recentEmojis = recentEmojis,
                allowedEmojis = contact.emojiList.takeIf { contact.roomId > 0 && it.isNotBlank() }?.split(","),
                onEmojiSelected = viewModel::onEmojiSelected,
                onDismiss = viewModel::closeEmojiPicker
            )
        }
    }
    // The viewer opens whenever gallery state is set; page changes and closing go back to the view
    // model, and downloads use saveFile.
    galleryState?.let { gallery ->
        FullScreenImageViewer(
            images = gallery.images,
            initialIndex = gallery.initialIndex,
            onPageChanged = GalleryPageChanged(viewModel),
            onDismiss = CloseViewerAction(viewModel),
            onDownload = saveFile
        )
    }
    // The flows here are collected only while the dialog is shown.
    if (showSharedMedia) {
        SharedMediaDialog(
            remoteMediaCounts = viewModel.remoteMediaCounts.collectAsState().value,
            groupedAttachments = viewModel.sharedMedia.collectAsState().value,
            selectedCategory = viewModel.sharedMediaCategory.collectAsState().value,
            onCategorySelected = viewModel::setSharedMediaCategory,
            downloadingAttachments = downloading,
            participantProfiles = participantProfiles,
            sharedMediaMessages = viewModel.sharedMediaMessages.collectAsState().value,
            myId = myIdState.value,
            contact = contact,
            onDismiss = viewModel::closeSharedMediaDialog,
            onImageClick = viewModel::onImageClicked,
            onVideoClick = { viewModel.onVideoClicked(it, videoOpener) },
            onDownloadRequest = viewModel::downloadAttachment,
            onSaveFile = saveFile,
            hasMoreMedia = viewModel.hasMoreMedia.collectAsState().value,
            onLoadMore = viewModel::loadOlderMedia
        )
    }
    // The confirm button deletes for everyone (true) and the dismiss button deletes only for this
    // user (false); dismissing the dialog cancels the deletion.
    if (messagesToDelete.isNotEmpty()) {
        AlertDialog(
            onDismissRequest = CancelDeleteReference(viewModel),
            title = { Text(strings.deleteForAllQuestion) },
            confirmButton = { TextButton(onClick = { viewModel.executeDelete(true) }) { Text(strings.deleteForEveryone) } },
            dismissButton = { TextButton(onClick = { viewModel.executeDelete(false) }) { Text(strings.deleteForMe) } }
        )
    }
    // Both buttons pin the message, with true on confirm and false on dismiss; the confirm label
    // depends on whether the chat is a room.
    messageToPin?.let { msg ->
        AlertDialog(
            onDismissRequest = viewModel::cancelPin,
            title = { Text(strings.pinMessage) },
            confirmButton = {
                TextButton(onClick = { viewModel.executePinMessage(msg.message.id, true) }) {
                    Text(if (contact.roomId > 0) strings.pinGlobal else strings.pinForBoth(contact.name))
                }
            },
            dismissButton = { TextButton(onClick = { viewModel.executePinMessage(msg.message.id, false) }) { Text(strings.pinMessage) } }
        )
    }
    // Managing storage closes the dialog first and then calls onManageStorageClick.
    if (showQuota) {
        AlertDialog(
            onDismissRequest = CloseQuotaDialogReference(viewModel),
            title = { Text(strings.quotaExceededTitle) },
            text = { Text(strings.quotaExceededMessage) },
            confirmButton = { TextButton(onClick = { viewModel.closeQuotaDialog(); onManageStorageClick() }) { Text(strings.manageStorage) } },
            dismissButton = { TextButton(onClick = CloseQuotaDialogReference(viewModel)) { Text(strings.close) } }
        )
    }
    // Forward state is collected only while the dialog is open.
    if (showForward) {
        val results by viewModel.forwardSearchResults.collectAsState()
        val selected by viewModel.forwardSelectedContacts.collectAsState()
        val isForwarding by viewModel.isForwarding.collectAsState()
        AlertDialog(
            onDismissRequest = viewModel::closeForwardDialog,
            title = { Text(strings.forwardMessage) },
            text = {
                Column {
                    // Each edit of the search query goes to the view model, which supplies the
                    // results listed below.
                    OutlinedTextField(viewModel.forwardSearchQuery.collectAsState().value, viewModel::onForwardSearchQueryChanged, placeholder = { Text(strings.searchPlaceholder) }, singleLine = true)
                    // The item renderer gets the current results and selection, so the list shows
                    // results.size rows.
                    val forwardItem = ForwardMessageDialogItemContent(results, selected, isForwarding, viewModel::toggleContactForForward)
                    LazyColumn(Modifier.heightIn(max = 320.dp)) {
                        items(results.size, itemContent = forwardItem)
                    }
                    // The comment field is a second input whose text the view model keeps for the
                    // forward.
                    OutlinedTextField(viewModel.forwardComment.collectAsState().value, viewModel::onForwardCommentChanged, singleLine = true)
                }
            },
            confirmButton = { TextButton(onClick = viewModel::submitForward, enabled = !isForwarding && selected.isNotEmpty()) { Text(strings.forward) } },
            dismissButton = { TextButton(onClick = viewModel::closeForwardDialog) { Text(strings.cancel) } }
        )
    }
}
