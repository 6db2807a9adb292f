/*
 * Animates the pager one page forward from its current page.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollForwardOnePage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
