/*
 * Animates to the previous page, floored at 0 so page 0 stays put.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    val newPage = (pagerState.currentPage - 1).coerceAtLeast(0)
    pagerState.animateScrollToPage(newPage)
}
