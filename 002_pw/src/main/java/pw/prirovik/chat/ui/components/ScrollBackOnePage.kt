/*
 * Animates the pager one page back from its current page.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollBackOnePage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
