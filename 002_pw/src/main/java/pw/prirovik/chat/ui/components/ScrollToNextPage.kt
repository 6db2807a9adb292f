/*
 * Animates to the next image, capped at the last index: with five images, page 4 stays 4.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.pager.PagerState
import pw.prirovik.chat.model.Attachment

internal suspend fun scrollToNextPage(pagerState: PagerState, images: List<Attachment>) {
    val newPage = (pagerState.currentPage + 1).coerceAtMost(images.lastIndex)
    pagerState.animateScrollToPage(newPage)
}
