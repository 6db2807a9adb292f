/*
 * Draws a bar of pill-shaped chips, one for each chat filter, and reports taps through a callback.
 * It keeps no selection state of its own: the caller owns selectedFilter and must pass the new
 * value back in before the highlight moves. On desktop the chips wrap onto extra lines; elsewhere
 * they scroll sideways in one line.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.chat.ui.ChatFilter
import pw.prirovik.core.utils.Platform
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.softWhite

@Composable
fun ContactFilterBar(
    selectedFilter: ChatFilter,
    onFilterSelected: (ChatFilter) -> Unit,
    othersCount: Int = 0
) {
    val strings = localStrings.current
    // The blacklist tab is only shown while it is the selected filter.
    val filters = remember(selectedFilter) {
        // The list keeps enum declaration order. Because remember is keyed on selectedFilter,
        // moving off BLACKLIST rebuilds the list and drops that chip.
        ChatFilter.entries.filter { it != ChatFilter.BLACKLIST || it == selectedFilter }
    }

    fun getLabel(filter: ChatFilter): String = when (filter) {
        ChatFilter.ALL -> strings.tabAll
        ChatFilter.CONTACTS -> strings.tabContacts
        ChatFilter.GROUPS -> strings.tabGroups
        ChatFilter.CHANNELS -> strings.tabChannels
        // The count is always shown, so the default 0 gives the label followed by "(0)" rather
        // than hiding the count.
        ChatFilter.OTHERS -> "${strings.tabOthers} ($othersCount)"
        ChatFilter.BLACKLIST -> strings.blacklist
    }

    // This local composable reads selectedFilter, strings and othersCount from the enclosing call,
    // so both layouts render identical chips.
    @Composable
    fun FilterChipItem(filter: ChatFilter) {
        val isSelected = filter == selectedFilter
        // An unselected chip gets a light gray border and a selected one gets a transparent border
        // of the same 1dp width, so chips keep the same size when selection changes.
        SuggestionChip(
            onClick = { onFilterSelected(filter) },
            label = { Text(getLabel(filter), style = MaterialTheme.typography.labelMedium) },
            shape = RoundedCornerShape(50),
            colors =
                SuggestionChipDefaults.suggestionChipColors(
                    containerColor = if (isSelected) brandColor else Color.Transparent,
                    labelColor = if (isSelected) Color.White else Color.Gray
                ),
            border =
                BorderStroke(
                    1.dp,
                    if (isSelected) Color.Transparent else Color.LightGray
                )
        )
    }

    if (Platform.isDesktop) {
        FlowRow(
            modifier = Modifier.fillMaxWidth().background(softWhite).padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            filters.forEach { FilterChipItem(it) }
        }
    } else {
        // items composes only the chips that are scrolled into view, and the row uses tighter
        // spacing than the desktop layout.
        LazyRow(
            modifier = Modifier.fillMaxWidth().background(softWhite).padding(4.dp),
            contentPadding = PaddingValues(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) { items(filters) { FilterChipItem(it) } }
    }
}
