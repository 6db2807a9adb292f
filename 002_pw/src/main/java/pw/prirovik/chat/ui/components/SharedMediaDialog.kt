/*
 * Shows a full-screen dialog of a conversation's shared attachments. It first lists per-category
 * counts, then, once a category is chosen, shows image and video thumbnails in a grid, audio
 * grouped by month, or other files in a plain list. The caller owns all state (chosen category,
 * loaded attachments, remote counts, the set of downloads in progress), and the dialog only
 * reports taps and paging through callbacks. Paging works by watching the grid and list scroll
 * positions and calling onLoadMore when the last visible row nears the end, while skeleton cells
 * stand in for counted items not yet loaded.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import kotlinx.datetime.toLocalDateTime
import okio.Path.Companion.toPath
import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.Message
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.utils.UniversalScrollbar
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.audio
import pw.prirovik.theme.images.chat.back
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.document
import pw.prirovik.theme.images.chat.image
import pw.prirovik.theme.images.chat.play
import pw.prirovik.theme.images.chat.video
import pw.prirovik.theme.images.chat.zip

/**
 * A null selectedCategory shows the category overview and any non-null value shows that category's
 * items, so the caller must feed the tapped category back in for navigation to happen;
 * onCategorySelected(null) returns to the overview.
 */
@Composable
fun SharedMediaDialog(
    remoteMediaCounts: Map<AttachmentCategory, Int>,
    groupedAttachments: Map<AttachmentCategory, List<Attachment>>,
    selectedCategory: AttachmentCategory?,
    onCategorySelected: (AttachmentCategory?) -> Unit,
    downloadingAttachments: Set<String>,
    participantProfiles: Map<Int, ShortContact>,
    sharedMediaMessages: Map<String, Message>,
    myId: Int,
    contact: Contact,
    onDismiss: () -> Unit,
    onImageClick: (Attachment) -> Unit,
    onVideoClick: (Attachment) -> Unit,
    onDownloadRequest: (Attachment, String) -> Unit,
    onSaveFile: (Attachment) -> Unit,
    hasMoreMedia: Boolean,
    onLoadMore: () -> Unit
) {
    val strings = localStrings.current
    // Both scroll states are created at dialog level, so the images and video grids share one grid
    // state and the audio and file lists share one list state, and the paging checks below can
    // read them.
    val gridState = rememberLazyGridState()
    val listState = rememberLazyListState()

    // derivedStateOf recomputes as layout info changes but only notifies readers when the boolean
    // flips; with 40 grid cells and last visible index 32, 32 >= 40 - 8 is true, and the
    // totalItems > 0 guard stops an empty grid (0 >= -8) from counting as the bottom.
    val isAtBottomGrid by remember {
        derivedStateOf {
            val totalItems = gridState.layoutInfo.totalItemsCount
            val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            totalItems > 0 && lastVisibleItem >= totalItems - 8
        }
    }
    // Keyed on the boolean, the effect restarts only when the flag changes, so onLoadMore fires
    // once each time the bottom is reached rather than on every scroll frame; if a load leaves the
    // flag true, no further call follows until it turns false and back.
    LaunchedEffect(isAtBottomGrid) { if (isAtBottomGrid) onLoadMore() }

    // Same check for the lists with a margin of 5, where totalItemsCount also includes month
    // headers and skeleton rows; with 20 items and last visible index 15, 15 >= 15 is true.
    val isAtBottomList by remember {
        derivedStateOf {
            val totalItems = listState.layoutInfo.totalItemsCount
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            totalItems > 0 && lastVisibleItem >= totalItems - 5
        }
    }
    LaunchedEffect(isAtBottomList) { if (isAtBottomList) onLoadMore() }

    // Turning off the platform default width lets the dialog span the whole window instead of the
    // narrower standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Scaffold(
            topBar = {
                Column(Modifier.fillMaxWidth().background(Color.White)) {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back button exists only inside a category, and the wider spacer
                        // after it keeps the title indented more than in the overview.
                        if (selectedCategory != null) {
                            Box(
                                modifier = Modifier.size(36.dp).clip(CircleShape).clickable { onCategorySelected(null) },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(ChatImages.back, "Back", modifier = Modifier.size(18.dp), tint = Color.DarkGray)
                            }
                            Spacer(Modifier.width(32.dp))
                        } else {
                            Spacer(Modifier.width(16.dp))
                        }

                        // A null category yields the generic shared media title; the else branch
                        // covers any category outside the five named ones with a fixed string.
                        val titleText = selectedCategory?.let {
                            when (it) {
                                AttachmentCategory.IMAGES -> strings.storageImages
                                AttachmentCategory.VIDEO -> strings.storageVideos
                                AttachmentCategory.AUDIO -> strings.storageAudio
                                AttachmentCategory.DOCUMENTS -> strings.storageDocuments
                                AttachmentCategory.ARCHIVES -> strings.storageArchives
                                else -> "Media"
                            }
                        } ?: strings.sharedMediaTitle

                        // weight(1f) gives the title all the free width, which pushes the close
                        // button to the end of the row.
                        Text(titleText, Modifier.weight(1f), color = Color.Black, fontSize = 20.sp)

                        Box(
                            modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onDismiss),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(ChatImages.close, "Close", modifier = Modifier.size(18.dp), tint = Color.DarkGray)
                        }
                    }
                    HorizontalDivider(color = Color(0xFFEEEEEE))
                }
            }
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding).background(Color.White)) {
                if (selectedCategory == null) {
                    val categoriesScrollState = rememberScrollState()

                    Box(Modifier.fillMaxSize()) {
                        Column(Modifier.fillMaxSize().verticalScroll(categoriesScrollState)) {
                            // The overview always lists these five categories in this order,
                            // whatever keys groupedAttachments holds.
                            val categories = listOf(
                                Triple(AttachmentCategory.IMAGES, strings.storageImages, ChatImages.image),
                                Triple(AttachmentCategory.VIDEO, strings.storageVideos, ChatImages.video),
                                Triple(AttachmentCategory.DOCUMENTS, strings.storageDocuments, ChatImages.document),
                                Triple(AttachmentCategory.AUDIO, strings.storageAudio, ChatImages.audio),
                                Triple(AttachmentCategory.ARCHIVES, strings.storageArchives, ChatImages.zip)
                            )

                            categories.forEach { (category, titleStr, icon) ->
                                val localCount = groupedAttachments[category]?.size ?: 0

                                val remoteCount = remoteMediaCounts[category] ?: 0

                                // The larger count wins, so with 12 attachments loaded and a
                                // remote count of 30 the row reads "30" followed by the title, and
                                // a category known only locally still shows its local size.
                                val displayCount = maxOf(localCount, remoteCount)

                                // Categories with no items either locally or remotely are skipped,
                                // so the column is blank when every count is zero.
                                if (displayCount > 0) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth().clickable { onCategorySelected(category) }.padding(horizontal = 20.dp, vertical = 16.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(icon, null, Modifier.size(26.dp), tint = Color.DarkGray)
                                        Spacer(Modifier.width(24.dp))
                                        Text("$displayCount $titleStr", color = Color(0xFF222222), fontSize = 16.sp)
                                    }
                                }
                            }
                        }
                        UniversalScrollbar(categoriesScrollState)
                    }
                } else {
                    // A category with no entry in the map shows an empty list, plus any skeletons.
                    val items = groupedAttachments[selectedCategory] ?: emptyList()

                    // With 40 items loaded, a remote total of 120 and more media available,
                    // min(50, 80) gives 50 skeletons; with 130 loaded, max(0, -10) gives none.
                    val remoteTotal = remoteMediaCounts[selectedCategory] ?: 0

                    // Placeholders for items the server reports but that are not loaded yet, at most 50
                    val skeletonsCount = if (!hasMoreMedia) 0 else kotlin.math.min(50, kotlin.math.max(0, remoteTotal - items.size))

                    when (selectedCategory) {
                        AttachmentCategory.IMAGES, AttachmentCategory.VIDEO -> {
                            // Adaptive columns fit as many cells as the width allows while keeping
                            // each at least 110dp wide.
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(minSize = 110.dp),
                                modifier = Modifier.fillMaxSize(),
                                state = gridState,
                                contentPadding = PaddingValues(2.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                horizontalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // Stable ids keep each cell's identity as new pages are appended;
                                // Compose requires these keys to be unique within the grid, and
                                // taps are routed by the attachment's own category rather than by
                                // the selected one.
                                items(items, key = { it.id }) { attachment ->
                                    MediaGridItem(
                                        attachment = attachment,
                                        onClick = {
                                            if (attachment.category == AttachmentCategory.VIDEO) onVideoClick(attachment) else onImageClick(attachment)
                                        }
                                    )
                                }
                                // Skeleton keys use a string prefix and index so they stay
                                // distinct from one another and drop out as real items replace
                                // them.
                                if (skeletonsCount > 0) items(skeletonsCount, key = { "skeleton_$it" }) { SkeletonItem() }
                            }
                        }
                        AttachmentCategory.AUDIO -> {
                            // The time zone and current year are read again on every recomposition
                            // and decide whether month headers include a year.
                            val tz = kotlinx.datetime.TimeZone.currentSystemDefault()
                            val currentYear = kotlin.time.Clock.System.now().toLocalDateTime(tz).year

                            // Attachments whose message is missing from sharedMediaMessages sort
                            // with a null date, which ends up last in descending order, and
                            // groupBy keeps first-seen order, so months run newest first with
                            // "Unknown" at the end.
                            val groupedByMonth = items
                                .sortedByDescending { sharedMediaMessages[it.messageId]?.createdAt }
                                .groupBy { attachment ->
                                    val msg = sharedMediaMessages[attachment.messageId]
                                    if (msg != null) {
                                        val date = msg.createdAt.toLocalDateTime(tz)
                                        // The English enum name is recased, e.g. MARCH becomes
                                        // "March", giving "March" in the current year and "March
                                        // 2023" for an older year.
                                        val monthName = date.month.name.lowercase().replaceFirstChar { it.uppercase() }
                                        if (date.year == currentYear) monthName else "$monthName ${date.year}"
                                    } else "Unknown"
                                }

                            LazyColumn(
                                Modifier.fillMaxSize(),
                                state = listState
                            ) {
                                // Each group emits a bold header item, and its key is unique
                                // because groupBy keys are unique.
                                groupedByMonth.forEach { (month, attachments) ->
                                    item(key = "header_$month") {
                                        Text(
                                            text = month,
                                            modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 8.dp),
                                            color = Color.Black,
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }

                                    // Each row shows its sender and date above the player, which
                                    // plays a local copy or asks for the download.
                                    items(attachments.size, key = SharedMediaItemKey({ it.id }, attachments), itemContent = SharedMediaItemContent(attachments, sharedMediaMessages, myId, contact, participantProfiles, tz, downloadingAttachments, onDownloadRequest, onSaveFile))
                                }
                                // However many items are missing, the audio list gets only a
                                // single placeholder row.
                                if (skeletonsCount > 0) item { SkeletonItem() }
                            }
                        }
                        else -> {
                            // Documents, archives and any other category share this plain padded
                            // list.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // A tap saves the file if it is already local, otherwise it
                                // requests a download of the attachment's message.
                                items(items, key = { it.id }) { attachment ->
                                    FileAttachmentItem(attachment, attachment.messageId, attachment.id in downloadingAttachments, onDownloadRequest, onSaveFile)
                                }
                                // These skeletons have no explicit key, so Compose falls back to
                                // index-based identity for them.
                                if (skeletonsCount > 0) items(skeletonsCount) { SkeletonItem() }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one square, clickable grid cell from whatever local file the attachment has, and overlays
 * a play badge for videos.
 */
@Composable
fun MediaGridItem(attachment: Attachment, onClick: () -> Unit) {

    // The thumbnail is preferred over the full file: with no thumbnail but a local path, the full
    // file is decoded; with neither, no image loads and only the grey background shows. Keying
    // remember on both paths rebuilds the okio Path when either changes.
    val modelData = remember(attachment.localThumbPath, attachment.localPath) {
        val path = attachment.localThumbPath ?: attachment.localPath
        path?.toPath()
    }

    // aspectRatio(1f) makes each cell as tall as the column is wide, so the grid rows stay square.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFFF5F5F5))
            .clickable(onClick = onClick)
    ) {
        if (modelData != null) {
            AsyncImage(
                model = modelData,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // The badge is drawn after the image so it sits on top, and a 14dp corner radius on a 28dp
        // box makes it a circle.
        if (attachment.category == AttachmentCategory.VIDEO) {
            Box(
                Modifier
                    .align(Alignment.Center)
                    .size(28.dp)
                    .background(Color.Black.copy(0.5f), RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(ChatImages.play, "Play", Modifier.size(16.dp), tint = Color.White)
            }
        }
    }
}
