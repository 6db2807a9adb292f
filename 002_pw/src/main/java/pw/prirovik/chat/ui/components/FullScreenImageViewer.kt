/*
 * Shows image attachments in a full-screen black dialog. The images page horizontally, each page
 * can be zoomed, and close, download, previous and next buttons sit on top. One pager state is
 * shared by the swipe pager, the key handler and the overlay buttons, so swipes, keys and clicks
 * all move the same page. Each page change is reported to onPageChanged. Each page keeps its own
 * scale and offsets in state: the gesture handlers write it, a graphics layer reads it, and it
 * resets when the attachment id changes.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import pw.prirovik.chat.model.Attachment
import pw.prirovik.reports.ui.CloseIconLambda
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.back
import pw.prirovik.theme.images.chat.download
import pw.prirovik.theme.images.chat.forward

@Composable
fun FullScreenImageViewer(
    images: List<Attachment>,
    initialIndex: Int,
    onPageChanged: (Attachment) -> Unit,
    onDismiss: () -> Unit,
    onDownload: (Attachment) -> Unit
) {
    // The page count lambda reads images.size. Because images is indexed by currentPage below, the
    // list must not be empty, and initialIndex must lie within it.
    val pagerState = rememberPagerState(initialPage = initialIndex) { images.size }
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    // This is keyed on the current page, so it runs once for the initial page and again whenever
    // the page changes. For example, opening at index 2 reports images[2] at once.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(images[pagerState.currentPage])
    }

    // This runs once, on open. Without focus, the onKeyEvent on the root box, made focusable,
    // would receive no key events.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // With usePlatformDefaultWidth off, the dialog can fill the whole screen instead of being
    // limited to the platform dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)
            .focusRequester(focusRequester).focusable()
            .onKeyEvent {
                // A handler is built for each key event from the current scope, pager state and
                // images. Its Boolean result is returned from onKeyEvent.
                val action = fullScreenKeyHandler(
                    scope = scope,
                    onDismiss = onDismiss,
                    pagerState = pagerState,
                    images = images
                )
                action(it)
            }) {
            // Each page gets its own ZoomableImageItem, so zoom and pan never carry over from one
            // page to another.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = true) { page ->
                ZoomableImageItem(attachment = images[page])
            }
            // The icons draw in white over the dark viewer.
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                // The arrow callbacks launch in the remembered scope because click handlers do not
                // run in a coroutine. Download reads the page at click time, not at composition.
                ViewerUiControls(
                    currentPage = pagerState.currentPage,
                    totalPages = images.size,
                    onClose = onDismiss,
                    onPrevious = { scope.launch { scrollToPreviousPage(pagerState) } },
                    onNext = { scope.launch { scrollToNextPage(pagerState, images) } },
                    onDownload = { onDownload(images[pagerState.currentPage]) })
            }
        }
    }
}

@Composable
fun ZoomableImageItem(attachment: Attachment) {
    // The gesture handlers write these states and the graphicsLayer block reads them, so a gesture
    // redraws the layer.
    val scale = remember { mutableStateOf(1f) }
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // These are pixel sizes, matching the pixel offsets used for translation.
        val containerWidth = constraints.maxWidth.toFloat()
        val containerHeight = constraints.maxHeight.toFloat()

        // The limit is twice the zoom at which a fitted image shows at 1:1, clamped to between 4
        // and 10. For a 4000x3000 image in a 1000x2000 box, the fit is min(0.25, 0.667) = 0.25,
        // 1:1 is 4, so the limit is 8. For a 500x500 image, the result is max(4, 1) = 4. Any zero
        // size gives 4.
        val maxAllowedScale = remember(
            attachment.width,
            attachment.height,
            containerWidth,
            containerHeight
        ) {
            if (attachment.width > 0 && attachment.height > 0 && containerWidth > 0 && containerHeight > 0) {
                val scaleToFitWidth = containerWidth / attachment.width
                val scaleToFitHeight = containerHeight / attachment.height
                val minScaleToFit = min(scaleToFitWidth, scaleToFitHeight)

                val scaleFor1to1 = 1f / minScaleToFit

                max(4f, scaleFor1to1 * 2f).coerceAtMost(10f)
            } else {
                4f
            }
        }

        // When this item shows a different attachment id, resetZoom puts scale and offsets back
        // before the new image can be seen zoomed.
        LaunchedEffect(attachment.id) {
            resetZoom(scale, offsetX, offsetY)
        }

        // Both gesture detectors (pinch/drag zoom and pan, double-tap zoom) are keyed on
        // maxAllowedScale, so they restart and pick up the new limit when it changes.
        Box(modifier = Modifier.fillMaxSize().pointerInput(
            maxAllowedScale,
            ZoomableImageGestureHandler(maxAllowedScale, containerWidth, containerHeight, scale, offsetX, offsetY)
        ).pointerInput(
            maxAllowedScale,
            zoomTapHandler(maxAllowedScale, containerWidth, containerHeight, scale, offsetX, offsetY)
        )) {
            // The full local file is preferred and the thumbnail is the fallback.
            // ContentScale.Inside fits the image inside the box without enlarging it, and the
            // layer zoom is applied on top of that fitted size.
            AsyncImage(
                model = attachment.localPath ?: attachment.localThumbPath,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                    translationX = offsetX.value
                    translationY = offsetY.value
                },
                contentScale = ContentScale.Inside
            )
        }

        // The spinner shows while only the thumbnail, or nothing, is available. Once localPath is
        // set, the spinner goes away and the model switches to the full image.
        if (attachment.localPath == null) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center), color = Color.White
            )
        }
    }
}

@Composable
fun ViewerUiControls(
    currentPage: Int,
    totalPages: Int,
    onClose: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onDownload: () -> Unit
) {
    // The close button's 56dp top padding adds to this 48dp, so it sits 104dp below the top edge.
    Box(modifier = Modifier.fillMaxSize().padding(vertical = 48.dp)) {
        IconButton(
            onClick = onClose, modifier = Modifier.align(Alignment.TopEnd).padding(
                top = 56.dp, end = 16.dp
            ).background(
                Color.Black.copy(0.4f), CircleShape
            )
        ) {
            CloseIconLambda()
        }

        IconButton(
            onClick = onDownload, modifier = Modifier.align(Alignment.BottomEnd).padding(
                16.dp
            ).background(
                Color.Black.copy(0.4f), CircleShape
            )
        ) {
            DownloadIcon()
        }

        // Previous is hidden on the first page and next on the last. With one image, both are
        // hidden; with three, next hides on page 2.
        AnimatedVisibility(
            visible = currentPage > 0,
            modifier = Modifier.align(Alignment.CenterStart).padding(16.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IconButton(
                onClick = onPrevious, modifier = Modifier.background(
                    Color.Black.copy(0.4f), CircleShape
                )
            ) {
                PreviousIcon()
            }
        }

        AnimatedVisibility(
            visible = currentPage < totalPages - 1,
            modifier = Modifier.align(Alignment.CenterEnd).padding(16.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IconButton(
                onClick = onNext, modifier = Modifier.background(
                    Color.Black.copy(0.4f), CircleShape
                )
            ) {
                NextIcon()
            }
        }
    }
}

// The viewer's control icons, in the form of CloseIconLambda; they take LocalContentColor.
@Composable
private fun DownloadIcon() = Icon(ChatImages.download, null, Modifier.size(16.dp))

/**
 * This uses the same 16dp size as the download icon, so all the overlay buttons match.
 */
@Composable
private fun PreviousIcon() = Icon(ChatImages.back, null, Modifier.size(16.dp))

@Composable
private fun NextIcon() = Icon(ChatImages.forward, null, Modifier.size(16.dp))
